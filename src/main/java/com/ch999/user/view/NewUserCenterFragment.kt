/*
 * Shows the "my" tab. The name from the local login info appears at once, and for a logged-in user
 * the level, order menus and ongoing orders follow from user/center/v1. refreshLayout runs on view
 * creation and each time the tab is shown again. A member-code shortcut either opens its dialog
 * now or waits in pendingQrUrl until onResume.
 */
package com.ch999.user.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ServerConfig
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.order.adapter.IngOrderAdapter
import com.ch999.order.adapter.MyOrderMenusAdapter
import com.ch999.user.R
import com.ch999.user.model.UserCenterData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 主界面“我的” tab：用户信息、订单入口和进行中的订单；桌面快捷方式“会员识别码”在这里弹出会员码
 */
class NewUserCenterFragment : Fragment() {
    private var nameText: TextView? = null
    private var levelText: TextView? = null
    private var ordersLayout: View? = null
    /**
     * Both adapters are fragment fields, so they survive view recreation and are set on the new
     * RecyclerViews in onViewCreated.
     */
    private val menusAdapter = MyOrderMenusAdapter(BUSINESS)
    private val ingOrderAdapter = IngOrderAdapter()
    private var loadJob: Job? = null
    private var showingDialog: Dialog? = null
    private var pendingQrUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tab_user_center, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nameText = view.findViewById(R.id.tv_user_center_name)
        levelText = view.findViewById(R.id.tv_user_center_level)
        ordersLayout = view.findViewById(R.id.ll_user_center_orders)
        view.findViewById<RecyclerView>(R.id.rv_user_center_menus)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = menusAdapter
        }
        view.findViewById<RecyclerView>(R.id.rv_user_center_ing_orders)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = ingOrderAdapter
        }
        refreshLayout()
    }

    override fun onResume() {
        super.onResume()
        // Opens the dialog for a shortcut that arrived while the fragment was not resumed;
        // showMemberCode clears pendingQrUrl, so it opens only once.
        pendingQrUrl?.let { showMemberCode(it) }
    }

    /** 切回本 tab 时按当前登录用户重新显示 */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refreshLayout()
    }

    override fun onDestroyView() {
        // The dialog belongs to the activity rather than to this view, so it is dismissed here.
        // Clearing the view fields lets the old views be collected while the fragment itself lives
        // on.
        showingDialog?.dismiss()
        showingDialog = null
        nameText = null
        levelText = null
        ordersLayout = null
        super.onDestroyView()
    }

    /** 正在显示的弹窗（显示时返回键只关弹窗） */
    fun getShowingDialog(): Dialog? = showingDialog?.takeIf { it.isShowing }

    /** 按当前用户重新显示：已登录时从服务端取用户信息和订单入口 */
    fun refreshLayout() {
        // Before onViewCreated or after onDestroyView there is no view, and so no
        // viewLifecycleOwner to launch in.
        if (view == null) return
        val info = BaseInfo.getInstance(requireContext()).info
        // A logged-in user with an empty name is shown by mobile number until a non-empty server
        // name replaces it.
        nameText?.text = if (info.isLogin) info.userName.ifEmpty { info.userMobile } else getString(R.string.user_center_not_login)
        // The cancel comes before the login check, so a request started for an earlier user cannot
        // fill in the views after a logout.
        loadJob?.cancel()
        if (!info.isLogin) {
            levelText?.isVisible = false
            ordersLayout?.isVisible = false
            return
        }
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            JiujiHttp.get(UserCenterData::class.java, ServerConfig.getBaseUrl() + "user/center/v1")
                .addParam("userId", info.userId)
                .await()
                .onSuccess { showUserCenter(it) }
        }
    }

    private fun showUserCenter(data: UserCenterData) {
        data.userName?.takeIf { it.isNotEmpty() }?.let { nameText?.text = it }
        levelText?.text = data.levelName
        levelText?.isVisible = !data.levelName.isNullOrEmpty()
        val orders = data.orders
        menusAdapter.setList(orders?.menus)
        ingOrderAdapter.setList(orders?.ingOrders)
        // Example: empty menus with one ongoing order still shows the block; it is hidden only
        // when both lists are null or empty.
        ordersLayout?.isVisible = !orders?.menus.isNullOrEmpty() || !orders?.ingOrders.isNullOrEmpty()
    }

    /**
     * 快捷方式进入：显示会员识别码；[isVisible] 为 false 时页面尚未显示，等显示后再弹
     */
    fun handleShortcut(isVisible: Boolean, qrUrl: String?) {
        // A null url is stored as empty, and an empty url later falls back to the userId as the
        // shown code.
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

    private companion object {
        /** 订单入口点击统计里的来源 */
        const val BUSINESS = "userCenter"
    }
}
