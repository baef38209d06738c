package com.ch999.product.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.InstallmentSpecPopupRequest
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailGiftStock
import com.ch999.product.data.ProDetailStockStore
import com.ch999.product.data.ProductDetailDetailEntity
import com.ch999.product.data.ProductLiveAddress
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.model.ProductDetailModel
import com.scorpio.baselib.http.callback.ResponseSerializer
import okhttp3.Call
import kotlin.jvm.internal.Ref

/**
 * The data of the product detail page: each load sends one [ProductDetailModel] call whose
 * callback posts its answer into the live data here.
 */
open class ProductDetailFragmentViewModel : ViewModel() {
    protected val model = ProductDetailModel()
    var ppid: String = ""
    private var attached = false
    private var noCacheKey: String? = null
    private val requestTimes = HashMap<String, Long>()

    val booleanResultLiveData = MutableLiveData<Result<Pair<Int, Boolean>>>()
    val detailLiveData = MutableLiveData<ProductDetailDetailEntity>()
    val giftStockLiveData = MutableLiveData<Result<MutableList<ProDetailGiftStock>>>()
    val noCacheDetailLiveData = MutableLiveData<BaseObserverData<DetailNoCacheEntity>>()
    val staticDetailLiveData = MutableLiveData<BaseObserverData<DetailStaticEntity>>()
    val stockInfoLiveData = MutableLiveData<BaseObserverData<ProDetailStockStore>>()
    val requestLiveData = MutableLiveData<BaseObserverData<String>>()

    /** The specs of the product for the spec chooser. */
    val specLiveData = MutableLiveData<BaseObserverData<ProductSpecEntity>>()

    /** The message of a failed request of the page's own data. */
    val errorLiveData = MutableLiveData<String?>()

    private val cityDetailData = MutableLiveData<BaseObserverData<ProCityDetailEntity>>()
    private val guessYouLikeData = MutableLiveData<ProCityDetailEntity.GuessYouLike?>()
    private val instalmentData = MutableLiveData<Pair<Int, InstalmentBean?>>()
    private val liveAddressData = MutableLiveData<BaseObserverData<ProductLiveAddress>>()
    private val promotionCouponData = MutableLiveData<Result<List<PromotionCouponBean>>>()
    private val skusData = MutableLiveData<BaseObserverData<List<ProductSkusBean?>>>()
    private val stringData = MutableLiveData<BaseObserverData<String>>()

    fun getCityDetailData() = cityDetailData

    fun getGuessYouLikeData() = guessYouLikeData

    fun getInstalmentData() = instalmentData

    fun getLiveAddressData() = liveAddressData

    fun getPromotionCouponData() = promotionCouponData

    fun getSkusData() = skusData

    fun getStringData() = stringData

    /** The page shows answers from now on (until the view model is cleared). */
    fun attach(ppid: String) {
        this.ppid = ppid
        attached = true
    }

    fun isAttached() = attached

    /** Cached answers are shown only while the page is attached. */
    fun isCacheEnabled() = attached

    override fun onCleared() {
        attached = false
        super.onCleared()
    }

    /** A cancelled call is no error; any other goes to [errorLiveData] once. */
    fun handleRequestError(call: Call, e: Exception, callback: Any) {
        if (!call.isCanceled() && attached) errorLiveData.value = e.message
    }

    /** Only the answer of the latest uncached-detail request (its [key]) is shown. */
    fun handleNoCacheDetail(key: String, entity: DetailNoCacheEntity, fromCache: Boolean) {
        if (key == noCacheKey) noCacheDetailLiveData.value = BaseObserverData.obtainSuccData(entity, fromCache)
    }

    /** When the request of [url] was sent. */
    fun updateRequestTime(url: String?, time: Long) {
        if (url != null) requestTimes[url] = time
    }

    fun requestTime(url: String): Long? = requestTimes[url]

