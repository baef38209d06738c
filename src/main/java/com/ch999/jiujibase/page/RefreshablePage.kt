package com.ch999.jiujibase.page

/**
 * A page that can redraw itself from its current data.
 */
interface RefreshablePage {
    interface Listener {
        fun refreshView()
    }
}
