package com.ch999.home.holder

import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.adapter.QiangGouCategoryAdapter
import com.ch999.home.adapter.QiangGouDateAdapter
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.QiangGouBean

/**
 * The flash-sale floor: its time slots; picking one tells the page, which moves its pinned copy.
 */
class HomeQiangGouHolder(view: View, private val callback: Callback?) : BaseHolder<HomeStyleBean>(view) {
    interface Callback {
        fun setCountDownTimer(countDownTimer: CountDownTimer)

        fun setCategoryAdapter(categoryAdapter: QiangGouCategoryAdapter?, subCategoryAdapter: QiangGouCategoryAdapter?)

        fun onScrollToFloor(position: Int)

        fun onDateChanged(position: Int)
    }

    private lateinit var dateAdapter: QiangGouDateAdapter

    override fun initViews(view: View) {
        dateAdapter = QiangGouDateAdapter(view.context, false)
        dateAdapter.setOnDateClickListener { _, position -> callback?.onDateChanged(position) }
        (view as RecyclerView).adapter = dateAdapter
    }

    override fun bindData(bean: HomeStyleBean?) {
        bean ?: return
        dateAdapter.setHasInterval(bean.hasInterval)
        @Suppress("UNCHECKED_CAST")
        dateAdapter.setDates(bean.`object` as? List<QiangGouBean>)
    }
}
