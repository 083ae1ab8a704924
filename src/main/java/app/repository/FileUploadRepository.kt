package app.repository

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import com.blankj.utilcode.util.f_2
import com.blankj.utilcode.util.l_2
import com.drake.net.request.BodyRequest
import com.teldalix.diaozk.common.UploadImageResult
import coroutine.withIo
import app.common.CacheDirHelper
import app.common.LogConfig
import j5.b0_2
import com.blankj.utilcode.util.GsonUtils
import j5.f0_2
import j5.n_2
import j5.q1_2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import network.RequestBuilder
import network.asDataJsonObject
import vm.g_2

class FileUploadRepository @Inject() constructor() {

    suspend fun uploadImage(
        scope: CoroutineScope,
        filePath: String,
        fileType: String,
        order: Int
    ): Result<UploadImageResult> {
        // The cache key is the caller's path, so a content URI is cached under the URI, not the
        // resolved file.
        val rawFilePath = filePath
        // 检查缓存
        (n_2.c(filePath) as Result<UploadImageResult>?)?.let {
            return it
        }
        val localPath = when {
            // Content URIs are resolved to a file path first; anything else is used as given.
            filePath.startsWith(ContentResolver.SCHEME_CONTENT) -> {
                q1_2.g(Uri.parse(filePath)).getAbsolutePath()
            }

            else -> {
                filePath
            }
        }
        // Any error in compressing or re-encoding is caught here, and the uncompressed file is
        // uploaded instead.
        val compressResult = runCatching {
            withIo {
                CacheDirHelper.getFileUploadDir().run {
                    val compressPath = g_2.o(l_2.a())
                        .w(localPath)
                        .F(this)
                        .o()[0].absolutePath
                    xg.b_2(this, b0_2.U(compressPath).run {
                        "format_$this.jpg"
                    }).absolutePath.also { formatPath ->
                        f0_2.B0(
                            f0_2.Y(compressPath),
                            formatPath,
                            Bitmap.CompressFormat.JPEG,
                            true
                        )
                        // The intermediate compressed file is removed once the JPEG copy has been
                        // made.
                        b0_2.p(compressPath)
                    }
                }
            }
        }
        // 压缩失败,使用原文件
        val compressFilePath = compressResult.getOrNull() ?: ""
        val newFilePath =
            if (compressFilePath.isEmpty()) {
                localPath
            } else {
                compressFilePath
            }.apply {
                if (LogConfig.isDebug()) {
                    f_2.l("上传图片路径:", this)
                }
            }
        val request = RequestBuilder.create("v1/common/upimg")
            .method(2)
            .addParam("type", fileType)
            .addParam("order", order.toString())
            .buildRequestModel()


        return request.asDataJsonObject(scope) {
            (this as BodyRequest).param("publish_img", xg.b_2(newFilePath))
        }.run {
            // Temporary files are removed whether the upload succeeded or failed.
            CacheDirHelper.deleteCacheFile(compressFilePath)
            CacheDirHelper.deleteCacheFile(localPath)
            if (isFailure) {
                Result.failure(exceptionOrNull()!!)
            } else {
                getOrThrow().run {
                    GsonUtils.getGson().fromJson(this, UploadImageResult::class.java).let {
                        Result.success(it)
                    }
                }.apply {
                    // Only successful results are cached, so a failed upload is retried on the
                    // next call.
                    n_2.j(rawFilePath, this)
                }
            }
        }
    }
}
