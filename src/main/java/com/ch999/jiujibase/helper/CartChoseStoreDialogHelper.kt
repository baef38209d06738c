package com.ch999.jiujibase.helper

import android.app.AlertDialog
import android.content.Context
import app.config.ServerConfig
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.data.StoreBean
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.HttpCallback
import com.google.gson.reflect.TypeToken

/**
 * Lets the user choose a store from the stores of an area, loaded from the server, and hands
 * the chosen one to the listener. showAll, from and needWaterMark are not used by [showStores].
 */
class CartChoseStoreDialogHelper(
    private val context: Context,
    private val source: String,
    private val bizType: String,
    private val areaCode: String,
    private val cityCode: Int,
    showAll: Boolean,
    from: String,
    needWaterMark: Boolean,
    private val listener: OnStoreChosenListener,
) {

    fun interface OnStoreChosenListener {
        fun onStoreChosen(storeBean: StoreBean)
    }

    /**
     * Loads the stores of [areaId] (an empty one falls back to the constructor's area and city;
     * [bizType] and [source] to the constructor's) and shows them.
     */
    fun showStores(areaId: String, bizType: String?, source: String?) {
        val type = object : TypeToken<List<StoreBean>>() {}.type
        JiujiHttp.getWithType<List<StoreBean>?>(type, ServerConfig.getBaseUrl() + "web/api/stores/list/v1")
            .addParam("areaId", areaId.ifEmpty { areaCode })
            .addParam("cityId", cityCode.takeIf { it != 0 })
            .addParam("bizType", bizType ?: this.bizType)
            .addParam("source", source ?: this.source)
            .enqueue(object : HttpCallback<List<StoreBean>?> {
                override fun onSuccess(result: List<StoreBean>?) {
                    if (result.isNullOrEmpty()) {
                        ToastUtils.show(context, "该地区暂无门店")
                    } else {
                        showDialog(result)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.show(context, e.message)
                }
            })
    }

    private fun showDialog(stores: List<StoreBean>) {
        AlertDialog.Builder(context)
            .setTitle("选择门店")
            .setItems(stores.map { it.name.orEmpty() }.toTypedArray()) { _, which ->
                listener.onStoreChosen(stores[which])
            }
            .show()
    }
}
