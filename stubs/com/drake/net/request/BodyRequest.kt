// Stand-in for Net's com.drake.net.request.BodyRequest (com.github.liangjingkanji:Net 3.x, served by no
// registry here): the request of a Post block; params go in a form body, or a multipart body once a file is added.
package com.drake.net.request

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class BodyRequest(url: String, method: String) : BaseRequest(url, method) {
    private val files = mutableListOf<Pair<String, File>>()

    /** Uploads the file under that field name. A null file is left out. */
    fun param(name: String, file: File?) {
        if (file != null) files += name to file
    }

    override fun body(): RequestBody {
        if (files.isEmpty()) {
            return FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()
        }
        return MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            params.forEach { (k, v) -> addFormDataPart(k, v) }
            files.forEach { (k, f) ->
                addFormDataPart(k, f.name, f.asRequestBody("application/octet-stream".toMediaType()))
            }
        }.build()
    }
}
