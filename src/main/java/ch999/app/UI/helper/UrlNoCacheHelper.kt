/*
 * Adds cache-busting query parameters to web URLs, based on two config flags read from
 * WebConfigUtil. mdev=1 is set when either flag is on. A t parameter holding the current time in
 * milliseconds is added as well when the front-end processor flag is on. A parameter that is
 * already present gets its value replaced instead of being added again.
 */
package ch999.app.UI.helper

import com.ch999.jiujibase.util.WebConfigUtil

class UrlNoCacheHelper {
    /**
     * Each flag is read once per instance, on first use, so later config changes are not seen by
     * this object.
     */
    private val webNoCache: Boolean by lazy { WebConfigUtil.isWebNoCache() }
    private val webFrontEndProcessorNoCache: Boolean by lazy { WebConfigUtil.isWebFrontEndProcessorNoCache() }

    private fun isWebFrontEndProcessorNoCache(): Boolean {
        return webFrontEndProcessorNoCache
    }

    private fun isWebNoCache(): Boolean {
        return webNoCache
    }

    /**
     * 将查询参数追加用 ? / & 连接的链接
     */
    private fun appendQueryParam(url: String, paramName: String, paramValue: String): String {
        val paramString = "$paramName=$paramValue"
        return when {
            url.contains("?$paramName=") || url.contains("&$paramName=") -> {
                // 参数已存在，替换它的值
                val pattern = "([?&])($paramName)=([^&]*)"
                // For example, setting mdev=1 on a?mdev=0&x=2 keeps the ? separator and gives
                // a?mdev=1&x=2.
                url.replace(Regex(pattern)) { matchResult -> "${matchResult.groupValues[1]}${paramString}" }
            }
            url.contains("?") -> "$url&$paramString"
            else -> "$url?$paramString"
        }
    }

    /**
     * 判断链接是否还需要添加防缓存参数
     * @param url 原始链接
     * @return 是否需要添加
     */
    fun needsNoCacheParam(url: String?): Boolean {
        return when {
            // With the front-end flag on, a URL needs no more parameters only when it contains
            // both mdev= and &t=.
            isWebFrontEndProcessorNoCache() -> url != null && (!url.contains("mdev=") || !url.contains("&t="))
            isWebNoCache() -> url != null && !url.contains("mdev=")
            else -> false
        }
    }

    fun addNoCacheParams(url: String?): String {
        if (url == null) return ""

        // 如果两个配置都关闭，直接返回原链接
        if (!isWebNoCache() && !isWebFrontEndProcessorNoCache()) return url

        // 先添加 mdev 参数
        var resultUrl = appendQueryParam(url, "mdev", "1")

        // 如果 webFrontEndProcessorNoCache 开启，再添加时间戳参数
        if (isWebFrontEndProcessorNoCache()) {
            val timestamp = System.currentTimeMillis()
            resultUrl = appendQueryParam(resultUrl, "t", timestamp.toString())
        }

        return resultUrl
    }

    /**
     * 检查当前配置状态
     */
    fun isFrontEndNoCacheEnabled(): Boolean {
        return isWebFrontEndProcessorNoCache()
    }
}
