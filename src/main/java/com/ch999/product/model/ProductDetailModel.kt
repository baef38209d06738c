/*
 * Gathers the product detail page's server calls into one class with no fields. Each method builds
 * a request from ServerConfig.getBaseUrl() plus a fixed path and adds its query, form or JSON
 * parameters. Most methods use the OKHttpUtils builder, tag the request with the Context, enqueue
 * it and return nothing, so results arrive only through the callback passed in. The rest use
 * JiujiHttp and either push a Result into a MutableLiveData or suspend and return a Result. Apart
 * from reading UserInfoConfig, AppSwitchUtil and BaseInfo, methods share no state, so they can be
 * called in any order.
 */
package com.ch999.product.model

import android.content.Context

import androidx.lifecycle.MutableLiveData

import app.config.UserInfoConfig
import app.config.ServerConfig

import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.data.StaffWechatQrBean
import com.ch999.jiujibase.data.StoreCustomerService
import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.jiujibase.util.RushSaleCallback
import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.product.data.DepositRemindBean
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.GovernmentCouponWindowBean
import com.ch999.product.data.InstallmentSpecPopupRequest
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailCostPrice
import com.ch999.product.data.ProDetailGiftStock
import com.ch999.product.data.ProDetailStaffModeBean
import com.ch999.product.data.ProDetailStockBean
import com.ch999.product.data.ProDetailStockInfo
import com.ch999.product.data.ProDetailStockIng
import com.ch999.product.data.ProDetailStockStore
import com.ch999.product.data.ProDetailWholeStock
import com.ch999.product.data.ProSelectReasonBean
import com.ch999.product.data.ProductCheckQualifyResult
import com.ch999.product.data.ProductCollectResultBean
import com.ch999.product.data.ProductDetailBarCodeItem
import com.ch999.product.data.ProductDetailDetailEntity
import com.ch999.product.data.ProductFirstScreenData
import com.ch999.product.data.ProductLiveAddress
import com.ch999.product.data.ProductPartsAndServices
import com.ch999.product.data.ProductRecommendCoupon
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.data.ProductStaffServiceInfo
import com.ch999.product.data.ProductWaterFallResult
import com.ch999.product.data.PromotionCouponBean
import com.ch999.product.data.ShopListData
import com.ch999.product.data.ShowConfigBean

import com.scorpio.baselib.http.OKHttpUtils

import java.util.Date

/**
 * Has no constructor arguments and no fields, so every method's output depends only on its
 * arguments and on the global config objects it reads at call time.
 */
