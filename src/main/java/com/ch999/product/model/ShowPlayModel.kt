/*
 * Builds and sends the show-play page's HTTP requests. Each method joins a path to ServerConfig's
 * base URL, adds its arguments as request parameters and enqueues the call with the given
 * JsonCallback, so results arrive asynchronously through that callback and nothing is returned.
 * goodsInfo is a GET, and verify, upload, uploadEvent and reportTime are POSTs. The class holds no
 * state, so one instance can serve any number of calls.
 */
package com.ch999.product.model

import app.config.ServerConfig
import com.ch999.jiujibase.util.JsonCallback
import com.scorpio.baselib.http.OKHttpUtils

/**
 * The show-play page's calls to the server; the page drops answers that come after it is gone.
 */
class ShowPlayModel {
    /**
     * No separator is inserted, so the base URL must end with a slash for paths like
     * "showPlay/goodsInfo/v1" to form a valid address.
     */
    private fun url(path: String) = ServerConfig.getBaseUrl() + path

    fun getGoodsInfo(goodsId: String, skuId: String, token: String, callback: JsonCallback<*>) {
        OKHttpUtils().get().url(url("showPlay/goodsInfo/v1"))
            .param("goodsId", goodsId).param("skuId", skuId).param("token", token)
            .build().enqueue(callback)
    }

    fun verifyShowPlay(
        custId: String, cartType: String, link: String, skuIdSale: String, goodsIdSale: String,
        voucherNo: String, token: String, callback: JsonCallback<*>
    ) {
        // The sale ids are sent under the plain names skuId and goodsId.
        OKHttpUtils().post().url(url("showPlay/verify/v1"))
            .param("custId", custId).param("cartType", cartType).param("link", link)
            .param("skuId", skuIdSale).param("goodsId", goodsIdSale).param("voucherNo", voucherNo)
            .param("token", token)
            .build().enqueue(callback)
    }

    fun uploadShowPlay(goodsList: String, goodsId: String, voucherNo: String, callback: JsonCallback<*>) {
        OKHttpUtils().post().url(url("showPlay/upload/v1"))
            .param("goodsList", goodsList).param("goodsId", goodsId).param("voucherNo", voucherNo)
            .build().enqueue(callback)
    }

    fun uploadShowPlayEvent(goodsList: String, voucherNo: String, callback: JsonCallback<*>) {
        OKHttpUtils().post().url(url("showPlay/uploadEvent/v1"))
            .param("goodsList", goodsList).param("voucherNo", voucherNo)
            .build().enqueue(callback)
    }

    fun reportShowPlayTime(goodsId: String, custId: String, voucherNo: String, time: Int, callback: JsonCallback<*>) {
        // time is the only non-string parameter here, so it goes through intParam.
        OKHttpUtils().post().url(url("showPlay/reportTime/v1"))
            .param("goodsId", goodsId).param("custId", custId).param("voucherNo", voucherNo)
            .intParam("time", time)
            .build().enqueue(callback)
    }
}
