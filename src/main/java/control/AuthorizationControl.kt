package control

import android.app.Activity
import android.content.Context
import app.config.ServerConfig
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.HttpCallback
import com.ch999.lib.jiujihttp.request.JiujiRequest
import com.ch999.user.authorization.model.ScanningBackgroundData
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Server calls of the PC scan-login confirmation, answered through [JsonCallback] on the
 * main thread.
 */
class AuthorizationControl {

    private companion object {
        /** Makes the (not executed) Call that names the failed request in onError. */
        val callFactory by lazy { OkHttpClient() }
    }

    /** The texts, image and buttons of the confirmation page. */
    fun getScanningBackground(context: Context, callback: JsonCallback<ScanningBackgroundData>) {
        val url = ServerConfig.getBaseUrl() + "user/scanLogin/background/v1"
        deliver(context, JiujiHttp.get(ScanningBackgroundData::class.java, url), url, callback)
    }

    /** Confirms the PC login of the scanned code: [params] are the query of the scanned link. */
    fun scanLogin(context: Context, params: Map<String, String>, callback: JsonCallback<String>) {
        val url = ServerConfig.getBaseUrl() + "user/scanLogin/confirm/v1"
        val request = JiujiHttp.post(String::class.java, url)
            .addParam("userId", BaseInfo.getInstance(context).info.userId)
        params.forEach { (k, v) -> request.addParam(k, v) }
        deliver(context, request, url, callback)
    }

    /** Answers for a page that is gone by then call nothing back. */
    private fun <T> deliver(context: Context, request: JiujiRequest<T>, url: String, callback: JsonCallback<*>) {
        request.enqueue(object : HttpCallback<T> {
            override fun onSuccess(result: T) {
                if ((context as? Activity)?.isDestroyed == true) return
                callback.onSucc(result, "", "", 0)
            }

            override fun onError(e: Throwable) {
                if ((context as? Activity)?.isDestroyed == true) return
                val call = callFactory.newCall(Request.Builder().url(url).build())
                callback.onError(call, e as? Exception ?: Exception(e), 0)
            }
        })
    }
}
