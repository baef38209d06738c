/*
 * Uploads the log directory's files in two requests. upload picks the matching files and fetches a
 * token, and on success uploadFiles packs every file, Base64-encoded, into one JSON body with the
 * reporter's user and version fields. Each failure and the final result list go to the optional
 * callback, and nothing is retried. LogReporter values are read at the moment each request is
 * built, so changes between the two requests show up in the second.
 */
package com.ch999.jiujibase.helper.log

import android.util.Base64
import com.ch999.jiujibase.request.RequestUrls
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.jiujihttp.callback.HttpCallback
import com.ch999.lib.jiujihttp.callback.ResponseCallback
import com.ch999.upload.library.FileUploadResult
import com.google.gson.reflect.TypeToken
import exception.ApiException
import logger.LogUtil
import java.io.File

/**
 * 上传日志目录下的文件：先取上传凭证，再把文件（Base64）一次提交到上传服务
 */
class FileUploader(
    private val fileFilter: String?,
    private val callback: ResponseCallback<List<FileUploadResult>>?
) {

    fun upload() {
        // Keeps only regular files whose name contains fileFilter, or all of them when it is null
        // or empty, sorted by name; a null from listFiles, as for a missing directory, becomes an
        // empty list.
        val files = LogUtil.logDir(JiujiContextProvider.getContext())
            .listFiles { file -> file.isFile && (fileFilter.isNullOrEmpty() || file.name.contains(fileFilter)) }
            ?.sortedBy { it.name }
            .orEmpty()
        // Without files no request is made and the callback gets an error.
        if (files.isEmpty()) {
            callback?.onError(ApiException("没有可上传的日志文件"))
            return
        }
        JiujiHttp.post(UploadToken::class.java, LogReporter.uploadRequestTokenUrl)
            .addParam("collection", LogReporter.uploadCollection)
            .addParam("userId", LogReporter.currentUserId)
            .enqueue(object : HttpCallback<UploadToken> {
                override fun onSuccess(result: UploadToken) {
                    uploadFiles(result.token, files)
                }

                override fun onError(e: Throwable) {
                    // A token failure ends the upload, so no file is sent.
                    callback?.onError(e)
                }
            })
    }

    private fun uploadFiles(token: String, files: List<File>) {
        // Every file is read whole into memory and encoded at once, so the body grows by about a
        // third over the total log size.
        val body = UploadBody(
            token = token,
            collection = LogReporter.uploadCollection,
            service = LogReporter.logServiceName,
            userId = LogReporter.currentUserId,
            userName = LogReporter.currentUserName,
            version = LogReporter.currentVersion,
            fixVersion = LogReporter.currentFixVersion,
            files = files.map { UploadFile(it.name, Base64.encodeToString(it.readBytes(), Base64.NO_WRAP)) }
        )
        JiujiHttp.postWithType<List<FileUploadResult>>(
            RequestUrls.uploadFileUrl(),
            object : TypeToken<List<FileUploadResult>>() {}.type
        )
            .setJsonBody(body)
            .enqueue(object : HttpCallback<List<FileUploadResult>> {
                override fun onSuccess(result: List<FileUploadResult>) {
                    callback?.onSuccess(result)
                }

                override fun onError(e: Throwable) {
                    callback?.onError(e)
                }
            })
    }

    private data class UploadToken(var token: String = "")

    private data class UploadFile(val name: String, val content: String)

    private data class UploadBody(
        val token: String,
        val collection: String,
        val service: String,
        val userId: String,
        val userName: String,
        val version: String,
        val fixVersion: String,
        val files: List<UploadFile>
    )
}
