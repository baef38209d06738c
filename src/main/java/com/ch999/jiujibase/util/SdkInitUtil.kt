package com.ch999.jiujibase.util

/**
 * Third-party SDKs may be set up only after the user agreed to the privacy policy.
 */
object SdkInitUtil {
    @JvmStatic
    fun canInit(): Boolean = PrivacyHelper.isAgreed()
}
