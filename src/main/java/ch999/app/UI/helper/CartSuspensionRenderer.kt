/*
 * Draws the confirm-order page's suspension bar and tips icon. The bar is shown only when its text
 * is non-empty. The tips icon is shown only when the JSON holds a non-empty string content. A tap
 * on the icon, or on the optional extra view, opens an alert with the title and that content.
 */
package ch999.app.UI.helper

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.ch999.cart.CartSuspensionListener
import com.ch999.commonUI.CommonDialog
import com.ch999.jiujibase.data.BottomSuspensionData
import com.ch999.jiujibase.databinding.BottomSuspensionCartConfirmBinding
import com.google.gson.JsonObject

/**
 * What the app draws for the confirm-order page's suspension bar and tips: the bar's text, and a
 * tips icon whose tap shows the tips' title and content.
 */
class CartSuspensionRenderer : CartSuspensionListener {
    override fun bindConfirmView(item: BottomSuspensionData?, binding: BottomSuspensionCartConfirmBinding?) {
        binding ?: return
        binding.root.isVisible = !item?.text.isNullOrEmpty()
        binding.tvSuspensionText.text = item?.text ?: ""
    }

    /**
     * Plain tips use the same drawing as price tips.
     */
    override fun bindTips(json: JsonObject?, ivTips: ImageView, view: View?) = bindPriceTips(json, ivTips, view)

    override fun bindPriceTips(json: JsonObject?, ivTips: ImageView, view: View?) {
        // takeIf skips an object, array or JSON null, for which asString would throw.
        val content = json?.get("content")?.takeIf { it.isJsonPrimitive }?.asString
        ivTips.isVisible = !content.isNullOrEmpty()
        if (content.isNullOrEmpty()) {
            // Clears a listener left by an earlier bind, so a hidden icon from a reused view
            // cannot open stale tips.
            ivTips.setOnClickListener(null)
            return
        }
        val title = json.get("title")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        val show = View.OnClickListener { CommonDialog.showAlertDialog(ivTips.context, title, content, "知道了", true, null) }
        ivTips.setOnClickListener(show)
        view?.setOnClickListener(show)
    }
}
