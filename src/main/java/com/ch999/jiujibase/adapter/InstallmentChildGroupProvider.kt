/*
 * Binds one installment group row: a header with a name and an optional logo, plus a nested list
 * of its periods. The style decides the layout. DIALOG_RED makes the row full width, stacks the
 * periods vertically and pads the header, while other styles wrap content and scroll the periods
 * horizontally. SPEC_RED also indents the logo. Each bind builds a fresh InstallmentPeriodAdapter
 * from the group's list and style.
 */
package com.ch999.jiujibase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateMarginsRelative
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.jiujibase.databinding.ItemInstallmentChildGroupBinding
import com.ch999.jiujibase.view.InstallmentStyle
import com.ch999.lib.common.extension.dp
import com.ch999.lib.view.recyclerview.provider.BaseBindingItemProvider
import imageloader.ImageDisplay

/**
 * 分期分组：头部（名称与图标）+ 期数列表。
 */
class InstallmentChildGroupProvider :
    BaseBindingItemProvider<ItemInstallmentChildGroupBinding, InstallmentChildGroupItem>(14) {

    override fun convert(
        binding: ItemInstallmentChildGroupBinding,
        item: InstallmentChildGroupItem
    ) {
        val isSpecRed = item.style == InstallmentStyle.SPEC_RED
        val isDialogRed = item.style == InstallmentStyle.DIALOG_RED
        val rootWidth = if (isDialogRed) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.root.layoutParams?.width = rootWidth
        binding.childPeriods.layoutParams?.width = rootWidth
        // 仅第一组在顶部留出间距
        val headerTopPadding = if (isDialogRed && getAdapter()?.getItemPosition(item) == 0) 6.dp else 0
        // Bottom padding is 6dp in DIALOG_RED and 0 otherwise. For example, the second DIALOG_RED
        // group gets top 0 and bottom 6dp. If getAdapter() is null, the position check fails and
        // the top padding stays 0.
        binding.llChildHeader.setPadding(
            binding.llChildHeader.paddingLeft,
            headerTopPadding,
            binding.llChildHeader.paddingRight,
            if (isDialogRed) 6.dp else 0
        )
        (binding.childLogo.layoutParams as? ViewGroup.MarginLayoutParams)?.updateMarginsRelative(
            start = if (isSpecRed) 8.dp else 0
        )
        // A null name becomes an empty string, so a recycled row never keeps the previous group's
        // name.
        binding.childName.text = item.bean.name ?: ""
        val imagePath = item.bean.imagePath
        // A null path and an empty path both hide the logo instead of loading it.
        if (!imagePath.isNullOrEmpty()) {
            ImageDisplay.loadImage(binding.childLogo, imagePath)
            binding.childLogo.visibility = View.VISIBLE
        } else {
            binding.childLogo.visibility = View.GONE
        }
        // A new layout manager is set on every bind, so the orientation always follows the current
        // item's style.
        binding.childPeriods.layoutManager = LinearLayoutManager(
            binding.root.context,
            if (isDialogRed) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL,
            false
        )
        // A new adapter per bind carries no selection or flags from the group previously bound to
        // this view. Both flags are set before the items are submitted and before the adapter is
        // attached.
        val periodAdapter = InstallmentPeriodAdapter()
        periodAdapter.setSelectIconVisible(false)
        periodAdapter.setInChildGroup(true)
        // A null period list is submitted as an empty list.
        periodAdapter.submitItems(item.bean.list.orEmpty(), item.style)
        binding.childPeriods.adapter = periodAdapter
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemInstallmentChildGroupBinding =
        ItemInstallmentChildGroupBinding.inflate(inflater, parent, false)

    override val itemDataClass: Class<InstallmentChildGroupItem>
        get() = InstallmentChildGroupItem::class.java
}
