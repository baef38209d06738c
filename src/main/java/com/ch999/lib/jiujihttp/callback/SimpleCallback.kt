/*
 * An abstract ResultCallback that adds nothing of its own.
 */
package com.ch999.lib.jiujihttp.callback

abstract class SimpleCallback<T> : ResultCallback<T>()
