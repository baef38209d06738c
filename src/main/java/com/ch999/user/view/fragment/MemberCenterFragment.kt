/*
 * Member center tab. load fetches the whole page for the optional orderId and orderType and turns
 * the banner, discount and vipSale into header rows. It then pages the product waterfall into the
 * same two-column grid. load runs on view creation, on pull-to-refresh and after a login from the
 * login button. It also runs on resume or reshow when the login prompt no longer matches the real
 * login state. Whole-page loads and product pages use separate jobs, and each new one cancels the
 * previous of its kind.
 */
package com.ch999.user.view.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.helper.LoginHelper
import com.ch999.user.adapter.MemberCenterAdapter
import com.ch999.user.databinding.FragmentMemberCenterBinding
import com.ch999.user.model.MemberCenterData
import com.ch999.user.model.VipShowBean
import com.ch999.user.request.MemberCenterRepository
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 主界面“会员中心” tab：广告、折扣抢购、会员专享和商品瀑布流（上拉加载更多）
 */
class MemberCenterFragment : Fragment() {
    private var binding: FragmentMemberCenterBinding? = null
    private var adapter: MemberCenterAdapter? = null
    private val repository = MemberCenterRepository()
    /**
     * Set by openUrl and kept across loads and view recreation, so later refreshes ask for the
     * same order.
     */
    private var orderId: String? = null
    private var orderType: String? = null
    /**
     * Last product page that loaded; only the success branch of loadProducts changes it.
     */
    private var page = 1
    /**
     * Product card height reported by the adapter; it stays 0 until reported, which keeps the
     * back-to-top button hidden.
     */
    private var itemHeight = 0
    private var loadJob: Job? = null
    private var productJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMemberCenterBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val adapter = MemberCenterAdapter(onRefresh = { load() }, onItemHeight = { itemHeight = it }).apply {
            // Product rows take one of the two columns; every other row spans the full width.
            setGridSpanSizeLookup { _, viewType, _ -> if (viewType == PRODUCT_TYPE) 1 else 2 }
            loadMoreModule.setOnLoadMoreListener { loadProducts(page + 1) }
        }
        this.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 滚过两张商品卡片的高度后显示“回到顶部”
                binding.btnBackTop.isVisible = itemHeight > 0 && recyclerView.computeVerticalScrollOffset() > itemHeight * 2
            }
        })
        binding.btnBackTop.setOnClickListener { binding.recyclerView.scrollToPosition(0) }
        binding.btnLogin.setOnClickListener { LoginHelper(requireActivity()).checkLogin { if (it) load() } }
        // 下拉刷新：重新加载整页，加载完收起
        binding.refreshLayout.F(object : af.g_2() {
            override fun d(layout: ye.j_2) = load()
        })
        load()
    }

    override fun onResume() {
        super.onResume()
        // 从登录页回来：登录状态和显示的不同时重新加载
        if (!isHidden && binding?.llLogin?.isVisible == BaseInfo.getInstance(requireContext()).info.isLogin) load()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // llLogin is visible while logged out. So a visible prompt with a logged-in user, or a
        // hidden one with a logged-out user, means the state changed and triggers a load; onResume
        // applies the same test.
        if (!hidden && binding?.llLogin?.isVisible == BaseInfo.getInstance(requireContext()).info.isLogin) load()
    }

    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    /** 打开会员中心链接 [url]：按链接里的订单（orderId、orderType）重新加载（页面未创建时创建后加载） */
    fun openUrl(url: String) {
        val uri = Uri.parse(url)
        orderId = uri.getQueryParameter("orderId")
        orderType = uri.getQueryParameter("orderType")
        // Without a view the values only wait, and the load in onViewCreated then uses them.
        if (binding != null) load()
    }

    private fun load() {
        val binding = binding ?: return
        // The page still loads when logged out, with the login prompt shown.
        binding.llLogin.isVisible = !BaseInfo.getInstance(requireContext()).info.isLogin
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            repository.getMemberCenterInfo(orderId, orderType)
                .onSuccess { showMemberCenter(it) }
                .onFailure { ToastUtils.show(context, it.message) }
            binding.refreshLayout.E(true)
        }
    }

    private fun showMemberCenter(data: MemberCenterData) {
        val adapter = adapter ?: return
        // Set before loadProducts(1) asks the adapter for the membership division.
        adapter.memberCenterData = data
        val rows = mutableListOf<MultiItemEntity>()
        // Banner and discount rows are added only when they have items to show. setList replaces
        // every old row, earlier product pages included, before page 1 is appended again.
        data.advImageBanner?.takeIf { !it.list.isNullOrEmpty() }?.let { rows += it }
        data.discount?.takeIf { !it.product.isNullOrEmpty() }?.let { rows += it }
        data.vipSale?.let { rows += VipShowBean(VIP_SALE_TITLE_TYPE, it) }
        adapter.setList(rows)
        loadProducts(1)
    }

    private fun loadProducts(page: Int) {
        val adapter = adapter ?: return
        val division = adapter.getMembershipDivision()
        if (division == null) {
            // Without a division, paging ends at once and no product is requested.
            adapter.loadMoreModule.loadMoreEnd()
            return
        }
        // A refresh drops the pages still loading; a next page waits for the one on its way.
        if (page == 1) productJob?.cancel() else if (productJob?.isActive == true) return
        productJob = viewLifecycleOwner.lifecycleScope.launch {
            repository.getMemberWaterfallProduct(page, division.id, division.key, division.type, null)
                .onSuccess {
                    // page moves only on success. For example, after pages 1 to 3 load and page 4
                    // fails, the next load-more asks for page 4 again.
                    this@MemberCenterFragment.page = page
                    adapter.addData(it.list.orEmpty())
                    if (it.isHasMore) adapter.loadMoreModule.loadMoreComplete() else adapter.loadMoreModule.loadMoreEnd()
                }
                .onFailure { adapter.loadMoreModule.loadMoreFail() }
        }
    }

    /**
     * PRODUCT_TYPE matches the item type of MemberCenterProductBean.ItemBean. VipShowBean turns
     * VIP_SALE_TITLE_TYPE into list type 1007, so the two do not clash although both constants are
     * 7.
     */
    private companion object {
        /** 瀑布流商品卡片的行类型 */
        const val PRODUCT_TYPE = 7

        /** 会员专享标题在会员俱乐部里的行类型 */
        const val VIP_SALE_TITLE_TYPE = 7
    }
}
