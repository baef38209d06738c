/*
 * Binds a tag row in the gift dialog list by copying the item's title into the tag text view.
 */
package com.ch999.product.adapter.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.view.recyclerview.provider.BaseBindingItemProvider
import com.ch999.product.adapter.GiftMainTagItem
import com.ch999.product.databinding.ItemDialogProductGiftMainTagBinding

class GiftMainTagProvider : BaseBindingItemProvider<ItemDialogProductGiftMainTagBinding, GiftMainTagItem>(1) {

    override fun convert(binding: ItemDialogProductGiftMainTagBinding, item: GiftMainTagItem) {
        binding.tagText.text = item.title
    }

    /**
     * Inflating with the parent but not attaching gives the root RecyclerView-compatible layout
     * params while leaving the list to add the view itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemDialogProductGiftMainTagBinding =
        ItemDialogProductGiftMainTagBinding.inflate(inflater, parent, false)

    override val itemDataClass: Class<GiftMainTagItem>
        get() = GiftMainTagItem::class.java
}
