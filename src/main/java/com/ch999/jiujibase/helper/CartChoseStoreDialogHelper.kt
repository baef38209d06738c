package com.ch999.jiujibase.helper

import android.app.AlertDialog
import android.content.Context
import app.config.ServerConfig
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.data.StoreBean
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.HttpCallback
import com.google.gson.reflect.TypeToken
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.cart.adapter.DialogStoreAdapter
import com.ch999.commonUI.BottomDialog

/**
 * Lets the user choose a store from the stores of an area, loaded from the server, and hands
 * the chosen one to the listener. showAll, from and needWaterMark are not used by [showStores].
 */
class CartChoseStoreDialogHelper(
    private val context: Context,
    private val source: String,
    private val bizType: String,
    private val areaCode: String,
    private var cityCode: Int,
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
                    if ((context as? android.app.Activity)?.isDestroyed == true) return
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

    private var cityName: String? = null

    /**
     * The confirm-order page's store list: the stores of the current city in a bottom sheet, the
     * store [storeId] marked as current; a tap chooses a store.
     */
    fun showStoreDialog(storeId: String?, bizType: String?, source: String?, single: Boolean) {
        val type = object : TypeToken<List<StoreBean>>() {}.type
        JiujiHttp.getWithType<List<StoreBean>?>(type, ServerConfig.getBaseUrl() + "web/api/stores/list/v1")
            .addParam("areaId", areaCode.takeIf { it.isNotEmpty() })
            .addParam("cityId", cityCode.takeIf { it != 0 })
            .addParam("bizType", bizType ?: this.bizType)
            .addParam("source", source ?: this.source)
            .enqueue(object : HttpCallback<List<StoreBean>?> {
                override fun onSuccess(result: List<StoreBean>?) {
                    if ((context as? android.app.Activity)?.isDestroyed == true) return
                    if (result.isNullOrEmpty()) {
                        ToastUtils.show(context, "该地区暂无门店")
                    } else {
                        showStoreSheet(result, storeId?.toIntOrNull() ?: -1)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.show(context, e.message)
                }
            })
    }

    /** Same list as [showStoreDialog]. */
    fun showStorePicker(storeId: String?, bizType: String?, source: String?, single: Boolean) =
        showStoreDialog(storeId, bizType, source, single)

    /** The city the stores come from; [show] opens the list of the new city. */
    fun updateCity(name: String?, code: Int, show: Boolean) {
        cityName = name
        cityCode = code
        if (show) showStoreDialog(null, null, null, false)
    }

    private fun showStoreSheet(stores: List<StoreBean>, selectedId: Int) {
        val dialog = BottomDialog(context)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = DialogStoreAdapter(context, stores.toMutableList())
        adapter.setSelectedId(selectedId)
        adapter.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            listener.onStoreChosen(stores[position])
        }
        list.adapter = adapter
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply {
            text = if (cityName.isNullOrEmpty()) "选择门店" else "选择门店（$cityName）"
            setPadding(36, 36, 36, 24)
        })
        root.addView(list)
        dialog.setCustomView(root)
        dialog.setHeight((context.resources.displayMetrics.heightPixels * 0.6f).toInt())
        dialog.create()
        dialog.show()
    }
}
