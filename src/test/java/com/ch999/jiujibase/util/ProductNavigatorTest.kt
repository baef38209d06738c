package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routing.RoutePath

/** Stands for the product screen, which declares the product route. */
@RoutePath(ProductNavigator.PRODUCT_ROUTE + ":ppid")
class ProductScreen : Activity() {
    companion object {
        fun declare() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
                name = ProductScreen::class.java.name
                packageName = app.packageName
            })
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class ProductNavigatorTest {
    @Test
    fun theProductScreenOpensByRouteWithThePpid() {
        val app = RuntimeEnvironment.getApplication()
        // While no screen declares it, the product link opens in the web page.
        ProductNavigator.openProduct(app, "42", false)
        assertEquals("ch999.app.UI.View.WebActivity", shadowOf(app).nextStartedActivity.component?.className)

        ProductScreen.declare()
        ProductNavigator.openProduct(app, "42", false)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ProductScreen::class.java.name, intent.component?.className)
        assertEquals("42", intent.getStringExtra("ppid"))
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
