/*
 * Binds the title row for view type 7 from the row's payload, read as a MoreWelfareButton. A
 * missing or empty payload only hides the more button. Otherwise the title is tinted and the
 * background loaded from getLevelData(), the button shows the bean name and its click routes to
 * the bean url.
 */
package com.ch999.user.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.jiujibase.util.RouteHelper
import com.ch999.jiujibase.util.adjustImageView
import com.ch999.lib.common.extension.getColorCompat
import com.ch999.user.R
import com.ch999.user.databinding.ItemVipSaletitleBinding
import com.ch999.user.model.VipClubBean
import com.ch999.user.model.VipShowBean
import imageloader.ImageDisplay.loadImage

// Title row of the VIP sale section, with an optional "more welfare" button
class VipSaleTitleProvider: VipItemProvider(7) {
    override fun bindItem(binding: ItemVipSaletitleBinding, item: VipShowBean) {
        val bean = item.`object` as? VipClubBean.MoreWelfareButton
        // Returning here also skips the title colour, the background image and adjustImageView.
        if (bean == null || bean.isEmpty) {
            binding.llMore.visibility = View.GONE
            return
        }
        binding.tvTitle.setTextColor(
            getLevelData()?.getPrimaryTitleColorInt()?:getColorCompat(context, R.color.font_dark)
        )
        getLevelData()?.pointsMallData?.let {
            binding.bgVipSaleTitle.loadImage(it.backgroundImage)
        }
        binding.llMore.visibility = View.VISIBLE
        binding.tvMore.text = bean.name
        binding.llMore.setOnClickListener {
            RouteHelper.openUrl(context, bean.url)
        }
        adjustImageView(binding.bgVipSaleTitle)
    }

    override val setThemeBg: Boolean
        get() = true

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemVipSaletitleBinding {
        // Not attached to the parent here because the RecyclerView attaches the item view itself.
        return ItemVipSaletitleBinding.inflate(inflater, parent, false)
    }
}
