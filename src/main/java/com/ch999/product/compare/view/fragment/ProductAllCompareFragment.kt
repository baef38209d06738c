/*
 * Compare-all tab that adds an AI summary. After the base handling of each list change, it sends
 * the compared products' ppids to the summary helper, and it releases that helper when the view is
 * destroyed.
 */
package com.ch999.product.compare.view.fragment

import com.ch999.lib.common.extension.parseIntOrNull
import com.ch999.product.compare.helper.AiSummaryHelper
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.ch999.product.compare.viewmodel.ProductCompareViewModel

class ProductAllCompareFragment : BaseProductAllCompareFragment<ProductCompareViewModel>({ ProductCompareViewModel() }) {

    // AI 总结模块，取本 Fragment 当前的 AI 总结布局。
    private val aiSummaryHelper: AiSummaryHelper by lazy {
        AiSummaryHelper(this, { binding?.aiSummary })
    }

    /**
     * 在基类处理完列表之后，从对比商品列表中提取 ppid 交给 AiSummaryHelper。
     */
    override fun onCompareListChanged(list: List<ProductCompareData>) {
        super.onCompareListChanged(list)
        // The ppids are read from compareProductList, not from the list argument. Entries whose
        // ppid is null, or for which parseIntOrNull yields null, are dropped by mapNotNull.
        val ppids = viewModel.compareProductList.value.orEmpty()
            .mapNotNull { it.ppid?.parseIntOrNull() }
        aiSummaryHelper.updatePpids(ppids)
    }

    override fun onDestroyView() {
        // The helper is released before the base class's view teardown runs.
        aiSummaryHelper.release()
        super.onDestroyView()
    }
}
