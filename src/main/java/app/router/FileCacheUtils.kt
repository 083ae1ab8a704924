/*
 * Reports and clears two on-disk caches: an "image_cache" folder under the app cache directory and
 * the video player cache directory. The size query runs in the caller's scope, does its file work
 * inside withIo, and returns a readable size string through a callback. Clearing is a suspend call
 * that empties the image cache through Fresco's pipeline, so Fresco must already be initialized.
 */
package app.router

import app.common.CacheDirHelper
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import coroutine.withIo
import com.facebook.imagepipeline.core.ImagePipelineFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object FileCacheUtils {

    /**
     * 获取图片缓存大小
     */
    fun getImageCacheSize(
        scope: CoroutineScope,
        result: (Result<String>) -> Unit
    ) {
        scope.launch {
            // Any exception becomes a failed Result rather than being thrown to the scope.
            val size = kotlin.runCatching {
                val totalSize = withIo {
                    // 图片缓存目录大小 + 视频播放器缓存大小
                    FileUtils.getLength(File(Utils.getApp().cacheDir, "image_cache")) +
                        FileUtils.getLength(CacheDirHelper.getVideoPlayerDir())
                }
                // The byte total is shown in the fitting unit with two decimal places.
                ConvertUtils.byte2FitMemorySize(totalSize, 2)
            }
            // The callback runs once, on success or failure.
            result(size)
        }
    }

    // 清除缓存
    suspend fun clearImageCache() {
        withIo {
            // 清除 Fresco 磁盘缓存
            ImagePipelineFactory.getInstance().getImagePipeline().clearDiskCaches()

            // 删除视频播放器缓存目录
            FileUtils.delete(CacheDirHelper.getVideoPlayerDir())
        }
    }
}
