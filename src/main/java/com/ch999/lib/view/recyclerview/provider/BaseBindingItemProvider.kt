/*
 * Lets a provider subclass write only createBinding. The final onCreateBinding forwards to it, and
 * BindingItemProvider wraps the result in a BindingViewHolder. Subclasses still supply
 * itemDataClass and convert.
 */
package com.ch999.lib.view.recyclerview.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * BindingItemProvider whose subclasses create their binding in createBinding.
 */
abstract class BaseBindingItemProvider<VB : ViewBinding, T : Any>(itemViewType: Int) :
    BindingItemProvider<VB, T>(itemViewType) {

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    final override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup): VB =
        createBinding(inflater, parent)
}
