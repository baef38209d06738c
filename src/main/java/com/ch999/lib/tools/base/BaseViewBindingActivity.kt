/*
 * Inflates the subclass's ViewBinding in onCreate, sets its root as the content view, then calls
 * initFragment. Subclasses supply only inflateBinding.
 */
package com.ch999.lib.tools.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseUtilActivity() {
    private var binding: VB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(getBinding().root)
        initFragment()
    }

    /**
     * Throws if called before onCreate has set the binding.
     */
    fun getBinding(): VB = binding!!

    protected abstract fun inflateBinding(inflater: LayoutInflater): VB

    // Called once the content view is set
    protected open fun initFragment() {}
}
