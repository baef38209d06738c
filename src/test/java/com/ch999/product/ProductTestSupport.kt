package com.ch999.product

import android.app.Activity
import android.view.View
import com.ch999.product.view.activity.SimpleProDetailActivity
import com.ch999.testing.ShopSession
import com.ch999.testing.awaitUntil
import com.scorpio.mylib.Routers.PageRouter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Opens the page of [route] through the app's router, as a link would, and starts it. */
fun <T : Activity> openRoute(route: String, cls: Class<T>): ActivityController<T> {
    val app = RuntimeEnvironment.getApplication()
    check(PageRouter.Builder().path(route).from(app).go()) { "no page for $route" }
    val intent = shadowOf(app).nextStartedActivity
    check(intent.component?.className == cls.name) { "$route opened ${intent.component}" }
    return Robolectric.buildActivity(cls, intent).setup()
}

/** The dialog that [page] shows last; those of the home behind it (its notices and adverts) are not the page's. */
fun shownDialogOf(page: Activity): android.app.Dialog? = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { dialog ->
    var context = dialog.context
    while (context is android.content.ContextWrapper && context !is Activity) context = context.baseContext
    dialog.isShowing && context === page
}

/** Opens the page of product [ppid] by its route from the main screen and starts it. */
fun ShopSession.openProduct(ppid: String): SimpleProDetailActivity {
    val main = mainScreen()
    PageRouter.Builder().path("https://m.shop.example/product/$ppid").from(main.activity).go()
    val intent = shadowOf(main.activity).nextStartedActivity
    check(intent.component?.className == SimpleProDetailActivity::class.java.name) { "$ppid opened ${intent.component}" }
    return startPage(Robolectric.buildActivity(SimpleProDetailActivity::class.java, intent))
}

/** The product page opened last. */
val ShopSession.productPage: SimpleProDetailActivity? get() = pages.map { it.get() }.filterIsInstance<SimpleProDetailActivity>().lastOrNull()

/** Lays out the floors of the product [page] (Robolectric draws no frames). */
fun layOutFloors(page: Activity?) {
    page?.findViewById<View>(R.id.rlv_product)?.let { it.measure(0, 0); it.layout(0, 0, 1080, 20000) }
}

/** The shown spec chooser. */
fun chooser(): View? = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
    .firstOrNull { it.findViewById<View>(R.id.sku_layout) != null }

/** Waits for [done] with the product page's floors and the dialog windows [dialogs] gives laid out. */
fun ShopSession.awaitLaidOut(what: String, dialogs: () -> List<View> = { emptyList() }, done: () -> Boolean) = awaitUntil(what) {
    layOutFloors(productPage)
    dialogs().forEach {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        it.layout(0, 0, 1080, it.measuredHeight)
    }
    done()
}
