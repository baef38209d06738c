package com.ch999.product.view.activity

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R
import com.ch999.testing.tapText
import com.ch999.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.ShopServer
import com.ch999.product.openProduct
import com.ch999.product.awaitLaidOut
import com.ch999.product.chooser
import com.ch999.product.productPage
import org.junit.Rule
import com.ch999.testing.ShopSession
import com.scorpio.mylib.Routers.PageRouter
import org.robolectric.Robolectric
import com.ch999.user.enterMobile
import signin.SignInActivity
import com.ch999.testing.viewWithText
import com.ch999.testing.touch

/** The promotion dialog of Phone Y (shipped data, Chengdu): its coupons, points coupons and gifts. */
@RunWith(RobolectricTestRunner::class)
class ProDetailPromotionDialogTest {
    // the home writes the county of the user's place (Chengdu's 锦江区)
    @get:Rule val session = ShopSession(cityId = "510104", userId = "10001")

    /** Opens Phone Y by its route from the program's start and taps its first promotion: the promotion dialog. */
    private fun openPromotions(): View {
        session.closePages()
        val root = session.openProduct("202").window.decorView
        await("the promotions") { texts(root).contains("赠品任选1件") }
        tapText(root, "赠品任选1件")
        return dialog { shadowOf(it).title == "促销" }!!
    }

    private fun dialog(which: (AlertDialog) -> Boolean): View? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && which(it) }?.window?.decorView

    /** Waits for [done] with the page's floors and the shown dialogs laid out. */
    private fun await(what: String, done: () -> Boolean) = session.awaitLaidOut(what, {
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
    }, done)

    /** Taps the text [action] in the row that shows [text], or touches its view [id] at its place. */
    private fun tapBeside(root: View, text: String, action: String? = null, id: Int = 0) {
        var row: View? = viewWithText(root, text)
        while (row != null && (if (action != null) viewWithText(row, action) else row.findViewById(id)) == null) row = row.parent as? View
        checkNotNull(row) { "nothing to tap beside \"$text\"" }
        if (action != null) tapText(row, action) else touch(row.requireViewById(id))
    }

    private fun takes() = ShopServer.data.getAsJsonArray("productCouponTakes").map { it.asJsonObject }

    @Test
    fun couponsAreTakenOnceByIdOrRuleCodeAndPointsExchangedWhileTheUserHasThem() {
        var dialog = openPromotions()
        await("the coupons") { texts(dialog).containsAll(listOf("20元券  满2000可用", "50元券  满3000可用", "100元券", "10元券")) }
        tapBeside(dialog, "20元券  满2000可用", "领取")
        await("the coupon taken") { viewWithText(dialog, "已领取") != null }
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        tapBeside(dialog, "50元券  满3000可用", "领取")
        await("the rule code's coupon taken") { texts(dialog).count { it == "已领取" } == 2 }
        tapBeside(dialog, "100元券", "兑换")
        await("too few points") { ShadowToast.getTextOfLatestToast() == "积分不足，需要8000积分" }
        tapBeside(dialog, "10元券", "兑换")
        await("the points coupon") { texts(dialog).count { it == "已领取" } == 3 }
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast())
        assertEquals(4000, ShopServer.data.getAsJsonObject("cartAccounts").getAsJsonObject("10001").get("integral").asInt)
        assertEquals(listOf("502", "R50", "c3"), takes().map { (it.get("id") ?: it.get("ruleCode") ?: it.get("confId")).asString })

        // the page opened again shows the user's taken coupons and exchanged points coupon as taken
        dialog = openPromotions()
        await("the coupons again") { texts(dialog).count { it == "已领取" } == 3 }
        assertFalse(texts(dialog).contains("领取"))
        assertEquals(1, texts(dialog).count { it == "兑换" })
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun giftsPickedOneOrTwoOrInTheCombinedDialogAreBoughtWithTheProduct() {
        // the user signs in, which saves the member level (3) with the user info
        PageRouter.Builder().path("login").from(session.mainScreen().activity).go()
        val signIn = session.startPage(Robolectric.buildActivity(SignInActivity::class.java, shadowOf(session.mainScreen().activity).nextStartedActivity))
        enterMobile(signIn, "13800000000")
        await("the sign-in") { signIn.isFinishing }
        val dialog = openPromotions()
        await("the gifts") { texts(dialog).containsAll(listOf("手机壳", "贴膜", "数据线", "充电头", "支架", "清洁套装", "钢化膜", "会员耳机")) }
        // the gift names take their room in the row beside the check area
        assertTrue(viewWithText(dialog, "手机壳")!!.width > 0)
        // the other member gift is for levels 5 and 6 only
        assertFalse(texts(dialog).contains("黑卡耳机"))
        // a finger on the check box, in the dialog as its window lays it out
        dialog.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        listOf("手机壳", "贴膜", "数据线", "充电头").forEach { tapBeside(dialog, it, id = R.id.cb_gift) }
        tapBeside(dialog, "支架", id = R.id.cb_gift)
        assertEquals("只能选择2件赠品哦", ShadowToast.getTextOfLatestToast())

        tapText(dialog, "组合赠")
        val gifts = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
        await("the combined gifts") { texts(gifts).containsAll(listOf("组合赠", "任选1件", "耳机礼包", "耳机A", "耳机B", "贴膜礼包", "钢化膜")) }
        tapBeside(gifts, "耳机B", id = R.id.iv_check)
        tapText(gifts, "确定")
        await("the picks on the row") { texts(dialog).containsAll(listOf("已选2件", "耳机B")) }

        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing && shadowOf(it).title == "促销" }.onBackPressed()
        // the chooser shows the gifts that go with the buy: the picked ones and the combined gift's fixed one
        tapText(session.productPage!!.window.decorView, "已选：256G")
        await("the chooser's gifts") { chooser()?.requireViewById<ViewGroup>(R.id.layoutGift)?.let { it.isShown && it.childCount == 1 && (it.getChildAt(0) as RecyclerView).adapter?.itemCount == 5 } == true }
        tapText(chooser()!!, "立即购买")
        await("the basket") { ShopServer.data.getAsJsonArray("productTmpBaskets").size() > 0 }
        val basket = ShopServer.data.getAsJsonArray("productTmpBaskets").last().asJsonObject
        assertEquals(listOf("302", "303", "304", "307"), basket.get("gift").asString.split(",").sorted())
    }
}
