package guide

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component

/**
 * The note under a highlighted product card: long press a card to tell what you think of it.
 * A tap on it closes the guide ([onDismiss]).
 */
class FeedbackGuideComponent(private val onDismiss: () -> Unit) : Component {
    override fun getView(inflater: LayoutInflater): View = TextView(inflater.context).apply {
        text = "长按商品可反馈不感兴趣，我知道了"
        setTextColor(android.graphics.Color.WHITE)
        gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onDismiss() }
    }
}
