/*
 * Describes what the host provides to the log uploader: service and collection settings, the
 * current user and version, the token URL, and the upload and logging entry points.
 */
package com.ch999.jiujibase.helper.log

import android.net.Uri
import com.ch999.lib.jiujihttp.callback.ResponseCallback
import com.ch999.upload.library.FileUploadResult
import java.io.File

/**
 * 日志上报：上传服务信息、当前用户与上传方法
 */
interface ReportLogger {
    var currentVersion: String
    var currentFixVersion: String

    fun getFileUri(file: File): Uri?

    val logServiceName: String
    val uploadCollection: String
    val currentUserName: String
    val currentUserId: String
    val uploadRequestTokenUrl: String

    /** fileFilter 为空时上传日志目录下全部文件 */
    fun uploadFile(fileFilter: String? = null, callback: ResponseCallback<List<FileUploadResult>>?)

    fun logMessage(any: Any?)
}
