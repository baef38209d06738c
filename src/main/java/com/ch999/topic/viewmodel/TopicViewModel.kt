/*
 * Fetches one store's location through DataControl and publishes the outcome in mShopInfoResult as
 * success or failure data, so observers only watch that LiveData after calling loadShopLocation.
 */
package com.ch999.topic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.topic.model.ShopLocationInfoBean

import okhttp3.Call

import control.DataControl

class TopicViewModel : ViewModel() {

    /**
     * Created on the first load.
     */
    private val mDataControl by lazy { DataControl() }
    val mShopInfoResult = MutableLiveData<BaseObserverData<ShopLocationInfoBean>>()

    fun loadShopLocation(storeId: String, xtenant: String?) {
        // The callback is tied to whichever activity is on top when the request starts.
        mDataControl.getShopLocation(storeId, xtenant, object : StringHttpCallback<ShopLocationInfoBean>(ActivityUtils.getTopActivity()) {
            override fun onSucc(bean: ShopLocationInfoBean?, message: String?, code: String?, id: Int) {
                // A successful reply without a body still counts as a failure.
                if (bean == null) {
                    mShopInfoResult.value = BaseObserverData.obtainFailData("没有查询到门店位置信息")
                } else {
                    mShopInfoResult.value = BaseObserverData.obtainSuccData(bean)
                }
            }

            // Network or parsing errors reach observers as a failure with a different message.
            override fun onError(call: Call, e: Exception, id: Int) {
                mShopInfoResult.value = BaseObserverData.obtainFailData("获取门店位置信息失败")
            }
        })
    }
}
