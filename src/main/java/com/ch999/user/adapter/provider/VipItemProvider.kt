package com.ch999.user.adapter.provider

import com.ch999.user.adapter.provider.base.BaseMemberCenterProvider
import com.ch999.user.databinding.ItemVipSaletitleBinding
import com.ch999.user.model.MemberCenterData
import com.ch999.user.model.VipShowBean

/**
 * A row of the member club (a [VipShowBean] of club row type [vipType]), coloured by the member's
 * level; [setThemeBg] rows lay no background of their own over the page.
 */
abstract class VipItemProvider(vipType: Int) :
    BaseMemberCenterProvider<ItemVipSaletitleBinding, VipShowBean>(VipShowBean.itemTypeOf(vipType)) {

    open val setThemeBg: Boolean
        get() = false

    override val itemDataClass: Class<VipShowBean>
        get() = VipShowBean::class.java

    abstract fun bindItem(binding: ItemVipSaletitleBinding, item: VipShowBean)

    final override fun convert(binding: ItemVipSaletitleBinding, item: VipShowBean) {
        if (setThemeBg) binding.root.background = null
        bindItem(binding, item)
    }

    /** The colours of the member's level. */
    fun getLevelData(): MemberCenterData.MemberData? = getMemberData()
}
