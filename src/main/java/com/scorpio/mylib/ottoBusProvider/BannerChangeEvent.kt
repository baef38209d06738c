package com.scorpio.mylib.ottoBusProvider

/**
 * The page of a banner changed: [position] travels as the event's object and [flag] ("1" animated,
 * "0" instant) as its content, which is where the bus subscribers read them.
 */
class BannerChangeEvent(action: Int) : BusEvent(action) {
    var flag: String
        get() = content.orEmpty()
        set(value) {
            content = value
        }

    var position: Int?
        get() = `object` as Int?
        set(value) {
            `object` = value
        }
}
