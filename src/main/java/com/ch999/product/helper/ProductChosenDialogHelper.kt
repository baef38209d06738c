package com.ch999.product.helper

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ch999.jiujibase.adapter.PackageGoodsPageAdapter
import com.ch999.jiujibase.adapter.ProPackagePurchaseItemAdapter
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.data.ProductPackageBean
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.view.InstallmentStyle
import com.ch999.jiujibase.databinding.RadiobuttonProductSpecBinding
import com.ch999.jiujibase.view.RoundButton
import com.ch999.jiujibase.helper.LoginHelper
import com.ch999.jiujibase.util.ProductNavigator
import com.ch999.jiujibase.util.RouteHelper
import com.ch999.jiujibase.view.widget.AutoFlowLayout
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProCityDetailEntity
import com.ch999.product.data.ProductBuyTypeBean
import com.ch999.product.data.ProductSpecEntity
import com.ch999.product.data.ProductSpecEntity.SkuBean.ListBeanX
import com.ch999.product.databinding.DialogProductDetailChosenBinding
import com.ch999.product.databinding.ItemProductSpecBinding
import com.ch999.product.databinding.ItemTipsBinding
import com.scorpio.mylib.utils.ImageLoader
import listener.InteractionListener

/**
 * The spec chooser of the product page: a dialog with the product's specs (each value a chip
 * that leads to its ppid), buy types, trade-in options and count, whose buttons buy now or add to
 * the cart. The chips' adapters call back into this helper.
 */