class ProductDetailModel {
    /**
     * Fetches the staff-mode cost price for one ppid in one area; the parsed ProDetailCostPrice
     * reaches resultCallback, and nothing is returned.
     */
    fun fetchCostPrice(
        context: Context,
        ppid: String,
        areaId: String,
        resultCallback: StringHttpCallback<ProDetailCostPrice>
    ) {
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}nc/products/getStaffMode/getCostPrice/v1")
            .param("ppid", ppid)
            .param("areaId", areaId)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchStaffStockStores(
        context: Context,
        ppid: String,
        areaId: String,
        cityId: Int,
        resultCallback: StringHttpCallback<List<ProDetailStockStore>>
    ) {
        // A cityId of 0 is sent as an empty value rather than omitted: cityId 0 gives "cityId=",
        // and 12 gives "cityId=12". showEmptySpec is always sent as 1.
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}nc/products/getStaffMode/stock/v1")
            .param("ppid", ppid)
            .param("areaId", areaId)
            .param("cityId", if (cityId == 0) "" else cityId.toString())
            .intParam("showEmptySpec", 1)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchTransferStockIng(
        context: Context,
        ppid: String,
        areaId: String,
        targetAreaId: String,
        resultCallback: StringHttpCallback<MutableList<ProDetailStockIng>>
    ) {
        // The local areaId shadows the parameter. When the caller passes an empty areaId, both
        // areaId and targetAreaId are sent as targetAreaId: "" and "16" send areaId=16 and
        // targetAreaId=16.
        val areaId = if (areaId.isEmpty()) targetAreaId else areaId
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}nc/products/getStaffMode/transferDetails/v1")
            .param("ppid", ppid)
            .param("areaId", areaId)
            .param("targetAreaId", targetAreaId)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchWholeStock(
        context: Context,
        ppid: String,
        areaId: String,
        resultCallback: StringHttpCallback<ProDetailWholeStock>
    ) {
        // Same ppid and areaId query as fetchCostPrice, against the v2 whole-stock path.
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}nc/products/getStaffMode/wholeStock/v2")
            .param("ppid", ppid)
            .param("areaId", areaId)
            .tag(context).build().enqueue(resultCallback)
    }

    /**
     * 员工服务信息
     */
    fun fetchStaffServiceInfo(
        staffCode: String,
        liveData: MutableLiveData<Result<ProductStaffServiceInfo>>
    ) {
        // Has no Context tag and no callback. Success or failure is posted into liveData as a
        // Result, so the caller must observe liveData to get the outcome.
        JiujiHttp
            .get(ProductStaffServiceInfo::class.java, "${ServerConfig.getBaseUrl()}nc/products/getStaffServiceInfo/v1")
            .param("staffCode", staffCode)
            .intoLiveData(liveData)
    }

    fun fetchStockByBrandAndCategory(
        context: Context,
        brandId: Int,
        categoryId: Int,
        areaId: String,
        resultCallback: StringHttpCallback<ProDetailStockBean>
    ) {
        // brandId and categoryId go through intParam, and areaId stays a string.
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}nc/products/getStaffMode/getStockDetailByBrandAndCategory/v1")
            .intParam("brandId", brandId)
            .intParam("categoryId", categoryId)
            .param("areaId", areaId)
            .tag(context).build().enqueue(resultCallback)
    }
    fun fetchProductViews(
        context: Context,
        ppriceid: String?,
        shopId: String?,
        resultCallback: JsonCallback<String>
    ) {
        // "t" is the current epoch milliseconds, so the URL differs on every call even when
        // ppriceid and shopId repeat.
        OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "ajaxOperate/index")
            .param("act", "getviews")
            .param("ppriceid", ppriceid)
            .param("shopId", shopId)
            .param("t", "" + Date().time)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchRemindSnap(
        context: Context,
        id: String?,
        phone: String?,
        resultCallback: JsonCallback<String>
    ) {
        // A form POST; null id or phone are passed straight to param, and the builder decides how
        // to encode them.
        OKHttpUtils().post()
            .url("${ServerConfig.getBaseUrl()}querecord/remindSnap/v1")
            .param("id", id)
            .param("phone", phone)
            .tag(context)
            .build().enqueue(resultCallback)
    }

    /**
     * Suspends until the GET completes and returns the Result directly, so it must be called from
     * a coroutine.
     */
    suspend fun fetchProductSelection(ppid:String): Result<ProSelectReasonBean> {
        return JiujiHttp
            .get(ProSelectReasonBean::class.java, "${ServerConfig.getBaseUrl()}productSelectionVote/getSelectionStatic/v1")
            .param("ppid", ppid)
            .await()
    }

    /**
     * 入围投票
     */
    suspend fun voteProductSelection(
        ppid: String,
        productId: Int,
        agree: Boolean
    ): Result<ProSelectReasonBean.VoteStatistics> {
        // voteType is 1 when agree is true and 2 when it is false; there is no third value.
        return JiujiHttp
            .post(ProSelectReasonBean.VoteStatistics::class.java, "${ServerConfig.getBaseUrl()}productSelectionVote/vote/v1")
            .param("ppid", ppid)
            .param("productId", productId)
            .param("voteType", if (agree) 1 else 2)
            .await()
    }


    suspend fun queryStaffWechatQrCode(params: Map<String, String>): Result<StaffWechatQrBean> {
        // Each map entry becomes one query parameter, in the map's iteration order; an empty map
        // sends the request with no parameters.
        return JiujiHttp
            .get(StaffWechatQrBean::class.java, "${ServerConfig.getBaseUrl()}nc/products/getStaffQrcode/v1")
            .apply { params.forEach { (key, value) -> param(key, value) } }
            .await()
    }


    fun fetchCustomerService(context: Context, ppid: String?, resultCallback: StringHttpCallback<StoreCustomerService>) {
        // Only ppid is sent; a null ppid is handed to param as is.
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}yunWuVip/getCS/v1")
            .param("ppid", ppid)
            .tag(context)
            .build().enqueue(resultCallback)
    }

    fun changeSpec(
        context: Context,
        ppid: String?,
        diy: String?,
        qid: String?,
        resultCallback: JsonCallback<ProductSpecEntity>
    ) {
        // Requests the spec data for a ppid with the caller's diy and qid choices; the response is
        // parsed into ProductSpecEntity.
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}cc/products/changeSpec/v1")
            .param("ppid", ppid)
            .param("diy", diy)
            .param("qid", qid)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchDetailIntroduction(
        context: Context,
        ppid: String?,
        qid: String?,
        position: String?,
        resultCallback: JsonCallback<ProductDetailDetailEntity>
    ) {
        // localStoreId is read from UserInfoConfig.homeStoreId on every call, so a changed home
        // store takes effect on the next request.
        OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "cc/products/detailIntroduction/v2")
            .param("ppid", ppid)
            .param("qid", qid)
            .param("position", position)
            .param("localStoreId", UserInfoConfig.homeStoreId)
            .tag(context).build().enqueue(resultCallback)
    }

    /**
     * 发起请求，并返回请求的 url
     */
    fun buildDetailNotCacheUrl(
        context: Context,
        ppid: String?,
        cityId: Int,
        addressid: String?,
        qid: String?,
        position: String?,
        storeId: String?,
        sourceId: Int? = null,
        sourceType: Int? = null,
        resultCallback: JsonCallback<DetailNoCacheEntity>
    ): String? {
        // Uses the same empty-string rule for cityId 0 as the other city-aware calls.
        val builder = OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "nc/products/getDetailNotCache/v1")
            .param("ppid", ppid)
            .param("cityId", if (cityId == 0) "" else cityId.toString())
            .param("addressId", addressid)
            .param("position", position)
            .param("qid", qid)
            .param("storeId", storeId)
        // sourceId and sourceType are added only when non-null, so a null omits the key rather
        // than sending it empty.
        sourceId?.let { builder.intParam("sourceId", it) }
        sourceType?.let { builder.intParam("sourceType", it) }
        // build() runs once and its result is used twice: to enqueue the call and to read back the
        // URL.
        val requestBuilder = builder.tag(context).build()
        requestBuilder.enqueue(resultCallback)
        // Returns the built request's URL as a string, or null when request() or its url is null.
        // The request is already enqueued either way.
        return requestBuilder.request()?.url?.toString()
    }

    fun fetchDetailStatic(
        context: Context,
        ppid: String?,
        qid: String?,
        resultCallback: JsonCallback<DetailStaticEntity>
    ) {
        // Only ppid and qid are sent, on the v3 static-detail path.
        OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "sc/products/getDetailStatic/v3")
            .param("ppid", ppid)
            .param("qid", qid)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchSpecPopupInstallment(
        context: Context,
        request: InstallmentSpecPopupRequest,
        resultCallback: JsonCallback<InstalmentBean>
    ) {
        // The whole InstallmentSpecPopupRequest object is posted as the JSON body instead of form
        // fields.
        OKHttpUtils().postJson()
            .url("${ServerConfig.getBaseUrl()}installment/getSpecPopupInstallment/v1")
            .body(request)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchProCityDetail(
        context: Context,
        ppid: String?,
        from: String?,
        qid: String?,
        cityId: Int,
        addressId: String?,
        resultCallback: JsonCallback<ProCityDetailEntity>
    ) {
        // type is always "1" and localStoreId comes from UserInfoConfig; cityId 0 becomes an empty
        // value.
        OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "cc/products/productCityDetail/v4")
            .param("ppid", ppid)
            .param("from", from)
            .param("qid", qid)
            .param("cityId", if (cityId == 0) "" else cityId.toString())
            .param("addressId", addressId)
            .param("type", "1")
            .param("localStoreId", UserInfoConfig.homeStoreId)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchGuessYouLike(
        context: Context,
        ppid: String?,
        page: Int,
        resultCallback: JsonCallback<ProCityDetailEntity.GuessYouLike>
    ) {
        // When UserInfoConfig.recommendSwitch is false, no request is made and resultCallback is
        // never called, so a caller waiting for it to stop a loading state will not be notified.
        if (UserInfoConfig.recommendSwitch) {
            OKHttpUtils().get()
                .url(ServerConfig.getBaseUrl() + "nocache/recommendProducts/v1")
                .param("ppid", ppid)
                .intParam("page", page)
                .tag(context).build().enqueue(resultCallback)
        }
    }

    fun addDepositRemind(
        context: Context, skuid: String?, resultCallback: JsonCallback<DepositRemindBean>
    ) {
        // The skuid argument is sent under the name "ppid".
        OKHttpUtils().post()
            .url(ServerConfig.getBaseUrl() + "querecord/addDepositRemind/v1")
            .param("ppid", skuid)
            .tag(context).build().enqueue(resultCallback)
    }

    fun appendBasketService(
        context: Context, basketId: String?, serviceId: String?, resultCallback: StringHttpCallback<String>
    ) {
        // Form POST of basketId and serviceId; the raw response string reaches resultCallback.
        OKHttpUtils().post()
            .url(ServerConfig.getBaseUrl() + "tmpBasket/appendService/v1")
            .param("basketId", basketId)
            .param("serviceId", serviceId)
            .tag(context).build().enqueue(resultCallback)
    }

    fun buyDirect(
        context: Context,
        ppid: String?,
        ppidInGroup: String?,
        jiujiServices: String?,
        diy: String?,
        count: Int,
        gift: String?,
        supplementOption: String?,
        selectRecover: Boolean?,
        couponCode: String?,
        sourceType:Int,
        groupBuyId: String?,
        referrer:String?,
        recommendAreaId:String?,
        resultCallback: JsonCallback<String>
    ) {
        // count is converted with toString, and the groupBuyId value is sent as "groupBuyItemId"
        // when AppSwitchUtil.useGroupBuyItemId() is true, otherwise as "groupBuyId". The following
        // expression continues on whichever builder the selectRecover branch yields, so couponCode
        // and sourceType are added in both cases.
        val requestBuilder = OKHttpUtils().post()
            .url(ServerConfig.getBaseUrl() + "tmpBasket/buy/direct/v1")
            .param("ppid", ppid)
            .param("ppidInGroup", ppidInGroup)
            .param("count", count.toString())
            .param("jiujiServices", jiujiServices)
            .param("diy", diy)
            .param("gift", gift)
            .param(if (AppSwitchUtil.useGroupBuyItemId()) "groupBuyItemId" else "groupBuyId", groupBuyId)
            .param("supplementOption", supplementOption)
            .param("referrer",referrer)
            .param("recommendAreaId",recommendAreaId)
        //selectRecover == null 不传该参数
        (if (selectRecover != null) requestBuilder.booleanParam("selectRecover", selectRecover) else requestBuilder)
            .param("couponCode", couponCode)
            .intParam("sourceType", sourceType)
            .tag(context).build().enqueue(resultCallback)
    }

    fun submitBuy(
        context: Context,
        ppid: String?,
        ppidInGroup: String?,
        jiujiServices: String?,
        diy: String?,
        count: Int,
        gift: String?,
        supplementOption: String?,
        sourceType:Int,
        couponCode: String?,
        groupBuyId: String?,
        resultCallback: JsonCallback<String>
    ) {
        // Same group-buy key switch and count handling as buyDirect, but it posts to the v5 buy
        // path and sends no selectRecover, referrer or recommendAreaId.
        OKHttpUtils().post()
            .url(ServerConfig.getBaseUrl() + "tmpBasket/buy/v5")
            .param("ppid", ppid)
            .param("ppidInGroup", ppidInGroup)
            .param("count", count.toString())
            .param("jiujiServices", jiujiServices)
            .param("diy", diy)
            .param("gift", gift)
            .param("supplementOption", supplementOption)
            .intParam("sourceType", sourceType)
            .param("couponCode",couponCode)
            .param(
                if (AppSwitchUtil.useGroupBuyItemId()) "groupBuyItemId" else "groupBuyId",
                groupBuyId
            )
            .tag(context).build().enqueue(resultCallback)
    }

    fun changeOrderHabit(
        context: Context,
        distribution: Int,
        addressId: String,
        storeId: String,
        resultCallback: JsonCallback<String>
    ) {
        // Builds the JSON body by hand, renaming addressId to "address" and storeId to "store";
        // distribution stays an Int in the body.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["distribution"] = distribution
        map["address"] = addressId
        map["store"] = storeId
        OKHttpUtils().postJson().url(ServerConfig.getBaseUrl() + "order/changeOrderHabit/v1")
            .body(map)
            .tag(context)
            .build().enqueue(resultCallback)
    }

    /**
     * @param depositId      提交的订金id
     * @param ppid           产品ppid
     */
    fun checkDepositQualifications(context: Context, type: Int, depositId: Int?, ppid: String, resultCallback: StringHttpCallback<ProductCheckQualifyResult>){
        val map = HashMap<String, Any>()
        // depositId is put into the body only when non-null, so a null leaves the key absent
        // rather than null.
        if (depositId != null) {
            map["depositId"] = depositId
        }
        map["ppid"] = ppid
        map["type"] = type
        OKHttpUtils().postJson().url(ServerConfig.getBaseUrl() + "deposit/checkQualifications/v2")
            .body(map)
            .tag(context)
            .build().enqueue(resultCallback)
    }

    //region 产品收藏
    /**
     * 产品收藏
     */
    fun collectGoods(context: Context,ppid:String?,resultCallback: JsonCallback<ProductCollectResultBean>){
        // The single ppid is sent under the plural name "ppids".
        OKHttpUtils().post().url(ServerConfig.getBaseUrl() + "products/collectGoods/v1")
            .param("ppids",ppid)
            .tag(context)
            .build().enqueue(resultCallback)
    }
    //endregion

    fun fetchStockByAreaAndPid(
        context: Context,
        productId: Int,
        areaId: String,
        resultCallback: StringHttpCallback<ProDetailStockBean>
    ) {
        // productId is sent as an int param alongside areaId on the v2 path.
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}nc/products/getStaffMode/getStockDetailByAreaAndPid/v2")
            .intParam("productId", productId)
            .param("areaId", areaId)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchStockByAreaAndPpid(
        context: Context,
        ppid: String,
        areaId: String,
        resultCallback: StringHttpCallback<MutableList<ProDetailStockInfo>>
    ) {
        // Same parameters as fetchWholeStock, but the response is parsed as a mutable list of
        // ProDetailStockInfo.
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}nc/products/getStaffMode/getStockDetailByAreaAndPpid/v1")
            .param("ppid", ppid)
            .param("areaId", areaId)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchBarcodes(
        context: Context,
        ppid: String,
        resultCallback: StringHttpCallback<List<ProductDetailBarCodeItem>>
    ) {
        // Fetches the barcode list for a ppid; the result arrives as a List of
        // ProductDetailBarCodeItem.
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}sc/products/getBarcodes/v1")
            .param("ppid", ppid)
            .tag(context).build().enqueue(resultCallback)
    }

    /**
     * 发起请求，并返回请求的 url
     */
    fun buildFirstScreenUrl(
        context: Context,
        ppid: String,
        cityId: Int,
        resultCallback: StringHttpCallback<ProductFirstScreenData>
    ): String? {
        // Follows the same build, enqueue and return-URL pattern as buildDetailNotCacheUrl, with
        // only ppid and cityId (0 becomes empty).
        val requestBuilder = OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}nc/products/getFirstScreen/v1")
            .param("ppid", ppid)
            .param("cityId", if (cityId == 0) "" else cityId.toString())
            .tag(context).build()
        requestBuilder.enqueue(resultCallback)
        return requestBuilder.request()?.url?.toString()
    }

    fun fetchGiftStock(
        context: Context,
        areaId: String,
        resultCallback: StringHttpCallback<MutableList<ProDetailGiftStock>>
    ) {
        // Takes only areaId; no ppid is sent.
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}nc/staffMode/giftStock/v1")
            .param("areaId", areaId)
            .tag(context).build().enqueue(resultCallback)
    }

    /**
     * 政府补贴弹窗
     * @param params 拼接在 url 后的查询参数，为空时不拼接
     * **/

    suspend fun fetchGovernmentCouponWindow(params:String): Result<GovernmentCouponWindowBean>{
        // The query string is appended exactly as given, with no encoding added here: "a=1&b=2"
        // produces ".../getGovernmentCouponWindow/v1?a=1&b=2", so any escaping must already be in
        // params.
        return JiujiHttp
            .get(GovernmentCouponWindowBean::class.java, "${ServerConfig.getBaseUrl()}nc/products/getGovernmentCouponWindow/v1${if (params.isNotEmpty())"?"+params else ""}")
            .await()
    }

    fun fetchLiveAddress(context: Context, ppid: String?, resultCallback: JsonCallback<ProductLiveAddress>) {
        // The same ppid value is sent twice, as "uqId" and as "ppid", and type is fixed at 1.
        OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "live/getLiveAddress/v2")
            .param("uqId", ppid)
            .param("ppid", ppid)
            .intParam("type", 1)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchPartsAndServices(
        context: Context, ppid: String?,
        resultCallback: StringHttpCallback<ProductPartsAndServices>
    ) {
        // Only ppid is sent, to the v4 parts list path.
        OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "productRank/getPartsList/v4")
            .param("ppid", ppid)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchPromotionCoupons(
        context: Context,
        interfaceLevel: String,
        promotionId: String?,
        resultFloddTypeCallback: StringHttpCallback<List<PromotionCouponBean>>
    ) {
        // interfaceLevel becomes the last path segment: "v1" requests
        // .../getProductPromotionCoupons/v1. The promotionId is sent under "promotionIds".
        OKHttpUtils().get()
            .url("${ServerConfig.getBaseUrl()}nc/products/getProductPromotionCoupons/$interfaceLevel")
            .param("promotionIds", promotionId)
            .tag(context).build().enqueue(resultFloddTypeCallback)
    }

    /** Takes a coupon of the promotion dialog for the user: by [key] "id" or "ruleCode", or exchanges points for it ("confId"). */
    fun takeCoupon(context: Context, key: String, value: String?, resultCallback: JsonCallback<String>) {
        // Any key other than "ruleCode" and "confId", not only "id", goes to the receive path. The
        // key itself is always the parameter name, so a key of "id" with value "9" sends id=9.
        val path = when (key) {
            "ruleCode" -> "youhuima/receiveByRuleCode/v1"
            "confId" -> "integral/exchangeCoupon/v1"
            else -> "youhuima/receive/v1"
        }
        // userId is read from BaseInfo for the given context on each call and sent alongside the
        // coupon key.
        OKHttpUtils().post()
            .url(ServerConfig.getBaseUrl() + path)
            .param(key, value)
            .param("userId", BaseInfo.getInstance(context).info.userId)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchShowConfig(context: Context, resultCallback: StringHttpCallback<List<ShowConfigBean>>) {
        // Sends no parameters; the response is a list of ShowConfigBean.
        OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "sc/products/getShowConfig")
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchSkus(
        context: Context,
        ppid: String?,
        shopId: String?,
        cityId: String?,
        resultCallback: JsonCallback<List<ProductSkusBean?>>
    ) {
        // cityId is a nullable string here and is passed as is, without the 0-to-empty rule used
        // by the Int cityId methods.
        OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "products/getSkus/v1")
            .param("ppid", ppid)
            .param("shopId", shopId)
            .param("cityId", cityId)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchWaterfallProducts(
        context: Context,
        ppid: String,
        page: Int,
        resultCallback: JsonCallback<ProductWaterFallResult>
    ) {
        // page is sent as an int; each call fetches one page of the waterfall list.
        OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "nocache/recommend/waterfallFlow/products/v1")
            .param("ppid", ppid)
            .intParam("page", page)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchRecommendCoupon(
        context:Context,
        cid: Int,
        location:String?,
        resultCallback: StringHttpCallback<ProductRecommendCoupon>
    ){
        // cid goes through intParam, and a null location is passed to param unchanged.
        OKHttpUtils().get().url(ServerConfig.getBaseUrl() + "youhuima/getRecommendCoupon/v1")
            .intParam("cid",cid)
            .param("location",location)
            .tag(context).build().enqueue(resultCallback)
    }

    fun submitRushSale(
        context: Context,
        id: String?,
        ppidInGroup: String?,
        groupBuyId:String?,
        buyNum: Int,
        jiujiServices: String?,
        resultCallback: StringHttpCallback<String>
    ) {
        // Uses the same group-buy key switch as buyDirect and submitBuy; buyNum is sent as an int.
        OKHttpUtils().post()
            .url(ServerConfig.getBaseUrl() + "rushSale/rush/v3")
            .param("id", id)
            .intParam("buyNum", buyNum)
            .param("jiujiServices", jiujiServices)
            .param("ppidInGroup", ppidInGroup)
            .param(if (AppSwitchUtil.useGroupBuyItemId()) "groupBuyItemId" else "groupBuyId", groupBuyId)
            .tag(context).build().enqueue(resultCallback)
    }

    fun submitRushSaleV2(
        context: Context,
        id: String?,
        jiujiServices: String?,
        resultCallback: RushSaleCallback<String>
    ) {
        // The v2 rush path takes only id and jiujiServices, and its result reaches a
        // RushSaleCallback rather than a StringHttpCallback.
        OKHttpUtils().post()
            .url(ServerConfig.getBaseUrl() + "rushSale/rush/v2")
            .param("id", id)
            .param("jiujiServices", jiujiServices)
            .tag(context).build().enqueue(resultCallback)
    }

    fun fetchShopStock(
        context: Context,
        params: MutableMap<String, String?>,
        keywords: String?,
        resultCallback: JsonCallback<ShopListData>
    ) {
        // Null values become empty strings, so every key in params is still sent. For example,
        // {"ppid":"1","cityId":null} sends ppid=1 and an empty cityId. The caller's map is copied,
        // not modified.
        val map: MutableMap<String, Any> = LinkedHashMap()
        for ((key, value) in params) {
            if (value == null) {
                map[key] = ""
            } else {
                map[key] = value
            }
        }
        // keywords is added only when neither null nor empty, and it replaces any "keywords" entry
        // already taken from params.
        if (!keywords.isNullOrEmpty()) {
            map["keywords"] = keywords
        }
        OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "nc/products/getShopStock/v2")
            .params(map)
            .tag(context)
            .build().enqueue(resultCallback)
    }

    /**
     * @param context 上下文
     * @param params   提交参数
     * @param ids  门店areaId
     * @param resultCallback 请求回调
     */
    fun fetchLogisticsShopStock(
        context: Context,
        params: MutableMap<String, String?>,
        ids: List<String>,
        resultCallback: JsonCallback<MutableList<DetailNoCacheEntity.ShopStockBean.ShopListBean>>
    ) {
        // Applies the same null-to-empty rule as fetchShopStock, but the map goes out as a JSON
        // body.
        val map:LinkedHashMap<String,Any> = LinkedHashMap()
        for ((key, value) in params) {
            map[key] = value ?: ""
        }
        // The ids list is placed in the body as "areaIds" and replaces any "areaIds" entry from
        // params.
        map["areaIds"] = ids
        OKHttpUtils().postJson()
            .url(ServerConfig.getBaseUrl() + "nc/products/getShopStock/logistics/v2")
            .body(map)
            .tag(context)
            .build().enqueue(resultCallback)
    }
    fun fetchStaffModeInfo(
        context: Context,
        ppid: String,
        lat: String,
        lng: String,
        resultCallback: StringHttpCallback<ProDetailStaffModeBean>
    ) {
        // lat and lng are passed as strings exactly as given, with no parsing or range check here.
        OKHttpUtils().get()
            .url(ServerConfig.getBaseUrl() + "nc/products/getStaffMode/v1")
            .param("ppid", ppid)
            .param("lat", lat)
            .param("lng", lng)
            .tag(context).build().enqueue(resultCallback)
    }

}
