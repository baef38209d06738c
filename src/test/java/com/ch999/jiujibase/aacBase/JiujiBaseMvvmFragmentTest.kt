package com.ch999.jiujibase.aacBase

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class LabelBinding(val label: TextView) : ViewBinding {
    override fun getRoot() = label
}

class LabelFragment : JiujiBaseMvvmFragment<LabelBinding>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        LabelBinding(TextView(inflater.context))
}

@RunWith(RobolectricTestRunner::class)
class JiujiBaseMvvmFragmentTest {
    @Test
    fun itsBindingRootIsTheViewUntilTheViewIsDestroyed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LabelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertSame(fragment.requireView(), fragment.getBinding()!!.root)

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertNull(fragment.getBinding())
    }
}
