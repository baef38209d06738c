/*
 * Turns a guess-you-like response into the view model's recommend LiveData value. It posts a Pair
 * of the response's isOver flag and its list, with each item wrapped as a waterfall floor bean. On
 * error it posts null instead.
 */
package com.ch999.product.viewmodel

import android.content.Context

import com.ch999.jiujibase.util.JsonCallback
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProDetailFloorType
import com.scorpio.baselib.http.callback.RequestCallback

import okhttp3.Call

class RecommendProCallback(
    context: Context,
    private val viewModel: NewProductDetailFragmentViewModel,
    callback: RequestCallback?
) : JsonCallback<ProCityDetailEntity.GuessYouLike>(context, callback) {

    override fun onError(call: Call, e: Exception, id: Int) {
        // Observers must treat a null value as a failed load.
        viewModel.getRecommendLiveData().setValue(null)
    }

    override fun onSucc(response: Any, msg: String?, log: String?, id: Int) {
        // An unchecked cast, so a response of any other type throws a ClassCastException here.
        val result = response as ProCityDetailEntity.GuessYouLike
        viewModel.getRecommendLiveData().value = Pair(result.isOver,
            result.list.map {
                ProDetailFloorBean(ProDetailFloorType.FLOOR_WATERFALL.value, it) })
    }
}
