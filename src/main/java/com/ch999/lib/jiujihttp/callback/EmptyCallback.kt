package com.ch999.lib.jiujihttp.callback

/**
 * For requests whose response is not needed.
 */
class EmptyCallback : ResultCallback<Any>()