class ProductChosenDialogHelper(
    private val activity: Activity,
    private val page: Page,
    private val interactionListener: InteractionListener?
) {
    /** What the chooser asks of its page. */
    interface Page {
        /** The user picked the value that leads to [ppid]. */
        fun onSkuChosen(ppid: String)

        /** Buy [count] of [ppid] now or add them to the cart, trading in when [selectRecover]. */
        fun onBuy(ppid: String, count: Int, toCart: Boolean, selectRecover: Boolean?)

        /** The user changed the count to buy to [count]. */
        fun onCountChosen(count: Int)
    }

    val context: Context get() = activity
    val inflater: LayoutInflater = LayoutInflater.from(activity)
    var selectedBuyType: ProductBuyTypeBean.ItemBean? = null
    var isInstallmentAllowed = true
    var isColorSpec = false

    /** Spec id to the chosen value id, and value id to its name. */
    val standardMap = LinkedHashMap<String, String>()
    val detailMap = LinkedHashMap<String, String>()

    private var dialog: ChosenDialog? = null
    private var shown = false
    private var specSelected = false
    private var valueSelected = false
    private var ppid = ""
    /** The count to buy. */
    var count = 1
        private set
    private var spec: ProductSpecEntity? = null
    private var detail: DetailNoCacheEntity? = null

    fun activityContext(): Context = activity

    fun chosenDialog(): ChosenDialog = dialog ?: ChosenDialog().also { dialog = it }

    fun isShown() = shown

    fun setChooseDialogShown(shown: Boolean) {
        this.shown = shown
    }

    /** Shows the chooser for [ppid] with its [spec], [skus] and uncached [detail]. */
    fun show(ppid: String, spec: ProductSpecEntity, skus: List<ProductSkusBean>, detail: DetailNoCacheEntity, price: String?, image: String?) {
        this.ppid = ppid
        this.spec = spec
        this.detail = detail
        standardMap.clear()
        detailMap.clear()
        spec.sku.orEmpty().forEach { sku ->
            sku.list.orEmpty().forEach { value ->
                if (value.detailId != null) detailMap[value.detailId!!] = value.value.orEmpty()
                if (value.selected && sku.standId != null && value.detailId != null) standardMap[sku.standId!!] = value.detailId!!
            }
        }
        val binding = chosenDialog().binding
        binding.tvCurrentPrice.text = price?.let { "¥$it" }
        binding.stock.text = detail.cityStock?.stockText
        image?.let { ImageLoader.load(it, binding.ivChosenProImg) }
        binding.skuLayout.removeAllViews()
        spec.sku.orEmpty().forEach { sku -> addSpec(binding, sku, skus, detail) }
        addBuyTypes(binding, detail)
        addTradeIn(binding, detail)
        updateChoice()
        updateCount(binding)
        chosenDialog().show(null)
    }

    /** The chooser's instalment row: the periods of each method of the product's instalment [offer]. */
    fun showInstalment(offer: InstalmentBean?) {
        val picker = chosenDialog().binding.installmentPicker
        picker.visibility = if (offer?.methods.isNullOrEmpty()) View.GONE else View.VISIBLE
        picker.bindData(offer, null, true, InstallmentStyle.DIALOG_RED, false)
    }

    /** The promotion row of the chooser from the [city] detail of [ppid]; a tap runs [onTap]. */
    fun showPromotions(city: ProCityDetailEntity?, ppid: String, onTap: () -> Unit) {
        val row = chosenDialog().binding.llPromotion
        row.renderPromotions(city?.promotions, city?.pointExchangeCoupon, city?.vipFreeExpressTag, ppid)
        row.root.setOnClickListener { onTap() }
    }

    private fun addSpec(binding: DialogProductDetailChosenBinding, sku: ProductSpecEntity.SkuBean, skus: List<ProductSkusBean>, detail: DetailNoCacheEntity) {
        val list = sku.list.orEmpty()
        val specBinding = ItemProductSpecBinding.inflate(inflater, binding.skuLayout, true)
        specBinding.tvSpecTitle.text = sku.title
        isColorSpec = sku.isColor
        @Suppress("UNCHECKED_CAST")
        (specBinding.afl as AutoFlowLayout<ListBeanX>).setAdapter(
            SkuFlowAdapter(list, this, skus, detail, specBinding, arrayOfNulls(list.size), sku.title.orEmpty()))
    }

    private fun addBuyTypes(binding: DialogProductDetailChosenBinding, detail: DetailNoCacheEntity) {
        val types = detail.buyType?.list.orEmpty()
        if (types.isEmpty()) return
        if (selectedBuyType == null) selectedBuyType = types.first()
        val specBinding = ItemProductSpecBinding.inflate(inflater, binding.skuLayout, true)
        val bindings = Array(types.size) { ItemTipsBinding.inflate(inflater) }
        @Suppress("UNCHECKED_CAST")
        val flow = specBinding.afl as AutoFlowLayout<ProductBuyTypeBean.ItemBean>
        fun bind() {
            flow.setAdapter(BuyTypeFlowAdapter(types, this, bindings))
            bindings.forEachIndexed { i, tips ->
                tips.llItem.setOnClickListener {
                    if (!types[i].isInstallment || isInstallmentAllowed) {
                        selectedBuyType = types[i]
                        bind()
                        updateChoice()
                    }
                }
            }
        }
        bind()
    }

    private fun addTradeIn(binding: DialogProductDetailChosenBinding, detail: DetailNoCacheEntity) {
        binding.skuLayoutTrainOption.removeAllViews()
        val options = detail.tradeIn?.tradeInOption?.selectRecover.orEmpty()
        if (options.isEmpty()) return
        val specBinding = ItemProductSpecBinding.inflate(inflater, binding.skuLayoutTrainOption, true)
        val bindings = Array(options.size) { ItemTipsBinding.inflate(inflater) }
        @Suppress("UNCHECKED_CAST")
        val flow = specBinding.afl as AutoFlowLayout<DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean>
        fun bind() {
            specSelected = false
            flow.setAdapter(TradeInOptionAdapter(options, this, flow, binding.skuLayoutTrainOption, bindings))
            bindings.forEachIndexed { i, tips ->
                tips.root.setOnClickListener {
                    options.forEachIndexed { j, option -> option.isSelected = i == j }
                    bind()
                    updateChoice()
                }
            }
        }
        bind()
    }

    /** Marks a chip (its llItem) selected or not. */
    fun setItemSelected(view: View?, selected: Boolean) {
        view ?: return
        view.isSelected = selected
        val title = (view as? ViewGroup)?.findViewById<TextView>(R.id.tvItemTitle) ?: return
        title.setBackgroundResource(if (selected) R.drawable.product_spec_selected else R.drawable.product_spec_normal)
        title.setTextColor(ContextCompat.getColor(context, if (selected) R.color.es_red1 else R.color.font_dark))
    }

    /** A colour value was picked: it is shown selected and its ppid loaded. */
    fun selectSku(list: List<ListBeanX>, position: Int, view: View, views: Array<View?>, title: String, isBackOrder: Boolean) {
        views.forEachIndexed { i, item -> setItemSelected(item, i == position) }
        list.forEachIndexed { i, bean -> bean.selected = i == position }
        StatisticsTracker.trackEvent("changeSku", list[position].ppid, "$title-${list[position].value}", mapOf("outOfStock" to isBackOrder))
        trackSkuSelect(list[position].ppid.toString(), true, list[position].diy)
    }

    /** A value that leads to no sku here: its product page tells more. */
    fun openSkuDetail(list: List<ListBeanX>, skus: List<ProductSkusBean>, bean: ListBeanX) {
        val ppid = bean.ppid ?: return
        ProductNavigator.openProduct(activity, ppid, false)
    }

    /** Shows the whole name of a value that was cut short. */
    fun bindMoreSpecName(title: TextView, more: View) {
        title.maxLines = Int.MAX_VALUE
        more.visibility = View.GONE
    }

    /** The picked value leads to [ppid]: the page loads it (diy is the value's own config). */
    fun trackSkuSelect(ppid: String, selected: Boolean, diy: String?) {
        if (!selected || ppid == this.ppid) return
        this.ppid = ppid
        updateChoice()
        page.onSkuChosen(ppid)
    }

    /** Tips after a value (a booking mark, only on the chosen values: [detail] is of their sku) and under it (the purchase limit). */
    fun buildSkuTips(content: String, detail: DetailNoCacheEntity): Pair<String?, String?> {
        val chosen = standardMap.values.mapNotNull { detailMap[it] }.any { content == it || content.startsWith("$it ") }
        val first = if (chosen && detail.cityStock?.isDepositOrAppointment() == true) " 预约" else null
        val second = detail.limitbuy?.takeIf { it.isSetLimit() }?.let { "限购${it.limitCount}件" }
        return first to second
    }

    /** A chip never grows wider than its flow less [rightPadding]. */
    fun updateFlowItem(binding: ItemTipsBinding, selected: Boolean, flow: AutoFlowLayout<*>, rightPadding: Int = 0) {
        binding.root.isSelected = selected
        val width = flow.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
        binding.tvItemTitle.maxWidth = maxOf(width - rightPadding, width / 2)
    }

    /** A trade-in option is chosen; [isValue] when it trades in. */
    fun setSpecSelected(selected: Boolean) {
        specSelected = selected
    }

    fun setValueSelected(isValue: Boolean) {
        valueSelected = isValue
    }

    /** The chosen value of the first spec. */
    fun selectedItemBean(): ListBeanX? = spec?.sku?.firstOrNull()?.list?.firstOrNull { it.selected }

    /** The deposit of a booked product: confirming pays it, dismissing runs [onDismiss]. */
    fun showDepositConfirm(type: Int, depositInfo: String?, ppid: String, onDismiss: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.product2_deposit_title)
            .setMessage(depositInfo)
            .setPositiveButton(R.string.product2_confirm) { _, _ -> interactionListener?.onDepositAction(type) }
            .setNegativeButton(R.string.product2_cancel) { _, _ -> onDismiss() }
            .show()
    }

    private fun updateChoice() {
        val values = spec?.sku.orEmpty().mapNotNull { sku -> sku.list?.firstOrNull { it.selected }?.value } +
            listOfNotNull(selectedBuyType?.text)
        ChoiceDescBinder(chosenDialog().binding.tvChoiceDsc).invoke(context.getString(R.string.product2_chosen) + values.joinToString(" "))
    }

    private fun updateCount(binding: DialogProductDetailChosenBinding) {
        val limit = detail?.limitbuy?.takeIf { it.isSetLimit() }?.limitCount ?: Int.MAX_VALUE
        count = count.coerceIn(1, limit)
        binding.count.text = count.toString()
        binding.tvBuyLimit.text = if (limit < Int.MAX_VALUE) "限购${limit}件" else ""
    }

    private fun buy(toCart: Boolean) {
        val cityStock = detail?.cityStock
        if (cityStock != null && cityStock.isDepositOrAppointment()) {
            val close = { chosenDialog().dismiss() }
            if (cityStock.isIsDeposit) DepositConfirmAction(this, cityStock, ppid, close, interactionListener).invoke(true)
            else BookingReminderAction(cityStock, interactionListener).invoke(true)
            return
        }
        chosenDialog().dismiss()
        page.onBuy(ppid, count, toCart, if (specSelected) valueSelected else null)
    }

    /** The dialog of the chooser; it goes with its page. */
    inner class ChosenDialog {
        val binding = DialogProductDetailChosenBinding.inflate(inflater)
        private val dialog = Dialog(activity).apply {
            setContentView(binding.root)
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setOnDismissListener { shown = false; interactionListener?.onAction(2) }
        }

        init {
            binding.btnClose.setOnClickListener { DialogCloseAction(interactionListener, { dialog.dismiss() }, this@ProductChosenDialogHelper).invoke() }
            binding.countReduce.setOnClickListener { count--; updateCount(binding); page.onCountChosen(count) }
            binding.countAdd.setOnClickListener { count++; updateCount(binding); page.onCountChosen(count) }
            binding.deal.setOnClickListener { buy(false) }
            binding.dealAddCart.setOnClickListener { buy(true) }
            binding.llDelivery.setOnClickListener { OpenNewAddressAction(this@ProductChosenDialogHelper).invoke(BaseInfo.getInstance(activity).info.isLogin) }
            binding.tvPriceTag.setOnClickListener { LoginHelper(activity).checkLogin(ShowPopLinkAction(this@ProductChosenDialogHelper)) }
        }

        /** Shows the chooser; a [popLink] opens over it. */
        fun show(popLink: String?) {
            if (activity.isFinishing || activity.isDestroyed) return
            binding.tvPriceTag.visibility = if (selectedItemBean()?.popLink.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!dialog.isShowing) dialog.show()
            shown = true
            if (!popLink.isNullOrEmpty()) RouteHelper.openUrl(activity, popLink)
        }

        fun dismiss() {
            dialog.dismiss()
            shown = false
        }

        fun isShowing() = dialog.isShowing
    }

    /** Shows a good of a package on its own; [callback] once the buyer takes it into the package. */
    interface PackageViewHandler {
        fun viewPackageGood(ppid: Int, packageId: Int, callback: () -> Unit)

        /**
         * The package [packageId] was chosen (again, after its goods changed) under [specText]: the page fills [container]
         * with the chosen text [sel], the package price, its tags and the button that adds it; [callback] chooses it again.
         */
        fun onSpecConfirmed(
            packageId: Int, specText: String, container: ViewGroup, sel: TextView, tvPackagePrice: TextView,
            addGroup: RoundButton, llTagContainer: LinearLayout, callback: () -> Unit
        )

        /** Opens the page's promotion dialog at [position] (2333: none in particular), telling [msg] if any. */
        fun showPromotionDialogByChosen(position: Int, msg: String?)
    }

    /** The page that shows the package goods, takes them into a package and adds the package. */
    lateinit var packageViewHandler: PackageViewHandler

    /** The type tab picked in each package (by package id): its group name, null for all goods. */
    private val packageTypes = HashMap<String, String?>()
    private var chosenPackageId: Int? = null

    fun selectedTypes(): MutableMap<String, String?> = packageTypes

    /** The chip text of a self-pick package: its name and how many goods are picked. */
    fun buildSelfPickText(specName: String, bean: ProductNewPackageBean): String =
        context.getString(R.string.product_chosen_package_self_pick, specName, bean.goodsList.count { it.isSelected })

    /** Shows [text] on the package's chip, in red when the package has a tag. */
    fun showSelfPick(binding: RadiobuttonProductSpecBinding, text: String, isShowTag: Boolean) {
        binding.rbSpec.text = text
        binding.rbSpec.setTextColor(ContextCompat.getColor(context, if (isShowTag) R.color.es_red1 else R.color.font_dark))
    }

    /** The goods of the picked type tab, or all goods when no tab is picked. */
    fun filterGoodsByType(goods: List<ProductNewPackageBean.GoodsBean>, types: List<ProductPackageBean.TypeBean>): List<ProductNewPackageBean.GoodsBean> {
        val picked = types.filter { it.isSelected }
        if (picked.isEmpty()) return goods
        return goods.filter { good -> picked.any { it.ppids.orEmpty().contains(good.ppid) } }
    }

    /** Shows [goods] in pages; picking one runs [updatePackage]. The tabs show while the package has types and goods. */
    fun refreshPackageGoods(
        vpGoods: ViewPager2, goods: List<ProductNewPackageBean.GoodsBean>, specEntity: ProductSpecEntity, itemBean: ProductNewPackageBean,
        updatePackage: () -> Unit, rvTypeTabs: RecyclerView, types: List<ProductPackageBean.TypeBean>, allGoods: List<ProductNewPackageBean.GoodsBean>
    ) {
        rvTypeTabs.visibility = if (types.isEmpty() || allGoods.isEmpty()) View.GONE else View.VISIBLE
        val config = ProPackagePurchaseItemAdapter.ConfigBean(0, itemBean.packageId, 0, specEntity.ppid, itemBean.isSelectSelfPick, 0,
            PackageViewFunctionRef(packageViewHandler))
        val adapter = PackageGoodsPageAdapter(config, goods, updatePackage)
        if (vpGoods.adapter == null) adapter.bindViewPager(vpGoods)
        vpGoods.adapter = adapter
    }

    /** The product's [packages] as one more spec of the chooser (shown last): choosing one shows its goods and price. */
    fun showPackages(packages: List<ProductPackageBean>) {
        val spec = spec ?: return
        if (packages.isEmpty()) return
        val root = inflater.inflate(R.layout.product_chosen_package, chosenDialog().binding.skuLayout, false)
        chosenDialog().binding.skuLayout.addView(root)
        val group = root.requireViewById<RadioGroup>(R.id.rg_chosen_packages)
        packages.forEach { pack ->
            val chip = RadiobuttonProductSpecBinding.inflate(inflater, group, true)
            chip.rbSpec.text = pack.name
            chip.rbSpec.tag = pack.idCompact
            chip.rbSpec.setOnClickListener { choosePackage(root, pack, chip, spec) }
            // the chooser is shown again as the page loads: the chosen package stays chosen
            if (pack.idCompact == chosenPackageId) {
                chip.rbSpec.isChecked = true
                choosePackage(root, pack, chip, spec)
            }
        }
    }

    private fun choosePackage(root: View, pack: ProductPackageBean, chip: RadiobuttonProductSpecBinding, spec: ProductSpecEntity) {
        chosenPackageId = pack.idCompact
        val key = pack.idCompact.toString()
        val types = pack.types.orEmpty()
        types.forEach { it.isSelected = it.groupName != null && it.groupName == selectedTypes()[key] }
        // the product itself is always in the package
        val allGoods = pack.goodsList.filter { it.ppid.toString() != (spec.ppid ?: ppid) }
        val itemBean = ProductNewPackageBean().apply {
            packageId = pack.idCompact
            isSelectSelfPick = pack.isSelectSelfPick
            isShowTag = !pack.tag.isNullOrEmpty()
            goodsList = allGoods
        }
        val confirm = SpecConfirmAction(itemBean, this, chip, pack.name.orEmpty(), root.requireViewById(R.id.ll_chosen_package),
            root.requireViewById(R.id.tv_chosen_package_sel), root.requireViewById(R.id.tv_chosen_package_price),
            root.requireViewById(R.id.btn_chosen_package_add), root.requireViewById(R.id.ll_chosen_package_tags))
        val tabs = root.requireViewById<RecyclerView>(R.id.rv_chosen_package_types)
        val goods = root.requireViewById<ViewPager2>(R.id.vp_chosen_package_goods)
        tabs.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        tabs.adapter = PackageTypeAdapter(types, TypeTabSelectAction(types, this, key, tabs, allGoods, goods, spec, itemBean, confirm))
        refreshPackageGoods(goods, filterGoodsByType(allGoods, types), spec, itemBean, confirm, tabs, types, allGoods)
        confirm()
    }

    /** The type tabs of a package; the picked one is marked. */
    private inner class PackageTypeAdapter(
        private val types: List<ProductPackageBean.TypeBean>,
        private val onTap: (ProductPackageBean.TypeBean) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = types.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 8, 24, 8) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = types[position]
            val tab = holder.itemView as TextView
            tab.text = type.groupName
            tab.isSelected = type.isSelected
            tab.setBackgroundResource(if (type.isSelected) R.drawable.product_spec_selected else R.drawable.product_spec_normal)
            tab.setTextColor(ContextCompat.getColor(context, if (type.isSelected) R.color.es_red1 else R.color.font_dark))
            tab.setOnClickListener { onTap(type) }
        }
    }
}
