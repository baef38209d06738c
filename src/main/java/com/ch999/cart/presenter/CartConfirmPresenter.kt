/*
 * Fetches and posts the confirm-order page's data over HTTP and hands each result to the view.
 * Each request is built with JiujiHttp on ServerConfig's base URL, and most carry the user id read
 * from BaseInfo. Each one then goes through the private send extension. That extension drops both
 * the success and the error callback once requests for this context were cancelled or the activity
 * is finishing or destroyed. The only state the presenter keeps is hasPayPassword, set by
 * loadPayPasswordState. submitOrderWithPassword writes the password into the entity and then
 * reuses commitOrder, which tells order-changed errors apart by the CHANGED prefix.
 */
package com.ch999.cart.presenter

import android.app.Activity
import android.content.Context
import app.config.ServerConfig
import com.ch999.cart.model.CartConfirmOrderEntity
import com.ch999.cart.model.CommitOrderEntity
import com.ch999.cart.model.CommitOrderRequestEntity
import com.ch999.cart.model.GoodProductLimitReturnBean
import com.ch999.cart.model.InstallmentSubmitRequest
import com.ch999.cart.model.StockStateTimeData
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.model.CouponBean
import com.ch999.jiujibase.util.JsonCallback
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.HttpCallback
import com.ch999.lib.jiujihttp.request.JiujiRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.scorpio.baselib.http.HttpManager

/**
 * 确认订单页的数据：订单信息、库存与价格预览、配送信息、优惠券、推荐配件、分期、提交订单。
 * 页面销毁（或取消了请求）后到达的结果不再回调。
 */
class CartConfirmPresenter(private val view: CartConfirmContract.View, private val context: Context) {
    /**
     * Used only to parse the stock preview's JSON into StockStateTimeData after the popup has been
     * read out of it.
     */
    private val gson = Gson()

    /** 用户已设置支付密码（由 [loadPayPasswordState] 取得） */
    var hasPayPassword: Boolean = false
        /**
         * Stays false until the password-state request succeeds; a failed or dropped request
         * leaves the earlier value in place.
         */
        private set

    private fun url(path: String) = ServerConfig.getBaseUrl() + path

    /**
     * Read fresh on each call, so every request carries the user who is logged in when the request
     * is built.
     */
    private fun userId(): String = BaseInfo.getInstance(context).info.userId.toString()

    private fun cityId(): Int = BaseInfo.getInstance(context).info.cityId

    /**
     * Alive means the request isn't cancelled and, if the context is an Activity, that activity is
     * neither finishing nor destroyed. A non-Activity context counts as alive: the ?.let gives
     * null, and null != false is true.
     */
    private val alive: Boolean
        get() = !HttpManager.isCancelled(context) && (context as? Activity)?.let { !it.isFinishing && !it.isDestroyed } != false

    /**
     * Wraps enqueue so that both callbacks pass the alive check. The onError default does nothing,
     * so callers that give no error branch ignore failures.
     */
    private fun <T> JiujiRequest<T>.send(onError: (String) -> Unit = {}, onSuccess: (T) -> Unit) {
        enqueue(object : HttpCallback<T> {
            override fun onSuccess(result: T) {
                if (alive) onSuccess(result)
            }

            override fun onError(e: Throwable) {
                // A Throwable without a message becomes "网络请求失败", so error handlers always receive
                // a non-null string.
                if (alive) onError(e.message ?: "网络请求失败")
            }
        })
    }

    /**
     * Shows loading before sending. On failure, both onLoadFailed and showErrorTip get the same
     * message; on success, onConfirmOrderLoaded gets the parsed entity.
     */
    fun loadConfirmOrder(bizType: String?, source: String?, isRecover: Boolean, deliveryType: String?, storeId: String?, addressId: String?) {
        view.showLoading()
        JiujiHttp.get(CartConfirmOrderEntity::class.java, url("cart/api/confirm/order/v1"))
            .addParam("type", bizType)
            .addParam("id", source)
            .addParam("selectRecover", isRecover)
            .addParam("deliveryType", deliveryType)
            .addParam("storeId", storeId)
            .addParam("addressId", addressId)
            .addParam("cityId", cityId())
            .addParam("userId", userId())
            .send({ msg ->
                view.onLoadFailed(msg)
                view.showErrorTip(msg)
            }) { view.onConfirmOrderLoaded(it) }
    }

