/*
 * Binds one promotion group row in the gift dialog: it shows the promotion title and gives a
 * nested list adapter the gift entries gathered from the promotion's options. The selected-gift
 * lookup is never read here. It is passed on as a function, not as a map, to GiftInfoItemAdapter.
 */
package com.ch999.product.adapter.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.view.recyclerview.provider.BaseBindingItemProvider
import com.ch999.product.adapter.GiftInfoItemAdapter
import com.ch999.product.adapter.PromotionDialogListAdapter
import com.ch999.product.adapter.PromotionGroupItem
import com.ch999.product.databinding.ItemDialogProductGiftItemBinding

class GiftInfoGroupProvider(private val getSelectedGift: () -> MutableMap<String, MutableMap<Int, String>>) :
    BaseBindingItemProvider<ItemDialogProductGiftItemBinding, PromotionGroupItem>(0) {

    override fun convert(binding: ItemDialogProductGiftItemBinding, item: PromotionGroupItem) {
        // Options pass the filter either when showFilterMemberLevel() is false or when
        // matchesMemberLevel accepts their memberLevel. Each kept option's list is then joined in
        // order, and options whose list is null are skipped. For example, A with 2 gifts plus B
        // with a null list gives 2 entries. A null options value yields null.
        val data = item.promotionsBean
        binding.tvTitle.text = data.title
        // With member-level filtering on, only options matching the selected gifts are kept
        val bindLevelAdapter = data.options?.filter { !data.showFilterMemberLevel() || PromotionDialogListAdapter.matchesMemberLevel(context, it.memberLevel) }
            ?.mapNotNull { it.list }?.flatMap { it }?.toMutableList()

        // A new adapter is built on every bind, so a recycled row never keeps the previous group's
        // entries.
        binding.recyclerView.adapter =  GiftInfoItemAdapter(data, bindLevelAdapter, getSelectedGift)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemDialogProductGiftItemBinding =
        ItemDialogProductGiftItemBinding.inflate(inflater, parent, false)

    override val itemDataClass: Class<PromotionGroupItem>
        get() = PromotionGroupItem::class.java
}
