// Stand-in for XUpdate's com.xuexiang.xupdate.proxy.IUpdateHttpService (com.github.xuexiangjys:XUpdate 2.x,
// served by no registry here): the HTTP transport the app gives XUpdate for the check and the download.
package com.xuexiang.xupdate.proxy

import java.io.File

interface IUpdateHttpService {
    fun asyncGet(url: String, params: MutableMap<String, Any>, callBack: Callback)

    fun post(url: String, params: MutableMap<String, Any>, callBack: Callback)

    fun download(url: String, path: String, fileName: String, callback: DownloadCallback)

    fun cancel(url: String)

    interface Callback {
        fun onSuccess(result: String)

        fun onError(throwable: Throwable)
    }

    interface DownloadCallback {
        fun onStart()

        /** [progress] is a fraction from 0 to 1. */
        fun onProgress(progress: Float, total: Long)

        fun onSuccess(file: File)

        fun onError(throwable: Throwable)
    }
}
