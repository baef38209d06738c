/*
 * Drives the detailed tab through a ProductCompareTableHelper in non-comprehensive mode. It hands
 * the helper the product-count label and the three lists, and routes the helper's add and delete
 * actions to the hosting compare activity. It also watches showGroupParams, set by the
 * comprehensive tab, and scrolls the params list so the chosen group sits at the top. The helper
 * is released when the view goes away.
 */
package com.ch999.product.compare.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.product.compare.helper.BaseProductCompareRefreshHelper
import com.ch999.product.compare.helper.ProductCompareTableHelper
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.view.BaseProductCompareActivity
import com.ch999.product.compare.viewmodel.BaseProductCompareViewModel
import com.ch999.product.databinding.FragmentProductAllCompareBinding

/**
 * The "详细参配" tab: every param of the compared products, by group. A group picked on the
 * comprehensive tab is scrolled to.
 */
abstract class BaseProductAllCompareFragment<VM : BaseProductCompareViewModel>(
    viewModelFactory: () -> VM
) : BaseProductCompareTabFragment<VM, FragmentProductAllCompareBinding>(viewModelFactory) {

    /**
     * Reads the views through a lambda, so the helper gets null once the binding is cleared.
     * Actions reach the activity only when the host is a BaseProductCompareActivity.
     */
    private val tableHelper by lazy {
        ProductCompareTableHelper(
            comprehensive = false,
            views = {
                binding?.let { ProductCompareTableHelper.Views(it.tvProductNum, it.rvProductInfo, it.rvProductImage, it.rvParams) }
            },
            addProduct = { (activity as? BaseProductCompareActivity<*>)?.showCompareDialog() },
            deleteProduct = { ppid -> (activity as? BaseProductCompareActivity<*>)?.deleteProduct(ppid) },
            groupCheck = {}
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductAllCompareBinding =
        FragmentProductAllCompareBinding.inflate(inflater, container, false)

    override fun createRefreshHelper(): BaseProductCompareRefreshHelper = tableHelper

    override fun observeData() {
        super.observeData()
        // LiveData hands the latest group to a newly attached observer, so a group picked before
        // this view existed is still scrolled to.
        viewModel.showGroupParams.observe(viewLifecycleOwner) { groupId ->
            val position = tableHelper.groupPosition(groupId)
            // A negative position means the group is not in the table, so nothing scrolls.
            if (position >= 0) {
                (binding?.rvParams?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /** The "VS" mark shows while exactly two products are compared. */
    override fun onCompareListChanged(list: List<ProductCompareData>) {
        binding?.ivVs?.visibility = if (list.size == 2) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Released before the superclass teardown runs.
        tableHelper.release()
        super.onDestroyView()
    }
}