    fun loadStaticDetail(context: Context) {
        model.fetchDetailStatic(context, ppid, "", StaticDetailCallback(context, this, null))
    }

    fun loadNoCacheDetail(context: Context, cityId: Int, storeId: String?) {
        val key = "$ppid-$cityId-$storeId"
        noCacheKey = key
        val urlRef = Ref.ObjectRef<String?>()
        urlRef.element = model.buildDetailNotCacheUrl(context, ppid, cityId, "", "", "", storeId,
            resultCallback = NoCacheDetailCallback(context, this, urlRef, System.currentTimeMillis(), key, null))
    }

    fun loadCityDetail(context: Context, cityId: Int) {
        model.fetchProCityDetail(context, ppid, "detail", "", cityId, "", CityDetailCallback(context, this, ResponseSerializer()))
    }

    fun loadIntroduction(context: Context) {
        model.fetchDetailIntroduction(context, ppid, "", "", DetailCallback(context, this, null))
    }

    fun loadSkus(context: Context, cityId: Int, storeId: String?) {
        model.fetchSkus(context, ppid, storeId, cityId.toString(), SkusCallback(context, this, ResponseSerializer()))
    }

    fun loadPromotionCoupons(context: Context, promotionIds: String) {
        model.fetchPromotionCoupons(context, "v1", promotionIds, PromotionCouponCallback(context, this))
    }

    /** Takes a coupon by [key] ("id", "ruleCode" or "confId" for points); [onAnswer] gets whether it was taken and the server's message. */
    fun takeCoupon(context: Context, key: String, value: String?, onAnswer: (Boolean, String?) -> Unit) {
        model.takeCoupon(context, key, value, object : JsonCallback<String>(context, null) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) = onAnswer(true, response as String)

            override fun onError(call: Call, e: Exception, id: Int) = onAnswer(false, e.message)
        })
    }

    /** The instalment offer of [count] of the product, for the chooser's instalment row. */
    fun loadInstalment(context: Context, count: Int) {
        model.fetchSpecPopupInstallment(context, InstallmentSpecPopupRequest(ppid, count),
            InstalmentCallback(context, this, ppid.toIntOrNull() ?: 0, ResponseSerializer()))
    }

    fun loadLiveAddress(context: Context) {
        model.fetchLiveAddress(context, ppid, LiveAddressCallback(context, this, ResponseSerializer()))
    }

    /** The product's stock in the stores of [store]'s area (the store [areaId]). */
    fun loadStockInfo(context: Context, store: ProDetailStockStore, areaId: String) {
        model.fetchStockByAreaAndPpid(context, ppid, areaId, StockInfoCallback(context, store, this))
    }

    /** The stock of the gifts in the store [areaId]. */
    fun loadGiftStock(context: Context, areaId: String) {
        model.fetchGiftStock(context, areaId, GiftStockCallback(context, this))
    }

    fun loadSpec(context: Context) {
        model.changeSpec(context, ppid, "", "", object : JsonCallback<ProductSpecEntity>(context, null) {
            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                specLiveData.value = BaseObserverData.obtainSuccData(response as ProductSpecEntity)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                specLiveData.value = BaseObserverData.obtainFailData(e.message)
            }
        })
    }

    /** Buy now (to the order confirmation) or add to the cart, answered in [requestLiveData]. */
    fun buy(context: Context, ppid: String, count: Int, gift: String?, toCart: Boolean, selectRecover: Boolean? = null,
            ppidInGroup: String = "") {
        if (toCart) {
            model.submitBuy(context, ppid, ppidInGroup, "", "", count, gift, "", 0, "", "",
                StringRequestCallback(context, this, KEY_CART, count, null))
        } else {
            model.buyDirect(context, ppid, ppidInGroup, "", "", count, gift, "", selectRecover, "", 0, "", "", "",
                StringRequestCallback(context, this, KEY_BUY, count, null))
        }
    }

    companion object {
        const val KEY_BUY = "buy"
        const val KEY_CART = "cart"
    }
}
