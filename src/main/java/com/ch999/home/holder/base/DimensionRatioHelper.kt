package com.ch999.home.holder.base

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 提供动态设置 [ConstraintLayout] 内 View 的宽高比（DimensionRatio）能力。
 */
object DimensionRatioHelper {

    /**
     * 根据给定的 [imageSize] 动态设置传进来view的宽高比。
     * 如果没有[view]或者[imageSize]直接return
     *
     * @param view 目标 View，需为 [ConstraintLayout] 的子 View
     * @param imageSize 以逗号分隔的宽、高，如 "宽,高"
     */
    fun applyDimensionRatio(view: View?, imageSize: String?) {
        // Returns without change when either argument is null.
        view ?: return
        imageSize ?: return
        // Only ConstraintLayout params carry dimensionRatio, so views in other parents are left
        // untouched.
        val layoutParam = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val split = imageSize.split(",")
        // Parts after the second are ignored, so "750,420" gives the ratio "750:420".
        if (split.size < 2) return
        val dimensionRatio = split[0] + ":" + split[1]
        // Reassigning layoutParams requests a new layout, so it is skipped when the ratio is
        // already set.
        if (layoutParam.dimensionRatio != dimensionRatio) {
            layoutParam.dimensionRatio = dimensionRatio
            view.layoutParams = layoutParam
        }
    }
}
