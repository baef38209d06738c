/*
 * Lists the products of one source in the add-product dialog and adds a tapped one to the
 * comparison. The source type comes from the arguments set by newInstance. Once the view exists, a
 * coroutine tied to it asks the shared view model for page 1 of that source with the user's id. It
 * fills the adapter, shows the empty label when nothing came back, and toasts a failure's message.
 * A tap extends compareProductList and then sets addProduct, which the compare activity reacts to.
 */
package com.ch999.product.compare.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.lib.view.recyclerview.adapter.JiujiViewBindingAdapter
import com.ch999.product.compare.helper.ProductCompareTableHelper
import com.ch999.product.compare.model.data.ProductCompareSourceData
import com.ch999.product.compare.viewmodel.ProductCompareViewModel
import com.ch999.product.compare.viewmodel.compareViewModel
import com.ch999.product.databinding.FragmentProductCompareSourceBinding
import com.ch999.product.databinding.ItemProductCompareSourceBinding
import kotlinx.coroutines.launch

/**
 * One source of the add-product dialog (0 hot, 1 compare history, 2 browse history, 3 cart):
 * its products from the server; tapping one adds it to the comparison.
 */
class ProductCompareSourceFragment : Fragment() {

    /**
     * Uses the same key as the activity's view model, so this returns the existing shared
     * instance; the factory runs only if none exists.
     */
    private val viewModel by lazy { compareViewModel(requireActivity()) { ProductCompareViewModel() } }
    private var binding: FragmentProductCompareSourceBinding? = null

    private val adapter = object : JiujiViewBindingAdapter<ItemProductCompareSourceBinding, ProductCompareSourceData>() {
        override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup) =
            ItemProductCompareSourceBinding.inflate(inflater, parent, false)

        override fun convert(binding: ItemProductCompareSourceBinding, item: ProductCompareSourceData) {
            binding.tvName.text = item.name
            // A null price shows just the currency sign.
            binding.tvPrice.text = "¥${item.price.orEmpty()}"
            // item is the row being bound, so the listener adds the product shown in that row.
            binding.root.setOnClickListener { addProduct(item) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProductCompareSourceBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.rvSource.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSource.adapter = adapter
        // With no arguments, source 0 is loaded.
        val type = arguments?.getInt(KEY_TYPE) ?: 0
        // Launched on the view's lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val params = hashMapOf<String, Any?>(
                "page" to 1,
                "userId" to BaseInfo.getInstance(requireContext()).info.userId
            )
            val result = viewModel.loadSourceList(type, params)
            // A failure yields an empty list, so the empty label shows along with the toast.
            val list = result.getOrNull()?.list.orEmpty()
            adapter.setList(list)
            // Reads the field again after the suspension, not the local taken before it, because
            // the view may be gone by now.
            this@ProductCompareSourceFragment.binding?.tvEmpty?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            result.exceptionOrNull()?.let { ToastUtils.show(context, it.message) }
        }
    }

    private fun addProduct(item: ProductCompareSourceData) {
        val current = viewModel.compareProductList.value.orEmpty()
        when {
            // Duplicates are checked before the size limit, so a product already compared gets
            // this message even when the list is full.
            current.any { it.ppid == item.ppid } -> ToastUtils.show(context, "该商品已在对比中")
            current.size >= ProductCompareTableHelper.MAX_PRODUCTS ->
                ToastUtils.show(context, "最多对比${ProductCompareTableHelper.MAX_PRODUCTS}款商品")
            else -> {
                // The list is updated before addProduct fires, because the activity's observer
                // reads compareProductList when it reloads.
                viewModel.compareProductList.value = current + item
                viewModel.addProduct.value = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val KEY_TYPE = "type"

        fun newInstance(type: Int) = ProductCompareSourceFragment().apply {
            arguments = Bundle().apply { putInt(KEY_TYPE, type) }
        }
    }
}
