package com.ch999.jiujibase.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ch999.View.LoadingDialog
import android.widget.Toast

/**
 * Base of the app's pages: keeps the page as [context] and a loading [dialog]; subclasses find
 * their views, set up and refresh in the hooks below.
 */
open class JiujiBaseActivity : AppCompatActivity() {
    protected lateinit var context: Context

    protected lateinit var dialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        activityContext = this
        dialog = LoadingDialog(this)
    }

    open fun findViewById() {
    }

    open fun setUp() {
    }

    open fun refreshView() {
    }

    /** The toast shown last by the page. */
    @JvmField
    protected var mToastDialog: Toast? = null

    /** The page itself, for calls that need an activity context. */
    protected lateinit var activityContext: Context
}
