package com.ch999.user.helper

import android.app.Activity

/**
 * Face verification for real-name checks. The vendor's face-verify SDK is not part of this build,
 * so every verification reports failure: "4000" (system error) before [init], "4001" (client
 * integration error) after it.
 */
class FaceVerifyHelper private constructor() {

    companion object {
        private val helper by lazy { FaceVerifyHelper() }

        @JvmStatic
        fun getInstance(): FaceVerifyHelper = helper
    }

    private var initialized = false

    fun init(activity: Activity) {
        initialized = true
    }

    /** [callback] gets the SDK's answer as strings: success, resultStatus, errorMessage. */
    fun startVerify(activity: Activity, certifyId: String, callback: (Map<String, String>) -> Unit) {
        callback(
            mapOf(
                "success" to "false",
                "resultStatus" to if (initialized) "4001" else "4000",
                "errorMessage" to "",
            )
        )
    }
}
