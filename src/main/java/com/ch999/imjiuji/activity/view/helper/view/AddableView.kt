/*
 * Contract for a helper that creates one view into a parent and removes it later.
 */
package com.ch999.imjiuji.activity.view.helper.view

import android.view.View
import android.view.ViewGroup

interface AddableView<V : View> {
    val parent: ViewGroup?
    var addedView: V?
    fun createAndAddView(onCreateAddView: (parent: ViewGroup) -> V?): V?
    fun removeAddedView()
}
