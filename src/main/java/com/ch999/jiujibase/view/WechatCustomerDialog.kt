/*
 * Shows a confirm dialog for the store set with setStoreId. On confirmation it dismisses the
 * dialog and routes to that store's WeChat service page.
 */
package com.ch999.jiujibase.view

import android.content.Context
import com.ch999.commonUI.CommonDialog
import com.scorpio.mylib.Routers.PageRouter

/**
 * The store's WeChat customer service: asks to open the store's WeChat service page.
 */
class WechatCustomerDialog(private val context: Context) {
    private var storeId: String? = null

    fun setStoreId(storeId: String?): WechatCustomerDialog = apply { this.storeId = storeId }

    fun show() {
        // When no store id has been set, show does nothing.
        val id = storeId ?: return
        CommonDialog.showAlertDialog(context, "微信客服", "添加门店微信客服，咨询门店商品与服务", "去添加", true) { dialog, _ ->
            dialog.dismiss()
            PageRouter.Builder().path("https://m.store.example/store/wechat/$id").from(context).go()
        }
    }
}
