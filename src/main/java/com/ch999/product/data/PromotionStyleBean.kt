package com.ch999.product.data

/** One row of the promotion dialog: its style (which layout) and what it shows. */
class PromotionStyleBean(val style: Int, private var content: Any?) {

    fun getObject(): Any? = content

    fun setObject(content: Any?) {
        this.content = content
    }
}
