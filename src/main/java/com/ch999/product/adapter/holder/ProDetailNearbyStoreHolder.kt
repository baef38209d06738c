/*
 * Binds a product-detail floor that shows a nearby-store card and, when staff are supplied, a
 * horizontally paged strip of customer-service cards. bind casts the floor data, fills the staff
 * strip through setServiceList, and then either shows a no-store prompt or fills the store lines
 * through bindShop. bindShop sends both its text lines through bindStatusText, which builds one
 * span sequence: status text, a status-coloured arrow, delivery time, and then either plain info
 * text or an opening-state badge with hours. Clicks on the store area go to the callback, and
 * clicks on a staff card open a mini program and record a tracking event.
 */
package com.ch999.product.adapter.holder

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.data.CustomerServiceBean
import com.ch999.jiujibase.data.DeliveryTimeInfo
import com.ch999.jiujibase.data.StoreOpenState
import com.ch999.jiujibase.data.buildSpan
import com.ch999.jiujibase.exposure.bindExposure
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.ClickUtil
import com.ch999.jiujibase.util.CommonUtil
import com.ch999.jiujibase.util.RoundBackgroundSpan
import com.ch999.jiujibase.view.HorizontalScrollBarDecoration
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.lib.view.recyclerview.adapter.JiujiViewBindingAdapter
import com.ch999.lib.view.recyclerview.holder.BindingViewHolder as JiujiViewBindingViewHolder
import com.ch999.product.R
import com.ch999.product.adapter.holder.base.ProDetailBaseHolder
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProStoreFloorData
import com.ch999.product.databinding.ItemProDetailCustomerServiceBannerBinding
import com.ch999.product.databinding.ItemProductNearbyStoreBinding
import com.ch999.product.helper.ProDetailNearbyHelper
import com.ch999.product.detail.staffmode.util.ImageLoadUtil
import com.ch999.util.CenterAlignImageSpan
import com.scorpio.mylib.Tools.StringTools as StringUtil
import recycler.removeAllItemDecorations
import kotlin.math.roundToInt

