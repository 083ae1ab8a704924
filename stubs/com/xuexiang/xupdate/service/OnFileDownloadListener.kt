// Stand-in for XUpdate's com.xuexiang.xupdate.service.OnFileDownloadListener (com.github.xuexiangjys:XUpdate 2.x,
// served by no registry here): told of the package download on the main thread; onCompleted returning true lets
// XUpdate open the downloaded package for installation.
package com.xuexiang.xupdate.service

import java.io.File

interface OnFileDownloadListener {
    fun onStart()

    fun onProgress(progress: Float, total: Long)

    fun onCompleted(file: File?): Boolean

    fun onError(throwable: Throwable?)
}
