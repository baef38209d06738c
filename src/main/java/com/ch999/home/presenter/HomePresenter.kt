/*
 * Fetches the home page's data over HTTP and passes each answer, under a numeric code or a
 * dedicated callback, to whichever of HomeView or HomeSubView the constructor was given. Page
 * requests go through loadPage, which turns the JSON into a map with pageMap and styleList, flags
 * an answer identical to the last one for the same tab and page, caches the first page's rows on
 * the device and keeps the rows in styles. Later appends and the click handlers work on styles by
 * position, so it must stay in the order the list shows.
 */
package com.ch999.home.presenter

import android.app.Activity
import android.content.Context
import com.ch999.home.adapter.HomeStyleListAdapter
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.home.model.bean.DeepLinkBean
import com.ch999.home.model.bean.DropDownFloatBean
import com.ch999.home.model.bean.HeadNewTabBean
import com.ch999.home.model.bean.HomeCommentsBean
import com.ch999.home.model.bean.HomeFloorExtraBean
import com.ch999.home.model.bean.HomeLabelBean
import com.ch999.home.model.bean.HomeStyleBean
import com.ch999.home.model.bean.HomeTopFloatBean
import com.ch999.home.model.bean.NewMemberPromotionData
import com.ch999.home.model.bean.QiangGouBean
import com.ch999.home.model.bean.RecycleFloorBean
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.BaseUserInfoData
import com.ch999.jiujibase.data.LocationCity
import com.ch999.jiujibase.model.AppThemeBean
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.HttpCallback
import com.ch999.statistics.Statistics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.scorpio.mylib.Routers.Router
import com.scorpio.mylib.utils.CacheStore
import contract.HomeSubView
import contract.HomeView
import app.config.ServerConfig
import app.config.UserInfoConfig

/**
 * Loads the home page's data from the server for the home page ([HomeView]) or one of its tabs
 * ([HomeSubView]) and hands each answer over under its code (see the views), and opens what the
 * tab's rows link to.
 */
