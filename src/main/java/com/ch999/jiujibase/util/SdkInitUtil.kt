package com.ch999.jiujibase.util

import config.AppConfig

/**
 * Third-party SDKs may be set up only after the user agreed to the privacy policy.
 */
object SdkInitUtil {
    /** AppConfig key under which the privacy agreement is kept. */
    const val KEY_PRIVACY_AGREED = "privacy_agreed"

    @JvmStatic
    fun canInit(): Boolean = AppConfig.getBoolean(KEY_PRIVACY_AGREED, false)
}
