package com.ch999.jiujibase.helper

/**
 * 页面配置 key，对应 PageConfigBean.subTitle
 */
enum class PageConfigKey(val value: String) {
    CONFIRM_ORDER("confirm-order")
}
