package app.device

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppInfoTest {
    @Test
    fun labelAndVersionOfTheInstalledApp() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(ch999.app.UI.R.string.app_name), AppInfo.getAppLabel(app))
        assertEquals(0L, AppInfo.getVersionCode(app))
        // the manifest gives no versionName: "" rather than null
        assertEquals("", AppInfo.getVersionName(app))
    }
}
