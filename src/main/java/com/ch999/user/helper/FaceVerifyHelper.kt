package com.ch999.user.helper

import android.app.Activity
import com.alipay.mobile.android.verify.sdk.ServiceFactory
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import org.json.JSONObject

/**
 * Face verification for real-name checks, handed on to the vendor's verification service. Before
 * [init] every verification reports "4000" (system error). Each answer also goes on the bus as
 * [ACTION_RESULT], so the page that asked for the verification page gets it.
 */
class FaceVerifyHelper private constructor() {

    companion object {
        /** Bus action of a finished verification; the content is the vendor's answer as JSON. */
        const val ACTION_RESULT = 10121

        private val helper by lazy { FaceVerifyHelper() }

        @JvmStatic
        fun getInstance(): FaceVerifyHelper = helper
    }

    private var initialized = false

    fun init(activity: Activity) {
        ServiceFactory.init(activity.applicationContext)
        initialized = true
    }

    /** [callback] gets the service's answer as strings: success, resultStatus, errorMessage. */
    fun startVerify(activity: Activity, certifyId: String, callback: (Map<String, String>) -> Unit) {
        val answer = { result: Map<String, String> ->
            callback(result)
            BusProvider.getInstance().post(BusEvent(ACTION_RESULT, JSONObject(result).toString()))
        }
        if (!initialized) {
            answer(mapOf("success" to "false", "resultStatus" to "4000", "errorMessage" to ""))
            return
        }
        val request = JSONObject().put("certifyId", certifyId)
        ServiceFactory.build().startService(activity, request) { answer(it) }
    }
}
