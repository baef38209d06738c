/*
 * Test helpers for the fragment base classes. HostActivity creates whichever fragment class its
 * intent names, and TextFragment is a minimal BaseViewBindingFragment whose binding wraps one
 * TextView and which records the order of its setup callbacks in calls.
 */
package com.ch999.lib.tools.base.fragment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

// Hosts the fragment class named by the intent
class HostActivity : CommonFragmentActivity() {
    /**
     * Going through fragmentFactory by class name means the fragment needs a public no-argument
     * constructor; the !! throws at once if the extra is missing.
     */
    override fun createFragment(): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(EXTRA)!!)

    companion object {
        const val EXTRA = "fragment"
        fun intent(context: Context, fragment: Class<out Fragment>) =
            Intent(context, HostActivity::class.java).putExtra(EXTRA, fragment.name)
    }
}

class TextBinding(val text: TextView) : ViewBinding {
    override fun getRoot() = text
}

class TextFragment : BaseViewBindingFragment<TextBinding>() {
    val calls = mutableListOf<String>()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        TextBinding(TextView(inflater.context))

    override fun initView() {
        // Records whether the binding root is already the fragment's view at the moment initView
        // runs.
        calls += "initView:" + (view === getBinding().root)
        getBinding().text.text = "hosted"
    }

    override fun initData() {
        calls += "initData"
    }

    fun binding() = getBinding()
}
