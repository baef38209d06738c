/*
 * Supplies the app-specific values and actions that ReportLogger needs: service names, user
 * identity, the upload token URL, file URIs and file upload. uploadLogs joins these for the UI. It
 * shows a loading dialog and uploads through FileUploader. It then dismisses the dialog and shows
 * each result's fid on its own line, or the error message.
 */
package com.ch999.jiujibase.helper.log

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import com.ch999.jiujibase.JiujiBaseApplication
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.request.RequestUrls
import com.ch999.lib.common.extension.LoadingDialogHelper
import com.ch999.lib.jiujihttp.callback.ResponseCallback
import com.ch999.lib.jiujihttp.callback.SimpleCallback
import com.ch999.lib.view.dialog.DialogType
import com.ch999.upload.library.FileUploadResult
import config.AppConfig
import dialog.extension.show
import logger.LogUtil
import java.io.File
import java.util.Locale

object LogReporter : ReportLogger {
    override var currentVersion: String = ""
    override var currentFixVersion: String = ""

    /**
     * The host must set this; while it is null, getFileUri returns null.
     */
    var fileUriProvider: ((file: File) -> Uri?)? = null

    override fun getFileUri(file: File): Uri? {
        return fileUriProvider?.invoke(file)
    }

    override val logServiceName: String
        get() = "app-android-log-report"

    override val uploadCollection: String
        get() = "app-android-log-report"

    override val currentUserName: String
        get() = BaseInfo.getInstance(JiujiBaseApplication.instance).info.userMobile.toString()


    /**
     * Only the UUID part is lowercased. For example, user id 42 and UUID "AB" give "42-ab".
     */
    override val currentUserId: String
        get() = BaseInfo.getInstance(JiujiBaseApplication.instance).info.userId
                .toString() + "-" + AppConfig.getString("UUID", "")
            .lowercase(Locale.getDefault())

    override val uploadRequestTokenUrl: String
        get() = RequestUrls.uploadTokenUrl()

    override fun uploadFile(fileFilter: String?, callback: ResponseCallback<List<FileUploadResult>>?) {
        FileUploader(fileFilter, callback).upload()
    }

    override fun logMessage(any: Any?) {
        LogUtil.d("LogReporter", any.toString())
    }

    /**
     * The loading dialog is dismissed on both success and error before the result dialog appears.
     */
    @JvmStatic
    fun uploadLogs(activity: Activity, loading: Dialog) {
        LoadingDialogHelper.show(loading)
        uploadFile(callback = object : SimpleCallback<List<FileUploadResult>>() {
            override fun onSuccess(result: List<FileUploadResult>) {
                super.onSuccess(result)
                LoadingDialogHelper.dismiss(loading)
                DialogType.show(activity, "上传成功", result.joinToString("\n") { it.fid })
            }

            override fun onError(e: Throwable) {
                LoadingDialogHelper.dismiss(loading)
                DialogType.show(activity, "上传失败", e.message)
            }
        })
    }
}
