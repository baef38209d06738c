package com.ch999.product.view.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.helper.LoginHelper
import com.ch999.jiujibase.util.ProductNavigator
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.DetailStaticEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProDetailFloorBean
import com.ch999.product.data.ProductFirstScreenData
import com.ch999.product.data.ProductWaterFallBean
import com.ch999.product.databinding.FragmentProductdetailBinding
import com.ch999.product.viewmodel.NewProductDetailFragmentViewModel
import com.ch999.product.viewmodel.ProductDetailFragmentViewModel
import com.scorpio.baselib.http.HttpHelper
import com.scorpio.mylib.Routers.PageRouter
import com.scorpio.mylib.utils.ImageLoader
import routing.RoutePath

/**
 * The short product detail page that the base module opens through ProductModuleDependency.
 */
@RoutePath(value = [ProductNavigator.PRODUCT_ROUTE + ":ppid"])
class SimpleProDetailActivity : JiujiBaseActivity() {
    private lateinit var binding: FragmentProductdetailBinding
    private lateinit var viewModel: NewProductDetailFragmentViewModel
    private val floors = FloorAdapter()
    private var firstScreen: ProductFirstScreenData? = null
    private var staticDetail: DetailStaticEntity? = null
    private var noCacheDetail: DetailNoCacheEntity? = null
    private var cityDetail: ProCityDetailEntity? = null
    private val recommends = ArrayList<ProDetailFloorBean>()
    private var recommendOver = false
    private var recommendLoading = false

