package dialog.extension

import android.app.Activity
import android.app.AlertDialog
import com.ch999.lib.view.dialog.DialogType

/** 标题 + 内容的提示弹窗，单个"确定"按钮 */
fun DialogType.Companion.show(activity: Activity, title: String, message: String?): AlertDialog =
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("确定", null)
        .show()
