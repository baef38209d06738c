/*
 * Keeps the app-wide skin and page-background state in a singleton. The server's theme setting
 * decides whether the skin menu shows and which skin is cached under a fixed key. The atmosphere
 * page configs are fetched into an in-memory list. The readers (text colors, tab bar style, page
 * images) look at the cached skin first, then fall back to defaults or the atmosphere list. Every
 * change to the cached skin posts a BusEvent with code 11001 so listeners can reload.
 */
package com.ch999.jiujibase.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.ThemeSettingBean
import com.ch999.jiujibase.model.AppThemeBean
import com.ch999.jiujibase.model.PageConfigBean
import com.ch999.jiujibase.request.AppConfigRequest
import com.ch999.jiujibase.util.ColorUtils
import com.ch999.jiujibase.util.SessionUtil
import com.ch999.lib.common.extension.getColorCompat
import com.ch999.lib.jiujicache.JiujiCache
import com.ch999.lib.jiujihttp.callback.ResultCallback
import com.ch999.lib.view.drawable.DrawableHelper
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider

/**
 * 应用全局配置管理
 * */
object JiujiPageConfigHelper {


    /**
     * 是否显示皮肤菜单
     */
    var showThemeMenu = false
        /**
         * Only resetVipSkin and loadThemeSettings change this flag.
         */
        private set

    /**
     * 页面配置 （页面背景）
     */
    private val pageConfigs = mutableListOf<PageConfigBean>()

    fun saveUserSkin(bean: ThemeSettingBean.SkinBean?) {
        JiujiCache.putObject("KEY_VIP_SKIN", bean)
        // The event is posted on every save, even when the skin is null or unchanged.
        BusProvider.getInstance().post(BusEvent(11001))
    }

    /**
     * Each access reads the cache again, so every getter below sees the latest saved skin.
     */
    @JvmStatic
    val userSkin: ThemeSettingBean.SkinBean?
        get() = JiujiCache.getObject("KEY_VIP_SKIN", ThemeSettingBean.SkinBean::class.java)

    // 检查本地是否存有皮肤
    @JvmStatic
    fun resetVipSkin() {
        // Both changes feed one flag, so at most one event is posted. No event is posted when the
        // menu is already hidden and no skin is cached.
        var needReload = false
        if (showThemeMenu) {
            showThemeMenu = false
            needReload = true
        }
        if (JiujiCache.getObject("KEY_VIP_SKIN", ThemeSettingBean.SkinBean::class.java) != null) {
            JiujiCache.remove("KEY_VIP_SKIN")
            needReload = true
        }
        if (needReload) BusProvider.getInstance().post(BusEvent(11001))
    }

    /** 字体颜色 */
    @JvmStatic
    fun applyThemeTextColors(context: Context, callback: (selectedColor: Int, normalColor: Int) -> Unit) {
        // Each theme color is parsed with its default as the fallback argument, so the two colors
        // fall back independently.
        val theme = userSkin?.theme
        if (theme != null) {
            callback(
                ColorUtils.parseColor(theme.activeTextColor, context.getColorCompat(R.color.es_red1)),
                ColorUtils.parseColor(theme.textColor, context.getColorCompat(R.color.font_dark))
            )
        } else {
            callback(context.getColorCompat(R.color.es_red1), context.getColorCompat(R.color.font_dark))
        }
    }

    /**
     * 首页tabBar样式(优先取file内的tabBar,如果没有再去取theme内的)
     * */
    @JvmStatic
    fun provideTabBarStyle(callback: (lottieTab: AppThemeBean.FileBean.TabBarBean?, tab: AppThemeBean.TabBarBean?, bgDrawable: Drawable?) -> Unit) {
        // With no skin or no theme, the callback gets three nulls, with no background either.
        val theme = userSkin?.theme ?: return callback(null, null, null)
        val bg = DrawableHelper.createGradientDrawable(
            orientation = GradientDrawable.Orientation.TOP_BOTTOM,
            startColor = ColorUtils.safeParseColor(theme.startColor),
            endColor = ColorUtils.safeParseColor(theme.endColor)
        )
        val file = theme.file
        val fileTab = file?.tabBar
        // A usable file tab bar wins over the theme tab bar. Both are passed with the same
        // gradient background.
        if (fileTab != null && !fileTab.isDataEmpty) {
            return callback(fileTab, null, bg)
        }
        val themeTab = theme.tabBar
        if (themeTab != null && !themeTab.isDataEmpty) {
            return callback(null, themeTab, bg)
        }
        
        // A theme without a usable tab bar still supplies its gradient background.
        callback(null, null, bg)
    }

    /*** 氛围背景图 */
    @JvmStatic
    fun fetchAtmosphereConfigs() {
        AppConfigRequest().getPageConfigs("other-ad", "atmosphere", object : ResultCallback<List<PageConfigBean>>() {
            override fun onSuccess(result: List<PageConfigBean>) {
                // A successful response replaces the whole list. A failed request leaves the
                // previous list in place.
                pageConfigs.clear()
                pageConfigs.addAll(result)
            }
        })
    }

    /**
     * A skin background is returned whatever the key. Otherwise the first config whose subTitle
     * equals key.value and has a non-empty image is used. With no match, the result is "".
     */
    @JvmStatic
    fun getPageImage(key: PageConfigKey): String {
        // VIP 背景皮肤优先
        val skinImage = bgSkinImage
        if (!skinImage.isNullOrEmpty()) return skinImage

        // 再取氛围图
        return pageConfigs.find { it.subTitle == key.value && !it.image.isNullOrEmpty() }?.image ?: ""
    }

    /**
     * This checks the same sources in the same order as getPageImage, so it is true exactly when
     * getPageImage returns a non-empty string.
     */
    @JvmStatic
    fun hasPageImage(key: PageConfigKey): Boolean {
        // 检查VIP 背景皮肤
        return (bgSkinImage.isNullOrEmpty().not()) ||
        // 检查氛围背景图
        (pageConfigs.any { it.subTitle == key.value && !it.image.isNullOrEmpty() })
    }

    @JvmStatic
    fun loadThemeSettings() {
        // When logged out, no request is made, and the cached skin and flag stay as they are.
        if (SessionUtil.isLoggedOut()) return
        AppConfigRequest().getThemeSetting(object : ResultCallback<ThemeSettingBean>() {
            override fun onSuccess(result: ThemeSettingBean) {
                showThemeMenu = result.display
                // When display is off, the cached skin is cleared. When it is on, the first
                // selected skin is saved, and if none is selected the cache is left unchanged.
                if (!showThemeMenu) {
                    resetVipSkin()
                } else {
                    result.themeList?.firstOrNull {it.selected}?.let { saveUserSkin(it) }
                }
            }
        })
    }

    /*** VIP 背景皮肤 */
    @JvmStatic
    private val bgSkinImage: String?
        get() = userSkin?.theme?.backgroundImage

    // 底部导航皮肤
    @JvmStatic
    val hasUserMainTabSkin: Boolean
        get() {
            // This checks the theme tab bar before the file tab bar, the reverse of
            // provideTabBarStyle, but it returns true if either is usable.
            val skin = userSkin ?: return false
            val themeTab = skin.theme?.tabBar
            if (themeTab != null && !themeTab.isDataEmpty) return true
            val fileTab = skin.theme?.file?.tabBar
            return fileTab != null && !fileTab.isDataEmpty
        }

    /*** VIP 背景皮肤 */
    @JvmStatic
    val hasBgSkinImage: Boolean
        get() = !(bgSkinImage.isNullOrEmpty())

}
