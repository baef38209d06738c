/*
 * Routes the address of a VIEW intent to its page from the app context, keeping one intent marked
 * as already handled.
 */
package deeplink

import android.content.Intent
import com.ch999.lib.common.provider.JiujiContextProvider
import com.scorpio.mylib.Routers.PageRouter

/**
 * 外部链接（VIEW 意图带的地址）拉起应用时，打开地址对应的页面；同一个意图只处理一次
 */
class DeepLinkHandler {
    private var handled: Intent? = null

    fun handle(intent: Intent?) {
        // Compared by identity, so a new intent with the same address is routed again.
        if (intent == null || intent === handled || intent.action != Intent.ACTION_VIEW) return
        val url = intent.dataString ?: return
        handled = intent
        PageRouter.Builder().path(url).from(JiujiContextProvider.getContext()).go()
    }

    /** 主界面销毁时放开处理过的意图 */
    fun release() {
        handled = null
    }

    companion object {
        @JvmField
        val instance = DeepLinkHandler()
    }
}
