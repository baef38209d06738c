package com.ch999.home.holder

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.adapter.QiangGouCategoryAdapter
import com.ch999.home.adapter.QiangGouDateAdapter
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.QiangGouBean
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.squareup.otto.Subscribe

/**
 * The flash-sale floor: the count-down of the slot on sale and the time slots; picking one tells
 * the page, which moves its pinned copy. The slots' categories go to the page's pinned bar and
 * popup, where picking one scrolls to it. A slot picked in the pinned copy (event 10028) is picked here too.
 */
class HomeQiangGouHolder(view: View, private val callback: Callback?) : BaseHolder<HomeStyleBean>(view) {
    interface Callback {
        fun setCountDownTimer(countDownTimer: CountDownTimer)

        fun setCategoryAdapter(categoryAdapter: QiangGouCategoryAdapter?, subCategoryAdapter: QiangGouCategoryAdapter?)

        fun onScrollToFloor(position: Int)

        fun onDateChanged(position: Int)
    }

    private lateinit var dateAdapter: QiangGouDateAdapter
    private lateinit var countDownText: TextView
    private var countDownTimer: CountDownTimer? = null

    override fun initViews(view: View) {
        countDownText = addLine(view as LinearLayout, null)
        dateAdapter = QiangGouDateAdapter(view.context, false)
        dateAdapter.setOnDateClickListener { _, position -> callback?.onDateChanged(position) }
        view.addView(RecyclerView(view.context).apply { adapter = dateAdapter })
        listenToBus(view)
    }

    @Subscribe
    fun onBusEvent(event: BusEvent) {
        if (event.action == 10028) (event.`object` as? Int)?.let { dateAdapter.setSelectedIndex(it); dateAdapter.scrollToDate(it) }
    }

    override fun bindData(bean: HomeStyleBean?) {
        bean ?: return
        dateAdapter.setHasInterval(bean.hasInterval)
        @Suppress("UNCHECKED_CAST")
        val dates = bean.`object` as? List<QiangGouBean>
        dateAdapter.setDates(dates)
        startCountDown(dates.orEmpty().firstOrNull { it.leftSeconds > 0 }?.leftSeconds ?: 0)
        val categories = dates.orEmpty().flatMap { it.categories.orEmpty() }.distinct()
        if (categories.isNotEmpty()) {
            fun adapter() = QiangGouCategoryAdapter(categories.toMutableList()).apply {
                setOnItemClickListener { _, _, position -> callback?.onScrollToFloor(position) }
            }
            callback?.setCategoryAdapter(adapter(), adapter())
        }
    }

    /** Counts down the slot on sale; the page cancels the timer when it goes. */
    private fun startCountDown(seconds: Long) {
        countDownTimer?.cancel()
        countDownText.visibility = if (seconds > 0) View.VISIBLE else View.GONE
        if (seconds <= 0) return
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val left = (millisUntilFinished + 999) / 1000
                countDownText.text = String.format("距本场结束 %02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
            }

            override fun onFinish() {
                countDownText.text = "本场已结束"
            }
        }.start().also { callback?.setCountDownTimer(it) }
    }
}
