// Stand-in for Net's com.drake.net.{Net, Get, Post} (com.github.liangjingkanji:Net 3.x, served by no registry
// here): coroutine requests handed to OkHttp, their answer converted to the type asked for (okhttp3.Response,
// String, a downloaded File, or else a model read from the JSON body by Gson).
package com.drake.net

import com.drake.net.component.Progress
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.net.URLDecoder

/** Starts a GET at once on the IO dispatcher; [block] sets its headers, query params and download target. */
inline fun <reified T> CoroutineScope.Get(path: String, noinline block: (BaseRequest.() -> Unit)? = null): Deferred<T> =
    Net.async(this, BaseRequest(path, "GET"), object : TypeToken<T>() {}.type, block)

/** Starts a POST at once on the IO dispatcher; [block] sets its headers, form params and files. */
inline fun <reified T> CoroutineScope.Post(path: String, noinline block: (BodyRequest.() -> Unit)? = null): Deferred<T> =
    Net.async(this, BodyRequest(path, "POST"), object : TypeToken<T>() {}.type, block)

object Net {
    private val client = OkHttpClient()
    private val running = mutableMapOf<Any, MutableList<Call>>()

    /** Cancels every running request tagged with [id]; their awaits fail with an IOException. */
    fun cancelId(id: Any): Boolean {
        val calls = synchronized(running) { running.remove(id) } ?: return false
        calls.forEach { it.cancel() }
        return true
    }

    // The request runs under a supervisor child of the caller's job: cancelling the caller cancels the
    // request, while a failed request fails only its await, not the caller.
    @PublishedApi
    internal fun <R : BaseRequest, T> async(scope: CoroutineScope, request: R, type: Type, block: (R.() -> Unit)?): Deferred<T> {
        val supervisor = SupervisorJob(scope.coroutineContext[Job])
        return scope.async(supervisor + Dispatchers.IO) {
            block?.invoke(request)
            val call = client.newCall(request.toOkHttp())
            coroutineContext.job.invokeOnCompletion { if (it != null) call.cancel() }
            val id = request.id
            if (id != null) synchronized(running) { running.getOrPut(id) { mutableListOf() } += call }
            try {
                @Suppress("UNCHECKED_CAST")
                convert(request, call.execute(), type) as T
            } finally {
                if (id != null) synchronized(running) {
                    running[id]?.let { calls -> calls.remove(call); if (calls.isEmpty()) running.remove(id) }
                }
            }
        }.also { supervisor.complete() }
    }

    private fun convert(request: BaseRequest, response: Response, type: Type): Any? {
        if (type == Response::class.java) return response
        response.use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code} ${request.url}")
            return when (type) {
                String::class.java -> it.body!!.string()
                File::class.java -> download(request, it)
                else -> Gson().fromJson<Any>(it.body!!.charStream(), type)
            }
        }
    }

    private fun download(request: BaseRequest, response: Response): File {
        val dir = request.downloadDir ?: File(System.getProperty("java.io.tmpdir") ?: ".")
        dir.mkdirs()
        var name = request.downloadFileName
            ?: response.request.url.pathSegments.lastOrNull { it.isNotEmpty() } ?: "download"
        if (request.downloadFileNameDecode) name = URLDecoder.decode(name, "UTF-8")
        val file = File(dir, name)
        val target = if (request.downloadTempFile) File(dir, "$name.net-download") else file
        val body = response.body!!
        val progress = Progress(0, body.contentLength())
        var percent = -1
        body.byteStream().use { input ->
            target.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    progress.currentByteCount += read
                    if (progress.progress() != percent) {
                        percent = progress.progress()
                        request.downloadListeners.forEach { l -> l.onProgress(progress) }
                    }
                }
            }
        }
        if (target != file) {
            file.delete()
            if (!target.renameTo(file)) throw IOException("cannot rename $target to $file")
        }
        return file
    }
}
