/*
 * Shows a short product detail page built from several separate loads of one product through
 * NewProductDetailFragmentViewModel: first screen, static and uncached detail, city detail with
 * promotions and packages, specs, skus, staff, live address and recommendations. Each LiveData
 * observer stores its answer in a field and calls refreshView, which rebuilds the whole list of
 * typed floors from whatever has arrived and hands it to FloorAdapter. refreshView also tries to
 * open the spec chooser, which opens only once spec, skus and the uncached detail are all in and a
 * chooser was asked for. Every buy path (the bottom buttons, the chooser, deposits and package
 * dialogs) goes through buy, whose server answer comes back on requestLiveData to onBuyAnswered.
 * viewModel.attach must run before any load because ppid is read from the view model, and picking
 * another sku attaches the new ppid and reloads everything.
 */
package com.ch999.product.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.ShareData
import com.ch999.jiujibase.databinding.ItemProductMainImgMarkPriceBinding
import com.ch999.jiujibase.helper.ProductImageMarkHelper
import com.ch999.jiujibase.view.MyShareActivity
import com.ch999.product.util.RxScreenshotDetector
import com.google.gson.Gson
import com.google.gson.JsonObject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import com.ch999.jiujibase.data.ProductPackageBean
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.helper.LoginHelper
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.ColorUtils
import com.ch999.jiujibase.view.RoundButton
import com.ch999.lib.common.extension.toSafeDouble
import com.ch999.jiujibase.util.ProductNavigator
import com.ch999.jiujibase.util.RouteHelper
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.ProDetailGiftStock
import com.ch999.product.data.ProDetailStockStore
import com.ch999.product.data.ProductLiveAddress
import com.ch999.product.data.PromotionStyleBean
import com.ch999.product.adapter.PromotionDialogListAdapter
import com.ch999.product.adapter.GiftMainTagItem
import com.ch999.product.adapter.PromotionGiftImageAdapter
import com.ch999.product.adapter.PromotionGroupItem
import com.ch999.product.adapter.provider.GiftInfoGroupProvider
import com.ch999.product.adapter.provider.GiftMainTagProvider
import com.ch999.product.databinding.DialogProductGiftBinding
import com.ch999.lib.view.recyclerview.adapter.JiujiMultiEntityProviderAdapter
import com.ch999.product.adapter.PackageGroupListAdapter
import com.ch999.product.adapter.RecommendPacgageAdapter
import com.ch999.product.adapter.RecommendPackageAndItem
import com.ch999.product.adapter.RecommendPackageDividerItem
import com.ch999.product.adapter.RecommendPackageNewAdapter
import com.ch999.product.adapter.RecommendPackageProductItem
import com.ch999.product.adapter.RecommendPackageSummaryData
import com.ch999.product.adapter.SalesServiceAdapter
import com.ch999.product.adapter.RepairPointAdapter
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.product.adapter.holder.ProDetailPromotionTagsHolder
import com.ch999.product.adapter.holder.ProDetailNearbyStoreHolder
import com.ch999.product.data.ProStoreFloorData
import com.ch999.product.helper.ProDetailNearbyHelper
import com.ch999.jiujibase.data.CustomerServiceBean
import app.config.RoutePaths
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailPromotions
import com.ch999.product.data.ProductFirstScreenData
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.data.ProductWaterFallBean
import com.ch999.product.databinding.FragmentProductdetailBinding
import com.ch999.product.databinding.ItemProductDetailAppointmentBinding
import com.ch999.product.databinding.ItemProductDetailProductNameBinding
import com.ch999.product.helper.bindDepositBar
import com.ch999.product.helper.isCityStockAvailable
import com.ch999.product.helper.setupSubsidyButton
import com.ch999.product.helper.showProductName
import androidx.viewbinding.ViewBinding
import com.ch999.product.helper.ChosenDialogHandler
import com.ch999.product.helper.ProductChosenDialogHelper
import com.ch999.product.helper.PackageViewFunctionRef
import com.ch999.product.helper.ProductDetailCallbacks
import com.ch999.product.helper.WaterFallTagHelper
import com.ch999.product.model.ProductBookingHelper
import com.ch999.product.helper.createChosenDialog
import com.ch999.product.viewmodel.NewProductDetailFragmentViewModel
import com.ch999.product.viewmodel.ProductDetailFragmentViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ch999.lib.common.extension.dp2px
import com.ch999.lib.common.extension.dpToPxFloat
import com.ch999.lib.common.extension.openLink
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scorpio.baselib.http.HttpHelper
import com.scorpio.mylib.Routers.PageRouter
import com.scorpio.mylib.utils.ImageLoader
import listener.InteractionListener
import routing.RoutePath

/**
 * The short product detail page that the base module opens through ProductModuleDependency.
 */
