package com.scorpio.mylib.http.iface

/**
 * The outcome of some work: a result, or the reason it failed.
 */
interface DataResponse {
    fun onSucc(response: Any?)

    fun onFail(error: String?)
}