    /**
     * A missing "hasPassword" field, or any value other than true, counts as no password; the view
     * is not told.
     */
    fun loadPayPasswordState() {
        JiujiHttp.get(JsonObject::class.java, url("cart/api/confirm/payPassword/v1"))
            .addParam("userId", userId())
            .send { hasPayPassword = it.get("hasPassword")?.asBoolean == true }
    }

    fun loadGoodProductLimit() {
        JiujiHttp.get(GoodProductLimitReturnBean::class.java, url("cart/api/confirm/goodProductLimit/v1"))
            .addParam("userId", userId())
            .send { view.onGoodProductLimitLoaded(it) }
    }

    /** 库存与价格预览；结果里的 popup 是提交前要先给出的弹窗 */
    fun requestStockState(params: Map<String, Any?>) {
        // The fixed userId and cityId go in first, then the caller's params are copied one by one,
        // so the page decides what else the preview needs.
        val request = JiujiHttp.post(JsonObject::class.java, url("cart/api/confirm/stock/v1"))
            .addParam("userId", userId())
            .addParam("cityId", cityId())
        params.forEach { (key, value) -> request.addParam(key, value) }
        // "popup" is handed over as its raw JSON text, and is null when absent or JSON null. The
        // whole result, popup included, is then parsed into StockStateTimeData. Failures go to
        // onStockStateFailed.
        request.send({ view.onStockStateFailed(it) }) { result ->
            val popup = result.get("popup")?.takeIf { !it.isJsonNull }?.toString()
            view.onStockStateLoaded(gson.fromJson(result, StockStateTimeData::class.java), popup)
        }
    }

    /**
     * After the delivery choice is saved, the server's "refresh" flag tells the view whether to
     * reload the page; a missing flag gives onNeedRefresh(false). Failures are ignored.
     */
    fun updateDeliveryInfo(type: String?, source: String?, distribution: String?, pay: Int, phone: String?, name: String?, storeOrAddress: String?, shopId: String?) {
        JiujiHttp.post(JsonObject::class.java, url("cart/api/confirm/delivery/v1"))
            .addParam("userId", userId())
            .addParam("type", type)
            .addParam("id", source)
            .addParam("distribution", distribution)
            .addParam("pay", pay)
            .addParam("appointToShopPhone", phone)
            .addParam("appointToShopName", name)
            .addParam("storeOrAddress", storeOrAddress)
            .addParam("shopId", shopId)
            .send { view.onNeedRefresh(it.get("refresh")?.asBoolean == true) }
    }

    /**
     * Asks for the coupons that fit the page's current choices. Some parameters are sent under
     * other names, e.g. couponCodes as "coupon" and tradeInReduceType as "selectTradeInTheOld".
     * Failures are not reported.
     */
    fun requestCouponList(
        orderType: String?, ids: String?, couponCodes: String?, extra: String?, distribution: String?, storeId: String?,
        addressId: String?, useMemberInterest: Boolean, tradeInReduceType: Int, tradeInSubsidyType: Int,
        yearPackageBasketIds: String?, quickPickUp: Boolean, halfPriceIds: String?, useStateSubsidy: Boolean
    ) {
        JiujiHttp.get(CouponBean::class.java, url("cart/api/confirm/coupons/v1"))
            .addParam("userId", userId())
            .addParam("orderType", orderType)
            .addParam("ids", ids)
            .addParam("coupon", couponCodes)
            .addParam("extra", extra)
            .addParam("distribution", distribution)
            .addParam("storeId", storeId)
            .addParam("addressId", addressId)
            .addParam("useMemberInterest", useMemberInterest)
            .addParam("selectTradeInTheOld", tradeInReduceType)
            .addParam("tradeInSubsidyType", tradeInSubsidyType)
            .addParam("yearPackageInfo", yearPackageBasketIds)
            .addParam("selectQuickPickUp", quickPickUp)
            .addParam("halfPriceRepurchaseNotUsedIds", halfPriceIds)
            .addParam("useStateSubsidy", useStateSubsidy)
            .send { view.onCouponLoaded(it) }
    }

