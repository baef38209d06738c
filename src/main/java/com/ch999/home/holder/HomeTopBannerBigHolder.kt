/*
 * Fills the floor's Banner view with the bean's product list and forwards a tap as image path and
 * link, with empty strings in place of nulls. Auto-looping is turned on only for two or more
 * pictures. startAutoLoop checks the adapter's real count again, so a single picture never starts
 * looping when called from outside.
 */
package com.ch999.home.holder

import android.view.View
import com.ch999.home.adapter.BannerImageAdapter
import com.ch999.home.helper.AutoLoopBinder
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.youth.banner.Banner

/**
 * A floor of pictures in a looping banner; a tap hands the picture's link to the page.
 */
class HomeTopBannerBigHolder(view: View, private val callback: Callback?) :
    BaseHolder<HomeStyleBean>(view), AutoLoopBinder {

    interface Callback {
        fun onFloorLinkClick(imageLink: String, link: String)

        fun onStyleBeanClick(it: HomeStyleBean)
    }

    private lateinit var banner: Banner<CommonProductBean, BannerImageAdapter>

    override fun initViews(view: View) {
        banner = view as Banner<CommonProductBean, BannerImageAdapter>
    }

    override fun bindData(bean: HomeStyleBean?) {
        @Suppress("UNCHECKED_CAST")
        val items = bean?.`object` as? List<CommonProductBean> ?: return
        val adapter = BannerImageAdapter(items)
        adapter.setOnBannerListener { data, _ ->
            callback?.onFloorLinkClick(data.imagePath.orEmpty(), data.link.orEmpty())
        }
        // A new adapter is built on each bind, so the click listener always refers to the current
        // items.
        banner.setAdapter(adapter)
        banner.isAutoLoop(items.size > 1)
    }

    override fun startAutoLoop() {
        if ((banner.adapter?.realCount ?: 0) > 1) banner.start()
    }

    override fun stopAutoLoop() {
        banner.stop()
    }
}
