/*
 * Fetches an IM user's info from the server and, on success, stores it in the user cache under the
 * numeric uid before handing it to the caller's single-method callback.
 */
package com.ch999.imjiuji.model

import android.content.Context
import app.config.ServerConfig
import com.ch999.imjiuji.realm.`object`.IMUserInfo
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.ResultCallback
import imcache.IMUserCache

object IMMyMessageHelper {
    fun interface UserInfoCallback {
        fun onUserInfo(info: IMUserInfo)
    }

    /** Fetches the IM user [uid], caches it and hands it over; nothing is called when it fails. */
    @JvmStatic
    fun requestImUserInfo(context: Context, uid: String, callback: UserInfoCallback) {
        JiujiHttp.get(IMUserInfo::class.java, ServerConfig.getBaseUrl() + "imservice/api/user/getUserInfo/v1")
            .addParam("uid", uid)
            .enqueue(object : ResultCallback<IMUserInfo>() {
                override fun onSuccess(result: IMUserInfo) {
                    // A uid that does not parse as a Long is not cached, but the callback still
                    // receives the result.
                    uid.toLongOrNull()?.let { IMUserCache.getInstance().putUser(it, "", result) }
                    callback.onUserInfo(result)
                }
            })
    }
}
