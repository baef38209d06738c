/*
 * Feeds the RecyclerView of a home tab. Each row's view type is its bean's itemType. Floor types
 * get a BaseHolder subclass built in code, the head-tab and end rows get plain views, and product
 * card types get the card holder. Each floor holder is stored as the tag of its itemView, and
 * convert, onViewAttachedToWindow and onViewDetachedFromWindow read it back from there, so the
 * adapter's BaseViewHolder only wraps that view. getFloorCount treats the rows before the first
 * card as floors; replaceStyleList swaps those rows and keeps the cards after them.
 */
package com.ch999.home.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ch999.commonUI.CommonDialog
import com.ch999.home.R
import com.ch999.home.adapter.viewHolder.NewCommodityFlowViewHolder
import com.ch999.home.databinding.ItemCommodityFlowBinding
import com.ch999.home.helper.AutoLoopBinder
import com.ch999.home.holder.HomeBargainListHolder
import com.ch999.home.holder.HomeNewProductHolder
import com.ch999.home.holder.HomePintuanHolder
import com.ch999.home.holder.HomeQiangGouHolder
import com.ch999.home.holder.HomeRecycleTradeInHolder
import com.ch999.home.holder.HomeTopBannerBigHolder
import com.ch999.home.holder.HomeTopBannerSmallHolder
import com.ch999.home.holder.OrderContentHolder
import com.ch999.home.holder.base.BaseHolder
import com.ch999.home.model.bean.HeadNewTabBean
import com.ch999.home.model.bean.HomeCommentsBean
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.NewMemberPromotionData
import com.ch999.home.model.bean.RecycleFloorBean
import com.ch999.home.view.widget.MyLinearLayout
import com.ch999.jiujibase.adapter.JiujiLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner

/**
 * The rows of a home tab: its floors first (banners, flash sale, new products, category tabs), then
 * the product cards of the waterfall, then the "no more" row. Each row's holder is kept as the tag
 * of its view.
 */
