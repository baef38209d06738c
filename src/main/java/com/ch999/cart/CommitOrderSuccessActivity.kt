package com.ch999.cart

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.cart.model.CommitOrderRequestEntity

/**
 * The page after an order is submitted (when it is paid at the store): the order number and what
 * it costs. Extra "data" is the commit's result.
 */
class CommitOrderSuccessActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val result = intent.getSerializableExtra("data") as? CommitOrderRequestEntity
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(48, 160, 48, 48)
        }
        root.addView(TextView(this).apply {
            text = "订单提交成功"
            textSize = 20f
        })
        root.addView(TextView(this).apply { text = "订单号：${result?.order?.id ?: ""}" })
        result?.payable?.takeIf { it.isNotEmpty() }?.let { payable ->
            root.addView(TextView(this).apply { text = "应付金额：¥$payable（到店支付）" })
        }
        root.addView(TextView(this).apply {
            text = "完成"
            setPadding(0, 48, 0, 0)
            setOnClickListener { finish() }
        })
        setContentView(root)
    }
}
