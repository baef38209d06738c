package com.ch999.jiujibase.model

/**
 * A dialog the server asks the page to show: title, text, and a button that may open a link.
 */
data class DialogBean(
    var title: String? = null,
    var content: String? = null,
    var buttonText: String? = null,
    var link: String? = null
) {
    /** 有标题或内容可显示 */
    fun isDataNotEmpty(): Boolean = !title.isNullOrEmpty() || !content.isNullOrEmpty()
}
