// Stand-in for Net's com.drake.net.request.BaseRequest (com.github.liangjingkanji:Net 3.x, served by no
// registry here): the request a Get/Post block configures (headers, params, id, download target), sent by OkHttp.
package com.drake.net.request

import com.drake.net.interfaces.ProgressListener
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import java.io.File

open class BaseRequest(internal val url: String, internal val method: String) {
    internal val headers = Headers.Builder()
    internal val params = mutableListOf<Pair<String, String>>()
    internal var id: Any? = null
    internal var downloadDir: File? = null
    internal var downloadFileName: String? = null
    internal var downloadTempFile = false
    internal var downloadFileNameDecode = false
    internal val downloadListeners = mutableListOf<ProgressListener>()

    /** Replaces any header of that name; values may hold non-ASCII text (user agents do). */
    fun setHeader(name: String, value: String?) {
        headers.removeAll(name)
        if (value != null) headers.addUnsafeNonAscii(name, value)
    }

    /** A query parameter here; a form field in [BodyRequest]. A null value is left out. */
    open fun param(name: String, value: String?) {
        if (value != null) params += name to value
    }

    /** Tags the request so that [com.drake.net.Net.cancelId] can stop it. */
    fun setId(id: Any?) {
        this.id = id
    }

    fun setDownloadDir(name: String) {
        downloadDir = File(name)
    }

    fun setDownloadDir(name: File) {
        downloadDir = name
    }

    fun setDownloadFileName(name: String?) {
        downloadFileName = name
    }

    /** Downloads into "<name>.net-download" first and renames it once the whole body is written. */
    fun setDownloadTempFile(enabled: Boolean) {
        downloadTempFile = enabled
    }

    /** URL-decodes the file name before the file is written. */
    fun setDownloadFileNameDecode(enabled: Boolean) {
        downloadFileNameDecode = enabled
    }

    fun addDownloadListener(progressListener: ProgressListener) {
        downloadListeners += progressListener
    }

    internal open fun body(): RequestBody? = null

    internal fun toOkHttp(): Request {
        val httpUrl = url.toHttpUrl().let { base ->
            if (body() != null || params.isEmpty()) base
            else base.newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        }
        return Request.Builder().url(httpUrl).headers(headers.build()).method(method, body()).build()
    }
}
