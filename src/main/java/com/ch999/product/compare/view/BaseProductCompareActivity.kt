/*
 * Runs the compare screen through the shared view model. The add-product dialog extends
 * compareProductList and then sets addProduct; the observer here dismisses the dialog and calls
 * loadCompareData with the new list. deleteProduct shrinks compareProductList and posts the ppid
 * on delProduct, whose observer drops that product from compareDataList. Subclasses fill titles
 * and fragments in step, call resetTabs once to attach the pager, and call notifyTabsChanged after
 * replacing fragments. A group picked in a tab sets showGroupParams, which moves the pager to its
 * last page.
 */
package com.ch999.product.compare.view

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.ch999.product.compare.view.widget.BaseProductCompareDialog
import com.ch999.product.compare.viewmodel.BaseProductCompareViewModel
import com.ch999.product.compare.viewmodel.compareViewModel
import com.ch999.product.databinding.ActivityProductCompareBinding
import com.ch999.product.detail.ai.view.dialog.AIResponseDialogLauncher
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The compare screen: a tab per compare view, "添加" opens the add-product dialog and "AI对比" the
 * AI reply. A product added in the dialog or deleted in a tab reloads the comparison.
 */
abstract class BaseProductCompareActivity<VM : BaseProductCompareViewModel>(
    private val viewModelFactory: () -> VM
) : JiujiBaseActivity() {

    protected lateinit var binding: ActivityProductCompareBinding
    /**
     * Comes from compareViewModel, so the tabs and the dialog get this same instance; the factory
     * runs only when the activity has none yet.
     */
    val viewModel: VM by lazy { compareViewModel(this, viewModelFactory) }
    /**
     * titles and fragments are parallel lists: titles[i] labels the tab of fragments[i]. The pager
     * and the mediator read both by position, so the two lists must stay the same length.
     */
    protected val titles = mutableListOf<String>()
    protected val fragments = mutableListOf<Fragment>()
    protected val aiDialog = AIResponseDialogLauncher({ this })
    /**
     * Created on the first showCompareDialog and reused after that; null until then.
     */
    private var compareDialog: BaseProductCompareDialog? = null
    /**
     * Non-null once resetTabs has attached the tabs, which also makes it resetTabs' run-once flag.
     */
    private var mediator: TabLayoutMediator? = null

    /** The ppids to compare ("1,2"), from the route. */
    protected val id: String
        get() = intent.getStringExtra("id").orEmpty()

    private val pagerAdapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
            /**
             * Ids come from the fragment's identity, not its position. After fragments is refilled
             * and notifyTabsChanged runs, a new fragment at an old position gets a new id and is
             * created afresh, instead of the old one being kept. containsItem answers with the
             * same ids, so dropped fragments are released.
             */
            override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()
            override fun containsItem(itemId: Long): Boolean = fragments.any { System.identityHashCode(it).toLong() == itemId }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductCompareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvBack.setOnClickListener { finish() }
        binding.tvAdd.setOnClickListener { showCompareDialog() }
        binding.tvAi.setOnClickListener { showAiCompareDialog() }
        viewModel.addProduct.observe(this) { added ->
            if (added != true) return@observe
            // Reset before acting so that each true is handled once. This write re-enters the
            // observer with false, which the guard above ignores, and a later re-delivery of the
            // current value does nothing.
            viewModel.addProduct.value = false
            compareDialog?.dismiss()
            // Reads the list that the dialog extended before it set addProduct.
            loadCompareData(viewModel.compareProductList.value.orEmpty())
        }
        viewModel.delProduct.observe(this) { ppid ->
            viewModel.compareDataList.value?.let { list ->
                val rest = list.filter { it.productInfo?.ppid != ppid }
                // Written only when a product was actually dropped. Deleting ppid "2" from three
                // entries leaves two and updates the list; an unknown ppid leaves the sizes equal,
                // so nothing is posted.
                if (rest.size != list.size) viewModel.compareDataList.value = rest
            }
        }
        viewModel.showGroupParams.observe(this) {
            // Switches to the last page; the tab that observes the same value scrolls to the
            // group.
            binding.viewPager.currentItem = fragments.size - 1
        }
        setUp()
        refreshView()
    }

    fun loadingDialog(): Dialog = dialog

    /** Sets up the pager and its tabs, once. */
    protected fun resetTabs() {
        if (mediator != null) return
        binding.viewPager.adapter = pagerAdapter
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.also { it.attach() }
    }

    protected fun notifyTabsChanged() {
        pagerAdapter.notifyDataSetChanged()
    }

    /** Opens the add-product dialog. */
    fun showCompareDialog() {
        (compareDialog ?: createCompareDialog().also { compareDialog = it }).show()
    }

    /** Removes [ppid] from the comparison. */
    fun deleteProduct(ppid: String) {
        // The product list shrinks before delProduct is posted, so observers of either value
        // already see the product gone. An empty result is what the compare fragments treat as
        // cleared.
        viewModel.compareProductList.value = viewModel.compareProductList.value.orEmpty().filter { it.ppid != ppid }
        viewModel.delProduct.value = ppid
    }

    open fun loadCompareData(list: List<ProductCompareSourceData>) {
    }

    open fun showAiCompareDialog() {
    }

    abstract fun createCompareDialog(): BaseProductCompareDialog

    override fun onDestroy() {
        // The dialog's dismiss skips closing once state is saved.
        compareDialog?.dismiss()
        mediator?.detach()
        super.onDestroy()
    }
}
