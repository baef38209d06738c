package com.ch999.jiujibase.request

import com.ch999.commonUI.ToastUtils
import com.ch999.lib.common.provider.JiujiContextProvider

/** Toasts the message of a failed result; the result is returned as it is. */
fun <T> Result<T>.processResult(): Result<T> {
    exceptionOrNull()?.let { ToastUtils.show(JiujiContextProvider.getContext(), it.message) }
    return this
}
