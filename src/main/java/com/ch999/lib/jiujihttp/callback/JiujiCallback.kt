package com.ch999.lib.jiujihttp.callback

/**
 * Result of a JiujiRequest run with `execute`, delivered on the main thread.
 */
interface JiujiCallback<T> : HttpCallback<T>
