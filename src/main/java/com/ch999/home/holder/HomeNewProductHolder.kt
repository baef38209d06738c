/*
 * Shows the floor's tabs in a horizontal row inside its RecyclerView and keeps the chosen tab in
 * step with a bus event. Taps go out through Callback as a tab index, while event 10061 carrying
 * an Int sets the selected index here. bindData passes the interval flag and the tab list to the
 * adapter.
 */
package com.ch999.home.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.adapter.NewProductTabAdapter
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.squareup.otto.Subscribe

/**
 * The new-product floor: its tabs; picking one tells the page, which moves its pinned copy. A tab
 * picked in the pinned copy (event 10061) is picked here too.
 */
class HomeNewProductHolder(view: View, private val callback: Callback?) : BaseHolder<HomeStyleBean>(view) {
    interface Callback {
        fun onNewProductTabSelected(index: Int)
    }

    private lateinit var tabAdapter: NewProductTabAdapter

    override fun initViews(view: View) {
        tabAdapter = NewProductTabAdapter(view.context)
        tabAdapter.setOnTabClickListener { index -> callback?.onNewProductTabSelected(index) }
        val list = view as RecyclerView
        list.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = tabAdapter
        // Bus registration waits until the view is attached, so events sent before the floor first
        // shows are not heard.
        listenToBus(view)
    }

    @Subscribe
    fun onBusEvent(event: BusEvent) {
        // The safe cast drops any payload that is not an Int.
        if (event.action == 10061) (event.`object` as? Int)?.let { tabAdapter.setSelectedIndex(it) }
    }

    override fun bindData(bean: HomeStyleBean?) {
        bean ?: return
        tabAdapter.setHasInterval(bean.hasInterval)
        // A payload that is not a List reaches setTabs as null; the unchecked cast cannot check
        // the element type.
        @Suppress("UNCHECKED_CAST")
        tabAdapter.setTabs(bean.`object` as? List<CommonProductBean>)
    }
}
