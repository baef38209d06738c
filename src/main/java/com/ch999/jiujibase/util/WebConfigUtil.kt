package com.ch999.jiujibase.util

import config.AppConfig

/**
 * Switches for web pages, kept in AppConfig under the keys below.
 */
object WebConfigUtil {
    /** Web pages are loaded with the no-cache mark (mdev=1). */
    const val KEY_WEB_NO_CACHE = "web_no_cache"

    /** Web pages also get a time stamp (t=) so the front-end processor serves them fresh. */
    const val KEY_WEB_FRONT_END_PROCESSOR_NO_CACHE = "web_front_end_processor_no_cache"

    @JvmStatic
    fun isWebNoCache(): Boolean = AppConfig.getBoolean(KEY_WEB_NO_CACHE, false)

    @JvmStatic
    fun isWebFrontEndProcessorNoCache(): Boolean = AppConfig.getBoolean(KEY_WEB_FRONT_END_PROCESSOR_NO_CACHE, false)
}
