/*
 * Gives each compare-screen fragment the activity's shared view model and a nullable view binding.
 * onCreateView stores the binding from createBinding. onViewCreated runs the subclass's
 * observeData, then watches compareProductList and calls onCompareCleared whenever that list
 * becomes empty. onDestroyView drops the binding.
 */
package com.ch999.product.compare.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ch999.product.compare.viewmodel.BaseProductCompareViewModel
import com.ch999.product.compare.viewmodel.compareViewModel

/**
 * A part of the compare screen that shares the screen's view model; its binding lives as long as
 * its view.
 */
abstract class BaseProductCompareFragment<VM : BaseProductCompareViewModel, VB : ViewBinding>(
    private val viewModelFactory: () -> VM
) : Fragment() {

    /**
     * Scoped to the activity, so every fragment and the activity share one instance.
     */
    protected val viewModel: VM by lazy { compareViewModel(requireActivity(), viewModelFactory) }

    /**
     * Null outside the view's lifetime; callbacks that can outlive the view must go through
     * binding?.
     */
    protected var binding: VB? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        // Tied to the view's lifecycle, so the observer goes away with the view and is added again
        // when a new view is built.
        viewModel.compareProductList.observe(viewLifecycleOwner) { list ->
            if (list.isEmpty()) onCompareCleared()
        }
    }

    /** Every product was removed from the comparison. */
    open fun onCompareCleared() {
    }

    abstract fun observeData()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
