package app.upgrade

import com.drake.net.Get
import com.drake.net.Net
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.utils.scopeNet
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import java.io.File

/**
 * Update HTTP service backed by the Net (OkHttp) request library.
 * Requests are tagged with their url as id so they can be cancelled by url.
 */
class OKHttpUpdateHttpService : IUpdateHttpService {

    override fun asyncGet(
        url: String,
        params: MutableMap<String, Any>,
        callBack: IUpdateHttpService.Callback
    ) {
        scopeNet {
            val result = Get<String>(url) {
                setId(url)
            }.await()
            callBack.onSuccess(result)
        }.catch {
            // Exceptions thrown by onSuccess itself also end up here, because the callback runs
            // inside the same scope.
            callBack.onError(it)
        }
    }

    override fun post(
        url: String,
        params: MutableMap<String, Any>,
        callBack: IUpdateHttpService.Callback
    ) {

    }

    override fun download(
        url: String,
        path: String,
        fileName: String,
        callback: IUpdateHttpService.DownloadCallback
    ) {
        scopeNet {
            // Runs before the request is sent, so onStart always comes before any progress,
            // success or error callback.
            callback.onStart()
            val file = Get<File>(url) {
                // Tagging the request with its url is what lets cancel(url) find and stop this
                // download.
                setId(url)
                setDownloadDir(path)
                setDownloadFileName(fileName)
                setDownloadTempFile(true)
                addDownloadListener(object : ProgressListener() {
                    override fun onProgress(p: Progress) {
                        // progress is reported as a percentage; the callback expects a fraction
                        callback.onProgress(p.progress() / 100F, p.totalByteCount)
                    }
                })
            }.await()
            callback.onSuccess(file)
        }.catch {
            callback.onError(it)
        }
    }

    override fun cancel(url: String) {
        // Cancels every in-flight request tagged with this url, both gets and downloads.
        Net.cancelId(url)
    }
}
