/*
 * Sends home-page notice requests and confirmations for the current user. Popup windows load into
 * a caller's LiveData, the weak-check banner calls suspend and return a Result, and the remaining
 * confirmations fire and ignore their response. Most URLs build on ServerConfig.baseUrl(), while
 * two use baseUrl() inherited from BaseRequest.
 */
package com.ch999.home.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ch999.home.model.bean.HomePopupWindow
import com.ch999.home.model.bean.LoginWeakCheckBean
import com.ch999.jiujibase.request.BaseRequest
import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.lib.jiujihttp.callback.EmptyCallback
import com.scorpio.baselib.http.HttpUtils
import app.config.ServerConfig
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.lib.common.provider.JiujiContextProvider

class HomeNoticeRepository : BaseRequest() {
    /**
     * Only loadPopupWindows applies this timeout.
     */
    private val timeOut = 3000L
    fun loadPopupWindows(
        isFirstIn: Boolean,
        liveData: MutableLiveData<Result<HomePopupWindow>>
    ) {
        // The flag is sent as a number, so true becomes isFirstIn=1, and the result arrives
        // through liveData instead of a return value.
        JiujiHttp.get(HomePopupWindow::class.java, ServerConfig.baseUrl() + "homepage/pop-up/windows")
            .timeout(timeOut)
            .param("isFirstIn", if (isFirstIn) 1 else 0)
            .intoLiveData(liveData)
    }

    suspend fun getWeakCheck(): Result<LoginWeakCheckBean> {
        // The userId is read from BaseInfo at call time, and await suspends until the Result is
        // ready.
        return JiujiHttp.get(
            LoginWeakCheckBean::class.java,
            ServerConfig.baseUrl() + "user/loginCheck/phoneBanner/v1"
        ).param("userId", BaseInfo.getInstance(JiujiContextProvider.getContext()).info.userId).await()
    }

    suspend fun confirmWeakCheck(): Result<Any> {
        return JiujiHttp.post(
            Any::class.java,
            ServerConfig.baseUrl() + "user/loginCheck/confirmBanner/v1"
        ).param("userId", BaseInfo.getInstance(JiujiContextProvider.getContext()).info.userId).await()
    }

    fun confirmPriceProtectNotice(noticeType: Int) {
        // The noticeType goes in a JSON body with an xservicename header, and EmptyCallback
        // discards the response.
        JiujiHttp.post(
            Any::class.java,
            baseUrl() + "/cloudapi_nc/huishou/api/cloud/recycle/priceProtectNoticeCallBack/v1",

            ).header("xservicename", "huishou-9ji")
            .jsonParam("noticeType", noticeType)
            .enqueue(EmptyCallback())
    }

    /**
     * 按弹窗类型确认弹窗
     */
    fun confirmPopupByType(popType: Int) {
        // Unlike the price-protect call, popType is sent as a plain parameter.
        JiujiHttp.post(
            Any::class.java,
            ServerConfig.baseUrl() + "popWindow/indexConfirmByType"
        ).param(
            "popType",
            popType
        ).enqueue(EmptyCallback())
    }

    fun confirmPopup(context: Context, callback: StringHttpCallback<String>) {
        // The context tags the request, and the caller's callback receives the response.
        HttpUtils().get().url(
            baseUrl() + "/web/api/popWindow/indexConfirm"
        )
            .tag(context)
            .build()
            .execute(callback)
    }
}
