package app.config

import config.AppConfig

/**
 * The server's base URL, a setting kept in AppConfig. It always ends with "/".
 */
object ServerConfig {
    private const val KEY_BASE_URL = "server_base_url"
    private const val DEFAULT_BASE_URL = "https://m.shop.example/"

    @JvmStatic
    fun getBaseUrl(): String = AppConfig.getString(KEY_BASE_URL, DEFAULT_BASE_URL)

    @JvmStatic
    fun baseUrl(): String = getBaseUrl()

    @JvmStatic
    fun setBaseUrl(url: String) = AppConfig.putString(KEY_BASE_URL, if (url.endsWith("/")) url else "$url/")

    /** The user's personal information page (a web page opened through the router). */
    const val PERSONAL_INFO = "https://m.store.example/user/personalInfo"
}