@RoutePath(value = [ProductNavigator.PRODUCT_ROUTE + ":ppid"])
class SimpleProDetailActivity : JiujiBaseActivity(), ChosenDialogHandler, ProductChosenDialogHelper.Page, InteractionListener,
    ProductDetailCallbacks.Callback, ProductChosenDialogHelper.PackageViewHandler {
    /**
     * The product list layout, inflated into the activity layout's container in onCreate; being
     * lateinit, nothing may touch it before onCreate has run.
     */
    private lateinit var binding: FragmentProductdetailBinding
    /**
     * Drives the spec chooser dialog; this page is passed for all three of its constructor
     * arguments and is also set as its package view handler.
     */
    private lateinit var chosenHelper: ProductChosenDialogHelper
    /**
     * Set only by successful answers and reset to null by load, so the chooser never opens with
     * another product's specs or skus.
     */
    private var spec: ProductSpecEntity? = null
    private var skus: List<ProductSkusBean>? = null
    /**
     * True from createChosenDialog until the chooser reports it closed (onAction 2); without it,
     * every later refreshView would open the chooser again once the data is in.
     */
    private var chooserWanted = false
    private lateinit var viewModel: NewProductDetailFragmentViewModel
    /**
     * The adapter of the main list; each refreshView replaces its entire content.
     */
    private val floors = FloorAdapter()
    /**
     * These four are replaced only on a successful answer, so a failed reload keeps the last
     * value; onSkuChosen nulls them so the new product starts empty.
     */
    private var firstScreen: ProductFirstScreenData? = null
    private var staticDetail: DetailStaticEntity? = null
    private var noCacheDetail: DetailNoCacheEntity? = null
    private var cityDetail: ProCityDetailEntity? = null
    /**
     * Shared with the inner list of the FLOOR_RECOMMEND floor; guess-you-like replaces its items,
     * and recommend pages append to them.
     */
    private val recommends = RecommendAdapter()
    /**
     * Null hides the live floor; a failed answer also sets it to null.
     */
    private var live: ProductLiveAddress? = null
    /** The stock of the nearest store's area, shown under the stock once a tap expands it. */
    private var stockStore = ProDetailStockStore()
    /**
     * recommendOver stops further pages once an answer says the list is over; recommendLoading
     * blocks a second request while one is pending, and either recommend observer clears it, even
     * for a null page.
     */
    private var recommendOver = false
    private var recommendLoading = false
    /**
     * Kept so that onDestroy can dismiss it.
     */
    private var reminderDialog: AlertDialog? = null
    private var promotionDialog: AlertDialog? = null
    /**
     * The adapter of the last promotion dialog opened. Coupon answers, gift stocks, taken marks
     * and gift picks update it; nothing in this page clears it when that dialog closes.
     */
    private var promotionAdapter: PromotionDialogListAdapter? = null
    /** The gifts picked in the promotion dialog, by promotion key: ppid to ppid. */
    private val selectedGifts = mutableMapOf<String, MutableMap<Int, String>>()
    /**
     * The package, single package good and combined-gift dialogs; each field is replaced whenever
     * its dialog opens again and is dismissed in onDestroy.
     */
    private var packageDialog: AlertDialog? = null
    private var packageGoodDialog: AlertDialog? = null
    private var giftDialog: AlertDialog? = null
    /**
     * Created in onCreate; it is enabled only between onResume and onPause.
     */
    private lateinit var screenshots: RxScreenshotDetector
    /**
     * Unsubscribed in onDestroy so that the detector no longer calls back into a destroyed page.
     */
    private var screenshotSubscription: Subscription? = null
    /** The staff who answer about the product on WeChat (the store floor's cards). */
    private var staff: List<CustomerServiceBean>? = null
    /** A tap on the store floor opens the store query, as the home's nearby store does. */
    private val storeCallBack = object : ProDetailNearbyHelper.StoreCallBack {
        // The store id is not read: any tap opens the city route.
        override fun onNearbyStoreClick(storeId: String) {
            PageRouter.Builder().path(RoutePaths.CITY).from(this@SimpleProDetailActivity).go()
        }
    }

    /**
     * Always read from the view model, so it changes as soon as attach is called with another
     * ppid.
     */
    private val ppid get() = viewModel.ppid
    /**
     * Read afresh on every use, so loads use the city currently stored in the base info.
     */
    private val cityId get() = BaseInfo.getInstance(this).info.cityId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_pro_detail)
        // The detail layout is attached to the activity layout's container, so the requireViewById
        // lookups later search one window that holds both.
        binding = FragmentProductdetailBinding.inflate(layoutInflater, requireViewById(R.id.fl_product_detail), true)
        viewModel = ViewModelProvider(this)[NewProductDetailFragmentViewModel::class.java]
        // attach must come before setUp, observe and load, because ppid and every load read the
        // attached id; a missing extra attaches an empty string.
        viewModel.attach(intent.getStringExtra("ppid").orEmpty())
        chosenHelper = ProductChosenDialogHelper(this, this, this)
        chosenHelper.packageViewHandler = this
        // setUp requests the spec before observe registers the observers; LiveData hands its
        // latest value to an observer added later, so that answer still arrives.
        setUp()
        observe()
        load()
        screenshots = RxScreenshotDetector(this)
        // Screenshot events are moved to the main thread because shareScreenshot starts an
        // activity; the error callback does nothing, so a failing detector simply ends the stream.
        screenshotSubscription = screenshots.observe().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ shareScreenshot() }, {})
    }

    // Screenshots count only while the page is in front.
    override fun onResume() {
        super.onResume()
        screenshots.setEnabled(true)
    }

    override fun onPause() {
        screenshots.setEnabled(false)
        super.onPause()
    }

    /** A screenshot of the page offers to share the product. */
    private fun shareScreenshot() {
        // Events that arrive while the page is finishing or destroyed are dropped.
        if (isFinishing || isDestroyed) return
        // The share data is built as JSON and turned into ShareData by Gson, so these keys have to
        // match ShareData's field names; the image falls back from the first-screen picture to the
        // static close-up, and both may be null.
        val share = JsonObject().apply {
            addProperty("url", ProductNavigator.PRODUCT_ROUTE + ppid)
            addProperty("title", staticDetail?.name)
            addProperty("imagerUrl", firstScreen?.productPic ?: staticDetail?.closeUpPic)
        }
        startActivity(Intent(this, MyShareActivity::class.java).putExtra("data", Gson().fromJson(share, ShareData::class.java)))
    }

    override fun setUp() {
        binding.productList.layoutManager = LinearLayoutManager(this)
        binding.productList.adapter = floors
        binding.productList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list can't scroll further down, so
                // reaching the end asks for the next recommend page; this fires on every scroll
                // step at the end, and loadMoreRecommends drops the repeats.
                if (!recyclerView.canScrollVertically(1)) loadMoreRecommends()
            }
        })
        // Both buttons buy one unit of the current ppid with no recover choice; refreshView hides
        // the cart button whenever isCityStockAvailable is false for the uncached detail.
        requireViewById<View>(R.id.tv_buy_now).setOnClickListener { buy(ppid, 1, false, null) }
        requireViewById<View>(R.id.tv_add_cart).setOnClickListener { buy(ppid, 1, true, null) }
        viewModel.loadSpec(this)
    }

    /**
     * Reloads every part for the current ppid and city; spec and skus are cleared first so that
     * the chooser waits for the new answers, and the live address and area-stock state start over.
     */
    private fun load() {
        spec = null
        skus = null
        viewModel.loadFirstScreen(this, cityId)
        viewModel.loadStaticDetail(this)
        viewModel.loadNoCacheDetail(this, cityId, null)
        viewModel.loadCityDetail(this, cityId)
        viewModel.loadIntroduction(this)
        viewModel.loadCustomerService(this)
        live = null
        stockStore = ProDetailStockStore()
        viewModel.loadLiveAddress(this)
        // Marked as loading before the request, so that a scroll to the end in the meantime
        // doesn't also request a recommend page.
        recommendLoading = true
        viewModel.loadGuessYouLike(this)
    }

    private fun loadMoreRecommends() {
        if (recommendOver || recommendLoading) return
        recommendLoading = true
        // The second argument is true only while the recommend list is still empty.
        viewModel.loadRecommend(this, recommends.data.isEmpty())
    }

    private fun observe() {
        viewModel.getFirstScreenLiveData().observe(this) {
            // Every detail observer below follows the same pattern: keep a successful answer, then
            // always redraw.
            if (it.isSucc) firstScreen = it.data
            refreshView()
        }
        viewModel.staticDetailLiveData.observe(this) {
            if (it.isSucc) staticDetail = it.data
            refreshView()
        }
        viewModel.noCacheDetailLiveData.observe(this) {
            if (it.isSucc) noCacheDetail = it.data
            refreshView()
        }
        viewModel.getCityDetailData().observe(this) {
            if (it.isSucc) cityDetail = it.data
            refreshView()
        }
        viewModel.getCustomerServiceLiveData().observe(this) {
            // Staff has no success check: a failed result gives null, and the store floor then
            // gets no staff cards.
            staff = it.getOrNull()?.wechatService
            refreshView()
        }
        viewModel.detailLiveData.observe(this) {
            // A detail without content leaves the web view untouched.
            val content = it.content ?: return@observe
            // A null base URL loads the content as an HTML string decoded as UTF-8.
            binding.imgTxtWeb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
            binding.imgTxtWeb.visibility = View.VISIBLE
        }
        viewModel.getRecommendLiveData().observe(this) { page ->
            recommendLoading = false
            if (page == null) return@observe
            // page.first tells whether the list is over and page.second holds the entries; every
            // entry's data has to be a ProductWaterFallBean, since the cast is unchecked.
            recommendOver = page.first
            val items = page.second.map { it.data as ProductWaterFallBean }
            // Appended rather than replaced, so recommend pages follow the guess-you-like items.
            recommends.addData(items)
            WaterFallTagHelper.bindHintTags(items, recommends)
            refreshView()
        }
        viewModel.getGuessYouLikeData().observe(this) { page ->
            recommendLoading = false
            if (page == null) return@observe
            recommendOver = page.isOver
            // Guess-you-like replaces the whole list, so a reload after a sku change starts the
            // recommendations over.
            recommends.setList(page.list.orEmpty())
            WaterFallTagHelper.bindHintTags(recommends.data, recommends)
            refreshView()
        }
        viewModel.getLiveAddressData().observe(this) {
            live = if (it.isSucc) it.data else null
            refreshView()
        }
        // loadStockInfo is handed stockStore itself, and this observer only redraws; the redraw
        // reads stockStore's stockInfo for the area lines.
        viewModel.stockInfoLiveData.observe(this) { refreshView() }
        // Each instalment answer carries the ppid it was asked for, so an answer for an earlier
        // ppid after a sku change is ignored.
        viewModel.getInstalmentData().observe(this) { (id, offer) ->
            if (id.toString() == ppid) chosenHelper.showInstalment(offer)
        }
        viewModel.giftStockLiveData.observe(this) { result -> result.getOrNull()?.let { showGiftStock(it) } }
        // Coupon answers go to the last promotion dialog's adapter; if none was ever built, they
        // are dropped.
        viewModel.getPromotionCouponData().observe(this) { result ->
            result.getOrNull()?.let { promotionAdapter?.updateCouponList(it) }
        }
        viewModel.errorLiveData.observe(this) { message ->
            if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        // Every buy answer, for a cart add or for buy now, arrives here.
        viewModel.requestLiveData.observe(this) { onBuyAnswered(it.isSucc, it.data, it.msg, it.key) }
        viewModel.specLiveData.observe(this) {
            if (it.isSucc) spec = it.data
            refreshView()
        }
        viewModel.getSkusData().observe(this) {
            // Null entries in the sku list are dropped.
            if (it.isSucc) skus = it.data.filterNotNull()
            // Skus don't redraw the page; they matter only to the chooser.
            showChooserWhenLoaded()
        }
    }

    /** Opens the spec chooser once the specs, skus and uncached detail of the product are in. */
    override fun createChosenDialog(anchorView: View, ppid: String, num: Int, isStandMode: Boolean, canBackAllPromotion: Boolean) {
        // Marks the chooser as wanted, requests whichever of spec and skus is missing plus the
        // instalment offer for the current count, and opens it at once if everything is already
        // in; otherwise the observers' later redraws open it.
        chooserWanted = true
        if (spec == null) viewModel.loadSpec(this)
        if (skus == null) viewModel.loadSkus(this, cityId, null)
        viewModel.loadInstalment(this, chosenHelper.count)
        showChooserWhenLoaded()
    }

    private fun showChooserWhenLoaded() {
        // Runs after every redraw and every sku answer. Because of that, whenever any part reloads
        // while the chooser is wanted, its specs, promotions, packages and gifts are sent to it
        // again.
        val spec = spec ?: return
        val skus = skus ?: return
        val detail = noCacheDetail ?: return
        if (!chooserWanted) return
        // The price falls back from the uncached detail to the static detail, and the picture
        // comes from the first screen.
        chosenHelper.show(ppid, spec, skus, detail, detail.price ?: staticDetail?.price, firstScreen?.productPic)
        chosenHelper.showPromotions(cityDetail, ppid) { showPromotionList("chosen") }
        chosenHelper.showPackages(cityDetail?.packages.orEmpty())
        showChosenGifts()
    }

    /** Another value of a spec was picked: the page shows that product, the chooser stays open. */
    override fun onSkuChosen(ppid: String) {
        // attach switches the ppid first, so every load below and the ppid getter use the new
        // product; gift picks belong to the old product's promotions and are cleared.
        viewModel.attach(ppid)
        selectedGifts.clear()
        // With the details nulled, showChooserWhenLoaded waits for the new uncached detail, and
        // the list shrinks until the new answers come in.
        firstScreen = null
        staticDetail = null
        noCacheDetail = null
        cityDetail = null
        load()
        // load clears spec and skus but requests neither, and chooserWanted stays true, so both
        // are requested here to refill the open chooser.
        viewModel.loadSpec(this)
        viewModel.loadSkus(this, cityId, null)
        viewModel.loadInstalment(this, chosenHelper.count)
    }

    override fun onBuy(ppid: String, count: Int, toCart: Boolean, selectRecover: Boolean?) {
        buy(ppid, count, toCart, selectRecover)
    }

    /**
     * A new count reprices the instalment offer.
     */
    override fun onCountChosen(count: Int) = viewModel.loadInstalment(this, count)

    /** Books the product; once booked it says so, and the stock is loaded again. */
    override fun onBookingRequest() {
        // Only a logged-in user books. On success, the reminder flag is set at once on the cached
        // stock, then the uncached detail reloads and replaces it.
        LoginHelper(this).checkLogin { loggedIn ->
            if (loggedIn) ProductBookingHelper().createBooking(ppid) {
                noCacheDetail?.cityStock?.isRemind = true
                viewModel.loadNoCacheDetail(this, cityId, null)
            }
        }
    }

    override fun showReminderDialog(title: String, content: String, linkText: String, link: String, buttonText: String) {
        if (isFinishing) return
        // The neutral button opens the link; the positive button only closes the dialog.
        reminderDialog = AlertDialog.Builder(this).setTitle(title).setMessage(content)
            .setNeutralButton(linkText) { _, _ -> RouteHelper.openUrl(this, link) }
            .setPositiveButton(buttonText, null)
            .show()
    }

    /** 0: the deposit was confirmed, so it is bought now; 3: the deposit was dismissed. */
    override fun onDepositAction(action: Int) {
        // Only action 0 buys, with the chooser's current count; every other action does nothing
        // here.
        if (action == 0) buy(ppid, chosenHelper.count, false, null)
    }

    /**
     * Null: no promotion type is left out.
     */
    override fun excludedPromotionTypes(): List<Int>? = null

    /** The product's promotions in a dialog of the page: gifts, packages, the points coupons, the others as rows. */
    override fun showPromotionList(source: String) {
        // Nothing opens without city detail or promotions; each call builds a new dialog and
        // adapter, which replaces promotionAdapter.
        val city = cityDetail ?: return
        val promotions = city.promotions.orEmpty()
        if (isFinishing || promotions.isEmpty()) return
        // The listener ties the dialog's taps to this page; the gift picks it reads are the live
        // selectedGifts map, not a copy.
        val adapter = PromotionDialogListAdapter(this, ppid, object : PromotionDialogListAdapter.PromotionDialogListener {
            override fun getSelectedGifts() = selectedGifts
            // Rule coupons are taken by rule code and plain coupons by id; once one is taken, the
            // matching coupons in that promotion's row are marked received.
            override fun onRuleCouponClick(ruleCode: String?, promiotionId: String?, type: Int) =
                takeCoupon("ruleCode", ruleCode) { markTaken(promiotionId) { it.ruleCode == ruleCode } }
            override fun onCouponClick(id: Int, promiotionId: String?, type: Int) =
                takeCoupon("id", id.toString()) { markTaken(promiotionId) { it.id == id } }
            // A point exchange takes the coupon by confId, then calls onConfirm with a result
            // callback that does nothing.
            override fun onPointExchangeClick(
                item: PromotionCouponBean.CouponListEntity,
                onConfirm: (PromotionCouponBean.CouponListEntity, (Boolean) -> Unit) -> Unit,
            ) = takeCoupon("confId", item.confId) { onConfirm(item) {} }
            // Only the first combined-gift promotion opens, even if several exist.
            override fun onCombineGiftSelect() {
                promotions.firstOrNull { it.isCombineGift == true }?.let { showCombinedGifts(it) }
            }
            override fun onLinkClick(link: String?) = openLink(link)
            override fun getSource() = source
            override fun onShowChanged(show: Boolean) {}
            override fun onPromotionSelect(type: Int, promotionId: String) {}
        }) { LoginHelper(this).checkLogin { } }
        // coupon promotions (types 7 and 13, "领X元券") are coupon rows whose coupons the server gives
        val (couponPromotions, otherPromotions) = promotions.partition { it.promotionType == 7 || it.promotionType == 13 }
        // Each remaining promotion takes the row style of the first case that fits: combined gift,
        // then options or gift-with-combine, then a goods list, and otherwise the plain style.
        adapter.setPromotions(otherPromotions.map { promotion ->
            val style = when {
                promotion.isCombineGift == true -> 2236966
                !promotion.options.isNullOrEmpty() || promotion.isGiftWithCombine == true -> 2236963
                promotion.goodsListBeans.isNotEmpty() -> 2236964
                else -> 2236962
            }
            PromotionStyleBean(style, promotion)
        }, (listOfNotNull(city.pointExchangeCoupon?.takeIf { !it.couponList.isNullOrEmpty() }?.convert()) + couponPromotions.map {
            PromotionCouponBean().apply { promotionId = it.id; tag = it.title }
        }).mapIndexed { index, coupon -> PromotionStyleBean(2236965, coupon.apply { isFirst = index == 0 }) })
        // Kept so that coupon answers, gift stocks and taken marks reach this dialog's rows.
        promotionAdapter = adapter
        // The coupon promotions' ids are sent comma-joined, so ids a and b give "a,b"; the answer
        // fills their rows through updateCouponList.
        if (couponPromotions.isNotEmpty()) viewModel.loadPromotionCoupons(this, couponPromotions.joinToString(",") { it.id })
        val store = noCacheDetail?.shopStock?.shopList?.firstOrNull()?.id
        // Gift stock is requested only when the first listed store has an id and some promotion
        // has gift options; showGiftStock then writes the stock into those rows.
        if (store != null && promotions.any { !it.options.isNullOrEmpty() }) viewModel.loadGiftStock(this, store)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@SimpleProDetailActivity)
            this.adapter = adapter
        }
        promotionDialog = AlertDialog.Builder(this)
            .setTitle(R.string.product2_promotions)
            .setView(list)
            .show()
    }

    /** Takes a coupon of the promotion dialog once logged in; the server's answer is told and [onTaken] marks a taken one. */
    private fun takeCoupon(key: String, value: String?, onTaken: () -> Unit) {
        // Coupons need a login. The server's message, if any, is toasted whether or not the coupon
        // was taken, and onTaken runs only when it was.
        LoginHelper(this).checkLogin { loggedIn ->
            if (loggedIn) viewModel.takeCoupon(this, key, value) { taken, message ->
                if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                if (taken) onTaken()
            }
        }
    }

    /** The coupons that [match] in the coupon row of [promotionId] show as taken. */
    private fun markTaken(promotionId: String?, match: (PromotionCouponBean.CouponListEntity) -> Boolean) {
        // Finds coupon rows among the adapter's items by promotion id, sets received on every
        // coupon that matches, and redraws the whole list; without a dialog adapter, nothing
        // happens.
        val adapter = promotionAdapter ?: return
        adapter.data.mapNotNull { it.getObject() as? PromotionCouponBean }.filter { it.promotionId == promotionId }
            .flatMap { it.couponList }.filter(match).forEach { it.received = true }
        adapter.notifyDataSetChanged()
    }

    /** The main tags of a combined gift in a dialog of the page; confirming keeps the picks, shown on the promotion row and bought with the product. */
    private fun showCombinedGifts(promotion: ProCityDetailEntity.PromotionsBean) {
        if (isFinishing) return
        // Edits a copy of the picks whose inner maps are copied too, so closing without confirming
        // leaves selectedGifts as it was.
        val picks = selectedGifts.mapValuesTo(mutableMapOf()) { it.value.toMutableMap() }
        val binding = DialogProductGiftBinding.inflate(layoutInflater)
        val adapter = JiujiMultiEntityProviderAdapter().apply {
            // The group provider gets the copy through this lambda.
            addItemProvider(GiftInfoGroupProvider { picks })
            addItemProvider(GiftMainTagProvider())
        }
        binding.tvTitle.text = promotion.title
        binding.rvGift.layoutManager = LinearLayoutManager(this)
        binding.rvGift.adapter = adapter
        // Each main tag becomes a description row, when it has a description, followed by its
        // group row.
        adapter.setList(promotion.mainTagOptions.orEmpty().flatMap { tag ->
            listOfNotNull(tag.description?.let { GiftMainTagItem(it) }, PromotionGroupItem(tag))
        })
        val dialog = AlertDialog.Builder(this).setView(binding.root).show()
        giftDialog = dialog
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        // Confirm replaces all picks, for every promotion, with the edited copy and redraws the
        // promotion dialog so that its rows show them.
        binding.btnConfirm.setOnClickListener {
            dialog.dismiss()
            selectedGifts.clear()
            selectedGifts.putAll(picks)
            promotionAdapter?.notifyDataSetChanged()
        }
    }

    /** The gifts that go with the buy, in the chooser's gift row. */
    private fun showChosenGifts() {
        // The gift row lives in the chooser dialog's layout binding.
        val row = chosenHelper.chosenDialog().binding.layoutGift.root
        // Combined-gift promotions are flattened into their main tag options before the picks are
        // matched; other promotions pass through as they are.
        val promotions = cityDetail?.promotions.orEmpty().flatMap { if (it.isCombineGift == true) it.mainTagOptions.orEmpty() else listOf(it) }
        val gifts = PromotionGiftImageAdapter.collectSelectedGifts(this, promotions, selectedGifts)
        // The row is cleared and rebuilt on every call, since this runs on each redraw while the
        // chooser is wanted.
        row.removeAllViews()
        row.visibility = if (gifts.isEmpty()) View.GONE else View.VISIBLE
        if (gifts.isNotEmpty()) row.addView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@SimpleProDetailActivity, RecyclerView.HORIZONTAL, false)
            adapter = PromotionGiftImageAdapter(gifts.toMutableList())
        })
    }

    /** The gifts picked in the promotion dialog, as the buy sends them. */
    private fun pickedGifts(): String? = selectedGifts.values.flatMap { it.values }.distinct().joinToString(",").ifEmpty { null }

    /** 2: the chooser was closed (the chosen floor shows its count). */
    override fun onAction(action: Int) {
        // Only action 2 is handled: the chooser is no longer wanted, so later answers won't reopen
        // it, and the chosen floor is redrawn with the count.
        if (action == 2) {
            chooserWanted = false
            refreshView()
        }
    }

    /** The floors of what has loaded so far: the product, its stock, promotions, stores, services, recommendations. */
    override fun refreshView() {
        // Builds the floor list from scratch in a fixed order, adding each floor only when its
        // data is in; with only the static detail loaded, the list holds the header, the name, the
        // services if any, and the recommendations if any.
        val list = ArrayList<Floor>()
        val name = staticDetail?.name
        // The price falls back from the uncached price to the first screen's buyName, then to the
        // static price.
        val price = noCacheDetail?.price ?: firstScreen?.buyName ?: staticDetail?.price
        if (name != null || price != null) {
            // The header gets the price as "¥" plus the value (1999 gives "¥1999"), the picture,
            // and the discount-after price for its subsidy button.
            list.add(Floor(FLOOR_HEADER, listOfNotNull(price?.let { "¥$it" }), firstScreen?.productPic ?: staticDetail?.closeUpPic,
                data = noCacheDetail?.discountAfterPrice))
        }
        name?.let { list.add(Floor(FLOOR_NAME, listOf(it), staticDetail?.tagImgLink)) }
        live?.title?.let { list.add(Floor(FLOOR_LIVE, listOf("直播中：$it"))) }
        // Joins the selected value of each spec group with spaces, so selected Black and 128G give
        // "Black 128G"; groups with nothing selected are skipped.
        spec?.let { spec ->
            val chosen = spec.sku.orEmpty().mapNotNull { sku -> sku.list?.firstOrNull { it.selected }?.value }
            // a product without specs shows the count chosen
            val text = chosen.joinToString(" ").ifEmpty { getString(R.string.product2_chosen_count, chosenHelper.count) }
            list.add(Floor(FLOOR_CHOSEN, listOf(getString(R.string.product2_chosen) + text)))
        }
        // The stock floor needs a stock text. A set limit adds a line such as "限购2件", and while
        // expanded, each area store adds a line of its name and count.
        noCacheDetail?.cityStock?.stockText?.let { stock ->
            val limit = noCacheDetail?.limitbuy?.takeIf { it.isSetLimit() }?.let { "限购${it.limitCount}件" }
            val areaStock = if (stockStore.areaStockExpand) stockStore.stockInfo.map { "${it.name} ${it.count} 件" } else emptyList()
            list.add(Floor(FLOOR_STOCK, listOfNotNull(stock, limit) + areaStock))
        }
        noCacheDetail?.cityStock?.takeIf { it.isDepositOrAppointment() }?.depositBar?.let { bar ->
            list.add(Floor(FLOOR_APPOINTMENT, emptyList(), data = bar))
        }
        // limited, deposit and unavailable products are bought on their own, not through the cart
        requireViewById<View>(R.id.tv_add_cart).visibility = if (noCacheDetail.isCityStockAvailable()) View.VISIBLE else View.GONE
        // The promotions floor is added whenever city detail exists, even when its promotion list
        // is empty.
        cityDetail?.let { city ->
            list.add(Floor(FLOOR_PROMOTIONS, emptyList(),
                promotions = ProDetailPromotions(city.promotions, city.pointExchangeCoupon, city.vipFreeExpressTag)))
        }
        cityDetail?.packages?.takeIf { it.isNotEmpty() }?.let { packages ->
            list.add(Floor(FLOOR_PACKAGES, listOf(getString(R.string.product2_packages)), packages = packages))
        }
        // A shop list without entries gives an empty ShopListBean, so the store floor is present
        // as soon as the uncached detail is in.
        noCacheDetail?.let { detail ->
            val store = detail.shopStock?.shopList?.firstOrNull() ?: DetailNoCacheEntity.ShopStockBean.ShopListBean()
            list.add(Floor(FLOOR_STORES, emptyList(), data = ProStoreFloorData(store, staff)))
        }
        staticDetail?.serviceContent?.takeIf { it.isNotEmpty() }?.let { services ->
            list.add(Floor(FLOOR_SERVICES, listOf(getString(R.string.product2_services)), services = services))
        }
        // The repair floor carries no data; its list reads the stations from noCacheDetail at bind
        // time.
        noCacheDetail?.takeIf { it.maintainStation != null || it.brandServiceBo != null }?.let {
            list.add(Floor(FLOOR_REPAIR, listOf(getString(R.string.product_repair_points))))
        }
        if (recommends.data.isNotEmpty()) {
            list.add(Floor(FLOOR_RECOMMEND, listOf(getString(R.string.product2_recommend))))
        }
        // Redraws everything, then tries the pending chooser, since this runs after every answer.
        floors.submit(list)
        showChooserWhenLoaded()
    }

    /** A tap on the stock shows (or hides) the stock of the nearest store's area, store by store. */
    private fun toggleAreaStock() {
        // Expanding with a known store loads the area stock, and the stock observer then redraws;
        // collapsing, or expanding without a store, only redraws.
        stockStore.areaStockExpand = !stockStore.areaStockExpand
        val store = noCacheDetail?.shopStock?.shopList?.firstOrNull()?.id
        if (stockStore.areaStockExpand && store != null) viewModel.loadStockInfo(this, stockStore, store) else refreshView()
    }

    /** The gift rows of the promotion dialog tell the nearest store's stock of their gifts. */
    private fun showGiftStock(stocks: List<ProDetailGiftStock>) {
        // For each promotion, every option gift with a stock entry of the same ppid (compared as
        // text) gives a line of name and count, and the lines are joined with "，"; two gifts give
        // "门店库存：A 3件，B 0件". A promotion with no matches keeps its earlier description2.
        cityDetail?.promotions.orEmpty().forEach { promotion ->
            val lines = promotion.options.orEmpty().flatMap { it.list.orEmpty() }
                .mapNotNull { gift -> stocks.firstOrNull { it.ppid == gift.ppid.toString() }?.let { "${it.name} ${it.count}件" } }
            if (lines.isNotEmpty()) promotion.description2 = "门店库存：" + lines.joinToString("，")
        }
        promotionAdapter?.notifyDataSetChanged()
    }

    /** Buying needs a login; the server's answer opens the order confirmation (buy now) or says so (cart). */
    private fun buy(ppid: String, count: Int, toCart: Boolean, selectRecover: Boolean?, ppidInGroup: String = "") {
        // The base page's dialog stays up until onBuyAnswered dismisses it; every buy sends the
        // current gift picks, and ppidInGroup carries the package goods comma-joined.
        LoginHelper(this).checkLogin { loggedIn ->
            if (loggedIn) {
                dialog.show()
                viewModel.buy(this, ppid, count, pickedGifts(), toCart, selectRecover, ppidInGroup)
            }
        }
    }

    private fun onBuyAnswered(success: Boolean, basketId: String?, message: String?, key: String?) {
        // The dialog closes on any answer, and a failure toasts the server's message.
        dialog.dismiss()
        if (!success) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            return
        }
        // The key tells a cart add from a buy now: the cart only toasts, while buy now opens the
        // order confirmation route with the returned basket id appended.
        if (key == ProductDetailFragmentViewModel.KEY_CART) {
            Toast.makeText(this, R.string.product2_added_to_cart, Toast.LENGTH_SHORT).show()
        } else {
            PageRouter.Builder().path(CONFIRM_ORDER_ROUTE + basketId).from(this).go()
        }
    }

    override fun onDestroy() {
        // Stops the screenshot stream, cancels the HTTP requests tagged with this page, and
        // dismisses every dialog before the activity goes.
        screenshotSubscription?.unsubscribe()
        HttpHelper().cancelTag(this)
        dialog.dismiss()
        chosenHelper.chosenDialog().dismiss()
        reminderDialog?.dismiss()
        promotionDialog?.dismiss()
        packageDialog?.dismiss()
        packageGoodDialog?.dismiss()
        giftDialog?.dismiss()
        super.onDestroy()
    }

    /** The packages to buy in a dialog of the page, the tapped one first; its buy button buys the product with the goods picked. */
    private fun showPackages(packages: List<ProductPackageBean>, position: Int) {
        if (isFinishing) return
        // The adapter's buy callback closes this dialog and buys one unit now, with the picked
        // goods' ppids comma-joined.
        val adapter = PackageGroupListAdapter(ppid, null, PackageViewFunctionRef(this)) { ppids, _, _ ->
            packageDialog?.dismiss()
            buy(ppid, 1, false, null, ppids.joinToString(","))
        }
        // The tapped package moves to the front and the rest keep their order, so position 2 of A,
        // B, C, D gives C, A, B, D.
        adapter.setList(listOf(packages[position]) + packages.filterIndexed { index, _ -> index != position })
        packageDialog = AlertDialog.Builder(this).setTitle(R.string.product2_packages)
            .setView(RecyclerView(this).apply {
                layoutManager = LinearLayoutManager(this@SimpleProDetailActivity)
                this.adapter = adapter
            })
            .show()
    }

    /** A good of a package on its own: taking it checks it in the package, or its page opens. */
    override fun viewPackageGood(ppid: Int, packageId: Int, callback: () -> Unit) {
        if (isFinishing) return
        // Finds the good by ppid across all packages, and the first match wins; with no match,
        // nothing opens.
        val good = cityDetail?.packages.orEmpty().flatMap { it.goodsList }.firstOrNull { it.ppid == ppid } ?: return
        packageGoodDialog = AlertDialog.Builder(this).setTitle(good.name)
            .setMessage(ColorUtils.formatPrice(good.originalPrice.toString()))
            .setPositiveButton(R.string.product_package_take) { _, _ -> callback() }
            .setNeutralButton(R.string.product_package_good_page) { _, _ -> ProductNavigator.openProduct(this, ppid.toString(), false) }
            .show()
    }

    /** A package was chosen in the chooser: the chosen text, its price (the product and the goods picked, less their savings), tag and add button. */
    override fun onSpecConfirmed(
        packageId: Int, specText: String, container: ViewGroup, sel: TextView, tvPackagePrice: TextView,
        addGroup: RoundButton, llTagContainer: LinearLayout, callback: () -> Unit
    ) {
        // An unknown package id leaves the chooser unchanged.
        val pack = cityDetail?.packages.orEmpty().firstOrNull { it.idCompact == packageId } ?: return
        // The goods counted are the package's picked goods plus the main product itself.
        val goods = pack.goodsList.filter { it.isSelected || it.ppid.toString() == ppid }
        // The savings are each counted good's reducedPrice read as a double.
        val saved = goods.sumOf { it.reducedPrice.toSafeDouble() }
        container.visibility = View.VISIBLE
        sel.text = getString(R.string.product2_chosen) + specText
        // The price is the sum of the original prices less the savings, so goods at 100 and 50
        // with 20 saved show 130.
        tvPackagePrice.text = getString(R.string.product_chosen_package_price, ColorUtils.formatPrice("${goods.sumOf { it.originalPrice } - saved}"))
        llTagContainer.removeAllViews()
        // With savings, the tag tells how much was saved; otherwise the package's own tag is
        // shown, and an empty tag adds nothing.
        val tag = if (saved > 0) getString(R.string.product_chosen_package_saved, AppSwitchUtil.formatNumber("$saved")) else pack.tag
        if (!tag.isNullOrEmpty()) llTagContainer.addView(TextView(this).apply { text = tag; setTextColor(getColor(R.color.es_red1)) })
        // picked leaves out the main product, while the button's count includes it; the button is
        // enabled and red only when at least one other good is picked.
        val picked = goods.map { it.ppid.toString() }.filter { it != ppid }
        addGroup.text = getString(R.string.product_chosen_package_add, goods.size)
        addGroup.isEnabled = picked.isNotEmpty()
        addGroup.setRadius(16.dp2px())
        addGroup.setBackgroundColor(getColor(if (picked.isNotEmpty()) R.color.es_red1 else R.color.color_999))
        addGroup.setOnClickListener {
            chosenHelper.chosenDialog().dismiss()
            // Closes the chooser and adds the product to the cart with the picked goods
            // comma-joined.
            buy(ppid, 1, true, null, picked.joinToString(","))
        }
    }

    /** The chooser asks for the promotions: the page's promotion dialog opens, telling [msg] if any. */
    override fun showPromotionDialogByChosen(position: Int, msg: String?) {
        // The message, when there is one, is toasted before the dialog opens.
        if (!msg.isNullOrEmpty()) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        showPromotionList("chosen")
    }

    /** The first package as a strip: its products joined by "+", a divider and its prices. */
    private fun packageStrip(pack: ProductPackageBean): MutableList<MultiItemEntity> {
        // The package name keys every item of the strip.
        val key = pack.name.orEmpty()
        val items = ArrayList<MultiItemEntity>()
        // An "and" item goes between goods, so three goods give five items, and the divider and
        // summary make seven.
        pack.goodsList.forEachIndexed { index, goods ->
            if (index > 0) items.add(RecommendPackageAndItem(key))
            items.add(RecommendPackageProductItem(goods, key))
        }
        val radius = dpToPxFloat(4)
        items.add(RecommendPackageDividerItem(getColor(R.color.es_gr4), radius, radius, 1.dp2px(), key))
        items.add(RecommendPackageSummaryData(pack, key))
        return items
    }

    /**
     * One row of the main list: type picks the view holder, texts holds the text lines, and each
     * optional field feeds only the floor types that read it.
     */
    private class Floor(
        val type: Int,
        val texts: List<String>,
        val image: String? = null,
        val ppid: String? = null,
        val services: List<DetailStaticEntity.ServiceContentBean>? = null,
        val promotions: ProDetailPromotions? = null,
        val packages: List<ProductPackageBean>? = null,
        val data: Any? = null
    )

    /**
     * Holds a view binding so that onBindViewHolder can tell the row apart by its binding type.
     */
    private class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /** The recommended products under the detail, with their delivery hint tags. */
    private inner class RecommendAdapter : BaseQuickAdapter<ProductWaterFallBean, BaseViewHolder>(R.layout.item_pro_detail_recommend) {
        /**
         * Shows only the first loaded hint tag, and binds the image marks onto the item's mark
         * layout.
         */
        override fun convert(holder: BaseViewHolder, item: ProductWaterFallBean) {
            holder.setText(R.id.tv_recommend_name, item.name)
            holder.setText(R.id.tv_recommend_price, item.price?.let { "¥$it" })
            holder.setText(R.id.tv_recommend_tag, item.loadedHintTags?.firstOrNull()?.text)
            ImageLoader.load(item.imagePath, holder.getView(R.id.iv_recommend_image))
            val mark = item.mainImageMark
            ProductImageMarkHelper.bindProductImageMarks(holder.itemView.context,
                ItemProductMainImgMarkPriceBinding.bind(holder.getView(R.id.recommend_mark)), holder.itemView,
                mark?.mainImageMarkBO, null, mark?.mainImageTemplate, mark?.mainImageOnHandTemplate)
            holder.itemView.setOnClickListener { ProductNavigator.openProduct(it.context, item.ppid, false) }
        }
    }

    private inner class FloorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val list = ArrayList<Floor>()

        /**
         * Replaces all rows and redraws all of them, with no diffing.
         */
        fun submit(floors: List<Floor>) {
            list.clear()
            list.addAll(floors)
            notifyDataSetChanged()
        }

        override fun getItemCount() = list.size

        /**
         * The view type is the floor type, so onCreateViewHolder builds each row from the FLOOR_
         * constants.
         */
        override fun getItemViewType(position: Int) = list[position].type

        /**
         * Promotions, stores, name and appointment rows get their own holders. Every other type
         * gets a vertical layout whose children are fixed by type and found by index at bind time:
         * the header holds image 0, texts 1 and button 2; services and recommend hold texts then a
         * list; packages hold texts then two lists; repair holds texts then its list.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == FLOOR_PROMOTIONS) return ProDetailPromotionTagsHolder(parent, this@SimpleProDetailActivity)
            if (viewType == FLOOR_STORES) return ProDetailNearbyStoreHolder(parent, storeCallBack)
            if (viewType == FLOOR_NAME) return BindingHolder(ItemProductDetailProductNameBinding.inflate(layoutInflater, parent, false))
            if (viewType == FLOOR_APPOINTMENT) return BindingHolder(ItemProductDetailAppointmentBinding.inflate(layoutInflater, parent, false))
            val layout = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                // setPadding takes pixels, not dp.
                setPadding(24, 16, 24, 16)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val texts = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            when (viewType) {
                // The header image is 600 pixels high.
                FLOOR_HEADER -> layout.addView(ImageView(parent.context).apply { adjustViewBounds = true }, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 600))
            }
            layout.addView(texts)
            if (viewType == FLOOR_HEADER) layout.addView(RoundButton(parent.context).apply {
                setBackgroundColor(getColor(R.color.product_module_subsidy_bg))
                setRadius(dpToPxFloat(3).toInt())
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            when (viewType) {
                // Only the recommend list gets its adapter here (the shared recommends); the
                // services list and the package card list get theirs at bind time.
                FLOOR_SERVICES, FLOOR_RECOMMEND, FLOOR_PACKAGES -> layout.addView(RecyclerView(parent.context).apply {
                    layoutManager = LinearLayoutManager(parent.context,
                        if (viewType == FLOOR_PACKAGES) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
                    if (viewType == FLOOR_RECOMMEND) adapter = recommends
                })
            }
            if (viewType == FLOOR_REPAIR) {
                layout.addView(RecyclerView(parent.context).apply {
                    layoutManager = LinearLayoutManager(parent.context)
                    adapter = RepairPointAdapter { item ->
                        val name = (item as? DetailNoCacheEntity.MaintainStationBean)?.name ?: (item as? DetailNoCacheEntity.BrandServiceBoBean)?.name
                        // Tracks the click with the station's or brand service's name.
                        StatisticsTracker.trackClick("productRepairPoint", name, "商详维修点点击")
                    }
                })
            }
            // The second list of a package row shows the strip of the first package.
            if (viewType == FLOOR_PACKAGES) {
                layout.addView(RecyclerView(parent.context).apply {
                    layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                    adapter = RecommendPackageNewAdapter()
                })
            }
            // A plain holder; bind reads its layout back by child index.
            return object : RecyclerView.ViewHolder(layout) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val floor = list[position]
            if (holder is ProDetailPromotionTagsHolder) {
                // The promotions floor is always built with promotions by refreshView, which the
                // !! relies on.
                holder.bind(ProDetailFloorBean(floor.type, floor.promotions!!).also { it.ppid = ppid })
                return
            }
            if (holder is ProDetailNearbyStoreHolder) {
                // The store floor's data is the ProStoreFloorData built by refreshView.
                holder.bind(ProDetailFloorBean(floor.type, floor.data!!).also { it.ppid = ppid })
                return
            }
            if (holder is BindingHolder) {
                when (val binding = holder.binding) {
                    is ItemProductDetailProductNameBinding -> binding.showProductName(floor.texts.first(), floor.image)
                    is ItemProductDetailAppointmentBinding -> binding.bindDepositBar(floor.data as? DetailNoCacheEntity.CityStockBean.DepositBar)
                }
                return
            }
            val layout = holder.itemView as LinearLayout
            (layout.getChildAt(0) as? ImageView)?.let { ImageLoader.load(floor.image, it) }
            // The services list is the last child; each bind sets a fresh SalesServiceAdapter.
            floor.services?.let { services ->
                (layout.getChildAt(layout.childCount - 1) as RecyclerView).adapter =
                    SalesServiceAdapter(R.layout.item_product_sales_service, services.toMutableList())
            }
            // The package cards are the second-to-last child and open the package dialog at the
            // tapped position; the last child shows the strip of the first package only.
            floor.packages?.let { packages ->
                (layout.getChildAt(layout.childCount - 2) as RecyclerView).adapter = RecommendPacgageAdapter(packages.toMutableList())
                    .apply { setOnItemClickListener { _, _, position -> showPackages(packages, position) } }
                ((layout.getChildAt(layout.childCount - 1) as RecyclerView).adapter as RecommendPackageNewAdapter)
                    .updateList(packageStrip(packages.first()))
            }
            // The subsidy button is the header's child 2, and tapping it opens the promotion list
            // from the "subsidy" source.
            if (floor.type == FLOOR_HEADER) (floor.data as? DetailNoCacheEntity.DiscountAfterPriceBean).setupSubsidyButton(
                layout.getChildAt(2) as RoundButton, null, getColor(R.color.es_red1), 14, fromChosen = false, hasSelectedPpid = false
            ) { showPromotionList("subsidy") }
            // The repair list is child 1, after the texts.
            if (floor.type == FLOOR_REPAIR) {
                ((layout.getChildAt(1) as RecyclerView).adapter as RepairPointAdapter)
                    .updateData(noCacheDetail?.brandServiceBo, noCacheDetail?.maintainStation)
            }
            // The texts are child 1 in the header, after the image, and child 0 in every other
            // row.
            val texts = layout.getChildAt(if (floor.type == FLOOR_HEADER) 1 else 0) as LinearLayout
            texts.removeAllViews()
            floor.texts.forEach { text ->
                texts.addView(TextView(layout.context).apply {
                    this.text = text
                    gravity = Gravity.START
                })
            }
            // The click listener is set on every bind, because holders are reused across floors of
            // the same type.
            holder.itemView.setOnClickListener(when {
                // The chosen floor opens the chooser for the current ppid with a count of 1.
                floor.type == FLOOR_CHOSEN -> View.OnClickListener { createChosenDialog(it, ppid, 1, false) }
                floor.type == FLOOR_LIVE -> View.OnClickListener { openLink(live?.link) }
                floor.type == FLOOR_STOCK -> View.OnClickListener { toggleAreaStock() }
                floor.ppid != null -> View.OnClickListener { ProductNavigator.openProduct(it.context, floor.ppid, false) }
                else -> null
            })
        }
    }

    /**
     * The floor types are also the RecyclerView view types, so each must be distinct.
     */
    companion object {
        private const val FLOOR_HEADER = 0
        private const val FLOOR_RECOMMEND = 2
        private const val FLOOR_CHOSEN = 3
        private const val FLOOR_SERVICES = 4
        private const val FLOOR_PROMOTIONS = 5
        private const val FLOOR_PACKAGES = 6
        private const val FLOOR_STORES = 7
        private const val FLOOR_NAME = 8
        private const val FLOOR_APPOINTMENT = 9
        private const val FLOOR_REPAIR = 10
        private const val FLOOR_LIVE = 11
        private const val FLOOR_STOCK = 12

        /** The order confirmation of the cart part, for the basket that buy-now made. */
        const val CONFIRM_ORDER_ROUTE = "https://m.store.example/trade/confirm/cart/"
    }
}
