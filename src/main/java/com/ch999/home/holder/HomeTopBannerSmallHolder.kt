/*
 * Drives the small auto-scrolling top banner on the home page and reports the item being shown.
 * initViews finds the banner and registers a page listener. bindData then installs a new adapter,
 * restores the remembered position and starts or stops looping. Page selections are debounced
 * through one shared DelayedNotifyTask, which calls notifyBannerChanged to pass the item's
 * background to Callback and post a BannerChangeEvent on the bus. startAutoLoop and stopAutoLoop
 * set isBannerPaused, which bindData reads, and stopping also rewinds the banner to its first
 * item.
 */
package com.ch999.home.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.CommonDialog
import com.ch999.home.R
import com.ch999.home.helper.AutoLoopBinder
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.view.widget.MyLinearLayout
import com.gcssloop.widget.RCImageView
import com.scorpio.mylib.ottoBusProvider.BannerChangeEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * 首页顶部小轮播图
 */
class HomeTopBannerSmallHolder(
        view: View,
        private val otherBannerLl: MyLinearLayout?, 
        val callback: Callback?
) : BaseHolder<HomeStyleBean>(view), AutoLoopBinder {

    private var bannerLl: MyLinearLayout? = null

    private var banner: Banner<CommonProductBean, ImageAdapter>? = null

    /**
     * Set by startAutoLoop and stopAutoLoop; bindData reads it, so a rebind while paused keeps the
     * banner stopped.
     */
    private var isBannerPaused: Boolean = false

    private val delayNotifyTask = DelayedNotifyTask()

    // 记住轮播位置
    private var bannerIndex = 1

    private val context: Context = view.context

    inner class ImageAdapter(list: List<CommonProductBean>) :
            BannerAdapter<CommonProductBean?, ImageAdapter.BannerViewHolder>(list) {

        inner class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val imageView = RCImageView(parent.context)
            /**
             * Rounds the image corners with an 8dp radius, converted to pixels.
             */
            imageView.setRadius(CommonDialog.dpToPx(parent.context, 8f))
            val params = ViewGroup.LayoutParams(-1, -1) //每张图片(轮播子项)的宽高占满
            imageView.layoutParams = params
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            return BannerViewHolder(imageView)
        }

        override fun onBindView(
                holder: BannerViewHolder?,
                data: CommonProductBean?,
                position: Int,
                size: Int
        ) {   
            
        }
    }

    override fun startAutoLoop() {
        isBannerPaused = false
        banner?.apply {
            // Looping is pointless with a single item, so it only starts when there are two or
            // more.
            if (adapter.itemCount > 1) {
                isAutoLoop(true)
                start()
            }
        }
    }

    override fun stopAutoLoop() {
        isBannerPaused = true
        banner?.apply {
            // Drops any pending delayed notification so that it cannot fire after the reset below
            // and report a different item.
            removeCallbacks(delayNotifyTask)
            stop()
            isAutoLoop(false)
            post {
                // 暂停后将轮播重置到初始位置
                val oldItem = bannerIndex
                // Position 1 is the first data item: bindData reads dataList[bannerIndex - 1], and
                // the reset notifies with getData(0).
                bannerIndex = 1
                setCurrentItem(bannerIndex, false)
                // Notifies only when the position actually moved, which avoids a redundant
                // background update and bus event.
                if (oldItem != 1) {
                    setIndicatorPageChange()
                    notifyBannerChanged(adapter.getData(0) as CommonProductBean?, false)
                }
            }
        }
    }

    override fun initViews(view: View) {
        bannerLl = view.findViewById(R.id.banner_ll)

        val banner = view.findViewById<Banner<CommonProductBean, ImageAdapter>>(R.id.banner)!!
        banner.setLoopTime(5000L)

        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(newPosition: Int) {
                // this.banner is assigned only after this listener is registered, and selections
                // are ignored while the banner is detached or hidden.
                if (this@HomeTopBannerSmallHolder.banner == null ||
                        !this@HomeTopBannerSmallHolder.banner!!.isAttachedToWindow ||
                        !this@HomeTopBannerSmallHolder.banner!!.isShown) return

                // Debounce: each selection replaces the task's data and restarts the 500 ms delay,
                // so a quick run of swipes produces a single notification for the last page.
                delayNotifyTask.data = banner.adapter.getData(newPosition) as CommonProductBean?
                this@HomeTopBannerSmallHolder.banner?.removeCallbacks(delayNotifyTask)
                this@HomeTopBannerSmallHolder.banner?.postDelayed(delayNotifyTask, 500)
            }
        })

        this.banner = banner
    }

    override fun bindData(bean: HomeStyleBean?) {
        // Runs before the null check, so the layouts are linked even when bean is null.
        bannerLl?.setOtherLinearLayout(otherBannerLl)
        bean ?: return
        val topSpacing = if (bean.hasInterval) CommonDialog.dpToPx(context, 10f) else 0

        // 有间隔时顶部留出间距
        itemView.setPadding(
                itemView.paddingLeft, topSpacing,
                itemView.paddingRight, itemView.paddingBottom
        )

        val dataList = bean.`object` as List<CommonProductBean>

        banner?.apply {

            // Cancels a notification that is still queued for the old data before the adapter is
            // replaced.
            removeCallbacks(delayNotifyTask)

            setAdapter(ImageAdapter(dataList))

            // bannerIndex keeps the last banner item from notifyBannerChanged; outside 1..size
            // it falls back to 1, e.g. with 3 items a saved 4 becomes 1.
            val isFirstBind = bannerIndex !in 1..dataList.size

            if (isFirstBind) {
                bannerIndex = 1
            }

            setCurrentItem(bannerIndex)

            // 设置指示器
            val indicator = RoundLinesIndicator(context)
            indicator.indicatorConfig?.setSelectedWidth(CommonDialog.dpToPx(indicator.context, 10f))
            setIndicator(indicator)

            // Rebinding honours an earlier stopAutoLoop and never loops a list of zero or one
            // items.
            if (!isBannerPaused && dataList.size > 1) {
                isAutoLoop(true)
                start()
            } else {
                isAutoLoop(false)
                stop()
            }

            // 绑定后触发背景和事件通知（无动画）
            notifyBannerChanged(dataList.getOrNull(bannerIndex - 1), false)
        }
    }

    /**
     * Banner 变化通知（背景 + 事件总线）
     */
    private fun notifyBannerChanged(data: CommonProductBean?, smoothScroll: Boolean = true) {
        // Null data is ignored, for example when getOrNull finds no item in an empty list.
        data ?: return
        
        callback?.applyBackground(data.imagePath, data.bgColor)
        
        // Saves the current position so the next bindData can restore it; falls back to 1 when
        // there is no banner.
        bannerIndex = banner?.currentItem ?: 1

        val event = BannerChangeEvent(10099)
        // Flag "1" comes from the delayed page-selection path, and "0" comes from binding and from
        // the reset in stopAutoLoop.
        event.flag = if (smoothScroll) "1" else "0"
        event.position = banner?.currentItem
        BusProvider.getInstance().post(event)
    }

    /**
     * Only one instance exists per holder, so a later selection overwrites data before the task
     * runs.
     */
    inner class DelayedNotifyTask : Runnable {
        var data: CommonProductBean? = null

        override fun run() {
            notifyBannerChanged(data)
        }
    }

    interface Callback {
        fun applyBackground(imgUrl: String, color: String)
    }
}
