/*
 * Fills the title and fragment lists inherited from BaseProductCompareDialog with three fixed
 * tabs, plus a fourth that appears only behind an app switch, pairing each title with a
 * ProductCompareSourceFragment by index.
 */
package com.ch999.product.compare.view.widget

import androidx.appcompat.app.AppCompatActivity
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.product.compare.view.fragment.ProductCompareSourceFragment
import com.ch999.product.compare.viewmodel.ProductCompareViewModel

class ProductCompareDialog(activity: AppCompatActivity, viewModel: ProductCompareViewModel):
    BaseProductCompareDialog(activity, viewModel) {

    override fun initTabs() {
        // Both lists are cleared first, so calling this again rebuilds the tabs instead of
        // appending duplicates.
        mTitleList.clear()
        mTitleList.run {
            add("热销商品")
            add("对比历史")
            add("购物车")
        }

        mFragmentList.clear()
        // Each fragment must sit at the same index as its title, so the two lists have to keep the
        // same length and order.
        mFragmentList.addAll(arrayOf(
            ProductCompareSourceFragment.newInstance(0),
            ProductCompareSourceFragment.newInstance(1),
            ProductCompareSourceFragment.newInstance(3)))

        // The browsing history tab goes in at position 2 only when enabled
        if (AppSwitchUtil.isBrowseHistoryEnabled(mActivity)) {
            mTitleList.add(2, "浏览记录")
            // Inserting at index 2 shifts the cart tab to index 3, so the newInstance arguments
            // run 0, 1, 2, 3 in tab order.
            mFragmentList.add(2, ProductCompareSourceFragment.newInstance(2))
        }
    }

}
