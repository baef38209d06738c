package com.ch999.home.model.bean

/**
 * The notices the home page shows on opening, in order.
 */
data class HomePopupWindow(val list: List<Notice>? = null) {
    /** [popType] is sent back when the notice is confirmed. */
    data class Notice(
        val popType: Int = 0,
        val title: String? = null,
        val content: String? = null,
        val link: String? = null
    )
}