    /**
     * userId goes into the URL query and the entity goes as the JSON body; loading is shown until
     * the view handles one of the results.
     */
    fun commitOrder(entity: CommitOrderEntity) {
        view.showLoading()
        JiujiHttp.post(CommitOrderRequestEntity::class.java, url("cart/api/order/commit/v1"))
            .addUrlParam("userId", userId())
            .setJsonBody(entity)
            .send({ msg ->
                if (msg.startsWith(CHANGED)) {
                    // A message starting with CHANGED means the order changed on the server. For
                    // example, "changed:价格已变" hides loading and passes "价格已变" to onOrderChanged.
                    // Any other error goes to onCommitOrderFailed with code 0.
                    view.hideLoading()
                    view.onOrderChanged(msg.removePrefix(CHANGED))
                } else {
                    view.onCommitOrderFailed(msg, 0)
                }
            }) { view.onCommitOrderSuccess(it) }
    }

    /**
     * This changes the caller's entity, so the password stays on it for any later commit made with
     * the same object.
     */
    fun submitOrderWithPassword(entity: CommitOrderEntity, password: String?) {
        entity.payPwd = password
        commitOrder(entity)
    }

    /** 按商品编码把推荐配件加入订单；结果带回新的购物车 id */
    fun requestByCode(code: String?) {
        // Always adds one piece. On success the parts are marked selected before the result is
        // reported, and a missing cartId is reported as "".
        JiujiHttp.post(JsonObject::class.java, url("cart/api/confirm/part/v1"))
            .addParam("userId", userId())
            .addParam("code", code)
            .addParam("count", 1)
            .send({ view.onAddPartResult(false, it) }) {
                view.setPartsSelected(true)
                view.onAddPartResult(true, it.get("cartId")?.asString ?: "")
            }
    }

    /** 改推荐配件数量；改为 0 即移出订单 */
    fun requestRecommendCount(code: String?, ppid: String?, count: Int) {
        // Uses the same endpoint as requestByCode, adding ppid and an explicit count. The count
        // picks the callback for both outcomes: count 2 goes to onAddPartResult, while 0 or any
        // negative count goes to onRemovePartResult.
        JiujiHttp.post(JsonObject::class.java, url("cart/api/confirm/part/v1"))
            .addParam("userId", userId())
            .addParam("code", code)
            .addParam("ppid", ppid)
            .addParam("count", count)
            .send({ msg -> if (count > 0) view.onAddPartResult(false, msg) else view.onRemovePartResult(false, msg) }) {
                val cartId = it.get("cartId")?.asString ?: ""
                if (count > 0) view.onAddPartResult(true, cartId) else view.onRemovePartResult(true, cartId)
            }
    }

    /**
     * The price sent is payable minus coupon, e.g. 1000 payable with 100 in coupons sends 900. An
     * error message is wrapped in an Exception with code 0; success passes empty strings and 0 for
     * the remaining arguments.
     */
    fun requestInstallment(request: InstallmentSubmitRequest, callback: JsonCallback<InstalmentBean>) {
        JiujiHttp.get(InstalmentBean::class.java, url("cart/api/confirm/installment/v1"))
            .addParam("basketIds", request.basketIds)
            .addParam("price", request.payablePrice - request.couponPrice)
            .addParam("shopId", request.shopId)
            .send({ callback.onError(null, Exception(it), 0) }) { callback.onSucc(it, "", "", 0) }
    }

    private companion object {
        /** 提交时订单已变（价格、库存）：服务端的消息以此开头 */
        const val CHANGED = "changed:"
    }
}
