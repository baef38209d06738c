/*
 * Switches the app icon as soon as the activity is created, using the boolean "isVip" extra, which
 * defaults to false. It then shows a success or failure dialog and closes once that dialog is
 * dismissed, or at once if no dialog is returned.
 */
package com.ch999.jiujibase.view

import android.os.Bundle
import com.ch999.commonUI.ToastUtils
import com.ch999.jiujibase.helper.AppIconHelper
import com.ch999.lib.common.extension.LoadingDialogHelper

class SilentChangeAppIconActivity : JiujiBaseActivity() {
    private val helper = AppIconHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUp()
    }

    override fun setUp() {
        LoadingDialogHelper.showDialog(dialog)
        val isVip = intent.getBooleanExtra("isVip", false)

        showResultDialog(helper.changeAppIcon(isVip))
        LoadingDialogHelper.dismissDialog(dialog)
    }

    override fun refreshView() {
    }

    private fun showResultDialog(isSuccess: Boolean) {
        ToastUtils.showMessageDialog(this, if (isSuccess) "保存成功" else "图标切换失败")
                ?.run {
                    // Finishing is deferred until dismissal so the message stays visible.
                    dialog.setOnDismissListener {
                        finish()
                    }
                } ?: finish()
    }
}
