package com.ch999.cart

import android.view.View
import android.widget.ImageView
import com.ch999.jiujibase.data.BottomSuspensionData
import com.ch999.jiujibase.databinding.BottomSuspensionCartConfirmBinding
import com.google.gson.JsonObject

interface CartSuspensionListener {
    fun bindConfirmView(item: BottomSuspensionData?, binding: BottomSuspensionCartConfirmBinding?)
    /**
     * Java callers must pass view, since Kotlin default arguments are Kotlin-only here.
     */
    fun bindTips(json: JsonObject?, ivTips: ImageView,view:View?=null)

    /** The price tips icon: shown when [json] holds tips, which a tap on [ivTips] or [view] opens. */
    fun bindPriceTips(json: JsonObject?, ivTips: ImageView, view: View?)
}
