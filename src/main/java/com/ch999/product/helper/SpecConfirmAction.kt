/*
 * Confirm callback for a package spec radio button. When the bean asks for self-pick, it first
 * builds the self-pick text and shows it on the binding. It then passes the button's tag and
 * label, the package views and itself as the last argument to packageViewHandler.onSpecConfirmed.
 */
package com.ch999.product.helper

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.databinding.RadiobuttonProductSpecBinding
import com.ch999.jiujibase.view.RoundButton

class SpecConfirmAction(
    private val bean: ProductNewPackageBean,
    private val helper: ProductChosenDialogHelper,
    private val binding: RadiobuttonProductSpecBinding,
    private val specName: String,
    private val binding2: ViewGroup,
    private val sel: TextView,
    private val tvPackagePrice: TextView,
    private val addGroup: RoundButton,
    private val llTagContainer: LinearLayout
) : () -> Unit {

    override fun invoke() {
        if (bean.isSelectSelfPick) {
            val selfPickText = helper.buildSelfPickText(specName, bean)
            helper.showSelfPick(binding, selfPickText, bean.isShowTag)
        }
        // rbSpec.tag must hold an Int, or the cast throws.
        helper.packageViewHandler.onSpecConfirmed(
            binding.rbSpec.tag as Int,
            binding.rbSpec.text.toString(),
            binding2,
            sel,
            tvPackagePrice,
            addGroup,
            llTagContainer,
            this
        )
    }
}