class HomePresenter private constructor(
    private var context: Context?,
    private val homeView: HomeView?,
    private val subView: HomeSubView?
) {
    /**
     * Each public constructor fills exactly one of the two views and leaves the other null, so the
     * homeView?. and subView?. calls in shared code reach only the caller's view.
     */
    constructor(context: Context?, view: HomeView) : this(context, view, null)

    constructor(context: Context?, view: HomeSubView) : this(context, null, view)

    /** A home page request is under way. */
    @JvmField
    var isLoading = false

    /** The rows the tab shows, as loaded: the first page, then the pages appended. */
    private val styles = ArrayList<HomeStyleBean>()
    /**
     * Maps "tabId/page" to the raw JSON text of the last page answer, so loadPage can tell whether
     * a reload brought back the same content; entries are never removed.
     */
    private val lastAnswers = HashMap<String, String>()
    /**
     * Set by loadHomeData; cacheKey and loadBargainData read it, so before the first tab load they
     * work with no tab id.
     */
    private var tabId: String? = null

    fun init(activity: Activity?) {
        if (activity != null) context = activity
    }

    // ---- home page ----

    fun requestHomeData(cityId: Int, tabId: String?, noCache: Boolean, page: Int) =
        loadPage(cityId, tabId, noCache, page) { map, _ -> homeView?.onSuccess(0, false, map) }

    /**
     * Theme failures are dropped; only a success reaches the home view, under code 8.
     */
    fun requestTheme() {
        get(AppThemeBean::class.java, "home/theme/v1", emptyMap(), { homeView?.onSuccess(8, false, it) }, { })
    }

    fun requestUserInfo() {
        // Without a context the userId parameter is still sent, as an empty string. The answer is
        // saved through UserInfoConfig before the view gets it under code 4.
        val userId = context?.let { BaseInfo.getInstance(it).info.userId }.orEmpty()
        get(BaseUserInfoData::class.java, "home/userInfo/v1", mapOf("userId" to userId),
            { UserInfoConfig.saveUserInfo(it); homeView?.onSuccess(4, false, it) }, { homeView?.onFail(4, it) })
    }

    /**
     * A null answer also counts as empty, since city?.area and city?.defaultArea are then both
     * null; otherwise the city goes to onLocationCity.
     */
    fun requestLocationCity(lat: String, lng: String) {
        get(LocationCity::class.java, "home/locationCity/v1", mapOf("lat" to lat, "lng" to lng), { city ->
            if (city?.area == null && city?.defaultArea == null) homeView?.onCityEmpty() else homeView?.onLocationCity(city)
        }, { homeView?.onFail(3, it) })
    }

    fun requestDeepLink(context: Context?) {
        get(DeepLinkBean::class.java, "home/deepLink/v1", emptyMap(),
            { homeView?.onSuccess(12, false, it) }, { homeView?.onFail(12, it) })
    }

    // ---- a tab ----

    fun loadHomeData(cityId: Int, tabId: String?, noCache: Boolean, page: Int) {
        // Stored before the request, so the cache written when page 1 answers and later bargain
        // requests follow this tab.
        this.tabId = tabId
        // A pending needRefresh forces noCache; it is cleared only once a page has loaded, so a
        // failed load keeps it for the next try. needReload is cleared only by a successful first
        // page.
        loadPage(cityId, tabId, noCache || needRefresh, page) { map, sameUrl ->
            needRefresh = false
            if (page == 1) needReload = false
            subView?.onSuccess(0, sameUrl, map)
        }
    }

    fun loadRecommendData(page: Int) {
        // A page already on its way is not asked for again: its answer would be appended twice.
        if (page == recommendPageLoading) return
        // Only one page is tracked: asking for page 2 twice before its answer returns at once, but
        // asking for page 3 meanwhile replaces the marker. Both callbacks reset it to 0.
        recommendPageLoading = page
        val cityId = context?.let { BaseInfo.getInstance(it).info.cityId } ?: 0
        get(JsonObject::class.java, "home/recommend/v1", mapOf("page" to page, "cityId" to cityId), { json ->
            recommendPageLoading = 0
            // Parsed by the same styleList as page rows and appended to styles, keeping positions
            // right for the click handlers.
            val list = styleList(json?.get("list"))
            styles.addAll(list)
            subView?.onRecommendListLoaded(list)
        }, { recommendPageLoading = 0; subView?.onRecommendListLoaded(ArrayList()) })
    }

    /** The top of the first tab: its theme. */
    fun loadTopData() {
        get(AppThemeBean::class.java, "home/theme/v1", emptyMap(), { subView?.onSuccess(8, false, it) }, { })
    }

    /** The floors last loaded for the tab, kept on this device. */
    fun loadCacheData() {
        // Nothing happens without a context, or when the cache holds nothing or a non-string under
        // this tab's key; the string is the style array loadPage stored for page 1, delivered
        // under code 7 with the flag true.
        val context = context ?: return
        @Suppress("UNCHECKED_CAST")
        val json = CacheStore.get(context).getAsObject(cacheKey()) as? String ?: return
        subView?.onSuccess(7, true, styleList(Gson().fromJson(json, JsonElement::class.java)))
    }

    /** The tab's floors with the user's bargain reminders. */
    fun loadBargainData(refresh: Boolean) {
        val userId = context?.let { BaseInfo.getInstance(it).info.userId }.orEmpty()
        get(JsonObject::class.java, "home/bargain/v1", mapOf("tabId" to tabId.orEmpty(), "userId" to userId), { json ->
            subView?.onSuccess(7, !refresh, styleList(json?.get(KEY_STYLE_LIST)))
        }, { })
    }

    /** The first tab's extra data: the new-member guide. */
    fun loadExtraFloor() {
        get(JsonObject::class.java, "home/extraFloor/v1", emptyMap(), { json ->
            val map = HashMap<String, Any?>()
            // A missing key gives null data, as Gson returns null for a null element.
            map[HomeStyleListAdapter.KEY_NEW_MEMBER_PROMOTION] =
                gson.fromJson(json?.get(HomeStyleListAdapter.KEY_NEW_MEMBER_PROMOTION), NewMemberPromotionData::class.java)
            subView?.onSuccess(1, false, map)
        }, { })
    }

    /** The products of a category tab: its first page, or its next one for [loadMore]. */
    fun loadHeadTabData(tab: HeadNewTabBean, loadMore: Boolean) {
        // tab.current moves only on success, so a failed loadMore asks for the same page again.
        val page = if (loadMore) tab.current + 1 else 1
        val cityId = context?.let { BaseInfo.getInstance(it).info.cityId } ?: 0
        get(JsonObject::class.java, "home/headTab/v1", mapOf("cateIds" to tab.cateIds.orEmpty(), "page" to page, "cityId" to cityId), { json ->
            tab.current = page
            val list = styleList(json?.get("list"))
            // A first page trims styles: e.g. [A, TABS, P1, HP] loses HP (a head-tab product
            // anywhere), then P1 (a product row after the tabs row), leaving [A, TABS] before the
            // new rows are appended; removeAll on the subList edits styles itself.
            if (!loadMore) {
                // As the page does: the last tab's rows go, and the recommend rows below the tabs.
                styles.removeAll { it.style == HomeStyleListAdapter.STYLE_HEAD_TAB_PRODUCT }
                val tabs = styles.indexOfFirst { it.style == HomeStyleListAdapter.STYLE_HEAD_TABS }
                if (tabs >= 0) styles.subList(tabs + 1, styles.size).removeAll { it.style == HomeStyleListAdapter.STYLE_PRODUCT }
            }
            styles.addAll(list)
            // hasMore is true only when the answer says so; a missing field counts as no more.
            subView?.onSuccess(11, json?.get("hasMore")?.asBoolean == true, list)
        }, { subView?.onFail(11, it) })
    }

    /**
     * Does nothing without a context or a link; the click is recorded after navigating, with the
     * image link or an empty string.
     */
    fun handleLinkClick(imageLink: String?, link: String?) {
        val context = context ?: return
        if (link.isNullOrEmpty()) return
        Router.Builder().build(link).create(context).go()
        Statistics.getInstance().recordClickView(context, link, hashMapOf("image" to imageLink.orEmpty()))
    }

    fun handleStyleClick(position: Int) = openFirstLink(position)

    fun handleStyleBeanClick(position: Int) = openFirstLink(position)

    /** An action on the bargain item at [position]: "1" sets its reminder, "0" cancels it. */
    fun handleAction(position: Int, value: String?) {
        // Returns quietly when position has no row or the row holds no product.
        val product = firstProduct(position) ?: return
        val userId = context?.let { BaseInfo.getInstance(it).info.userId }.orEmpty()
        JiujiHttp.post(JsonObject::class.java, ServerConfig.getBaseUrl() + "home/bargain/remind/v1")
            .addParam("id", product.id).addParam("remind", value).addParam("userId", userId)
            .enqueue(object : HttpCallback<JsonObject> {
                override fun onSuccess(result: JsonObject) {
                    // Mode 2 reports a reminder set and 3 one cancelled, going by the server's
                    // remind flag rather than by value; failures use code 2.
                    val mode = if (result.get("remind").asBoolean) 2 else 3
                    subView?.onSuccess(mode, false, result.get("message").asString)
                }

                override fun onError(e: Throwable) {
                    subView?.onFail(2, e.message)
                }
            })
    }

    private fun openFirstLink(position: Int) {
        val link = firstProduct(position)?.link ?: return
        context?.let { Router.Builder().build(link).create(it).go() }
    }

    /**
     * Product styles store one CommonProductBean, other styles a list whose first element is used
     * if it is a product; an out-of-range position gives null through getOrNull.
     */
    private fun firstProduct(position: Int): CommonProductBean? = when (val data = styles.getOrNull(position)?.`object`) {
        is CommonProductBean -> data
        is List<*> -> data.firstOrNull() as? CommonProductBean
        else -> null
    }

    // ---- requests ----

    private fun loadPage(cityId: Int, tabId: String?, noCache: Boolean, page: Int, onMap: (HashMap<String, Any?>, Boolean) -> Unit) {
        isLoading = true
        val params = mapOf("cityId" to cityId, "tabId" to tabId.orEmpty(), "noCache" to noCache, "page" to page)
        get(JsonObject::class.java, "home/page/v1", params, { json ->
            isLoading = false
            json ?: return@get
            // E.g. tab "t1" and page 2 give "t1/2".
            val key = "${tabId.orEmpty()}/$page"
            val text = json.toString()
            // True only when the same tab and page answered before with identical JSON text, so a
            // first answer is always false.
            val sameUrl = lastAnswers[key] == text
            lastAnswers[key] = text
            val map = pageMap(json)
            @Suppress("UNCHECKED_CAST")
            val list = map[KEY_STYLE_LIST] as List<HomeStyleBean>
            // Page 1 replaces styles and writes its raw style array to the device cache read by
            // loadCacheData; other pages only append.
            if (page == 1) {
                styles.clear()
                context?.let { CacheStore.get(it).put(cacheKey(), json.get(KEY_STYLE_LIST).toString()) }
            }
            styles.addAll(list)
            onMap(map, sameUrl)
        }, {
            isLoading = false
            homeView?.onFail(0, it)
            subView?.onFail(0, it)
        })
    }

    /**
     * Absent fields parse to null, except labels (empty list), extra, float and popup_adv (new
     * default objects), and currentPage and totalPage (1).
     */
    private fun pageMap(json: JsonObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["labels"] = gson.fromJson<List<HomeLabelBean>>(json.get("labels"), object : TypeToken<List<HomeLabelBean>>() {}.type)
            ?: emptyList<HomeLabelBean>()
        map["searchAd"] = gson.fromJson(json.get("searchAd"), CommonProductBean::class.java)
        map["dropDownFloat"] = gson.fromJson(json.get("dropDownFloat"), DropDownFloatBean::class.java)
        map["extra"] = gson.fromJson(json.get("extra"), HomeFloorExtraBean::class.java) ?: HomeFloorExtraBean()
        map["shakeAdFloat"] = gson.fromJson(json.get("shakeAdFloat"), HomeTopFloatBean::class.java)
        map[KEY_STYLE_LIST] = styleList(json.get(KEY_STYLE_LIST))
        map["currentPage"] = json.get("currentPage")?.asInt ?: 1
        map["totalPage"] = json.get("totalPage")?.asInt ?: 1
        map["float"] = gson.fromJson(json.get("float"), CommonProductBean::class.java) ?: CommonProductBean()
        map["topFloat"] = gson.fromJson(json.get("topFloat"), HomeTopFloatBean::class.java)
        map["topFloat2"] = gson.fromJson(json.get("topFloat2"), HomeTopFloatBean::class.java)
        map["popup_adv"] = gson.fromJson(json.get("popup_adv"), CommonProductBean::class.java) ?: CommonProductBean()
        map["comments"] = gson.fromJson(json.get("comments"), HomeCommentsBean::class.java)
        map["rankVO"] = gson.fromJson(json.get("rankVO"), RecycleFloorBean.RankVOBean::class.java)
        map["recycleVO"] = gson.fromJson(json.get("recycleVO"), RecycleFloorBean.RecycleVOBean::class.java)
        map["setGrey"] = json.get("setGrey")?.asBoolean
        return map
    }

    /** The rows of [json], each row's object read as its style's data. */
    private fun styleList(json: JsonElement?): ArrayList<HomeStyleBean> {
        val list = ArrayList<HomeStyleBean>()
        if (json == null || !json.isJsonArray) return list
        for (element in json.asJsonArray) {
            val row = element.asJsonObject
            // Each row is read twice: once for style and flags, then its object field is parsed
            // again by style and replaces what the first read put there.
            val bean = gson.fromJson(row, HomeStyleBean::class.java)
            val data = row.get("object")
            bean.`object` = when (bean.style) {
                HomeStyleListAdapter.STYLE_PRODUCT, HomeStyleListAdapter.STYLE_HEAD_TAB_PRODUCT ->
                    gson.fromJson(data, CommonProductBean::class.java)
                HomeStyleListAdapter.STYLE_QIANG_GOU -> listOf<QiangGouBean>(data)
                HomeStyleListAdapter.STYLE_TRADE_IN -> listOf<RecycleFloorBean.RankVOBean.TradeInBean>(data)
                HomeStyleListAdapter.STYLE_HEAD_TABS -> listOf<HeadNewTabBean>(data)
                else -> listOf<CommonProductBean>(data)
            }
            list.add(bean)
        }
        return list
    }

    /**
     * The element type is built with TypeToken.getParameterized because T is only known once
     * inlined; null JSON yields an empty list.
     */
    private inline fun <reified T> listOf(json: JsonElement?): ArrayList<T> =
        gson.fromJson(json, TypeToken.getParameterized(ArrayList::class.java, T::class.java).type) ?: ArrayList()

    private fun cacheKey() = "home_floors_${tabId.orEmpty()}"

    /**
     * Adds every parameter to a GET on the base URL; a success passes the result on as nullable, a
     * failure only its message.
     */
    private fun <T> get(cls: Class<T>, path: String, params: Map<String, Any?>, onSuccess: (T?) -> Unit, onError: (String?) -> Unit) {
        val request = JiujiHttp.get(cls, ServerConfig.getBaseUrl() + path)
        params.forEach { (key, value) -> request.addParam(key, value) }
        request.enqueue(object : HttpCallback<T> {
            override fun onSuccess(result: T) = onSuccess(result as T?)

            override fun onError(e: Throwable) = onError(e.message)
        })
    }

    companion object {
        /**
         * The same name marks the rows in the server JSON, in the view map and in the cached
         * string.
         */
        private const val KEY_STYLE_LIST = "home_style_list"
        private val gson = Gson()

        /** Set by the home page: the next tab load skips the server's cache. */
        @JvmField
        var needRefresh = false

        /** Set when the tabs must reload on their next resume. */
        @JvmField
        var needReload = false
    }

    /** The recommend page asked for and not yet answered, 0 for none. */
    private var recommendPageLoading = 0
}
