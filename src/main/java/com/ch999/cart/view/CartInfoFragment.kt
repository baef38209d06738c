/*
 * Shows the cart tab by inflating fragment_tab_cart as its view. adaptScreen asks that view to lay
 * out again, and does nothing while the fragment has no view.
 */
package com.ch999.cart.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ch999.cart.R

/**
 * 购物车；在主界面的“购物车” tab 中时参数 isInMain=true
 * (参数：isInMain、isNewAfterAgree 同意隐私协议后新建、type 来源、statsReferer 统计来源)
 */
class CartInfoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tab_cart, container, false)

    /** 屏幕尺寸变化（折叠屏、分屏）后重新布局 */
    fun adaptScreen() {
        view?.requestLayout()
    }
}
