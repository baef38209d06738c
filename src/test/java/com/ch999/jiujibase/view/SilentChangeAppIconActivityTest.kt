/*
 * Starting this activity switches which launcher activity-alias is enabled: with isVip true
 * ALIAS_VIP is enabled and ALIAS_DEFAULT disabled, and with no extra the reverse. The switch
 * happens during setup. A result dialog then shows, and the activity finishes once that dialog
 * closes itself.
 */
package com.ch999.jiujibase.view

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.ch999.jiujibase.helper.AppIconHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SilentChangeAppIconActivityTest {

    /**
     * setup() runs the full create-to-resume sequence, so the alias switch has already happened
     * when this returns.
     */
    private fun start(isVip: Boolean): SilentChangeAppIconActivity =
        Robolectric.buildActivity(
            SilentChangeAppIconActivity::class.java,
            Intent().putExtra("isVip", isVip)
        ).setup().get()

    /**
     * Reads the enabled state the package manager records for the alias inside this app's package.
     */
    private fun state(activity: SilentChangeAppIconActivity, alias: String) =
        activity.packageManager.getComponentEnabledSetting(ComponentName(activity.packageName, alias))

    @Test
    fun vipSwitchesTheLauncherAliasAndShowsTheResult() {
        val activity = start(true)

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(activity, AppIconHelper.ALIAS_VIP))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(activity, AppIconHelper.ALIAS_DEFAULT))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("保存成功", shadowOf(dialog).message)
        assertFalse(activity.isFinishing)

        // the message closes by itself, and the page with it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutTheExtraTheDefaultIconComesBack() {
        // The first start enables the VIP alias, so the second start, with no extra, must switch
        // back rather than find the default already enabled.
        start(true)
        val activity = Robolectric.buildActivity(SilentChangeAppIconActivity::class.java).setup().get()

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(activity, AppIconHelper.ALIAS_DEFAULT))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(activity, AppIconHelper.ALIAS_VIP))
    }
}
