package com.ch999.jiujibase.util

import android.content.Intent
import com.ch999.product.view.activity.SimpleProDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductNavigatorTest {
    @Test
    fun theProductScreenOpensByRouteWithThePpid() {
        val app = RuntimeEnvironment.getApplication()
        ProductNavigator.openProduct(app, "42", false)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SimpleProDetailActivity::class.java.name, intent.component?.className)
        assertEquals("42", intent.getStringExtra("ppid"))
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
