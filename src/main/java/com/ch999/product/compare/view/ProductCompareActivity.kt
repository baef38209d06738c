/*
 * Shows a comparison of the products whose ids come from the route parameter, split on commas in
 * setUp and passed to loadCompareData. Loading runs in lifecycleScope: it fetches comparison data
 * through the view model, rebuilds the tabs when their count changes, and publishes the list to
 * compareDataList. When the best-discount switch is on, discounts are fetched alongside and
 * collected in a shared map. They are written onto each product's info whether they arrive before
 * or after the comparison data.
 */
package com.ch999.product.compare.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.data.ProductBestDiscountBean
import com.ch999.jiujibase.helper.PageTracker
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.lib.common.extension.dismissLoading
import com.ch999.lib.common.extension.showLoading
import com.ch999.lib.common.extension.toIntOrNullSafely
import com.ch999.product.compare.model.data.ProductCompareData
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.ch999.product.compare.view.fragment.ProductAllCompareFragment
import com.ch999.product.compare.view.fragment.ProductComprehensiveCompareFragment
import com.ch999.product.compare.view.widget.BaseProductCompareDialog
import com.ch999.product.compare.view.widget.ProductCompareDialog
import com.ch999.product.compare.viewmodel.ProductCompareViewModel
import com.ch999.product.detail.ai.view.dialog.DefaultAIResponseDialogFragmentParam
import kotlinx.coroutines.launch
import routing.RoutePath

@RoutePath("https://m.shop.example/product/appContrast/:id")
class ProductCompareActivity: BaseProductCompareActivity<ProductCompareViewModel>({
    ProductCompareViewModel()
}) {

    // Number of tabs currently built; 0 means none have been built yet, which also decides whether
    // the empty view is shown when a load fails.
    private var tabNum: Int = 0

    /**
     * 刷新标签
     */
    private fun setupTabs(list: List<ProductCompareData>) {
        // Two tabs when any item in the first product's params has isContrastFine true, otherwise
        // one; e.g. a first product with no such item gives 1, so only the detail tab is built.
        val newSize = if(list.getOrNull(0)?.params?.any { it.items?.any { it.isContrastFine == true } == true } == true) {
            2
        }else{
            1
        }
        // Rebuilds only on the first load or when the count changes, so a reload with the same tab
        // count keeps the existing tabs and fragments.
        if(tabNum == 0 || tabNum != newSize){
            binding.tabLayout.removeAllTabs()
            titles.clear()
            fragments.clear()
            if(tabNum == 0) {
                // resetTabs runs only before the very first build.
                resetTabs()
            }
            if(newSize == 2){
                titles.add("综合对比")
                fragments.add(ProductComprehensiveCompareFragment())
            }
            titles.add("详细参配")
            fragments.add(ProductAllCompareFragment())
            tabNum = newSize
            notifyTabsChanged()
        }
    }

    override fun loadCompareData(list: List<ProductCompareSourceData>) {
        // ids is the comma-joined request parameter; requestedPpids drops null ppids and is kept
        // to compare against the ppids the server returns.
        val ids = list.joinToString(",") { "${it.ppid}" }
        val requestedPpids = list.mapNotNull { it.ppid }
        val bestDiscounts = mutableMapOf<String, ProductBestDiscountBean>()
        var compareData: List<ProductCompareData>? = null

        // Fetches best discounts and applies them if the shown data is still current
        fun loadBestDiscount(ppids: List<String>) {
            viewModel.requestBestDiscounts(this, ppids) { discounts ->
                bestDiscounts.putAll(discounts)
                // Discounts that arrive before the compare data are only stored here and are
                // applied later by the loop after compareData is set; applying them here needs the
                // list to still be the one on display, checked by identity.
                compareData?.let { current ->
                    if (current === viewModel.compareDataList.value) {
                        current.forEach { data ->
                            data.productInfo?.ppid?.let { bestDiscounts[it] }?.let { discount ->
                                data.productInfo?.bestDiscount = discount
                            }
                        }
                        // Reassigning the same list re-emits it so observers pick up the updated
                        // discounts.
                        viewModel.compareDataList.value = current
                    }
                }
            }
        }

        lifecycleScope.launch {
            loadingDialog().showLoading()
            if(AppSwitchUtil.isBestDiscountEnabled()) {
                // Started before the compare request, so its callback may run either before or
                // after compareData is set.
                loadBestDiscount(requestedPpids)
            }
            val result =  viewModel.loadCompareData(mapOf("ppids" to ids))
            val list = result.getOrNull()
            if(list != null){
                setupTabs(list)
                binding.emptyView.visibility = View.GONE
                viewModel.cid = list.firstOrNull()?.productInfo?.cateId ?: ""
                // Keeps the pinned product pinned across reloads by matching its id in the new
                // list.
                viewModel.compareDataList.value?.firstOrNull { it.fixed }?.let { fixedData ->
                    list.firstOrNull { it.id == fixedData.id }?.fixed = true
                }
                compareData = list
                list.forEach { data ->
                    data.productInfo?.ppid?.let { bestDiscounts[it] }?.let { discount ->
                        data.productInfo?.bestDiscount = discount
                    }
                }
                viewModel.compareDataList.value = list
                if(AppSwitchUtil.isBestDiscountEnabled()) {
                    val newPpids = list.mapNotNull { it.productInfo?.ppid }
                    // Requests again only when the returned ppids differ as a set, e.g. {1,2}
                    // requested but {1,3} returned; the whole new list is then requested.
                    if( newPpids.toSet() != requestedPpids.toSet())  {
                        loadBestDiscount(newPpids)
                    }
                }
            }
            result.exceptionOrNull()?.apply {
                // The empty view appears only if no tabs were ever built; a failed reload keeps
                // the old content and just shows the toast.
                if(tabNum == 0){
                    binding.emptyView.visibility = View.VISIBLE
                }
                ToastUtils.showToast(this@ProductCompareActivity, message, false)
            }
            loadingDialog().dismissLoading()
        }

    }

    override fun showAiCompareDialog() {
        // Null ppids and ones that cannot be parsed as Int are dropped; if the list value is null
        // or the result is not an ArrayList, ids is null.
        val ids = viewModel.compareProductList.value?.mapNotNull {
            it.ppid?.toIntOrNullSafely()
        } as? ArrayList<Int>
        aiDialog.show(
            DefaultAIResponseDialogFragmentParam(
                3,
                "AI综合对比",
                0,
                0,
                ids
            )
        )
    }


    override fun refreshView() {
        super.refreshView()
        binding.loadingView.visibility = View.GONE
    }

    override fun createCompareDialog(): BaseProductCompareDialog = ProductCompareDialog(this, viewModel)

    override fun setUp() {
        super.setUp()
        val ids = id
        // Each comma-separated id in the route parameter becomes one source entry, and the list is
        // published before loading starts.
        val list = ids.split(",").map {
            ProductCompareSourceData.simpleProductData(it)
        }.toList()
        viewModel.compareProductList.value = list
        loadCompareData(
            list
        )
    }

    override fun onPause() {
        super.onPause()
        // Reports the page under the contrasts key; it pairs with onPageResume in onResume.
        PageTracker.tracker.onPagePause(
            this,
            "contrasts",
            isClear = true
        )
    }

    override fun onResume() {
        super.onResume()
        PageTracker.tracker.onPageResume(this)
    }


}
