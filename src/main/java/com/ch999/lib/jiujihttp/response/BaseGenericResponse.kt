package com.ch999.lib.jiujihttp.response

/**
 * The server's envelope: {"code":0,"msg":"","userMsg":"","data":...}.
 */
class BaseGenericResponse<T>(
    val code: Int? = null,
    val msg: String? = null,
    val userMsg: String? = null,
    val data: T? = null
)
