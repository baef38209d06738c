/*
 * Issues three server requests: page configs by type and module, the current user's theme setting,
 * and the best discount of given products. The first two go through JiujiHttp with the caller's
 * callback, while the third uses a separate HttpClient and is tagged with the page context.
 */
package com.ch999.jiujibase.request

import app.config.ServerConfig
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.ThemeSettingBean
import com.ch999.jiujibase.model.PageConfigBean
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.ResultCallback
import com.google.gson.reflect.TypeToken

/**
 * 应用配置请求：页面配置（氛围图）与用户皮肤设置
 */
class AppConfigRequest {

    /** 按配置类型与模块取页面配置 */
    fun getPageConfigs(type: String, module: String, callback: ResultCallback<List<PageConfigBean>>) {
        // The TypeToken keeps the list's element type, which a plain class object would lose.
        JiujiHttp.getWithType<List<PageConfigBean>>(
            object : TypeToken<List<PageConfigBean>>() {}.type,
            ServerConfig.getBaseUrl() + "appConfig/pageConfigs/v1"
        )
            .addParam("type", type)
            .addParam("module", module)
            .enqueue(callback)
    }

    /** 当前用户的皮肤设置 */
    fun getThemeSetting(callback: ResultCallback<ThemeSettingBean>) {
        // The user id is read when the request is built, so it matches the login state at that
        // moment.
        JiujiHttp.get(ThemeSettingBean::class.java, ServerConfig.getBaseUrl() + "appConfig/themeSetting/v1")
            .addParam("userId", BaseInfo.getInstance(JiujiContextProvider.getContext()).info.userId)
            .enqueue(callback)
    }

    /** The best discount of each product of [ppids] ("1,2"), for the page [context]. */
    fun getProductBestDiscount(
        context: android.content.Context,
        ppids: String,
        callback: com.ch999.jiujibase.util.JsonCallback<List<com.ch999.jiujibase.data.ProductBestDiscountBean>>
    ) {
        com.scorpio.baselib.http.HttpClient().newRequest()
            .url(ServerConfig.getBaseUrl() + "products/bestDiscount/v1")
            .param("ppids", ppids)
            .tag(context)
            .build()
            .execute(callback)
    }
}
