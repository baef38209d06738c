/*
 * Renders the member-center discount card: a title, a countdown and a horizontal list of
 * discounted products. createBinding attaches the shared product adapter to the list. It also
 * cancels the timer when the page's lifecycle is destroyed. Each convert stores the card data,
 * fills the views and restarts the single countdown, which redraws hours, minutes and seconds
 * every second and calls onRefresh when it ends. The inner product adapter reads the stored card
 * data for its price gradient colors, and the member theme colors tint the card only when
 * memberData is present.
 */
package com.ch999.user.adapter.provider

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.forEach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.view.RoundButton
import com.ch999.lib.common.extension.bindTag
import com.ch999.lib.common.extension.dp
import com.ch999.lib.common.extension.dpFloat
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.lib.view.drawable.DrawableHelper
import com.ch999.lib.view.recyclerview.adapter.JiujiViewBindingAdapter
import com.ch999.user.adapter.provider.base.BaseMemberCenterProvider
import com.ch999.user.databinding.ItemMemberCenterDiscountBinding
import com.ch999.user.databinding.ItemMemberCenterDiscountProductBinding
import com.ch999.user.model.MemberCenterData
import imageloader.ImageDisplay

/**
 * onRefresh is invoked once a countdown reaches zero, so the host can reload the card.
 */
class MemberDiscountProvider(
    private val onRefresh: () -> Unit
) : BaseMemberCenterProvider<ItemMemberCenterDiscountBinding, MemberCenterData.DiscountData>(2) {

    /**
     * One timer serves every binding of this provider; each restart cancels the previous one so
     * only one timer writes to the views.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Last bound card data, read by DiscountProductAdapter for the tag and price gradient colors.
     */
    private var discountData: MemberCenterData.DiscountData? = null
    /**
     * Created once and reused for every binding; a click opens the item's link and tracks its ppid
     * with the clicked position.
     */
    private val productAdapter by lazy {
        DiscountProductAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                openUrl(item.link)
                StatisticsTracker.track(
                    "memberCenterDiscountProductClick",
                    "",
                    "会员中心折扣抢购商品点击",
                    params = mapOf("ppid" to item.ppid, "index" to position)
                )
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemMemberCenterDiscountBinding {
        // The page's view going away stops the countdown, so no timer keeps its views and reloads.
        parent.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) countDownTimer?.cancel()
        })
        return ItemMemberCenterDiscountBinding.inflate(inflater, parent, false).also {
            it.rvProduct.adapter = productAdapter
        }
    }

    /**
     * discountData is assigned before setList so product rows bound for this item read its colors
     * rather than those of an earlier item.
     */
    override fun convert(binding: ItemMemberCenterDiscountBinding, item: MemberCenterData.DiscountData) {
        discountData = item
        binding.tvTitle.text = item.title ?: ""
        binding.tvCountDownSuffix.text = item.countDownSuffixText ?: ""
        productAdapter.setList(item.product)
        startCountDown(binding, item.realCountDown)
        memberData?.let {
            binding.tvTitle.setTextColor(it.primaryColorInt)
            val bgColor = AppSwitchUtil.adjustAlpha(it.primaryColorInt, 0.2f)
            // Only direct children of llCountDown are tinted, and the two type checks are
            // independent.
            binding.llCountDown.forEach { view ->
                if (view is TextView) {
                    view.setTextColor(it.primaryColorInt)
                }
                if (view is RoundButton) {
                    view.setBackgroundColor(bgColor)
                }
            }
            binding.tvCountDownSuffix.setTextColor(it.primaryColorInt)
            binding.root.background = DrawableHelper.createDrawable(
                12.dpFloat,
                it.cardBgColorInt,
                0.5.dp,
                it.cardStokeColorInt
            )
        }
    }

    /**
     * A non-positive time hides the countdown and leaves no timer running.
     */
    private fun startCountDown(binding: ItemMemberCenterDiscountBinding, time: Long) {
        countDownTimer?.cancel()
        countDownTimer = null

        if (time <= 0) {
            binding.llCountDown.visibility = android.view.View.GONE
            return
        }
        binding.llCountDown.visibility = android.view.View.VISIBLE
        // Fills the digits at once so the row never shows stale or empty values before the first
        // tick.
        updateCountDownViews(binding, time)
        // Ticks every 1000 ms, counting down from the value given at bind time.
        countDownTimer = object : CountDownTimer(time, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountDownViews(binding, millisUntilFinished)
            }

            override fun onFinish() {
                onRefresh()
            }
        }.start()
    }

    // Hours are not wrapped at a day; minutes and seconds are.
    private fun updateCountDownViews(binding: ItemMemberCenterDiscountBinding, time: Long) {
        // Example: 90,061,000 ms gives minutes 1501, hours 25, mins (1501 % 1440) % 60 = 1 and
        // secs (90,061,000 % 86,400,000) % 60,000 / 1000 = 1, shown as 25:01:01.
        val minutes = time / (60 * 1000)
        val hours = (minutes / 60).toInt()
        val mins = ((minutes % (24 * 60)) % 60).toInt()
        val secs = (time % (24 * 60 * 60 * 1000)) % (60 * 1000) / 1000
        // %02d pads to two digits but does not truncate, so 100 hours or more show three digits.
        binding.tvHour.text = "%02d".format(hours)
        binding.tvMinute.text = "%02d".format(mins)
        binding.tvSecond.text = "%02d".format(secs.toInt())
    }

    override val itemDataClass: Class<MemberCenterData.DiscountData>
        get() = MemberCenterData.DiscountData::class.java

    /**
     * Declared inner so it can read the outer provider's discountData.
     */
    inner class DiscountProductAdapter : JiujiViewBindingAdapter<ItemMemberCenterDiscountProductBinding, MemberCenterData.MemberDiscountProduct>() {
        /**
         * Computed on the first bind and then reused for every row.
         */
        private var itemWidth: Int = 0
        override fun onCreateViewBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemMemberCenterDiscountProductBinding {
            return ItemMemberCenterDiscountProductBinding.inflate(inflater, parent, false)
        }

        override fun convert(binding: ItemMemberCenterDiscountProductBinding, item: MemberCenterData.MemberDiscountProduct) {
            // Four items fit the list width, with five 8dp gaps around them
            if (itemWidth == 0) {
                // Example: a measuredWidth of 1080 px at 3 px per dp gives (1080 − 120) / 4 = 240
                // px per item.
                itemWidth = (recyclerView.measuredWidth - 8.dp * 5) / 4
            }
            // Only the first row gets an 8dp start margin; later rows get none.
            val position = getItemPosition(item)
            binding.root.layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    it.width = itemWidth
                    it.marginStart = if (position == 0) 8.dp else 0
                }
            }
            binding.tvName.text = item.name ?: ""
            ImageDisplay.load(binding.ivProduct, item.imagePath)
            binding.tvTag.bindTag(item.tag)
            // Gradients are applied only when card data has been bound.
            discountData?.let {
                binding.tvTag.setGradient(intArrayOf(it.priceBgColorStartInt, it.priceBgColorEndInt))
                binding.tvPrice.setGradient(intArrayOf(it.priceBgColorStartInt, it.priceBgColorEndInt))
            }

            // The price is prefixed with a ¥ sign sized at 10 dp.
            SpanUtils.with(binding.tvPrice).append("¥").setFontSize(10, true).append(AppSwitchUtil.formatPrice(item.price)).create()
        }
    }
}
