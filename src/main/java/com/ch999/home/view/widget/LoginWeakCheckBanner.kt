package com.ch999.home.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.ch999.home.databinding.ViewWeakCheckBannerBinding
import com.ch999.home.model.bean.LoginWeakCheckBean

/**
 * The banner asking a logged-in user to confirm the phone number; hidden until [show] is called.
 */
class LoginWeakCheckBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = ViewWeakCheckBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isVisible = false
    }

    /** "确认" calls [onConfirm], "更换" calls [onChange]; both close the banner. */
    fun show(bean: LoginWeakCheckBean, onConfirm: () -> Unit, onChange: () -> Unit) {
        binding.tvBannerText.text = bean.text
        binding.tvConfirm.setOnClickListener {
            isVisible = false
            onConfirm()
        }
        binding.tvChange.setOnClickListener {
            isVisible = false
            onChange()
        }
        isVisible = true
    }
}
