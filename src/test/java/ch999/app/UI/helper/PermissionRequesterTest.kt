/*
 * Checks the app's permission table and the request flow built on PermissionHelper. setUp fills
 * the table for a bare activity, and the first tests read entries by code to check their
 * permission lists and texts. Requests for code 4097 are then followed through. If camera is
 * already granted, the callback gets true at once. Otherwise a rationale dialog shows and the
 * system request starts as an activity for result. A refusal delivered through the request
 * fragment then calls back false and closes the rationale. The QR library delegate and an unknown
 * code are also covered.
 */
package ch999.app.UI.helper

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import com.ch999.baseres.permission.PermissionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.ch999.baseres.permission.PermissionRequester as CodeRequester

@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionRequester.requestPermissions(activity)
    }

    /** The system's answer to the pending request: all of [names] refused. */
    @Suppress("DEPRECATION")
    private fun deny(names: Array<String>) {
        // The request fragment must be the only one attached; single() fails if there are none or
        // several. Each name is answered with PERMISSION_DENIED, in the same order, under request
        // code 0.
        activity.fragmentManager.fragments.filterIsInstance<PermissionHelper.RequestFragment>().single()
            .onRequestPermissionsResult(0, names, IntArray(names.size) { PackageManager.PERMISSION_DENIED })
    }

    /**
     * The !! throws when a code has no entry, so a missing table row fails the test instead of
     * being compared as null.
     */
    private fun permissionsOf(code: Int) = PermissionHelper.getRequest(code)!!.permissions

    @Test
    fun mediaTypesMapToTheirReadPermissions() {
        // Robolectric runs Android 15 and the app targets 14: the media permissions apply.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), permissionsOf(4105))
        assertEquals(listOf(Manifest.permission.READ_MEDIA_VIDEO), permissionsOf(4112))
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), permissionsOf(4113))
        assertEquals(
            listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
            permissionsOf(4114)
        )
        // Code 4103 asks for two permissions with camera first; the order is part of the checked
        // list.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES), permissionsOf(4103))
    }

    @Test
    fun cameraOnlyListGetsTheCameraTexts() {
        val request = PermissionHelper.getRequest(4115)!!
        assertEquals(listOf(Manifest.permission.CAMERA), request.permissions)
        assertEquals("Shop申请使用相机权限", request.title)
        // An entry without its own text has an empty title, unlike the camera-only entry above.
        assertEquals("", PermissionHelper.getRequest(4102)!!.title)
    }

    @Test
    fun grantedPermissionsAreReportedAtOnce() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        var granted: Boolean? = null

        // Camera was granted beforehand, so the callback runs within request itself and no
        // rationale is needed.
        CodeRequester(activity).request(4097) { granted = it }

        assertEquals(true, granted)
    }

    @Test
    fun refusalIsReportedAfterTheRationaleWasShown() {
        var granted: Boolean? = null

        CodeRequester(activity).request(4097) { granted = it }
        val rationale = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(rationale.isShowing)
        // The callback has not run yet; it waits for the system's answer.
        assertEquals(null, granted)

        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.action)
        val names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(listOf(Manifest.permission.CAMERA), names.toList())
        deny(names)

        assertEquals(false, granted)
        // The rationale is dismissed once the refusal arrives.
        assertFalse(rationale.isShowing)
    }

    @Test
    fun qrLibraryDelegateAsksThroughPermissionHelper() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        var granted: Boolean? = null

        val handled = PermissionDelegate().a(activity, listOf(Manifest.permission.CAMERA)) { granted = it }

        assertTrue(handled)
        assertEquals(true, granted)
    }

    @Test
    fun codeMissingFromTheTableIsNotGranted() {
        var granted: Boolean? = null

        // Code 1 has no entry in the table; the request answers false and does not throw.
        CodeRequester(activity).request(1) { granted = it }

        assertEquals(false, granted)
    }
}
