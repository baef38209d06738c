package com.ch999.upload.library

/** 上传后的文件 id */
data class FileUploadResult(
    var fid: String = ""
)
