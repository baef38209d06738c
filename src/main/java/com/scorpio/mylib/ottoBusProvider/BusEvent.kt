package com.scorpio.mylib.ottoBusProvider

/**
 * An event on the app's bus: an action code, with an optional object and text.
 */
open class BusEvent @JvmOverloads constructor(var action: Int = 0, var content: String? = null) {
    var `object`: Any? = null

    /** The event's code, under the name the listeners read it by. */
    val code: Int
        get() = action
}
