package com.ch999.imjiuji.utils

import android.content.Context
import com.ch999.commonUI.ToastUtils

/** A system message of the IM server is a notice for the user. */
object SystemMessageHandler {
    @JvmStatic
    fun handle(context: Context, text: String) {
        ToastUtils.show(context, text)
    }
}
