package com.ch999.jiujibase.model

/**
 * 页面配置（氛围背景图）：subTitle 为页面 key，image 为背景图地址
 */
data class PageConfigBean(
    var subTitle: String? = null,
    var image: String? = null
)
