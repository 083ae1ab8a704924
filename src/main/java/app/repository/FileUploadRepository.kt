/*
 * Uploads a local image and returns the parsed server reply as a Result. A cached success for the
 * same input string is returned first. Otherwise a content URI is resolved to a file, and the
 * image is compressed with Luban on the IO context. The compressed image is re-encoded as JPEG in
 * the upload directory. The file is posted as publish_img with type and order, after which the
 * temporary files are passed for deletion. A successful parse into UploadImageResult is cached
 * under the original input string.
 */
package app.repository

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import com.blankj.utilcode.util.CacheMemoryUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.request.BodyRequest
import com.teldalix.diaozk.common.UploadImageResult
import coroutine.withIo
import app.common.CacheDirHelper
import app.common.LogConfig
import com.blankj.utilcode.util.GsonUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import network.RequestBuilder
import network.asDataJsonObject
import top.zibin.luban.Luban

class FileUploadRepository @Inject() constructor() {

    suspend fun uploadImage(
        scope: CoroutineScope,
        filePath: String,
        fileType: String,
        order: Int
    ): Result<UploadImageResult> {
        // The caller's original string, content URI included, is the key for both the cache lookup
        // and the later store.
        val rawFilePath = filePath
        // 检查缓存
        CacheMemoryUtils.getInstance().get<Result<UploadImageResult>>(filePath)?.let {
            // A hit skips compression and upload entirely; since only successes are stored,
            // failures are always retried.
            return it
        }
        val localPath = when {
            // Strings starting with the content scheme are parsed as URIs and converted to a File;
            // anything else is used as a plain path.
            filePath.startsWith(ContentResolver.SCHEME_CONTENT) -> {
                UriUtils.uri2File(Uri.parse(filePath)).absolutePath
            }

            else -> {
                filePath
            }
        }
        // runCatching turns any exception from compression or re-saving into a failure, which the
        // fallback below handles.
        val compressResult = runCatching {
            withIo {
                CacheDirHelper.getFileUploadDir().run {
                    // Luban writes into the upload directory, and only the first file of the
                    // returned list is used.
                    val compressPath = Luban.with(Utils.getApp())
                        .load(localPath)
                        .setTargetDir(this)
                        .get()[0].absolutePath
                    // For a compressed file a.png the output is format_a.jpg beside it; the bitmap
                    // is saved as JPEG and the Luban intermediate is deleted.
                    File(this, FileUtils.getFileNameNoExtension(compressPath).run {
                        "format_$this.jpg"
                    }).absolutePath.also { formatPath ->
                        ImageUtils.save(
                            ImageUtils.getBitmap(compressPath),
                            formatPath,
                            Bitmap.CompressFormat.JPEG,
                            true
                        )
                        FileUtils.delete(compressPath)
                    }
                }
            }
        }
        // 压缩失败,使用原文件
        val compressFilePath = compressResult.getOrNull() ?: ""
        val newFilePath =
            if (compressFilePath.isEmpty()) {
                // If compression failed, the uncompressed local file is uploaded instead.
                localPath
            } else {
                compressFilePath
            }.apply {
                if (LogConfig.isDebug()) {
                    LogUtils.d("上传图片路径:", this)
                }
            }
        // Method code 2 with type and order; the file is attached below by casting the built
        // request to BodyRequest.
        val request = RequestBuilder.create("v1/common/upimg")
            .method(2)
            .addParam("type", fileType)
            .addParam("order", order.toString())
            .buildRequestModel()


        return request.asDataJsonObject(scope) {
            (this as BodyRequest).param("publish_img", File(newFilePath))
        }.run {
            // Both files go to deleteCacheFile after the request, whether it succeeded or failed.
            CacheDirHelper.deleteCacheFile(compressFilePath)
            CacheDirHelper.deleteCacheFile(localPath)
            if (isFailure) {
                // Rewraps the same exception as a failure of the UploadImageResult type.
                Result.failure(exceptionOrNull()!!)
            } else {
                getOrThrow().run {
                    // Gson maps the returned data object onto UploadImageResult.
                    GsonUtils.getGson().fromJson(this, UploadImageResult::class.java).let {
                        Result.success(it)
                    }
                }.apply {
                    // Caching happens only on this success path, under the raw input string.
                    CacheMemoryUtils.getInstance().put(rawFilePath, this)
                }
            }
        }
    }
}
