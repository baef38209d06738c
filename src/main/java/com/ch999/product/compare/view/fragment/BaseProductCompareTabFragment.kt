/*
 * Base fragment for a single compare tab that keeps a refresh helper in step with the view model.
 * Each new compare list goes into the helper first and then to the subclass. A deleted-product
 * keyword is filtered through the helper, and the result goes to the subclass. Clearing the
 * comparison clears the helper.
 */
package com.ch999.product.compare.view.fragment

import androidx.viewbinding.ViewBinding
import com.ch999.product.compare.helper.BaseProductCompareRefreshHelper
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.viewmodel.BaseProductCompareViewModel

/**
 * Compare页面中单列Tab的通用基类。
 *
 * 抽象了"onCompareCleared 转发 / 监听 compareDataList 与 delProduct / 刷新列表"这一整套流程，
 * 具体的刷新 helper 与列表变动的处理由子类提供。
 */
abstract class BaseProductCompareTabFragment<VM : BaseProductCompareViewModel, VB : ViewBinding>(
    viewModelFactory: () -> VM
) : BaseProductCompareFragment<VM, VB>(viewModelFactory) {

    /**
     * Built lazily on first access, so createRefreshHelper runs once per fragment instance.
     */
    protected val refreshHelper: BaseProductCompareRefreshHelper by lazy { createRefreshHelper() }

    /**
     * 创建该Tab所用的刷新 helper。
     */
    abstract fun createRefreshHelper(): BaseProductCompareRefreshHelper

    /**
     * 对比列表变化时回调给子类。
     */
    abstract fun onCompareListChanged(list: List<ProductCompareData>)

    override fun onCompareCleared() {
        refreshHelper.clear()
    }

    override fun observeData() {
        viewModel.compareDataList.observe(viewLifecycleOwner) { list ->
            refreshHelper.updateList(list)
            onCompareListChanged(list)
        }
        // On deletion the subclass gets the helper's filtered list, not a fresh compareDataList
        // value.
        viewModel.delProduct.observe(viewLifecycleOwner) { keyword ->
            onCompareListChanged(refreshHelper.filterByKeyword(keyword))
        }
    }
}
