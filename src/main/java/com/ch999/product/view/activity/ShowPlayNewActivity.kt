/*
 * Displays the demo product named by the "ppid" extra and reports how long it stayed on screen.
 * onCreate asks ShowPlayPresenter for the goods info and starts the floating view's delayed play.
 * The presenter answers through the ShowPlayView methods, which all return early once the activity
 * is finishing or destroyed. Each onResume stamps a start time and each onPause reports the whole
 * seconds since then, so one visit with interruptions produces several reports. onDestroy clears
 * ShowPlayHelper's playing flag, so isPlaying reports false again.
 */
package com.ch999.product.view.activity

import android.os.Bundle
import android.os.SystemClock
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.product.data.GoodsInfoApp
import com.ch999.product.data.ShowPlayVerifyBean
import com.ch999.product.databinding.ActivityShowPlayBinding
import com.ch999.product.helper.ShowPlayHelper
import com.ch999.product.presenter.ShowPlayPresenter
import com.ch999.product.view.ShowPlayFloatView
import contract.ShowPlayView
import routing.RoutePath

/**
 * 门店演示机展播: shows off the demo product (route "showPlay", extra "ppid"). Its floating
 * window stays over the app's other pages and brings the user back; the time the page was shown
 * is reported when it is left.
 */
@RoutePath("showPlay")
class ShowPlayNewActivity : JiujiBaseActivity(), ShowPlayView {
    private lateinit var binding: ActivityShowPlayBinding
    private lateinit var presenter: ShowPlayPresenter
    private var ppid = ""
    /**
     * Measured on the elapsedRealtime clock, so changes to the wall clock don't skew durations.
     */
    private var shownAt = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvClose.setOnClickListener { finish() }
        ppid = intent.getStringExtra("ppid").orEmpty()
        presenter = ShowPlayPresenter(this, this)
        presenter.loadGoodsInfo(ppid, "", BaseInfo.getInstance(this).info.authorization)
        (ShowPlayFloatView.obtainFloatWindow(this)?.view as? ShowPlayFloatView)?.startPlayDelayed()
    }

    override fun onResume() {
        super.onResume()
        shownAt = SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        super.onPause()
        // Integer division truncates, so 2,900 ms on screen is reported as 2 seconds.
        val seconds = ((SystemClock.elapsedRealtime() - shownAt) / 1000).toInt()
        presenter.reportShowPlayTime(ppid, BaseInfo.getInstance(this).info.userId, "", seconds)
    }

    override fun onDestroy() {
        ShowPlayHelper.stopPlay()
        super.onDestroy()
    }

    /**
     * Presenter answers can arrive after finish(), and view updates are skipped then.
     */
    private fun isGone() = isFinishing || isDestroyed

    override fun onGoodsInfoLoaded(goodsInfo: GoodsInfoApp) {
        if (isGone()) return
        binding.tvName.text = goodsInfo.name
        // A null price shows as a bare ¥.
        binding.tvPrice.text = "¥${goodsInfo.price.orEmpty()}"
        // Selling points appear one per line, and a null list gives empty text.
        binding.tvSellingPoints.text = goodsInfo.sellingPoints.orEmpty().joinToString("\n")
    }

    override fun onShowPlayVerified(verifyBean: ShowPlayVerifyBean) {
        if (isGone()) return
        ToastUtils.show(this, verifyBean.message)
    }

    override fun onError(e: Exception) {
        if (isGone()) return
        ToastUtils.show(this, e.message)
    }
}
