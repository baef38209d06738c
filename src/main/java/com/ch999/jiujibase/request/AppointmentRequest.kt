/*
 * Posts a product booking to the server's addAppointment endpoint, adding the stored user's id to
 * the caller's fields.
 */
package com.ch999.jiujibase.request

import app.config.ServerConfig
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.StringHttpCallback
import com.ch999.lib.common.provider.JiujiContextProvider
import com.scorpio.baselib.http.OKHttpUtils

/**
 * 预约请求：登录用户预约商品开售提醒
 */
class AppointmentRequest {
    /** Books [ppid] for the user; [type] 1 is a product booking, [remark] goes with it. */
    fun submitAppointment(ppid: String, type: Int, remark: String, callback: StringHttpCallback<String>) {
        // The user id is read from BaseInfo at call time, so the booking goes out under whichever
        // user is stored when this runs.
        OKHttpUtils().post()
            .url(ServerConfig.getBaseUrl() + "querecord/addAppointment/v1")
            .param("ppid", ppid)
            .intParam("type", type)
            .param("remark", remark)
            .param("userId", BaseInfo.getInstance(JiujiContextProvider.getContext()).info.userId)
            .build().enqueue(callback)
    }
}
