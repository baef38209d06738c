/*
 * Builds a dialog anchored to the bottom of the window from a DialogUIConfig. onCreate stacks an
 * optional title and the config's layout in a white vertical LinearLayout and sets it as content.
 * It then styles the window and hands the dialog to config.onDialogCreated, so a config subclass
 * can reach the inflated views.
 */
package com.ch999.lib.view.dialog.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.lib.view.dialog.uiconfigurable.DialogUIConfig

/**
 * A dialog at the bottom of the window with the config's title above its content layout.
 */
class CommonDialog(context: Context, private val config: DialogUIConfig) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature must be requested before any content is set, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // An empty title adds no header, and a layoutRes of 0 inflates nothing, which leaves only
        // the title.
        if (config.title.isNotEmpty()) {
            content.addView(TextView(context).apply {
                text = config.title
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
            })
        }
        if (config.layoutRes != 0) {
            LayoutInflater.from(context).inflate(config.layoutRes, content, true)
        }
        setContentView(content)
        // The width comes from the config, which is WRAP_CONTENT unless setupWindow changed it.
        // The transparent window background leaves the white content as the only background.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(config.windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        config.onDialogCreated(this)
    }
}
