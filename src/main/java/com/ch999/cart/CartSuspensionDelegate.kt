/*
 * A singleton that forwards each cart suspension binding call to the listener registered through
 * setDependency; until one is set, every call does nothing because each goes through a null-safe
 * call.
 */
package com.ch999.cart

import android.view.View
import android.widget.ImageView
import com.ch999.jiujibase.data.BottomSuspensionData
import com.ch999.jiujibase.databinding.BottomSuspensionCartConfirmBinding
import com.google.gson.JsonObject

object CartSuspensionDelegate : CartSuspensionListener {
    /**
     * Replaced on every setDependency call, so only the last registered listener receives calls.
     */
    private var delegate: CartSuspensionListener? = null

    override fun bindConfirmView(item: BottomSuspensionData?, binding: BottomSuspensionCartConfirmBinding?) {
        delegate?.bindConfirmView(item, binding)
    }

    override fun bindTips(json: JsonObject?, ivTips: ImageView,view: View?) {
        delegate?.bindTips(json, ivTips,view)
    }

    fun setDependency(dependency: CartSuspensionListener) {
        delegate = dependency
    }

    override fun bindPriceTips(json: JsonObject?, ivTips: ImageView, view: View?) {
        delegate?.bindPriceTips(json, ivTips, view)
    }
}
