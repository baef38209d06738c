/*
 * Drives the store dialogs against a local ShopServer that is started before and stopped after
 * each test. A cart store helper is created for an activity and given an area id. Each test then
 * waits for the resulting list dialog or toast and checks the offered store names and what the
 * selection callback receives. Subsidy coupons for a city are shown the same way. A last test
 * checks that app start registration installs the provider as ProductModuleDependency and a
 * permission request under code 4103.
 */
package ch999.app.UI.helper

import android.os.Looper
import androidx.activity.ComponentActivity
import com.ch999.baseres.permission.PermissionHelper
import com.ch999.jiujibase.data.StoreBean
import com.ch999.jiujibase.dependency.ProductModuleDependency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.ShopServer
import com.ch999.testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class CartStoreDialogProviderTest {
    private lateinit var activity: ComponentActivity
    private val provider = CartStoreDialogProvider()
    /**
     * JUnit builds a new test instance for each test, so this list of stores handed to the
     * callback starts empty every time.
     */
    private val chosen = mutableListOf<StoreBean>()

    @Before
    fun setUp() {
        ShopServer.start()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        ShopServer.stop()
    }

    /**
     * Polls with awaitUntil until some alert dialog has been shown, then returns the latest one.
     */
    private fun awaitDialog() = awaitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        .let { ShadowAlertDialog.getLatestAlertDialog() }

    @Test
    fun storesOfTheAreaAreOfferedAndTheChosenOneIsHandedOn() {
        provider.createCartStoreHelper(activity, false) { chosen.add(it) }.applyAreaId("530100")
        val dialog = awaitDialog()

        assertEquals(listOf("昆明南屏街店", "昆明呈贡店"), shadowOf(dialog).items.map { it.toString() })
        // Item 1 is the second store in the list above, so the callback should receive the store
        // with id 2 and that name.
        shadowOf(dialog).clickOnItem(1)
        assertEquals(listOf(2), chosen.map { it.id })
        assertEquals("昆明呈贡店", chosen.single().name)
    }

    @Test
    fun withoutAnAreaEveryStoreIsOffered() {
        // With a null area and the flag set to true, the dialog is expected to list three stores.
        provider.createCartStoreHelper(activity, true) { chosen.add(it) }.applyAreaId(null)
        val dialog = awaitDialog()

        assertEquals(3, shadowOf(dialog).items.size)
    }

    @Test
    fun areaWithoutStoresSaysSo() {
        provider.createCartStoreHelper(activity, false) { chosen.add(it) }.applyAreaId("100000")
        // No dialog is expected for this area, so the wait is on the toast instead.
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("该地区暂无门店", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<StoreBean>(), chosen)
    }

    @Test
    fun subsidyCouponsOfTheCityAreShown() {
        provider.showSubsidyCoupon(activity, "cityId=510100")
        val dialog = awaitDialog()

        assertEquals(listOf("数码产品国家补贴  ¥500"), shadowOf(dialog).items.map { it.toString() })
    }

    @Test
    fun appStartRegistersTheProviderAndThePermissionTable() {
        AppStartRegistration.register(activity.application)

        assertTrue(ProductModuleDependency.instance is CartStoreDialogProvider)
        assertNotNull(PermissionHelper.getRequest(4103))
    }
}
