package app.router

import app.common.CacheDirHelper
import app.util.CacheFile
import app.util.FileSizeFormatter
import app.util.FileUtils
import coroutine.withIo
import com.blankj.utilcode.util.l_2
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
        // The callback runs after the IO work ends. Failures arrive as Result.failure instead of
        // being thrown.
        scope.launch {
            val size = kotlin.runCatching {
                val totalSize = withIo {
                    // 图片缓存目录大小 + 视频播放器缓存大小
                    FileUtils.getLength(CacheFile(l_2.a().cacheDir, "image_cache")) +
                        FileUtils.getDirSize(CacheDirHelper.getVideoPlayerDir())
                }
                FileSizeFormatter.format(totalSize, 2)
            }
            result(size)
        }
    }

    // 清除缓存
    suspend fun clearImageCache() {
        // This is not wrapped in runCatching, so IO or pipeline failures propagate to the caller.
        withIo {
            // 清除 Fresco 磁盘缓存
            ImagePipelineFactory.getInstance().getImagePipeline().clearDiskCaches()

            // 删除视频播放器缓存目录
            FileUtils.deleteDir(CacheDirHelper.getVideoPlayerDir())
        }
    }
}