@SuppressLint("SetTextI18n")
class ProDetailNearbyStoreHolder(
    parent: ViewGroup,
    private val callBack: ProDetailNearbyHelper.StoreCallBack,
) : ProDetailBaseHolder<ItemProductNearbyStoreBinding>(
    ItemProductNearbyStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {

    init {
        // The store-area click always passes an empty string to the callback, whichever store is
        // shown.
        binding.layoutStore.setOnClickListener {
            callBack.onNearbyStoreClick("")
        }
        // Exposure tracking is registered once per holder in init, not on every bind.
        binding.root.bindExposure("商详送货模块曝光")
    }

    /**
     * Maps the stock status code to a text colour: 3 and 7 give orange, 4 and 8 give grey, and 1
     * or any other code gives red.
     */
    private fun Int.statusColor() = ColorUtils.getColor(
        when (this) {
            1 -> R.color.es_red1
            3 -> R.color.es_o1
            4 -> R.color.color_999
            7 -> R.color.es_o1
            8 -> R.color.color_999
            else -> R.color.es_red1
        }
    )

    /**
     * Uses the same code grouping as statusColor, so the arrow always matches the text colour.
     * Bounds are fixed at 14×12 dp, so the icon is drawn at that size whatever its intrinsic size
     * is.
     */
    private fun Int.statusIcon() = ResourceUtils.getDrawable(
        when (this) {
            1 -> R.mipmap.ic_red_next
            3 -> R.mipmap.ic_next_orange
            4 -> R.mipmap.ic_arrow_right_gray_nopadding
            7 -> R.mipmap.ic_next_orange
            8 -> R.mipmap.ic_arrow_right_gray_nopadding
            else -> R.mipmap.ic_red_next
        }
    ).apply {
        setBounds(0, 0, SizeUtils.dp2px(14f), SizeUtils.dp2px(12f))
    }

    /**
     * Used when the store has no name. It hides the real-machine image and the stock line, and
     * puts an arrow on the status line; bindShop clears that arrow again when the holder is
     * reused.
     */
    private fun showNoStore() {
        val contex = binding.root.context
        binding.ivProductChosenRealMachine.isVisible = false
        binding.tvStoreName.text = contex.getString(R.string.no_store_prompt)
        binding.tvStoreStatus.text = contex.getString(R.string.view_address_stock)
        binding.tvStoreStatus.setRightDrawable(ResourceUtils.getDrawable(R.mipmap.ic_new_arrow_right), SizeUtils.dp2px(14f))
        binding.tvStock.isVisible = false
    }

    private fun bindShop(currentShopBean: DetailNoCacheEntity.ShopStockBean.ShopListBean) {
        // 第一行位置信息
        binding.tvStoreName.apply {
            isEnabled = true
            setTextColor(ContextCompat.getColor(context, R.color.es_b))
            // With a distance, the name is followed by a location icon, which covers the
            // placeholder "image" text, and then the distance. create() writes the result straight
            // into the TextView given to SpanUtils.with.
            if (currentShopBean.distance.isNullOrEmpty()) {
                text = currentShopBean.name
            } else {
                SpanUtils.with(this)
                    .append(currentShopBean.name)
                    .append("  ")
                    .append("image")
                    .setSpans(
                        CenterAlignImageSpan(
                            CommonUtil.getSizedIcon(context, R.mipmap.ic_location_black_border, 12)
                        )
                    )
                    .append(" ")
                    .setFontSize( 9).append(currentShopBean.distance)
                    .create()
            }
        }

        // 库存状态
        binding.tvStock.also {
            // Passes no business status or delivery info, so bindStatusText ends with stockText as
            // plain info and the hide switch has no effect.
            bindStatusText(
                it,
                currentShopBean.statusText,
                currentShopBean.stockText,
                currentShopBean.status,
                null,
                null,
                false
            )
            // When stockText is empty this line is hidden, and the status text moves to
            // tvStoreStatus instead. The status text therefore appears on exactly one of the two
            // lines.
            it.isVisible = !currentShopBean.stockText.isNullOrEmpty()
        }

        binding.tvStoreStatus.also { tv ->
            // 营业状态
            val text =
                if (currentShopBean.stockText.isNullOrEmpty()) currentShopBean.statusText else ""

            // 营业时间
            val infoText =
                SpanUtils.with(null)
                    .apply {
                        // Built with a null view, so create() only returns the builder. It is a
                        // SpannableStringBuilder even when openTime is empty, so bindStatusText
                        // appends it without the grey tint.
                        if(!StringUtil.isEmpty(currentShopBean.openTime))
                            append("营业时间 ${currentShopBean.openTime}")
                    }
                    .create()
            bindStatusText(
                tv,
                text,
                infoText,
                currentShopBean.status,
                currentShopBean.businessStatus,
                currentShopBean.deliveryTimeInfo,
                currentShopBean.isHideShopOpenTimeSwitch
            )
            // Removes any right arrow that showNoStore left on this view when the holder is
            // recycled.
            tv.setRightDrawable(null,0)
        }
        binding.ivProductChosenRealMachine.isVisible = !currentShopBean.realMachineImg.isNullOrEmpty()
    }

    /**
     * Appends, in order: the status text (bold only for code 1, coloured by code), then the arrow
     * icon and two spaces (only when that text is non-empty), then the delivery-time span (when
     * buildSpan returns one), then a tail. The tail is infoText when there is no usable business
     * status, and otherwise a badge plus opening time.
     */
    private fun bindStatusText(
        deliveTv: TextView,
        stockText: CharSequence?,
        infoText: CharSequence,
        stockStatue: Int,
        businessStatus: StoreOpenState?,
        deliveryTimeInfo: DeliveryTimeInfo?,
        hideShopOpenTimeSwitch: Boolean
    ) {
        // Kept outside the chain so the tail step can tell whether a delivery-time span was shown.
        var result: SpannableStringBuilder? = null
        SpanUtils.with(deliveTv)
            .append(stockText ?: "")
            .also {
                if (stockStatue == 1)
                    it.setBold()
            }
            .setForegroundColor(stockStatue.statusColor())
            .also {
                if (!stockText.isNullOrEmpty()) {
                    it.appendImage(stockStatue.statusIcon())
                    it.append("  ")
                }
            }
            .also {
                result = deliveryTimeInfo.buildSpan(deliveTv.context)
                result?.let { span ->
                    it.append(span)
                }
            }
            .also {
                if (businessStatus == null || businessStatus.isDataEmpty()) {
                    // Ready-made spans keep their own styling; any other CharSequence is tinted
                    // with font_sub.
                    if (infoText is SpannableStringBuilder) {
                        it.append(infoText)
                    } else {
                        it.append(infoText).setForegroundColor(ColorUtils.getColor(R.color.font_sub))
                    }
                } else {
                    // One parsed colour is used for both the rounded badge and its text. infoText
                    // is not used anywhere in this branch.
                    val color: Int = CommonUtil.parseColor(businessStatus.statusColor)
                    if (!businessStatus.statusText.isNullOrEmpty()) {
                        it.append(businessStatus.statusText!!)
                            .setSpans(
                                RoundBackgroundSpan(
                                    deliveTv.context,
                                    10f,
                                    0f,
                                    4f,
                                    1f,
                                    color,
                                    0.5f,
                                    3f
                                ).apply {
                                    setTextColor(color)
                                }
                            )
                        it.append(" ")
                    }

                    // Opening time is dropped only when a delivery-time span was shown and the
                    // hide switch is on. For example, a null result with the switch on still shows
                    // the hours.
                    if (result == null || !hideShopOpenTimeSwitch) {
                        it.append(businessStatus.openTime ?: "")
                            .setForegroundColor(ColorUtils.getColor(R.color.font_sub))
                    }
                }
            }
            .create()
    }

    override fun bind(item: ProDetailFloorBean) {
        // The as-cast throws ClassCastException when the floor carries any other data type.
        val data = item.data as ProStoreFloorData
        // Staff are bound before the store check, so the strip still shows when there is no store.
        setServiceList(item.ppid.orEmpty(), data.wechatService)
        val currentShopBean = data.store
        if (currentShopBean.name.isNullOrEmpty()) {
            showNoStore()
            return
        }
        bindShop(currentShopBean)
    }

    /**
     * A RecyclerView accepts only one fling listener, and attaching a second PagerSnapHelper would
     * throw. This flag keeps the attachment to once per holder.
     */
    private var snapHelperAttached = false

    fun setServiceList(ppid: String, list: List<CustomerServiceBean>?) {
        if (list.isNullOrEmpty()) {
            binding.layoutStaff.visibility = View.GONE
            return
        }
        if (!snapHelperAttached) {
            PagerSnapHelper().attachToRecyclerView(binding.layoutStaff)
            snapHelperAttached = true
        }
        binding.layoutStaff.visibility = View.VISIBLE
        // Each call installs a new adapter over a copy of the list.
        binding.layoutStaff.adapter = ServiceBannerAdapter(ppid, list.toMutableList())
        // Decorations are cleared first so repeated binds do not stack scrollbars.
        binding.layoutStaff.removeAllItemDecorations()
        // With several cards, a scrollbar decoration is added and the bottom padding grows to 20
        // dp to make room for it. A single card gets 14 dp.
        if (list.size > 1) {
            binding.layoutStaff.addItemDecoration(HorizontalScrollBarDecoration())
            binding.layoutStaff.setPadding(
                binding.layoutStaff.paddingLeft,
                binding.layoutStaff.paddingTop,
                binding.layoutStaff.paddingRight,
                20.dpToPx()
            )

        } else {
            binding.layoutStaff.setPadding(
                binding.layoutStaff.paddingLeft,
                binding.layoutStaff.paddingTop,
                binding.layoutStaff.paddingRight,
                14.dpToPx()
            )
        }
    }

    /**
     * Adapter for the staff cards. It keeps the ppid for click tracking and sizes each card by its
     * position and the total count.
     */
    private class ServiceBannerAdapter(
        private var ppid: String,
        list: MutableList<CustomerServiceBean>
    ) :
        JiujiViewBindingAdapter<ItemProDetailCustomerServiceBannerBinding, CustomerServiceBean>(list) {

        override fun onBindViewHolder(
            holder: JiujiViewBindingViewHolder<ItemProDetailCustomerServiceBannerBinding>,
            item: CustomerServiceBean
        ) {
            super.onBindViewHolder(holder, item)
            (holder.itemView.layoutParams as MarginLayoutParams).let {
                // A lone card fills the strip. With several cards, each wraps its content within
                // the limits set in createBinding.
                it.width = if (itemCount == 1) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
                // First card gets a 10 dp start margin. The last card ends with 10 dp and the
                // others with 6 dp; for three cards the end margins are 6, 6 and 10 dp.
                it.marginStart = if (holder.absoluteAdapterPosition == 0) 10.dpToPx() else 0
                it.marginEnd = (if (holder.absoluteAdapterPosition == (itemCount - 1)) 10 else 6).dpToPx()
                // Reassigning layoutParams makes the view apply the changed size and margins.
                holder.itemView.layoutParams = it
            }

        }

        override fun bindItem(
            binding: ItemProDetailCustomerServiceBannerBinding,
            item: CustomerServiceBean
        ) {

            // A missing or non-numeric score shows as zero stars.
            binding.tvStoreRating.rating = item.avgScore?.toFloatOrNull() ?: 0.0f
            binding.customerNameTv.text = item.username
            // A null count shows as 0 served.
            binding.serviceNumTv.text = "服务${item.serviceNum ?: "0"}人"
            ClickUtil.setOnClickListener(binding.lnquiryBt) {
                onStaffClick(item, it)
            }
            ImageLoadUtil.loadImage(binding.customerServiceAvatarIv, item.avatar, R.mipmap.ic_default_avator)
        }

        private fun onStaffClick(
            item: CustomerServiceBean,
            view: View
        ) {
            // An empty miniPath falls back to a fixed staff page. A missing or non-numeric userId
            // becomes 0.
            AppSwitchUtil.openMiniProgram(
                context,
                if (item.miniPath.isNullOrEmpty()) "pages/member/staff/index" else item.miniPath,
                item.userId?.toIntOrNull() ?: 0,
                0,
                "",
                true
            )
            // Records the click with the product ppid and the raw staff id, which may be null.
            StatisticsTracker.trackEvent(
                "productStoreStaffClick",
                ppid,
                "商详微信咨询入口点击",
                params = mapOf(
                    "staffId" to item.userId
                )

            )
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemProDetailCustomerServiceBannerBinding {
            // The supplied inflater is not used; inflation uses the parent's context.
            val root = ItemProDetailCustomerServiceBannerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            // Card width is kept between 231/375 of the screen width and the screen width minus 20
            // dp. On a 1080 px screen that gives a minimum of 665 px (1080×231/375 = 665.28,
            // rounded).
            val maxWidth = context.resources.displayMetrics.widthPixels
            root.root.maxWidth = maxWidth - 20.dpToPx()
            root.root.minWidth = (maxWidth * 231f / 375).roundToInt()
            return root
        }

    }

}