class HomeStyleListAdapter(
    list: MutableList<HomeStyleBean>?,
    private val qiangGouCallback: HomeQiangGouHolder.Callback?,
    private val bargainCallback: HomeBargainListHolder.Callback?,
    private val pintuanCallback: HomePintuanHolder.Callback?,
    private val tradeInCallback: HomeRecycleTradeInHolder.Callback?,
    private val newProductCallback: HomeNewProductHolder.Callback?,
    private val orderCallback: OrderContentHolder.Callback?,
    private val otherBannerLl: MyLinearLayout?,
    private val bigBannerCallback: HomeTopBannerBigHolder.Callback?,
    private val smallBannerCallback: HomeTopBannerSmallHolder.Callback?,
    private val onHeadTabSelected: (HeadNewTabBean) -> Unit,
    private val commodityCallback: NewCommodityFlowViewHolder.Callback?
) : BaseQuickAdapter<HomeStyleBean, BaseViewHolder>(0, list), LoadMoreModule {

    /**
     * Read from the map given to setLabelData and handed back by getNewMemberPromotion.
     */
    private var newMemberPromotion: NewMemberPromotionData? = null
    private var comments: HomeCommentsBean? = null
    private var rankFloor: RecycleFloorBean.RankVOBean? = null
    private var recycleFloor: RecycleFloorBean.RecycleVOBean? = null
    private var topImageState: String? = null
    /**
     * Copied into each bargain holder in convert just before it binds, so updateBargainRemind
     * takes effect through its full rebind.
     */
    private var bargainRemind = false
    private var screenWidth = 0
    /**
     * The cateIds of the highlighted head tab. It is null until the first bindHeadTabs call picks
     * the first tab, and it is kept across rebinds so the choice survives scrolling.
     */
    private var selectedCateIds: String? = null

    init {
        // Sets the footer view that the load-more module shows below the last row.
        loadMoreModule.loadMoreView = JiujiLoadMoreView()
    }

    /**
     * The constants in the companion object are matched against this itemType, both when views are
     * created and in onViewAttachedToWindow.
     */
    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    /**
     * The base class gets layout id 0, but this override builds every view itself and never calls
     * super, so that id is never inflated.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Each callback is passed to a holder when the holder is created, so a holder keeps the
        // callback it was built with for its whole life.
        val holder: BaseHolder<HomeStyleBean>? = when (viewType) {
            STYLE_SMALL_BANNER -> HomeTopBannerSmallHolder(
                inflater.inflate(R.layout.item_home_top_banner_small, parent, false), otherBannerLl, smallBannerCallback
            )
            // The big banner is a fixed 160 dp high, for example 480 px at density 3, and full
            // width.
            STYLE_BIG_BANNER -> HomeTopBannerBigHolder(Banner<CommonProductBean, BannerImageAdapter>(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonDialog.dip2px(context, 160f))
            }, bigBannerCallback)
            STYLE_QIANG_GOU -> HomeQiangGouHolder(column(context), qiangGouCallback)
            STYLE_BARGAIN -> HomeBargainListHolder(column(context), bargainCallback)
            STYLE_PINTUAN -> HomePintuanHolder(column(context), pintuanCallback)
            STYLE_TRADE_IN -> HomeRecycleTradeInHolder(column(context), tradeInCallback)
            STYLE_ORDER -> OrderContentHolder(column(context), orderCallback)
            STYLE_NEW_PRODUCT -> HomeNewProductHolder(RecyclerView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }, newProductCallback)
            // Both product card types share one card holder; they differ only in how they span the
            // grid in onViewAttachedToWindow.
            STYLE_PRODUCT, STYLE_HEAD_TAB_PRODUCT -> NewCommodityFlowViewHolder(
                ItemCommodityFlowBinding.inflate(inflater, parent, false), commodityCallback
            )
            else -> null
        }
        if (holder != null) {
            // initViews runs once per created view, not on every bind. The tag set next is how
            // later calls find this holder again.
            holder.initViews(holder.itemView)
            holder.itemView.tag = holder
            return BaseViewHolder(holder.itemView)
        }
        // Types without a holder get a plain view. Head tabs get a scroll view holding one empty
        // row that bindHeadTabs fills, and any unknown type gets an empty View, so an unexpected
        // style shows nothing instead of failing.
        val view: View = when (viewType) {
            STYLE_HEAD_TABS -> HorizontalScrollView(context).apply {
                isHorizontalScrollBarEnabled = false
                addView(LinearLayout(context))
            }
            STYLE_NO_MORE -> TextView(context).apply {
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#999999"))
                textSize = 12f
            }
            else -> View(context)
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder(view)
    }

    /**
     * Gives a vertical, full-width, wrap-content LinearLayout to use as the root of the floors
     * that fill their own content.
     */
    private fun column(context: android.content.Context) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(holder: BaseViewHolder, item: HomeStyleBean) {
        // A non-null tag means the row has a floor or card holder, and that holder does all the
        // binding. Only holder-less rows reach the style checks below.
        val floorHolder = holder.itemView.tag as? BaseHolder<HomeStyleBean>
        (floorHolder as? HomeBargainListHolder)?.remind = bargainRemind
        when {
            floorHolder != null -> floorHolder.bindData(item)
            item.style == STYLE_HEAD_TABS -> bindHeadTabs(holder.itemView as HorizontalScrollView, item.`object` as? List<HeadNewTabBean>)
            item.style == STYLE_NO_MORE -> {
                val padding = CommonDialog.dip2px(context, 16f)
                (holder.itemView as TextView).apply {
                    // With showNoMore false the text is emptied, but the 16 dp top and bottom
                    // padding stays.
                    text = if (item.showNoMore) "没有更多了" else ""
                    setPadding(0, padding, 0, padding)
                }
            }
        }
    }

    /**
     * Rebuilds every tab view on each call rather than reusing them. If no tab has been chosen
     * yet, the first tab in the list becomes selected. A tab is red when its cateIds equals
     * selectedCateIds, so when nothing matches, every tab is grey.
     */
    private fun bindHeadTabs(view: HorizontalScrollView, tabs: List<HeadNewTabBean>?) {
        val row = view.getChildAt(0) as LinearLayout
        row.removeAllViews()
        val padding = CommonDialog.dip2px(context, 12f)
        tabs.orEmpty().forEachIndexed { index, tab ->
            if (selectedCateIds == null && index == 0) selectedCateIds = tab.cateIds
            row.addView(TextView(context).apply {
                text = tab.title
                textSize = 14f
                setPadding(padding, padding, padding, padding)
                setTextColor(if (tab.cateIds == selectedCateIds) Color.parseColor("#F21C1C") else Color.parseColor("#333333"))
                // On a click, the selection is stored first, then the row is rebuilt so the
                // colours move, and only then does the listener hear about the tab.
                setOnClickListener {
                    selectedCateIds = tab.cateIds
                    bindHeadTabs(view, tabs)
                    onHeadTabSelected(tab)
                }
            })
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val params = holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        // In a staggered grid, every row except the two product card types spans all columns;
        // cards take one column each.
        if (params != null && holder.itemViewType != STYLE_PRODUCT && holder.itemViewType != STYLE_HEAD_TAB_PRODUCT) {
            params.isFullSpan = true
        }
        (holder.itemView.tag as? AutoLoopBinder)?.startAutoLoop()
        // The footer may come back from the view cache unbound (bound while the not-full-page check
        // had load more off): a footer shown by a scroll (checked once the scroll is done) loads the next page.
        if (holder.itemViewType == LOAD_MORE_VIEW) holder.itemView.post {
            // Loading starts only when load more is on and the last load has finished.
            // canScrollVertically(-1) is true only when the list is scrolled away from its top.
            if (loadMoreModule.isEnableLoadMore && loadMoreModule.loadMoreStatus == LoadMoreStatus.Complete &&
                (holder.itemView.parent as? RecyclerView)?.canScrollVertically(-1) == true
            ) loadMoreModule.loadMoreToLoading()
        }
    }

    /**
     * Matches the start in onViewAttachedToWindow, so auto-looping rows loop only while they are
     * attached.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder.itemView.tag as? AutoLoopBinder)?.stopAutoLoop()
    }

    /** Number of floor rows at the head of the list, before the first product card. */
    fun getFloorCount(): Int {
        // Example: with rows [big banner, flash sale, card, card, no more], the first card is at
        // index 2, so there are 2 floors. With no card at all, every row counts as a floor.
        val index = data.indexOfFirst { it.style == STYLE_PRODUCT || it.style == STYLE_HEAD_TAB_PRODUCT }
        return if (index < 0) data.size else index
    }

    /** The floor rows. */
    fun getStyleList(): List<HomeStyleBean> = data.subList(0, getFloorCount()).toList()

    /** Replaces the floor rows, keeping the product cards after them. */
    fun replaceStyleList(list: List<HomeStyleBean>) {
        // The cards are copied before setList swaps the data. Example: rows [A, B, p1, p2] with
        // new floors [X] become [X, p1, p2].
        val cards = data.subList(getFloorCount(), data.size).toList()
        setList(list + cards)
    }

    fun setStyleList(list: List<HomeStyleBean>?) {
        // A null list is treated as empty, which removes all floors and leaves only the cards.
        replaceStyleList(list.orEmpty())
    }

    /** Appends [list], or replaces all rows with it. */
    fun setStyleData(append: Boolean, list: List<HomeStyleBean>) {
        // Unlike replaceStyleList, replacing here also drops the cards: the whole list becomes the
        // given list.
        if (append) addData(list) else setList(list)
    }

    /** The label data of the page: the new-member guide. */
    fun setLabelData(map: HashMap<String, Any?>?) {
        // Only the KEY_NEW_MEMBER_PROMOTION entry is read. A missing entry, a value of another
        // type or a null map all leave the field null.
        newMemberPromotion = map?.get(KEY_NEW_MEMBER_PROMOTION) as? NewMemberPromotionData
    }

    fun getNewMemberPromotion(): NewMemberPromotionData? = newMemberPromotion

    fun setComments(comments: HomeCommentsBean?) {
        this.comments = comments
        notifyDataSetChanged()
    }

    fun setRankFloor(rankFloor: RecycleFloorBean.RankVOBean) {
        this.rankFloor = rankFloor
        notifyDataSetChanged()
    }

    fun setRecycleFloor(recycleFloor: RecycleFloorBean.RecycleVOBean) {
        this.recycleFloor = recycleFloor
        notifyDataSetChanged()
    }

    fun setTopImageState(state: String?) {
        topImageState = state
    }

    fun updateBargainRemind(remind: Boolean) {
        bargainRemind = remind
        notifyDataSetChanged()
    }

    fun setScreenWidth(width: Int) {
        screenWidth = width
    }

    /**
     * Values of HomeStyleBean.itemType. STYLE_PRODUCT and STYLE_HEAD_TAB_PRODUCT are the
     * single-column cards; every other style spans the full row.
     */
    companion object {
        const val STYLE_SMALL_BANNER = 1
        const val STYLE_BIG_BANNER = 2
        const val STYLE_PRODUCT = 3
        const val STYLE_QIANG_GOU = 5
        const val STYLE_BARGAIN = 21
        const val STYLE_PINTUAN = 23
        const val STYLE_TRADE_IN = 40
        const val STYLE_ORDER = 41
        const val STYLE_NEW_PRODUCT = 30
        const val STYLE_HEAD_TAB_PRODUCT = 994
        const val STYLE_HEAD_TABS = 995
        const val STYLE_NO_MORE = 99999
        const val KEY_NEW_MEMBER_PROMOTION = "newMemberPromotion"
    }
}
