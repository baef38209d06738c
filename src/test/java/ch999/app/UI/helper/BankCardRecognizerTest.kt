/*
 * Checks a bank-card recognizer under Robolectric on a bare activity. One test starts recognition
 * with no photo taken; it expects the callback not to run and a toast to show instead. The other
 * test requests the camera and answers the system request with a refusal through the permission
 * request fragment. It then expects that no camera activity started and that a tip dialog shows.
 * setUp fills the permission table before each test, so both tests rely on it.
 */
package ch999.app.UI.helper

import android.app.Activity
import android.content.pm.PackageManager
import com.baidu.ocr.ui.camera.CameraActivity
import com.ch999.baseres.permission.PermissionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BankCardRecognizerTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Runs before each test, so the permission requests are in place when the recognizer asks
        // for the camera.
        PermissionRequester.requestPermissions(activity)
    }

    @Test
    fun recognitionWithoutAPhotoStopsWithAToast() {
        var result: String? = null

        // The callback only stores what it receives, so a result that is still null shows it was
        // never called.
        BankCardRecognizer(activity).recognizeBankCard2 { result = it }

        assertEquals(null, result)
        assertEquals("照片保存失败，请稍后再试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun refusedCameraShowsThePermissionTip() {
        BankCardRecognizer(activity).requestCameraPermission()
        // The system request is an activity started for result. Its extras name exactly the
        // permissions asked for, and the refusal below answers those same names.
        val names = shadowOf(activity).nextStartedActivityForResult.intent
            .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        @Suppress("DEPRECATION")
        activity.fragmentManager.fragments.filterIsInstance<PermissionHelper.RequestFragment>().single()
            .onRequestPermissionsResult(0, names, IntArray(names.size) { PackageManager.PERMISSION_DENIED })

        // Collects every activity started for result after the refusal. generateSequence stops at
        // the first null, so the list holds all of them.
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        assertTrue(started.none { it.intent.component?.className == CameraActivity::class.java.name })
        val tip = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(tip.isShowing)
        assertEquals("缺少必要的权限，请在设置中开启", shadowOf(tip).message)
    }
}
