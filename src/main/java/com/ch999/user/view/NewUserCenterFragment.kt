package com.ch999.user.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.user.R

/**
 * 主界面“我的” tab；桌面快捷方式“会员识别码”在这里弹出会员码
 */
class NewUserCenterFragment : Fragment() {
    private var nameText: TextView? = null
    private var showingDialog: Dialog? = null
    private var pendingQrUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tab_user_center, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nameText = view.findViewById(R.id.tv_user_center_name)
        refreshLayout()
    }

    override fun onResume() {
        super.onResume()
        pendingQrUrl?.let { showMemberCode(it) }
    }

    override fun onDestroyView() {
        nameText = null
        super.onDestroyView()
    }

    /** 正在显示的弹窗（显示时返回键只关弹窗） */
    fun getShowingDialog(): Dialog? = showingDialog?.takeIf { it.isShowing }

    /** 按当前用户重新显示 */
    fun refreshLayout() {
        val info = BaseInfo.getInstance(requireContext()).info
        nameText?.text = if (info.isLogin) info.userName.ifEmpty { info.userMobile } else "未登录"
    }

    /**
     * 快捷方式进入：显示会员识别码；[isVisible] 为 false 时页面尚未显示，等显示后再弹
     */
    fun handleShortcut(isVisible: Boolean, qrUrl: String?) {
        if (isVisible && isResumed) showMemberCode(qrUrl.orEmpty()) else pendingQrUrl = qrUrl.orEmpty()
    }

    private fun showMemberCode(qrUrl: String) {
        pendingQrUrl = null
        val info = BaseInfo.getInstance(requireContext()).info
        val code = qrUrl.ifEmpty { info.userId }
        showingDialog = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.mainact_member_code_title)
            .setMessage(code)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
