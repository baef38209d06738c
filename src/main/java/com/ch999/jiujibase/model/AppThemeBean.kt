/*
 * Holds a skin theme: text colours, a background gradient and image, bottom-bar icons and lottie
 * files, a back-to-top image and a nested home-page theme. The isDataEmpty checks tell whether a
 * bar has anything to show, and updateList flattens the icon bar into two lists in a fixed tab
 * order. Every field is nullable and defaults to null, so missing values stay null.
 */
package com.ch999.jiujibase.model

import android.content.Context

/**
 * 皮肤主题：文字颜色、背景渐变、背景图与底部导航图标
 */
data class AppThemeBean(
    var activeTextColor: String? = null,
    var textColor: String? = null,
    var startColor: String? = null,
    var endColor: String? = null,
    var backgroundImage: String? = null,
    var tabBar: TabBarBean? = null,
    var file: FileBean? = null
) {
    /** 底部导航图标（每个 tab 的普通/选中图） */
    data class TabBarBean(
        var home: TabIcon? = null,
        var category: TabIcon? = null,
        var userCenter: TabIcon? = null,
        var cart: TabIcon? = null,
        var member: TabIcon? = null
    ) {
        /**
         * True when each tab icon is null or has neither image, so a bar with all five tabs null
         * counts as empty.
         */
        val isDataEmpty: Boolean
            get() = listOf(home, category, userCenter, cart, member).all { it == null || it.isDataEmpty }

        /** 按 tab 顺序（首页、分类、会员中心、购物车、我的）填入普通图和选中图，缺的填 "" */
        fun updateList(context: Context, unselected: MutableList<String>, selected: MutableList<String>) {
            // Appends five entries to each list, one per tab in this fixed order, without clearing
            // them; pass empty lists so that index i is tab i.
            listOf(home, category, userCenter, cart, member).forEach {
                unselected.add(it?.image.orEmpty())
                selected.add(it?.activeImage.orEmpty())
            }
        }
    }

    data class TabIcon(
        var image: String? = null,
        var activeImage: String? = null
    ) {
        /**
         * An icon with only one of its two images is not empty.
         */
        val isDataEmpty: Boolean
            get() = image.isNullOrEmpty() && activeImage.isNullOrEmpty()
    }

    /**
     * Its TabBarBean is a separate class from the outer TabBarBean and holds lottie animations
     * instead of images.
     */
    data class FileBean(
        var tabBar: TabBarBean? = null
    ) {
        /** 底部导航 lottie 动画（每个 tab 的选中动画） */
        data class TabBarBean(
            var home: TabLottie? = null,
            var category: TabLottie? = null,
            var userCenter: TabLottie? = null,
            var cart: TabLottie? = null,
            var member: TabLottie? = null
        ) {
            /**
             * Only activeLottie counts, and a null TabLottie counts as empty.
             */
            val isDataEmpty: Boolean
                get() = listOf(home, category, userCenter, cart, member).all { it?.activeLottie.isNullOrEmpty() }
        }

        data class TabLottie(
            var activeLottie: String? = null
        )
    }

    /** 首页滚动后“返回顶部” tab 的图片 */
    var topImage: String? = null

    fun getTopImage(context: Context): String? = topImage

    /** 首页的皮肤：底部导航、首页头图与顶部颜色 */
    var theme: ThemeBean? = null

    data class ThemeBean(
        var file: FileBean? = null,
        var image: ImageBean? = null,
        var home: HomeBean? = null
    )

    /** 底部导航图标与首页/推荐页的头图 */
    data class ImageBean(
        var tabBar: TabBarBean? = null,
        var mRecommendHead: HeadImageBean? = null,
        var mHomeHead: HeadImageBean? = null
    )

    /** 头图的上（状态栏处）下两部分 */
    data class HeadImageBean(
        var up: String? = null,
        var down: String? = null
    )

    /** 首页顶部的颜色与图标，分有 banner 与无 banner 两套 */
    data class HomeBean(
        var tabColor: String? = null,
        var tabColorBanner: String? = null,
        var searchBorderColor: String? = null,
        var searchBorderColorBanner: String? = null,
        var tabSelectedIcon: String? = null,
        var tabSelectedIconBanner: String? = null,
        var locationIcon: String? = null,
        var locationIconBanner: String? = null
    )
}
