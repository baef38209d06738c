/*
 * Holds the skin menu switch and its choices. Each SkinBean pairs a theme with its selected flag.
 */
package com.ch999.jiujibase.data

import com.ch999.jiujibase.model.AppThemeBean

/**
 * 皮肤设置：display 是否显示皮肤菜单，themeList 可选皮肤
 */
data class ThemeSettingBean(
    var display: Boolean = false,
    var themeList: List<SkinBean>? = null
) {
    data class SkinBean(
        var selected: Boolean = false,
        var theme: AppThemeBean? = null
    )
}
