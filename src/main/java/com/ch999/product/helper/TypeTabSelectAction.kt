/*
 * Handles a tap on a type tab. It keeps at most one tab selected, records the chosen group name
 * under the type key in the helper, and redraws the tabs. It then filters all goods by the current
 * selection and hands the result to the helper to refresh the goods pager.
 */
package com.ch999.product.helper

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.data.ProductPackageBean
import com.ch999.product.data.ProductSpecEntity

/**
 * 类型 Tab 选择回调
 */
internal class TypeTabSelectAction(
    private val types: List<ProductPackageBean.TypeBean>,
    private val helper: ProductChosenDialogHelper,
    private val typeKey: String,
    private val rvTypeTabs: RecyclerView,
    private val allGoods: List<ProductNewPackageBean.GoodsBean>,
    private val vpGoods: ViewPager2,
    private val specEntity: ProductSpecEntity,
    private val itemBean: ProductNewPackageBean,
    private val updatePackage: () -> Unit
) : (ProductPackageBean.TypeBean) -> Unit {

    override fun invoke(typeBean: ProductPackageBean.TypeBean) {
        // The state is read before the reset below, which would otherwise lose whether this tab
        // was already selected.
        val selected = typeBean.isSelected
        // 单选
        types.forEach { it.isSelected = false }
        // 点同项二次 = 取消选中（即放弃这一项过滤）；点其它 = 选中
        typeBean.isSelected = !selected
        helper.selectedTypes()[typeKey] = if (typeBean.isSelected) typeBean.groupName else null
        rvTypeTabs.adapter?.notifyDataSetChanged()

        val filtered = helper.filterGoodsByType(allGoods, types)
        helper.refreshPackageGoods(vpGoods, filtered, specEntity, itemBean, updatePackage, rvTypeTabs, types, allGoods)
    }
}
