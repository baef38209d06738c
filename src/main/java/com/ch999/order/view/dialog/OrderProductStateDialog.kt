/*
 * Bottom sheet that lists a product's mkcInfoNew nodes. The constructor sets the sheet to 70% of
 * the screen height, expands it, and makes both hiding and the close icon dismiss it. showProduct
 * fills in the product image, name, optional status and adapter nodes, then calls show itself. It
 * returns without showing when mkcInfoNew is null or empty.
 */
package com.ch999.order.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.order.R
import com.ch999.order.adapter.ProStateAdapter
import com.ch999.order.databinding.DialogNewProductStatusBinding
import com.ch999.order.model.bean.NewOrderData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.roundToInt
import imageloader.ImageDisplay

class OrderProductStateDialog(context: Context): BottomSheetDialog(context) {

    private val binding: DialogNewProductStatusBinding
    private val adapter: ProStateAdapter

    init {
        binding = DialogNewProductStatusBinding.inflate(LayoutInflater.from(context))
        adapter = ProStateAdapter()

        // The sheet is 70% of the screen height; a 2400px screen gives 1680px. The same value sets
        // the content height and the peek height, so the collapsed sheet shows the full content.
        val height = (context.resources.displayMetrics.heightPixels * 0.7f).roundToInt()
        setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        // Clears the container's default background so the inflated layout's own background shows
        // through.
        delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)

        val behavior = BottomSheetBehavior.from(binding.root.parent as View)
        behavior.peekHeight = height
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Swiping the sheet away dismisses the dialog. The state is then reset to
                // collapsed so the behavior is not left hidden if this dialog is shown again.
                if(newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

        })
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.rvStatus.adapter = adapter
    }

    fun showProduct(data: NewOrderData.ProductListBean) {
        // Returns before show when there is nothing to list, so this method never opens an empty
        // sheet.
        if(data.mkcInfoNew == null || !data.mkcInfoNew.isNotEmpty())
            return
        ImageDisplay.loadImage(binding.ivProduct, data.image, R.mipmap.default_log)
        binding.tvProductName.text = "${data.name} ${data.specifications}"
        // singlePro decides whether the status text is visible, and it is passed to the adapter
        // along with the nodes.
        val singlePro = data.mkcInfoNew?.isSinglePro == true
        if(singlePro) {
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvStatus.text = data.mkcInfoNew.status
        } else
            binding.tvStatus.visibility = View.GONE
        adapter.setNodes(data.mkcInfoNew.mkcNodes, singlePro)
        show()
    }
}
