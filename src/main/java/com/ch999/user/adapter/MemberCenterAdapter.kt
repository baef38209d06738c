package com.ch999.user.adapter

import android.app.Activity
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.helper.LoginHelper
import com.ch999.user.adapter.provider.MemberAdvImageItemProvider
import com.ch999.user.adapter.provider.MemberDiscountProvider
import com.ch999.user.adapter.provider.ProductItemProvider
import com.ch999.user.adapter.provider.VipSaleTitleProvider
import com.ch999.user.model.MemberCenterData
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The member centre's rows: advert banner, discount flash sale, VIP sale title and the
 * waterfall product cards (loaded page by page).
 */
class MemberCenterAdapter(
    onRefresh: () -> Unit,
    onItemHeight: (Int) -> Unit
) : BaseProviderMultiAdapter<MultiItemEntity>(), LoadMoreModule {

    var memberCenterData: MemberCenterData? = null

    init {
        addProvider(MemberAdvImageItemProvider())
        addProvider(MemberDiscountProvider(onRefresh))
        addProvider(VipSaleTitleProvider())
        addProvider(ProductItemProvider(onItemHeight))
    }

    @Suppress("UNCHECKED_CAST")
    private fun addProvider(provider: BaseItemProvider<*>) {
        addItemProvider(provider as BaseItemProvider<MultiItemEntity>)
    }

    override fun getItemType(data: List<MultiItemEntity>, position: Int): Int = data[position].itemType

    /** The waterfall's partition of this member centre. */
    fun getMembershipDivision(): MemberCenterData.MembershipDivision? = memberCenterData?.membershipDivision

    /** Member links open for a logged-in user; a logged-out one is sent to log in first. */
    fun checkAccess(callback: (Boolean) -> Unit) {
        val activity = context as? Activity
        if (activity == null) {
            callback(BaseInfo.getInstance(context).info.isLogin)
            return
        }
        LoginHelper(activity).checkLogin(callback)
    }
}
