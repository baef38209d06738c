/*
 * Fetches delivery-timeliness tags and main-image marks for a list adapter's items and writes them
 * back into those items. bindHintTags collects each item's key through getItemKey, joins the keys
 * with commas and sends two independent POST requests. Each success callback walks the adapter's
 * current data and matches response entries to items by key. It then changes the item, either
 * through applyHintTags or through the mark price fields, and calls setData at that index to
 * refresh the row. Subclasses supply the key and the tag logic, and turn on image marks by
 * overriding getNeedMainImgMark. Each request method returns early when AppSwitchUtil.isEnabled is
 * false.
 */
package com.ch999.jiujibase.helper.tag.view

import app.config.ServerConfig
import http.HttpRequest
import com.ch999.jiujibase.RxTools.location.LocationHelper
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.HintTag
import com.ch999.jiujibase.data.ProductMainImageMarkBean
import com.ch999.jiujibase.helper.tag.model.data.TimelinessLabelItemData
import com.ch999.jiujibase.helper.tag.model.data.TimelinessLabelsData
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.jiujihttp.callback.ResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

abstract class AbstractProductHintTagHelper<T> : ProductHintTagBinder<T> {

    /**
     * Defaults to false, so requestMainImageMarks sends nothing unless a subclass overrides this.
     */
    open fun getNeedMainImgMark(): Boolean = false

    override fun bindHintTags(list: List<T>?, adapter: BaseQuickAdapter<T, *>) {
        if (!AppSwitchUtil.isEnabled) return
        val itemList = list ?: return
        // Items whose key is null are dropped, but an empty-string key stays in the list; for
        // example keys "101", null and "102" become "101,102".
        val ppidList = itemList.mapNotNull { getItemKey(it) }
        if (ppidList.isEmpty()) return

        val ppids = ppidList.joinToString(",")
        // The two requests do not depend on each other, so their callbacks may arrive in either
        // order, and each refreshes only the rows it matched.
        requestLogisticsByPpids(ppids, adapter)
        requestMainImageMarks(ppids) { applyMainImageMarks(adapter, it) }
    }

    protected fun requestMainImageMarks(
        ppids: String,
        callback: (List<ProductMainImageMarkBean>) -> Unit
    ) {
        if (!AppSwitchUtil.isEnabled || !getNeedMainImgMark()) return

        val application = JiujiContextProvider.getApplication()
        val url = ServerConfig.getBaseUrl() + "nc/products/getMainMarkMessage/v1"
        val type: Type = object : TypeToken<List<ProductMainImageMarkBean>>() {}.type
        // The position parameter carries the stored longitude/latitude string only when location
        // permission is granted, and is otherwise empty. Only onSuccess is overridden, so a failed
        // request never invokes the callback.
        HttpRequest.post<List<ProductMainImageMarkBean>>(url, type)
            .addParam("ppids", ppids)
            .addParam("position", if (LocationHelper.hasLocationPermission(application)) BaseInfo.getInstance(application).info.lngLatStr else "")
            .request(object : ResultCallback<List<ProductMainImageMarkBean>>() {
                override fun onSuccess(result: List<ProductMainImageMarkBean>) {
                    callback.invoke(result)
                }
            })
    }

    protected open fun applyMainImageMarks(
        adapter: BaseQuickAdapter<T, *>?,
        list: List<ProductMainImageMarkBean>?
    ) {
        // Matching runs against the adapter's data as it is when the response arrives, and is done
        // by key rather than by request position.
        val items = adapter?.data ?: return
        val mainImageMarks = list ?: return

        items.forEachIndexed { index, item ->
            val itemKey = getItemKey(item)
            if (itemKey.isNullOrEmpty()) return@forEachIndexed

            // The first entry with an equal ppid is used, and any later duplicates in the response
            // are ignored.
            val mainImageMark = mainImageMarks.find { it.ppid == itemKey } ?: return@forEachIndexed
            // A true result refreshes the item even when it carries no mark data
            if (!isMainImageMarkSkipped(item, mainImageMark)) {
                val template = mainImageMark.mainImageTemplate
                val mainImageMarkBO = mainImageMark.mainImageMarkBO
                val onHand = mainImageMark.mainImageOnHandTemplate

                // When the item is not skipped, it is left alone only if all three parts are
                // unusable: the template is empty, the mark object has no data and the on-hand
                // template is invalid. Any one usable part lets the refresh go ahead.
                if ((template == null || template.isDataEmpty()) &&
                    (mainImageMarkBO == null || !mainImageMarkBO.isDataNotEmpty()) &&
                    (onHand == null || !onHand.isDataValid())
                ) {
                    return@forEachIndexed
                }
            }

            val markBO = mainImageMark.mainImageMarkBO
            // Prices from the response entry are copied onto the mark object only when that object
            // carries data.
            if (markBO != null && markBO.isDataNotEmpty()) {
                markBO.areaPrice = mainImageMark.areaPrice
                markBO.onHandPrice = mainImageMark.onHandPrice
            }
            // setData puts the same item back at its index, which makes the adapter rebind that
            // row.
            adapter.setData(index, item)
        }
    }

