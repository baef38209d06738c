// Stand-in for AutoFlowLayout (com.github.LRH1993:AutoFlowLayout, not served): its FlowAdapter under the obfuscated name b_2.
package com.example.library

import android.view.View

/**
 * The items of a flow layout: [a] is their count, [c] makes the view of item i.
 */
abstract class b_2<T>(private val list: List<T>) {
    fun a(): Int = list.size

    abstract fun c(i: Int): View
}
