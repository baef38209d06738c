package http

import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.request.JiujiRequest
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object HttpRequest {
    /** A POST whose `data` is parsed as [type], by default the full type of [T]. */
    inline fun <reified T> post(url: String, type: Type = object : TypeToken<T>() {}.type): JiujiRequest<T> =
        JiujiHttp.postWithType(url, type)
}