    /**
     * Public, so callers can refresh timeliness tags without the image-mark request. Results are
     * matched by ppid.
     */
    fun requestLogisticsByPpids(ppids: String, adapter: BaseQuickAdapter<T, *>) {
        if (!AppSwitchUtil.isEnabled) return

        val application = JiujiContextProvider.getApplication()
        HttpRequest.post<TimelinessLabelsData>(ServerConfig.getBaseUrl() + "nc/products/getLogisticsInfo/v1")
            .addParam("ppids", ppids)
            .addParam("position", if (LocationHelper.hasLocationPermission(application)) BaseInfo.getInstance(application).info.lngLatStr else "")
            .request(object : ResultCallback<TimelinessLabelsData>() {
                override fun onSuccess(result: TimelinessLabelsData) {
                    super.onSuccess(result)
                    applyTagsByPpid(adapter, result.getTimelinessLabels())
                }
            })
    }

    /**
     * Follows the same flow as requestLogisticsByPpids, but calls the second-hand endpoint, keys
     * the request by salfGoodIds and does its matching in applyTagsBySalfGoodId. goodIds is sent
     * exactly as the caller builds it.
     */
    fun requestLogisticsBySalfGoodIds(goodIds: String, adapter: BaseQuickAdapter<T, *>) {
        if (!AppSwitchUtil.isEnabled) return

        val application = JiujiContextProvider.getApplication()
        HttpRequest.post<TimelinessLabelsData>(ServerConfig.getBaseUrl() + "second/getLogisticsInfo/v1")
            .addParam("salfGoodIds", goodIds)
            .addParam("position", if (LocationHelper.hasLocationPermission(application)) BaseInfo.getInstance(application).info.lngLatStr else "")
            .request(object : ResultCallback<TimelinessLabelsData>() {
                override fun onSuccess(result: TimelinessLabelsData) {
                    super.onSuccess(result)
                    applyTagsBySalfGoodId(adapter, result.getTimelinessLabels())
                }
            })
    }

    /**
     * Compares each item's getItemKey with getSalfGoodId, so a subclass used with this request
     * must return that id as its key.
     */
    private fun applyTagsBySalfGoodId(
        adapter: BaseQuickAdapter<T, *>?,
        list: List<TimelinessLabelItemData>?
    ) {
        val items = adapter?.data ?: return
        val hintList = list ?: return

        items.forEachIndexed { index, item ->
            val itemKey = getItemKey(item)
            if (itemKey.isNullOrEmpty()) return@forEachIndexed

            val timelinessItem = hintList.firstOrNull { it.getSalfGoodId() == itemKey } ?: return@forEachIndexed
            // Entries without a hint tag are skipped, and applyHintTags is not called for that
            // item.
            val hintTag = timelinessItem.getHintTag() ?: return@forEachIndexed
            
            // Each match passes exactly one tag, wrapped in a list.
            applyHintTags(item, listOf(hintTag))
            adapter.setData(index, item)
        }
    }

    /**
     * The default false keeps the empty-data check in force. The item and its response entry are
     * both passed in, so a subclass can decide row by row.
     */
    open fun isMainImageMarkSkipped(
        item: T,
        specialPriceBean: ProductMainImageMarkBean
    ): Boolean {
        return false
    }

    private fun applyTagsByPpid(
        adapter: BaseQuickAdapter<T, *>?,
        list: List<TimelinessLabelItemData>?
    ) {
        val items = adapter?.data ?: return
        val hintList = list ?: return

        items.forEachIndexed { index, item ->
            val itemKey = getItemKey(item)
            if (itemKey.isNullOrEmpty()) return@forEachIndexed

            // The first response entry with a matching ppid wins.
            val timelinessItem = hintList.firstOrNull { it.getPpid() == itemKey } ?: return@forEachIndexed
            val hintTag = timelinessItem.getHintTag() ?: return@forEachIndexed

            applyHintTags(item, listOf(hintTag))
            adapter.setData(index, item)
        }
    }

    /**
     * This key both builds the request ids and matches response entries; a null or empty key
     * leaves the item out of both.
     */
    abstract fun getItemKey(item: T): String?

    abstract fun applyHintTags(item: T, loadedHintTags: List<HintTag>)
}
