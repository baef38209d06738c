/*
 * Base fragment that holds a ViewBinding for the lifetime of its view. onCreateView builds the
 * binding through the subclass's createBinding and returns its root, and onDestroyView drops it.
 * Subclasses use requireBinding while the view exists, or the nullable getters otherwise.
 */
package com.ch999.jiujibase.aacBase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ch999.baseres.BaseFragment

abstract class JiujiBaseMvvmFragment<VB : ViewBinding> : BaseFragment() {
    private var binding: VB? = null

    protected abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    protected fun requireBinding(): VB {
        // Throws NullPointerException before onCreateView or after onDestroyView.
        return binding!!
    }

    protected fun getBindingNullable(): VB? = binding

    protected fun setBindingNullable(value: VB?) {
        binding = value
    }

    fun getBinding(): VB? = binding
}
