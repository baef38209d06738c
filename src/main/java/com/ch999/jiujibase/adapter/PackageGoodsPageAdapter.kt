package com.ch999.jiujibase.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ch999.jiujibase.data.ProductNewPackageBean

/**
 * The goods of a package group as pages of four (two columns) for a ViewPager2; each page lists its
 * goods with [ProPackagePurchaseItemAdapter], whose selection changes call [onChanged].
 */
class PackageGoodsPageAdapter(
    private val config: ProPackagePurchaseItemAdapter.ConfigBean,
    goods: List<ProductNewPackageBean.GoodsBean>,
    private val onChanged: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val pages = goods.chunked(PAGE_SIZE)

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val list = RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = GridLayoutManager(parent.context, 2)
        }
        return object : RecyclerView.ViewHolder(list) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as RecyclerView).adapter = ProPackagePurchaseItemAdapter(pages[position], config, onChanged)
    }

    /** The pager takes the height of the page it shows (a page of one row is half as high). */
    fun bindViewPager(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewPager.post { fitHeight(viewPager, position) }
            }
        })
    }

    private fun fitHeight(viewPager: ViewPager2, position: Int) {
        val pages = viewPager.getChildAt(0) as? RecyclerView ?: return
        val page = pages.layoutManager?.findViewByPosition(position) ?: return
        page.measure(
            View.MeasureSpec.makeMeasureSpec(viewPager.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = page.measuredHeight
        if (height > 0 && viewPager.layoutParams.height != height) {
            viewPager.layoutParams = viewPager.layoutParams.apply { this.height = height }
        }
    }

    companion object {
        private const val PAGE_SIZE = 4
    }
}
