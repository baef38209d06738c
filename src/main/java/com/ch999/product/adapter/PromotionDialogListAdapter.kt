/*
 * Feeds the product promotion dialog's RecyclerView with rows for general promotions, gift
 * choices, combined gifts, bundle packages, coupon groups and an expand/collapse toggle, each
 * picked by the numeric style of a PromotionStyleBean. setPromotions keeps promotions and coupons
 * in two separate lists, and rebuildList merges them, promotions first, into the adapter's data.
 * The toggle row and updateCouponList rebuild from those stored lists, while
 * updateIntegralExchangeCoupon and updateVipFreeExpress edit the shown data in place and notify
 * single rows. bindItem fills each row by its style and bindItemClick attaches row-level taps.
 * Actions that need the host, such as coupon claims, point exchange and combined gift selection,
 * go through PromotionDialogListener, which also supplies the current gift selections.
 */
package com.ch999.product.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ColorUtils
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.databinding.ItemProductDetailPromotionExpandBinding
import com.ch999.jiujibase.exposure.bindExposure
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.ProductJumpUtil
import com.ch999.jiujibase.view.dialog.WebContentDialog
import com.ch999.lib.common.extension.dpToPxFloat
import com.ch999.lib.common.extension.openLink
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.product.R
import com.ch999.product.common.RecyclerViewAdapterCommon
import com.ch999.product.common.RecyclerViewHolderCommon
import com.ch999.product.data.DiamondUserFreightBean
import com.ch999.product.data.PointExchangeCoupon
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.PromotionStyleBean
import com.ch999.product.databinding.ItemProductDetailPromotionDialogCombineGiftBinding
import com.ch999.product.databinding.ItemProductDetailPromotionDialogCouponBinding
import com.ch999.product.databinding.ItemProductDetailPromotionDialogGiftBinding
import com.ch999.product.utils.RecyclerViewUtil
import com.ch999.product.view.dialog.GovSubsidyCouponDialog
import com.gcssloop.widget.RCImageView
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.ImageLoader

/**
 * Expects context to be a ComponentActivity if a type 16 promotion row is tapped, because the
 * subsidy dialog casts it on first use. ppid is only passed on to the point exchange click
 * tracking event.
 */
