/*
 * Wraps the two login-verification requests to the server base URL. sendCode posts the token and
 * mobile number and reports back only through the given callback. submitVerify suspends until the
 * server returns a Result holding the user data.
 */
package com.ch999.user.request

import app.config.ServerConfig
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.JiujiCallback
import com.ch999.util.NewUserData

class LoginVerifyRepository {

    fun sendCode(token: String, mobile: String, callback: JiujiCallback<Any>) {
        JiujiHttp.post(Any::class.java, ServerConfig.getBaseUrl() + "user/loginCheck/sendCode/v1")
            .addParam("verifyToken", token)
            .addParam("mobile", mobile)
            .execute(callback)
    }

    suspend fun submitVerify(type: Int, token: String, params: Map<String, String> = emptyMap()): Result<NewUserData.DataBean> {
        // Caller params are applied first, and then verifyToken and verifyType are added as body
        // parameters on top of them.
        return JiujiHttp.post(NewUserData.DataBean::class.java, ServerConfig.getBaseUrl() + "user/loginCheck/submitVerify/v1")
            .params(params)
            .addBodyParam("verifyToken", token)
            .addBodyParam("verifyType", type)
            .await()
    }

}