    private val ppid get() = viewModel.ppid
    private val cityId get() = BaseInfo.getInstance(this).info.cityId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_pro_detail)
        binding = FragmentProductdetailBinding.inflate(layoutInflater, requireViewById(R.id.fl_product_detail), true)
        viewModel = ViewModelProvider(this)[NewProductDetailFragmentViewModel::class.java]
        viewModel.attach(intent.getStringExtra("ppid").orEmpty())
        setUp()
        observe()
        load()
    }

    override fun setUp() {
        binding.productList.layoutManager = LinearLayoutManager(this)
        binding.productList.adapter = floors
        binding.productList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) loadMoreRecommends()
            }
        })
        requireViewById<View>(R.id.tv_buy_now).setOnClickListener { buy(false) }
        requireViewById<View>(R.id.tv_add_cart).setOnClickListener { buy(true) }
    }

    private fun load() {
        viewModel.loadFirstScreen(this, cityId)
        viewModel.loadStaticDetail(this)
        viewModel.loadNoCacheDetail(this, cityId, null)
        viewModel.loadCityDetail(this, cityId)
        viewModel.loadIntroduction(this)
        loadMoreRecommends()
    }

    private fun loadMoreRecommends() {
        if (recommendOver || recommendLoading) return
        recommendLoading = true
        viewModel.loadRecommend(this, recommends.isEmpty())
    }

    private fun observe() {
        viewModel.getFirstScreenLiveData().observe(this) {
            if (it.isSucc) firstScreen = it.data
            refreshView()
        }
        viewModel.staticDetailLiveData.observe(this) {
            if (it.isSucc) staticDetail = it.data
            refreshView()
        }
        viewModel.noCacheDetailLiveData.observe(this) {
            if (it.isSucc) noCacheDetail = it.data
            refreshView()
        }
        viewModel.getCityDetailData().observe(this) {
            if (it.isSucc) cityDetail = it.data
            refreshView()
        }
        viewModel.detailLiveData.observe(this) {
            val content = it.content ?: return@observe
            binding.imgTxtWeb.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
            binding.imgTxtWeb.visibility = View.VISIBLE
        }
        viewModel.getRecommendLiveData().observe(this) { page ->
            recommendLoading = false
            if (page == null) return@observe
            recommendOver = page.first
            recommends.addAll(page.second)
            refreshView()
        }
        viewModel.errorLiveData.observe(this) { message ->
            if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        viewModel.requestLiveData.observe(this) { onBuyAnswered(it.isSucc, it.data, it.msg, it.key) }
    }

    /** The floors of what has loaded so far: the product, its stock, promotions, stores, services, recommendations. */
    override fun refreshView() {
        val list = ArrayList<Floor>()
        val name = staticDetail?.name
        val price = noCacheDetail?.price ?: firstScreen?.buyName ?: staticDetail?.price
        if (name != null || price != null) {
            list.add(Floor(FLOOR_HEADER, listOfNotNull(price?.let { "¥$it" }, name), firstScreen?.productPic ?: staticDetail?.closeUpPic))
        }
        noCacheDetail?.cityStock?.stockText?.let { stock ->
            val limit = noCacheDetail?.limitbuy?.takeIf { it.isSetLimit() }?.let { "限购${it.limitCount}件" }
            list.add(Floor(FLOOR_TEXT, listOfNotNull(stock, limit)))
        }
        cityDetail?.promotions?.takeIf { it.isNotEmpty() }?.let { promotions ->
            list.add(Floor(FLOOR_TEXT, listOf(getString(R.string.product2_promotions)) + promotions.mapNotNull { it.title }))
        }
        noCacheDetail?.shopStock?.shopList?.takeIf { it.isNotEmpty() }?.let { shops ->
            list.add(Floor(FLOOR_TEXT, listOf(getString(R.string.product2_stores)) +
                shops.map { listOfNotNull(it.name, it.stockText, it.distance).joinToString("  ") }))
        }
        staticDetail?.serviceContent?.takeIf { it.isNotEmpty() }?.let { services ->
            list.add(Floor(FLOOR_TEXT, listOf(getString(R.string.product2_services)) + services.mapNotNull { it.title }))
        }
        if (recommends.isNotEmpty()) {
            list.add(Floor(FLOOR_TEXT, listOf(getString(R.string.product2_recommend))))
            recommends.forEach { floor ->
                val item = floor.data as ProductWaterFallBean
                list.add(Floor(FLOOR_RECOMMEND, listOfNotNull(item.name, item.price?.let { "¥$it" }), item.imagePath, item.ppid))
            }
        }
        floors.submit(list)
    }

    /** Buying needs a login; the server's answer opens the order confirmation (buy now) or says so (cart). */
    private fun buy(toCart: Boolean) {
        LoginHelper(this).checkLogin { loggedIn ->
            if (loggedIn) {
                dialog.show()
                viewModel.buy(this, ppid, 1, null, toCart)
            }
        }
    }

    private fun onBuyAnswered(success: Boolean, basketId: String?, message: String?, key: String?) {
        dialog.dismiss()
        if (!success) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            return
        }
        if (key == ProductDetailFragmentViewModel.KEY_CART) {
            Toast.makeText(this, R.string.product2_added_to_cart, Toast.LENGTH_SHORT).show()
        } else {
            PageRouter.Builder().path(CONFIRM_ORDER_ROUTE + basketId).from(this).go()
        }
    }

    override fun onDestroy() {
        HttpHelper().cancelTag(this)
        dialog.dismiss()
        super.onDestroy()
    }

    private class Floor(val type: Int, val texts: List<String>, val image: String? = null, val ppid: String? = null)

    private class FloorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val list = ArrayList<Floor>()

        fun submit(floors: List<Floor>) {
            list.clear()
            list.addAll(floors)
            notifyDataSetChanged()
        }

        override fun getItemCount() = list.size

        override fun getItemViewType(position: Int) = list[position].type

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(24, 16, 24, 16)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            if (viewType != FLOOR_TEXT) {
                layout.addView(ImageView(parent.context).apply { adjustViewBounds = true }, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, if (viewType == FLOOR_HEADER) 600 else 300))
            }
            return object : RecyclerView.ViewHolder(layout) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val floor = list[position]
            val layout = holder.itemView as LinearLayout
            val fixed = if (floor.type == FLOOR_TEXT) 0 else 1
            layout.removeViews(fixed, layout.childCount - fixed)
            (layout.getChildAt(0) as? ImageView)?.let { ImageLoader.load(floor.image, it) }
            floor.texts.forEach { text ->
                layout.addView(TextView(layout.context).apply {
                    this.text = text
                    gravity = Gravity.START
                })
            }
            holder.itemView.setOnClickListener(floor.ppid?.let { ppid ->
                View.OnClickListener { ProductNavigator.openProduct(it.context, ppid, false) }
            })
        }
    }

    companion object {
        private const val FLOOR_HEADER = 0
        private const val FLOOR_TEXT = 1
        private const val FLOOR_RECOMMEND = 2

        /** The order confirmation of the cart part, for the basket that buy-now made. */
        const val CONFIRM_ORDER_ROUTE = "https://m.store.example/trade/confirm/cart/"
    }
}
