/*
 * Binds a parameter group row: a title plus a nested list of the group's children that uses the
 * scroll helper passed to this provider. Only comprehensive groups are interactive. Tapping their
 * title or arrow reports the group id through the callback, while other groups show a fixed marker
 * and ignore taps.
 */
package com.ch999.product.compare.view.adapter.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ch999.lib.view.recyclerview.provider.ViewBindingItemProvider
import com.ch999.product.compare.helper.ProductCompareScrollHelper
import com.ch999.product.compare.model.data.ProductCompareProductParamGroupData
import com.ch999.product.databinding.ItemProductCompareParamGroupBinding

/**
 * @Description 商品参数分类
 */
class ProductCompareProductParamGroupProvider(
    private val scrollHelper: ProductCompareScrollHelper?,
    private val groupCheckCallback: ((String) -> Unit)?
) : ViewBindingItemProvider<ItemProductCompareParamGroupBinding, ProductCompareProductParamGroupData>(4) {

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): ItemProductCompareParamGroupBinding = ItemProductCompareParamGroupBinding.inflate(
        inflater, parent, false
    )

    override val itemDataClass: Class<ProductCompareProductParamGroupData>
        get() = ProductCompareProductParamGroupData::class.java

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        binding: ItemProductCompareParamGroupBinding, item: ProductCompareProductParamGroupData
    ) {
        binding.tvTitle.text = item.group?.title.orEmpty()

        // The arrow and the fixed marker are mutually exclusive, so exactly one of them shows for
        // each group.
        binding.ivArrow.isVisible = item.comprehensive
        binding.viewFixed.isVisible = !item.comprehensive

        // Every row's nested list is bound to the same helper instance given to this provider.
        binding.recyclerView.bindScrollHelper(scrollHelper)
        binding.recyclerView.setData(item.children)

        if (item.comprehensive) {
            binding.tvTitle.setOnClickListener {
                val groupId = item.group?.groupId.orEmpty()
                groupCheckCallback?.invoke(groupId)
            }

            // The arrow delegates to the title's click, so both targets report the same group id.
            binding.ivArrow.setOnClickListener {
                binding.tvTitle.performClick()
            }
        } else {
            // Recycled rows may carry a listener from a comprehensive group, so it is cleared
            // here. Android's setOnClickListener makes the view clickable even when given null,
            // which is why clickable is reset on the next line.
            binding.tvTitle.setOnClickListener(null)
            binding.tvTitle.isClickable = false
            binding.ivArrow.setOnClickListener(null)
        }
    }
}