class PromotionDialogListAdapter(
    private val context: Context,
    private val ppid: String?,
    private val promotionDialogListener: PromotionDialogListener,
    private val descriptionClick: () -> Unit
) : RecyclerViewAdapterCommon<PromotionStyleBean>() {

    ///处理展开逻辑
    private var needExpand: Boolean = false
    /**
     * Expanded state of the toggle row; it flips on each tap of that row and survives
     * setPromotions.
     */
    private var isExpand: Boolean = false
    /**
     * Stored source lists for rebuildList; data, the list actually shown, is rebuilt from these
     * two lists.
     */
    private val promotions = mutableListOf<PromotionStyleBean>()
    private val coupons = mutableListOf<PromotionStyleBean>()
    /**
     * Pixel sizes converted once from dp; dp8 pads the tag width, dp14 sizes the toggle arrow and
     * the coupon list's gone-top margin, and dp16 is the side padding of coupon rows.
     */
    private val dp8 = SizeUtils.dp2px(8f)
    private val dp14 = SizeUtils.dp2px(14f)
    private val dp16 = SizeUtils.dp2px(16f)

    /**
     * Created on the first tap of a type 16 promotion that has popLinkParam, then reused for later
     * taps.
     */
    private val govSubsidyCouponDialog by lazy {
        GovSubsidyCouponDialog(context as ComponentActivity)
    }

    //处理优惠标签的宽度
    private var titleWidth = 0

    /**
     * Stores the given width plus 8dp; only package rows apply it, and until this is called their
     * tag width is set to 0.
     */
    fun setTitleWidth(width: Int) {
        this.titleWidth = width + dp8
    }


    //构建dialog数据列表
    private fun rebuildList() {
        // When collapsing applies, only the first two promotions, the toggle row and the last
        // promotion are kept. With 5 promotions collapsed that is rows 1, 2, toggle and 5;
        // expanded, subList(0, 4) gives rows 1 to 4, then the toggle, then 5.
        val builtList = mutableListOf<PromotionStyleBean>()//构建数组
        var pc = promotions.size
        // Lists of three or fewer promotions are never collapsed, since hiding nothing would leave
        // a useless toggle.
        if (needExpand && pc > 3) {
            builtList.addAll(promotions.subList(0, if (isExpand) pc - 1 else 2))
            // The toggle row carries the expanded flag as its object.
            builtList.add(PromotionStyleBean(2236961, isExpand))
            builtList.add(promotions.last())
        } else {
            builtList.addAll(promotions)
        }
        // Coupon rows always follow every promotion row and are never collapsed.
        builtList.addAll(coupons)//优惠券逻辑
        // setNewData replaces the whole list, so anything inserted into data by the update methods
        // is not kept unless it is also in the stored lists.
        setNewData(builtList)
    }

    /**
     * Builds a new drawable on each call, so every tag gets its own instance.
     */
    private fun createGradientBackground(): GradientDrawable {//创建标签的渐变背景
        val radius = 8.dpToPxFloat()
        return GradientDrawable().apply {
            // Radii pairs go top-left, top-right, bottom-right, bottom-left, so the top-left and
            // bottom-right corners are rounded and the other two are square.
            cornerRadii = floatArrayOf(radius, radius, 0f, 0f, radius, radius, 0f, 0f)
            colors = intArrayOf(
                ColorUtils.getColor(R.color.color_ff6a4d),
                ColorUtils.getColor(R.color.color_ff3333)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }

    /// 检查是否有有效的链接
    private fun hasPromotionLink(promotion: ProCityDetailEntity.PromotionsBean): Boolean {
        // True when a link is present and the type is neither 7 nor 13, or when a type 16
        // promotion has popLinkParam. For example, type 7 with a link gives false, and type 16
        // with no link but with popLinkParam gives true.
        return !(promotion.link.isNullOrEmpty() ||
                promotion.promotionType == 7 ||
                promotion.promotionType == 13) ||
                (promotion.promotionType == 16 && !promotion.popLinkParam.isNullOrEmpty())
    }

    /**
     * Every row in data must be non-null, because the row type is read with !!.
     */
    override fun getItemStyle(position: Int): Int {
        return data[position]!!.style
    }

    /**
     * 更新会员积分兑换优惠券
     */
    fun updateIntegralExchangeCoupon(coupon: PointExchangeCoupon?) {
        // Only the first coupon row flagged as a member point exchange is handled; if there is
        // none, the update is ignored.
        val index = data.indexOfFirst {
            it.style == 2236965 && (it.getObject() as? PromotionCouponBean)?.isMemberIntegralExchange == true
        }//查找积分兑换优惠券的位置
        if (index < 0) return

        val couponStyle = data[index]
        // Counts as empty when the coupon is null, or when both its title and its coupon list are
        // null or empty.
        if (coupon == null || (coupon.title.isNullOrEmpty() && coupon.couponList.isNullOrEmpty())) {
            ///无数据，删掉Item
            data.getOrNull(index + 1)?.let {
                (it.getObject() as? PromotionCouponBean)?.isFirst = true
                notifyItemChanged(index + 1)
            }
            data.removeAt(index)
            notifyItemRemoved(index)
        } else {
            // The converted object replaces the row's content in place, so the row keeps its
            // position.
            val converted = coupon.convert()
            couponStyle.setObject(converted)
            ///有数据，更新Item
            data.getOrNull(index + 1)?.let {
                (it.getObject() as? PromotionCouponBean)?.apply {
                    // If the exchange row now shows no coupons, the following coupon row is marked
                    // first and takes the top gap. Otherwise it loses the gap.
                    isFirst = converted.couponList.isNullOrEmpty()
                }
                notifyItemChanged(index + 1)
            }
            notifyItemChanged(index)
        }
    }

    /**
     * 更新钻石会员包邮信息和数据
     */
    fun updateVipFreeExpress(diamondUserFreightBean: DiamondUserFreightBean?) {
        // Looks for an existing row whose object is a PromotionsBean flagged as VIP free express.
        val index = data.indexOfFirst {
            it.style == 2236962 &&
                    (it.getObject() as? ProCityDetailEntity.PromotionsBean)?.isVipFreeExpress == true
        }//搜索是否在已有的数据列表中

        // An existing row is removed when the new data is null or empty, and refreshed otherwise.
        // A missing row is added only when there is data.
        if (index >= 0) {
            val couponStyle = data[index]//已存在的Item
            if (diamondUserFreightBean == null || !diamondUserFreightBean.isDataNotEmpty) {
                //无数据，删掉
                data.removeAt(index)
                notifyItemRemoved(index)
            } else {
                //更新数据
                couponStyle.setObject(diamondUserFreightBean.convert())
                notifyItemChanged(index)
            }
        } else {
            if (diamondUserFreightBean != null && diamondUserFreightBean.isDataNotEmpty) {
                // A new row always goes to the top of the shown list, not into the stored
                // promotions list.
                data.add(
                    0,
                    PromotionStyleBean(
                        2236962,
                        diamondUserFreightBean.convert()
                    )
                )
                updateData(data)
            }
        }
    }


    /**
     * Maps each row style to its layout; getItemStyle returns these same numbers, and bindItem
     * switches on them.
     */
    override fun initItemTypes() {
        addItemType(2236961, R.layout.item_product_detail_promotion_expand)
        addItemType(2236962, R.layout.item_product_detail_promotion_padding)
        addItemType(
            2236963,
            R.layout.item_product_detail_promotion_dialog_gift
        )
        addItemType(
            2236966,
            R.layout.item_product_detail_promotion_dialog_combine_gift
        )
        addItemType(
            2236964,
            R.layout.item_product_detail_promotion_dialog_package
        )
        addItemType(
            2236965,
            R.layout.item_product_detail_promotion_dialog_coupon
        )
    }

    override fun bindItem(
        holder: RecyclerViewHolderCommon,
        itemEntity: PromotionStyleBean,
        position: Int
    ) {
        // Each branch casts the row object to the type its style implies, so a style paired with a
        // different object type fails at bind time.
        itemEntity.let { item ->
            when (item.style) {
                2236965 -> {
                    //优惠券优惠
                    (item.getObject() as PromotionCouponBean).let { couponBean ->
                        ItemProductDetailPromotionDialogCouponBinding.bind(holder.itemView).apply {
                            // The coupon group row shows the tag, the description, an optional
                            // point exchange header and a nested list of coupons.
                            tag.text = couponBean.tag
                            tag.background = createGradientBackground()
                            title.text = couponBean.description

                            //处理积分兑换样式
                            clTitle.visibility =
                                if (couponBean.isMemberIntegralExchange) View.VISIBLE else View.GONE
                            if (couponBean.isMemberIntegralExchange) {
                                // Exposure tracking is bound only when the exchange coupons give
                                // at least one id, joined like "a,b". With no ids, or on a
                                // non-exchange row, the root tag is reset instead.
                                val couponIdStr = couponBean.couponList.joinToString(",") { it.confId }
                                if (couponIdStr.isNotEmpty()) {
                                    root.bindExposure(
                                        slotKey = "商详优惠弹窗积分兑券曝光",
                                        refer = couponIdStr
                                    )
                                } else {
                                    root.tag = null
                                }
                            } else {
                                root.tag = null
                            }


                            // A logged-out user can tap the exchange header to start the login
                            // check, which the arrow shows. The result is subscribed with an empty
                            // handler, so nothing here reacts to it.
                            if (couponBean.isMemberIntegralExchange && !AppSwitchUtil.isLogin(context)) {
                                clTitle.isClickable = true
                                clTitle.setOnClickListener {
                                    BaseInfo.getInstance(context).checkLogin().subscribe { }
                                }
                                ivArrowRight.visibility = View.VISIBLE
                            } else {
                                ivArrowRight.visibility = View.GONE
                                clTitle.isClickable = false
                            }

                            //优惠券列表
                            rvCoupon.isFocusableInTouchMode = false
                            // Turning off focus in touch mode before requesting focus, and setting
                            // up the nested list, keeps the inner list from taking touch focus
                            // inside the outer list.
                            rvCoupon.requestFocus()
                            RecyclerViewUtil.setupNested(rvCoupon)
                            rvCoupon.layoutManager = LinearLayoutManager(context)
                            // A new adapter is built on every bind. Its second argument reflects
                            // whether the adapter's stored coupons list is non-empty, not this
                            // row's coupons.
                            rvCoupon.adapter = PromotionCouponAdapter(
                                context,
                                coupons.isNotEmpty(),
                                couponBean,
                                object : PromotionCouponAdapter.OnCouponClickListener {
                                    override fun onRuleCouponClick(ruleCode: String?, promiotionId: String?, type: Int) {
                                        promotionDialogListener.onRuleCouponClick(ruleCode, promiotionId, type)
                                    }

                                    override fun onCouponClick(id: Int, promiotionId: String?, type: Int) {
                                        promotionDialogListener.onCouponClick(id, promiotionId, type)
                                    }

                                    override fun onPointExchangeClick(
                                        item: PromotionCouponBean.CouponListEntity,
                                        onConfirm: (PromotionCouponBean.CouponListEntity, (Boolean) -> Unit) -> Unit,
                                    ) {
                                        // The host handles the exchange itself, and the click is
                                        // also tracked with the coupon's confId as id.
                                        promotionDialogListener.onPointExchangeClick(item, onConfirm)
                                        ///增加埋点
                                        StatisticsTracker.trackEvent(
                                            exposurePage = "productPointExchangeCouponClick",
                                            ppid = ppid, element = "会员积分兑券按钮点击",
                                            extra = mutableMapOf<String, String>().apply {
                                                put("id", item.confId)
                                            }
                                        )
                                    }
                                }
                            )

                            // With the left constraint cleared, the coupon list sits to the right
                            // of the tag on normal rows and is left unconstrained on exchange
                            // rows.
                            root.setPadding(dp16, 0, dp16, 0)
                            val rvAdapterParams =
                                rvCoupon.layoutParams as ConstraintLayout.LayoutParams
                            rvAdapterParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                            rvAdapterParams.leftToRight =
                                if (!couponBean.isMemberIntegralExchange) R.id.tag else ConstraintLayout.LayoutParams.UNSET
                            // ConstraintLayout applies goneTopMargin only when the view that the
                            // list's top is anchored to is GONE. isFirst therefore adds 14dp only
                            // in that case.
                            rvAdapterParams.goneTopMargin = if (couponBean.isFirst) dp14 else 0
                        }
                    }
                }

                2236963 -> {
                    //普通配赠
                    (item.getObject() as ProCityDetailEntity.PromotionsBean).let { promotion ->
                        ItemProductDetailPromotionDialogGiftBinding.bind(holder.itemView).apply {
                            tag.text = promotion.title
                            tag.background = createGradientBackground()
                            // Tips start from description2. Logged-out users see a login hint for
                            // type 14, and tapping it calls descriptionClick.
                            var tips =
                                promotion.description2
                                    ?: ""
                            if (promotion.promotionType == 14 && !AppSwitchUtil.isLogin(context)) {
                                tips = "$tips 请登录后查看"
                                description.setOnClickListener {
                                    descriptionClick.invoke()
                                }
                            } else {
                                // With no description2, the plain description is used as a
                                // fallback only when no gift option is available to this user. For
                                // example, options all limited to level "3" and a user at level
                                // "1" filter down to empty, so the description is shown.
                                if (promotion.description2.isNullOrEmpty()) {
                                    /// 按会员标筛选可用选项
                                    val isHasMemberLevel =
                                        if (promotion.showFilterMemberLevel()) {
                                            promotion.options?.filter { option ->
                                                matchesMemberLevel(
                                                    context,
                                                    option.memberLevel
                                                )
                                            }
                                        } else {
                                            promotion.options
                                        }
                                    // A null options list counts as no available option too.
                                    if (isHasMemberLevel.isNullOrEmpty()) {
                                        tips = promotion.description ?: ""
                                    }
                                }
                                // Clears any tap handler left by an earlier login-hint binding of
                                // this recycled view.
                                description.setOnClickListener(null)
                            }
                            description.text = tips
                            description.visibility =
                                if (!TextUtils.isEmpty(tips)) View.VISIBLE else View.GONE
                            rvGift.isFocusableInTouchMode = false
                            rvGift.requestFocus()
                            RecyclerViewUtil.setupNested(rvGift)
                            rvGift.layoutManager = LinearLayoutManager(context)

                            // The gift list receives the host's live selection map, keyed by
                            // promotionMapKey.
                            rvGift.adapter = PromotionGiftAdapter(
                                promotion.promotionMapKey,
                                promotion,
                                promotionDialogListener.getSelectedGifts()
                            )
                        }
                    }
                }

                2236966 -> {
                    //组合配赠

                    (item.getObject() as ProCityDetailEntity.PromotionsBean).let { promotion ->
                        ItemProductDetailPromotionDialogCombineGiftBinding.bind(holder.itemView)
                            .apply {
                                tag.text = promotion.title
                                tag.background = createGradientBackground()

                                // A missing main tag list is treated as empty, which gives a count
                                // of 0 and hides the "selected" label.
                                val mainTagOptions = promotion.mainTagOptions ?: emptyList()
                                val selectedMap = promotionDialogListener.getSelectedGifts()
                                val selectedCount = PromotionGiftImageAdapter
                                    .countSelectedGifts(context, mainTagOptions, selectedMap)

                                tvGiftSelected.text = "已选${selectedCount}件"
                                tvGiftSelected.visibility =
                                    if (selectedCount > 0) View.VISIBLE else View.GONE
                                // Flattens every option's gift list of one sub-promotion, treating
                                // null lists as empty.
                                val giftItems: (ProCityDetailEntity.PromotionsBean) -> List<ProCityDetailEntity.PromotionsBean.Option.ListBean> =
                                    { sub ->
                                        sub.options?.flatMap { it.list ?: emptyList() } ?: emptyList()
                                    }
                                ///选取展示的赠品
                                fun pickDisplayItem(): ProCityDetailEntity.PromotionsBean.Option.ListBean? {
                                    // First pass, in main tag order. A tag with a type other than
                                    // 0 yields its first gift whose ppid is selected under that
                                    // tag's promotionMapKey. A type 0 tag yields its first gift
                                    // from options the user's member level allows. The first hit
                                    // wins.
                                    mainTagOptions.forEach { mainTag ->
                                        if (mainTag.type != 0) {
                                            giftItems(mainTag).firstOrNull { goods ->
                                                selectedMap[mainTag.promotionMapKey]?.containsKey(
                                                    goods.ppid
                                                ) == true
                                            }?.let { return@pickDisplayItem it }
                                        } else {
                                            mainTag.options?.filter {
                                                matchesMemberLevel(
                                                    context,
                                                    it.memberLevel
                                                )
                                            }
                                                ?.flatMap {
                                                    it.list ?: emptyList()
                                                }
                                                ?.firstOrNull()?.let {
                                                    return@pickDisplayItem it
                                                }
                                        }
                                    }
                                    // If the first pass finds nothing, the first level-allowed
                                    // gift of any tag is used, and then the first gift of any tag
                                    // regardless of level.
                                    return mainTagOptions.firstNotNullOfOrNull { mainTag ->
                                        mainTag.options?.filter {
                                            matchesMemberLevel(
                                                context,
                                                it.memberLevel
                                            )
                                        }
                                            ?.flatMap { it.list ?: emptyList() }
                                            ?.firstOrNull()
                                    } ?: mainTagOptions.firstNotNullOfOrNull { mainTag ->
                                        giftItems(mainTag).firstOrNull()
                                    }
                                }
                                // The preview is hidden when no tag has any gift at all.
                                pickDisplayItem()?.let { displayItem ->
                                    rvImgGift.root.visibility = View.VISIBLE
                                    rvImgGift.ivSVipTag.visibility =
                                        if (PromotionGiftAdapter.isSpecialMemberLevel(displayItem.memberLevel)) View.VISIBLE else View.GONE
                                    ImageLoader.loadImage(
                                        displayItem.imagePath,
                                        rvImgGift.ivImg,
                                        R.mipmap.default_log
                                    )
                                    // Name falls back from the promotion description, to the
                                    // gift's description, to the gift's name, and finally to an
                                    // empty string.
                                    rvImgGift.tvCombineGiftName.text =
                                        promotion.description.takeIf { !it.isNullOrEmpty() }
                                            ?: (displayItem.description.takeIf { !it.isNullOrEmpty() }
                                                ?: (displayItem.name ?: ""))
                                } ?: run {
                                    rvImgGift.root.visibility = View.GONE
                                }
                            }
                    }
                }

                2236964 -> {
                    //套餐商品
                    (item.getObject() as ProCityDetailEntity.PromotionsBean).let { promotion ->
                        val tag = holder.getView(R.id.tag) as TextView
                        val desc = holder.getView(R.id.description) as TextView
                        val packageLists = holder.getView(R.id.package_list) as LinearLayout
                        tag.text = promotion.title
                        // Uses the width from setTitleWidth, so every package tag lines up at the
                        // same width.
                        tag.layoutParams.width = titleWidth
                        desc.text = promotion.description
                        desc.setOnClickListener { descriptionClick.invoke() }
                        /**
                         * 显示指定套餐商品
                         */
                        packageLists.removeAllViews()
                        promotion.goodsListBeans.forEachIndexed { index, bean ->
                            val itemView = LayoutInflater.from(context)
                                .inflate(R.layout.item_product_promotion_package_goods, packageLists, false)

                            val imgProduce = itemView.requireViewById<RCImageView>(R.id.iv_product)
                            val tvSaveMoney = itemView.requireViewById<TextView>(R.id.tv_save_money)

                            ImageLoader.displayImage(bean.picUrl, imgProduce)
                            tvSaveMoney.visibility = View.GONE
                            // Zero, negative or unparsed reduced prices give an empty label;
                            // otherwise it reads as savings.
                            tvSaveMoney.text = if (AppSwitchUtil.parseDouble(bean.reducedPrice) <= 0.0) {
                                ""
                            } else {
                                "省¥${AppSwitchUtil.formatPrice(bean.reducedPrice)}"
                            }

                            // 打开商品详情
                            itemView.setOnClickListener {
                                // Tapping a package item opens that product by ppid.
                                ProductJumpUtil.toProductDetail(context, "${bean.ppid}", "", bean.name, "", "")
                            }

                            packageLists.addView(itemView)

                            // An "and" view goes between items but not after the last, so 3 goods
                            // give 5 children: goods, and, goods, and, goods.
                            if (index != promotion.goodsListBeans.size - 1) {
                                packageLists.addView(
                                    LayoutInflater.from(context).inflate(R.layout.tv_and, null)
                                )
                            }
                        }
                    }
                }

                2236961 -> {
                    ItemProductDetailPromotionExpandBinding.bind(holder.itemView).apply {
                        btnExpand.setPadding(
                            btnExpand.paddingLeft,
                            0,
                            btnExpand.paddingRight,
                            0
                        )
                        // The label and arrow reflect the current state: an up arrow with "收起"
                        // when expanded, a down arrow with "展开" when collapsed.
                        btnExpand.text = if (isExpand) {
                            btnExpand.setEndDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.mipmap.comment_down_arrow_up
                                ), dp14
                            )
                            "收起"
                        } else {
                            btnExpand.setEndDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.mipmap.comment_down_arrow_down
                                ), dp14
                            )
                            "展开"
                        }
                        // Flips the state and rebuilds the whole list, so this row is rebound with
                        // the new label.
                        btnExpand.setOnClickListener {
                            isExpand = !isExpand
                            rebuildList()
                        }
                    }
                }

                else -> {
                    ///通用样式
                    (item.getObject() as ProCityDetailEntity.PromotionsBean).let { promotion ->
                        val tag = holder.getView(R.id.tag) as TextView
                        tag.background = createGradientBackground()
                        // Nullable cast, because a layout bound here may lack the arrow view.
                        val promotionTypeIcon = holder.getView(R.id.iv_arrow_right) as ImageView?
                        val desc = holder.getView(R.id.description) as TextView

                        tag.text = promotion.title
                        desc.text = promotion.description

                        val btnAction = holder.getView(R.id.btnAction) as TextView
                        // The action button appears only when button text is present, and it opens
                        // btnLink.
                        if (!promotion.btnText.isNullOrEmpty()) {
                            btnAction.visibility = View.VISIBLE
                            btnAction.text = promotion.btnText
                            btnAction.setOnClickListener {
                                context.openLink(promotion.btnLink)
                            }
                        } else {
                            btnAction.visibility = View.GONE
                        }

                        // INVISIBLE rather than GONE keeps the arrow's space, so rows with and
                        // without links stay aligned.
                        if (hasPromotionLink(promotion) && promotionTypeIcon != null) {
                            promotionTypeIcon.visibility = View.VISIBLE
                        } else {
                            promotionTypeIcon?.visibility = View.INVISIBLE
                        }
                    }
                }

            }
        }
    }


    /**
     * 更新优惠券列表
     */
    fun updateCouponList(coupons: List<PromotionCouponBean>) {
        // Copies coupon lists from the incoming beans onto stored coupon rows with the same
        // promotionId; the first match wins. Incoming beans with no matching row are ignored.
        this.coupons.forEach { bean ->
            for (coupon in coupons) {
                // Stored coupon rows must hold PromotionCouponBean objects, or this cast fails.
                val couponBean = bean.getObject() as PromotionCouponBean
                if (couponBean.promotionId == coupon.promotionId) {
                    couponBean.couponList = coupon.couponList
                    break
                }
            }
        }
        // Stored coupon rows are the same objects the list shows, so the rebuild shows the new
        // coupon lists.
        rebuildList()
    }


    override fun bindItemClick(
        holder: RecyclerViewHolderCommon,
        itemEntity: PromotionStyleBean,
        position: Int
    ) {
        // Combined gift rows open the host's gift selection. Package, toggle and coupon rows have
        // their whole-row tap cleared, because their inner views handle taps.
        if (itemEntity.style == 2236966) {
            holder.getContentView().setOnClickListener {
                promotionDialogListener.onCombineGiftSelect()
            }
        } else if (itemEntity.style != 2236964 &&
            itemEntity.style != 2236961 &&
            itemEntity.style != 2236965) {
            (itemEntity.getObject() as? ProCityDetailEntity.PromotionsBean)?.let { promotion ->
                holder.getContentView().setOnClickListener {
                    // A type 16 promotion with popLinkParam opens the subsidy dialog instead of
                    // any link.
                    if (promotion.promotionType == 16 && !promotion.popLinkParam.isNullOrEmpty()) {
                        govSubsidyCouponDialog.showWithParam(promotion.popLinkParam)
                        return@setOnClickListener
                    }
                    // Only links starting with "http" react. A type 17 promotion opens the page in
                    // a dialog at 0.9 scale, and any other type is routed.
                    if (!promotion.link.isNullOrEmpty() &&
                        promotion.link.startsWith("http")
                    ) {
                        if (promotion.promotionType == 17) {
                            WebContentDialog(context).showUrl(promotion.link, 0.9f)
                            return@setOnClickListener
                        }
                        Router.Builder().setUrl(promotion.link).setContext(context).open()
                    }
                }
            }
        } else {
            // Clears a listener a recycled view may still hold from a different row type.
            holder.getContentView().setOnClickListener(null) // 移除点击事件
        }
    }


    /**
     * 设置优惠和优惠券数据
     */
    fun setPromotions(promotions: List<PromotionStyleBean>, coupons: List<PromotionStyleBean>) {
        // Both stored lists are replaced, not merged, and collapsing is switched off before the
        // rebuild.
        this.promotions.clear()
        this.promotions.addAll(promotions)
        this.coupons.clear()
        this.coupons.addAll(coupons)
        this.needExpand = false

        rebuildList()
    }

    /**
     * Host callbacks for the dialog. onClose and onCombineGiftSelect default to doing nothing, so
     * hosts must implement only the rest.
     */
    interface PromotionDialogListener {
        /**
         * Selections keyed by promotionMapKey; each inner map is looked up by gift ppid.
         */
        fun getSelectedGifts(): MutableMap<String, MutableMap<Int, String>>
        fun onRuleCouponClick(ruleCode: String?, promiotionId: String?, type: Int)
        fun onCouponClick(id: Int, promiotionId: String?, type: Int)
        fun onPointExchangeClick(
            item: PromotionCouponBean.CouponListEntity,
            onConfirm: (PromotionCouponBean.CouponListEntity, (Boolean) -> Unit) -> Unit,
        )
        fun onLinkClick(link: String?)
        fun getSource(): String

        fun onClose() {}
        fun onShowChanged(show: Boolean)
        fun onPromotionSelect(type: Int, promotionId: String)

        fun onCombineGiftSelect() {}
    }


    companion object {
        @JvmStatic
        fun matchesMemberLevel(context: Context?, memberLevel: String?): Boolean {
            // A null or empty level, or one containing "-1" such as "3,-1", means no restriction
            // and matches every user.
            if (memberLevel.isNullOrEmpty() || memberLevel.contains("-1")) {
                return true//返回无限制会员标
            }
            /// 获取当前用户的会员级别
            val userLevel = BaseInfo.getInstance(context).info.userLevel
            // Comma lists are split and trailing empty parts dropped, so "2,3," gives ["2", "3"].
            // A value without a comma becomes a single-item array.
            val levelArray = if (memberLevel.contains(",")) {
                //分开做转换
                memberLevel.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            } else {
                // The user level must equal one item exactly. For example, "2,3" matches user
                // level "3" but not "1".
                arrayOf(memberLevel)
            }
            // 判断用户会员级别是否在会员标范围内
            return userLevel in levelArray
        }
    }
}
