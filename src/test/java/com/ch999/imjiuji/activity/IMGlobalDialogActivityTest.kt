package com.ch999.imjiuji.activity

import android.widget.Button
import android.widget.TextView
import ch999.app.UI.R
import com.torvinor.bauhinia.db.IMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IMGlobalDialogActivityTest {
    @Test
    fun showsTheMessageTextAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val msg = IMessage().apply {
            sender = 20002
            receiver = 10001
            content = """{"uuid":"u1","text":"您的订单已发货"}"""
        }
        IMGlobalDialogActivity.start(app, "温馨提示", "查看", "我知道了", msg, 1)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(IMGlobalDialogActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(IMGlobalDialogActivity::class.java, intent).setup().get()
        assertEquals("温馨提示", activity.findViewById<TextView>(R.id.tv_im_dialog_title)!!.text.toString())
        assertEquals("您的订单已发货", activity.findViewById<TextView>(R.id.tv_im_dialog_content)!!.text.toString())
        val close = activity.findViewById<Button>(R.id.btn_im_dialog_negative)!!
        assertEquals("我知道了", close.text.toString())
        close.performClick()
        assertTrue(activity.isFinishing)
    }
}
