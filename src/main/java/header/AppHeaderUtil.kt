package header

import android.content.Context
import org.json.JSONObject

/**
 * Data that web pages get about the app's header.
 */
object AppHeaderUtil {

    /** `{"statusBarHeight":<dp>}`: the status bar height in pixels turned into the page's CSS pixels (dp). */
    @JvmStatic
    fun buildCallbackData(context: Context, statusBarHeight: Int): String {
        val density = context.resources.displayMetrics.density
        return JSONObject().put("statusBarHeight", Math.round(statusBarHeight / density)).toString()
    }
}
