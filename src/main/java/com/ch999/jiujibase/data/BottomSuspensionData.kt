package com.ch999.jiujibase.data

/**
 * 页面底部悬浮条：文案
 */
class BottomSuspensionData {
    var text: String? = null
}
