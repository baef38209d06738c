/*
 * Carries a store's opening state and provides one top-level fill helper. The helper hides each
 * TextView whose text is empty and colours the state text from statusColor.
 */
package com.ch999.jiujibase.data

import android.graphics.Color
import android.widget.TextView
import androidx.core.view.isVisible
import java.io.Serializable

/**
 * 门店营业状态
 */
data class StoreOpenState(
    var statusText: String? = null,
    var statusColor: String? = null,
    var openTime: String? = null
) : Serializable {
    /** 营业状态：2 休息中 */
    var status: Int = 0

    /** 完整营业时间 */
    var openTime2: String? = null

    /** Neither a status text nor an opening time to show. */
    fun isDataEmpty(): Boolean = statusText.isNullOrEmpty() && openTime.isNullOrEmpty()
}

/** 门店营业状态文字（按状态颜色）与营业时间 */
fun fill(state: StoreOpenState?, tvState: TextView, tvTime: TextView) {
    // A null state hides both views, because every safe call then yields null.
    tvState.isVisible = !state?.statusText.isNullOrEmpty()
    tvState.text = state?.statusText ?: ""
    // runCatching swallows the IllegalArgumentException that Color.parseColor throws for a
    // malformed colour, so the previous colour stays. A null colour skips this step.
    state?.statusColor?.let { runCatching { tvState.setTextColor(Color.parseColor(it)) } }
    tvTime.isVisible = !state?.openTime.isNullOrEmpty()
    tvTime.text = state?.openTime ?: ""
}
