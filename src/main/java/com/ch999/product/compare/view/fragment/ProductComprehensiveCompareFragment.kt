/*
 * Drives the comprehensive tab through a ProductCompareTableHelper in comprehensive mode, with no
 * product-count label. The helper's add and delete actions go to the compare activity. A tapped
 * group is written to showGroupParams, which moves the pager to its last page and makes the
 * detailed tab scroll to that group.
 */
package com.ch999.product.compare.view.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.product.compare.helper.BaseProductCompareRefreshHelper
import com.ch999.product.compare.helper.ProductCompareTableHelper
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.view.BaseProductCompareActivity
import com.ch999.product.compare.viewmodel.ProductCompareViewModel
import com.ch999.product.databinding.FragmentProductComprehensiveCompareBinding

/**
 * The "综合对比" tab: only the params marked isContrastFine; tapping a group opens it on the
 * detailed tab.
 */
class ProductComprehensiveCompareFragment :
    BaseProductCompareTabFragment<ProductCompareViewModel, FragmentProductComprehensiveCompareBinding>({ ProductCompareViewModel() }) {

    private val tableHelper by lazy {
        ProductCompareTableHelper(
            comprehensive = true,
            views = {
                binding?.let { ProductCompareTableHelper.Views(null, it.rvProductInfo, it.rvProductImage, it.rvParams) }
            },
            addProduct = { (activity as? BaseProductCompareActivity<*>)?.showCompareDialog() },
            deleteProduct = { ppid -> (activity as? BaseProductCompareActivity<*>)?.deleteProduct(ppid) },
            groupCheck = { groupId -> viewModel.showGroupParams.value = groupId }
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentProductComprehensiveCompareBinding =
        FragmentProductComprehensiveCompareBinding.inflate(inflater, container, false)

    override fun createRefreshHelper(): BaseProductCompareRefreshHelper = tableHelper

    // Nothing to update here, since this tab has no VS mark.
    override fun onCompareListChanged(list: List<ProductCompareData>) {
    }

    override fun onDestroyView() {
        // Released before the superclass teardown runs.
        tableHelper.release()
        super.onDestroyView()
    }
}
