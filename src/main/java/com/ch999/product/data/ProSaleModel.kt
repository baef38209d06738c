/*
 * Turns a sale model into a list of tag beans for display, with up to three entries in a fixed
 * order: integral exchange, first-hand, then second-hand.
 */
package com.ch999.product.data

import com.scorpio.mylib.Tools.isEmpty

data class ProSaleModel(
    var saleModel: DetailNoCacheEntity.SeleModel? = null
) {

    /**
     * Rebuilt on every read; each added bean is the same object held by saleModel, so the proType
     * and tag written here persist on it.
     */
    val dataList: MutableList<DetailStaticEntity.ProTagBean>
        get() {
            val dataList = ArrayList<DetailStaticEntity.ProTagBean>()
            if (saleModel != null) {
                // Integral exchange is kept only with non-empty priceText; the first-hand and
                // second-hand entries are kept only when their price is above zero.
                saleModel?.integralExchange?.let {
                    if(!it.priceText.isNullOrEmpty()){
                        it.proType = 4
                        dataList.add(it)
                    }
                }
                saleModel?.oneHand?.let {
                    if(it.price > 0){
                        // A missing tag gets a default label before the bean is added.
                        if (isEmpty(it.tag)) {
                            it.tag = "一手优品"
                        }
                        it.proType = 1
                        dataList.add(it)
                    }
                }
                saleModel?.secondHand?.let {
                    if(it.price > 0){
                        if (isEmpty(it.tag)) {
                            it.tag = "二手良品"
                        }
                        it.proType = 2
                        dataList.add(it)
                    }
                }
            }
            return dataList
        }

}
