package com.ch999.jiujibase.data

import java.io.Serializable

/**
 * 提示标签（配送/时效标签）
 */
data class HintTag(
    var text: String? = null,
    var icon: String? = null,
    var bgStartColor: String? = null,
    var bgEndColor: String? = null,
    var color: String? = null
) : Serializable
