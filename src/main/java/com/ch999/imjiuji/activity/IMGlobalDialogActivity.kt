/*
 * Shows a dialog-styled activity for an incoming IM message, started from any Context through
 * start, which packs the texts, the chat's peer id and its type into extras. onCreate fills the
 * title, content and two buttons from those extras; the positive button reopens the app through
 * its launch intent with chat extras and then finishes, the negative one only finishes.
 */
package com.ch999.imjiuji.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import ch999.app.UI.R
import com.torvinor.bauhinia.db.IMessage
import org.json.JSONObject

/**
 * A dialog over any page about a new IM message: "view" opens the chat through the app's start
 * page (extra "chat"), the other button closes it.
 */
class IMGlobalDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_im_global_dialog)
        // requireViewById throws if the layout lacks the id, rather than returning null.
        ActivityCompat.requireViewById<TextView>(this, R.id.tv_im_dialog_title).text = intent.getStringExtra(EXTRA_TITLE)
        ActivityCompat.requireViewById<TextView>(this, R.id.tv_im_dialog_content).text = intent.getStringExtra(EXTRA_CONTENT)
        ActivityCompat.requireViewById<Button>(this, R.id.btn_im_dialog_positive).apply {
            text = intent.getStringExtra(EXTRA_POSITIVE)
            setOnClickListener {
                openChat()
                finish()
            }
        }
        ActivityCompat.requireViewById<Button>(this, R.id.btn_im_dialog_negative).apply {
            text = intent.getStringExtra(EXTRA_NEGATIVE)
            setOnClickListener { finish() }
        }
    }

    private fun openChat() {
        // Without a launch intent nothing opens, though the click still finishes this activity.
        val launch = packageManager.getLaunchIntentForPackage(packageName) ?: return
        // Missing extras arrive as uid 0 and type 0.
        launch.putExtra("chat", true)
            .putExtra("uid", intent.getLongExtra(EXTRA_UID, 0))
            .putExtra("type", intent.getIntExtra(EXTRA_TYPE, 0))
        startActivity(launch)
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_POSITIVE = "positive"
        private const val EXTRA_NEGATIVE = "negative"
        private const val EXTRA_CONTENT = "content"
        private const val EXTRA_UID = "uid"
        private const val EXTRA_TYPE = "type"

        /** [type] 1 is a peer message (the chat is with its sender), 2 a group message. */
        @JvmStatic
        fun start(context: Context, title: String, positive: String, negative: String, msg: IMessage, type: Int) {
            // The content is read as JSON with a text field, e.g. {"text":"hi"} shows hi; JSON
            // without text shows the whole content, and content that does not parse is shown as it
            // is.
            val text = try {
                JSONObject(msg.content.orEmpty()).optString("text", msg.content)
            } catch (e: Exception) {
                msg.content
            }
            // For type 1 the chat partner is the sender, otherwise the receiver;
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
            val intent = Intent(context, IMGlobalDialogActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_POSITIVE, positive)
                .putExtra(EXTRA_NEGATIVE, negative)
                .putExtra(EXTRA_CONTENT, text)
                .putExtra(EXTRA_UID, if (type == 1) msg.sender else msg.receiver)
                .putExtra(EXTRA_TYPE, type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
