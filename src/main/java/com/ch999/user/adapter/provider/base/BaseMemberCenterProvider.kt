/*
 * Base for member-centre item providers that reads shared data from, and routes URLs through, the
 * hosting adapter. Both dataInfo and openUrl check for MemberCenterAdapter, so under any other
 * adapter dataInfo is null and URLs open without the access check.
 */
package com.ch999.user.adapter.provider.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ch999.lib.common.extension.handleUrl
import com.ch999.lib.view.recyclerview.provider.BaseBindingItemProvider
import com.ch999.user.adapter.MemberCenterAdapter
import com.ch999.user.model.MemberCenterData

abstract class BaseMemberCenterProvider<VB : ViewBinding, T : MultiItemEntity>(itemViewType: Int) :
    BaseBindingItemProvider<VB, T>(itemViewType) {
    /**
     * Recomputed on every read from whichever adapter is currently attached.
     */
    val dataInfo: MemberCenterData?
        get() {
            val adapter = getAdapter()
            return if (adapter is MemberCenterAdapter) {
                adapter.memberCenterData
            } else null
        }

    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }

        val adapter = getAdapter()
        if (adapter is MemberCenterAdapter) {
            // The URL opens only when the access check reports true.
            adapter.checkAccess { res ->
                if (res) {
                    handleUrl(context, url)
                }
            }
        } else {
            handleUrl(context, url)
        }
    }

    fun getMemberData(): MemberCenterData.MemberData? = dataInfo?.memberData

    /**
     * Renames the JVM getter so it does not clash with getMemberData() above.
     */
    @get:JvmName("memberData")
    val memberData: MemberCenterData.MemberData?
        get() = getMemberData()
}
