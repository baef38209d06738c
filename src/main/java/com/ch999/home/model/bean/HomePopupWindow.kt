package com.ch999.home.model.bean

/**
 * The notices the home page shows on opening, in order.
 */
data class HomePopupWindow(val list: List<Notice>? = null) {
    /**
     * Confirming sends back [noticeType] for a price-protect notice, else [popType] when set, else
     * confirms the home popup as a whole.
     */
    data class Notice(
        val popType: Int = 0,
        val noticeType: Int? = null,
        val title: String? = null,
        val content: String? = null,
        val link: String? = null
    )
}
