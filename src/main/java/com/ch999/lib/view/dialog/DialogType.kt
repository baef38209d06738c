package com.ch999.lib.view.dialog

/**
 * 弹窗类型；展示方法为 Companion 上的扩展（dialog.extension）
 */
class DialogType {
    companion object
}
