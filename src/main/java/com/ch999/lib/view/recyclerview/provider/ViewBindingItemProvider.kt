/*
 * Narrows BindingItemProvider to two hooks: the final onCreateBinding and convert forward to
 * createBinding and bindItem. A subclass writes those two plus itemDataClass. bindItem receives
 * the item already cast to itemDataClass by BindingItemProvider.
 */
package com.ch999.lib.view.recyclerview.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A [BindingItemProvider] whose rows are created by [createBinding] and filled by [bindItem].
 */
abstract class ViewBindingItemProvider<VB : ViewBinding, T : Any>(viewType: Int) :
    BindingItemProvider<VB, T>(viewType) {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindItem(binding: VB, item: T)

    final override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup): VB = createBinding(inflater, parent)

    final override fun convert(binding: VB, item: T) = bindItem(binding, item)
}
