/*
 * Hosts one fragment inside the container of a shared layout. The subclass builds the fragment in
 * createFragment, and initFragment adds it to that container. replaceFragment later swaps it for
 * another.
 */
package com.ch999.lib.tools.base.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.ch999.lib.tools.base.BaseViewBindingActivity
import com.ch999.lib.tools.function.databinding.ActivityCommonFragmentBinding

abstract class CommonFragmentActivity : BaseViewBindingActivity<ActivityCommonFragmentBinding>() {
    protected abstract fun createFragment(): Fragment

    private fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(getBinding().container.id, fragment)
            .commit()
    }

    /**
     * replace removes every fragment in the container before adding the new one. With no back
     * stack entry, Back does not bring the old fragment back.
     */
    fun replaceFragment(fragment: Fragment){supportFragmentManager.beginTransaction()
        .replace(getBinding().container.id, fragment)
        .commit()}

    override fun initFragment() {
        super.initFragment()
        val fragment = createFragment()
        addFragment(fragment)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCommonFragmentBinding=
        ActivityCommonFragmentBinding.inflate(inflater)


}
