package com.ch999.product.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.StoreCustomerService
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProductFirstScreenData
import com.scorpio.baselib.http.callback.RequestCallback
import com.scorpio.baselib.http.callback.ResponseSerializer
import kotlin.jvm.internal.Ref

/**
 * The product detail page's view model: the first screen, the customer service and the
 * recommended products under the detail, on top of the detail data.
 */
class NewProductDetailFragmentViewModel : ProductDetailFragmentViewModel() {
    private val firstScreenLiveData = MutableLiveData<BaseObserverData<ProductFirstScreenData>>()
    private val customerServiceLiveData = MutableLiveData<Result<StoreCustomerService>>()
    private val recommendLiveData = MutableLiveData<Pair<Boolean, List<ProDetailFloorBean>>?>()
    private var latestRequestKey: String? = null
    private var recommendPage = 0

    fun getFirstScreenLiveData() = firstScreenLiveData

    fun getCustomerServiceLiveData() = customerServiceLiveData

    fun getRecommendLiveData() = recommendLiveData

    fun getLatestRequestKey() = latestRequestKey

    fun recordRequestTime(url: String, time: Long) = updateRequestTime(url, time)

    fun loadFirstScreen(context: Context, cityId: Int) {
        val urlRef = Ref.ObjectRef<String>()
        urlRef.element = ""
        val callback = FirstScreenCallback(context, this, urlRef, System.currentTimeMillis(), "firstScreen-$ppid-$cityId")
        urlRef.element = model.buildFirstScreenUrl(context, ppid, cityId, callback).orEmpty()
    }

    /** Only the answer of the latest request is shown. */
    fun loadCustomerService(context: Context) {
        val key = "$ppid-${System.nanoTime()}"
        latestRequestKey = key
        model.fetchCustomerService(context, ppid, CustomerServiceCallback(context, this, key))
    }

    /** The first page of the products the user may like for the shown product, in place of the list. */
    fun loadGuessYouLike(context: Context) {
        recommendPage = 1
        model.fetchGuessYouLike(context, ppid, 1, GuessYouLikeCallback(context, this, ResponseSerializer()))
    }

    /** The next page of recommended products (the first when [restart]). */
    fun loadRecommend(context: Context, restart: Boolean) {
        recommendPage = if (restart) 1 else recommendPage + 1
        model.fetchGuessYouLike(context, ppid, recommendPage, RecommendProCallback(context, this, RequestCallback()))
    }
}
