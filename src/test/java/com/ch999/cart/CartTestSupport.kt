package com.ch999.cart

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch999.app.UI.View.MainScreen
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.product.view.activity.SimpleProDetailActivity
import com.google.gson.JsonObject
import com.scorpio.mylib.Routers.PageRouter
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.ShopServer
import com.ch999.testing.awaitUntil
import com.ch999.testing.tapText
import com.ch999.testing.texts

/** The product detail's buy-now route for [ids]. */
fun buyNowRoute(ids: String) = "https://m.store.example/trade/confirm/cart/$ids"

/**
 * The confirm-order page opened by [route] from the started main screen, as the product detail's
 * buy now opens it, for a logged-in user; waits until the order and its price preview show.
 */
class ConfirmPage private constructor(login: Boolean, open: ConfirmPage.(MainScreen) -> Intent) {
    constructor(route: String, login: Boolean = true, extras: android.os.Bundle? = null) : this(login, { screen ->
        assertTrue(PageRouter.Builder().path(route).bundle(extras).from(screen.activity).go())
        shadowOf(screen.activity).nextStartedActivity
    })

    val screen: MainScreen
    val controller: ActivityController<CartConfirmOrderActivity>
    val activity: CartConfirmOrderActivity get() = controller.get()
    private val savedOrders = ShopServer.data.getAsJsonArray("cartOrders").deepCopy()
    private val savedBaskets = ShopServer.data.getAsJsonArray("productTmpBaskets").deepCopy()
    private var productPage: ActivityController<SimpleProDetailActivity>? = null

    init {
        ShopServer.start()
        PrivacyHelper.agree()
        val info = BaseInfo.getInstance(RuntimeEnvironment.getApplication())
        info.update("userid", if (login) "10001" else null)
        info.update("cityid", "530100")
        screen = MainScreen()
        controller = Robolectric.buildActivity(CartConfirmOrderActivity::class.java, open(screen)).setup()
    }

    companion object {
        /**
         * The order page that [buy] (taps on the product page) opens, on the page of [product] that a tap on it
         * in the home's goods opens.
         */
        fun bought(product: String, buy: (View) -> Unit) = ConfirmPage(true) { screen ->
            screen.finishLaunchAd()
            val home = screen.activity.window.decorView
            awaitUntil("the home's $product") { texts(screen.activity.window.decorView).contains(product) }
            tapText(home, product)
            val page = Robolectric.buildActivity(SimpleProDetailActivity::class.java, shadowOf(screen.activity).nextStartedActivity)
                .setup().also { productPage = it }.get()
            buy(page.window.decorView)
            var next: Intent? = null
            awaitUntil("the order page") { next = shadowOf(page).nextStartedActivity; next != null }
            next!!
        }
    }

    /** Waits for the order and its stock preview. */
    fun awaitLoaded(): ConfirmPage {
        awaitUntil("the order preview") { activity.stockState != null && activity.binding.llProductContainer.childCount > 0 }
        return this
    }

    fun lastOrder(): JsonObject? = ShopServer.data.getAsJsonArray("cartOrders").lastOrNull()?.asJsonObject
        ?.takeIf { ShopServer.data.getAsJsonArray("cartOrders").size() > savedOrders.size() }

    fun close() {
        if (!activity.isDestroyed) {
            runCatching { controller.pause().stop() }
            controller.destroy()
        }
        productPage?.let { it.pause().stop().destroy() }
        screen.destroy()
        ShopServer.data.add("cartOrders", savedOrders)
        ShopServer.data.add("productTmpBaskets", savedBaskets)
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", null)
    }
}

/**
 * The dialog this page showed last, its loading indicator aside; dialogs of other pages (the home behind
 * it shows its notices and adverts) are not the page's.
 */
fun ConfirmPage.latestDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
    if (dialog is com.ch999.View.LoadingDialog) return@lastOrNull false
    var context = dialog.context
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    context === activity
}

/** Taps the delivery tab [id] (1 store pickup, 4 home delivery) and waits for the new preview. */
fun ConfirmPage.selectDelivery(id: Int) {
    val tabs = activity.binding.layoutDistribution.llDistributionTabs
    val tab = (0 until tabs.childCount).map { tabs.getChildAt(it) }.first { it.tag == id }
    val before = activity.stockState
    tab.performClick()
    awaitUntil("the preview of delivery $id") { activity.distributionType == id && activity.stockState !== before }
}

/** Taps the empty text field under [root] that shows the hint [hint] (or the row around it that takes taps). */
fun tapHint(root: View, hint: String) {
    fun find(v: View): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text.isEmpty() && v.hint?.toString() == hint) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    var view = find(root) ?: return fail("no hint \"$hint\" shown")
    while (!view.hasOnClickListeners()) view = view.parent as? View ?: return fail("\"$hint\" takes no tap")
    view.performClick()
}
