/*
 * Puts a subclass's source tabs in a DialogFragment host. show fills the lists through initTabs
 * and shows a Host tagged with TAG, and dismiss finds that Host again by the tag. The Host builds
 * a tab per title, and each selection swaps the matching fragment into flSourceContent through its
 * child fragment manager. The owner is held only in a field, so a Host restored after recreation
 * has none and closes itself.
 */
package com.ch999.product.compare.view.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ch999.product.compare.viewmodel.ProductCompareViewModel
import com.ch999.product.databinding.DialogProductCompareBinding
import com.google.android.material.tabs.TabLayout

/**
 * The add-product dialog of the compare screen: a tab per product source ([initTabs] fills
 * [mTitleList] and [mFragmentList] in step). It belongs to [mActivity] and goes with it.
 */
abstract class BaseProductCompareDialog(
    val mActivity: AppCompatActivity,
    val viewModel: ProductCompareViewModel
) {
    val mTitleList = mutableListOf<String>()
    val mFragmentList = mutableListOf<Fragment>()

    abstract fun initTabs()

    fun show() {
        val manager = mActivity.supportFragmentManager
        // Refused while the activity is finishing or after its state is saved, where committing
        // the show would throw. Also refused while a Host is already attached, so repeated taps
        // open only one dialog.
        if (mActivity.isFinishing || manager.isStateSaved || manager.findFragmentByTag(TAG) != null) return
        // Runs on every show, right before the Host reads the lists.
        initTabs()
        Host().also { it.owner = this }.show(manager, TAG)
    }

    fun dismiss() {
        val manager = mActivity.supportFragmentManager
        (manager.findFragmentByTag(TAG) as? Host)?.let { if (!manager.isStateSaved) it.dismiss() }
    }

    /** The dialog's window; without its owner (a recreated page) it closes at once. */
    class Host : DialogFragment() {
        /**
         * Set just before show and not saved with the fragment state.
         */
        var owner: BaseProductCompareDialog? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = DialogProductCompareBinding.inflate(inflater, container, false)
            val owner = owner
            if (owner == null) {
                // Closes allowing state loss, because this path runs when the Host is rebuilt from
                // saved state.
                dismissAllowingStateLoss()
                return binding.root
            }
            owner.mTitleList.forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it)) }
            // The listener is attached after the tabs are added, so the first tab's automatic
            // selection does not reach it; onViewCreated shows source 0 instead.
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = showSource(owner, tab.position)
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            binding.tvClose.setOnClickListener { dismiss() }
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Only on a fresh start; after recreation the child fragment manager restores the
            // shown source itself.
            owner?.let { if (savedInstanceState == null) showSource(it, 0) }
        }

        override fun onStart() {
            super.onStart()
            dialog?.window?.apply {
                // Docks the window at the bottom at full width, with its height following the
                // content.
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        private fun showSource(owner: BaseProductCompareDialog, position: Int) {
            // Positions outside mFragmentList are ignored.
            val fragment = owner.mFragmentList.getOrNull(position) ?: return
            childFragmentManager.beginTransaction()
                .replace(com.ch999.product.R.id.flSourceContent, fragment)
                .commitAllowingStateLoss()
        }
    }

    private companion object {
        const val TAG = "ProductCompareDialog"
    }
}
