/*
 * Builds and deletes app-private storage paths under a dzk folder in the internal files directory.
 * Each directory getter creates its folder if it is missing and returns the absolute path, so
 * callers can rely on it existing. The two delete methods run on the IO thread pool via
 * ThreadUtils and check against those same getters. Removal is asynchronous and callers get no
 * completion signal.
 */
package app.common

import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import java.io.File

object CacheDirHelper {

    /**
     * 删除文件
     */
    @JvmStatic
    fun deleteCacheFile(path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {
                // A file is deleted only if its path begins with the upload or sandbox directory;
                // any other path is silently ignored. The check is a plain string prefix match.
                if (path!!.startsWith(getFileUploadDir())) {
                    // 删除上传目录内的文件
                    FileUtils.delete(path)
                } else if (path.startsWith(getSandboxDir())) {
                    // 删除沙盒内的文件
                    FileUtils.delete(path)
                }
            }

            override fun onSuccess(result: Unit?) {}
        })
    }

    /**
     * 清除沙盒文件及封面
     */
    @JvmStatic
    fun clearCoverCache() {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Unit>() {
            override fun doInBackground() {
                // Clears everything in the sandbox, but in the upload directory only files ending
                // in _cover.jpg. For example, a_cover.jpg goes while a.jpg stays.
                FileUtils.deleteAllInDir(getSandboxDir())
                // 只删除封面文件
                FileUtils.deleteFilesInDirWithFilter(getFileUploadDir()) { pathname -> pathname.name.endsWith("_cover.jpg") }
            }

            override fun onSuccess(result: Unit?) {}
        })
    }

    /**
     * 返回路径： xxx/files/dzk
     */
    @JvmStatic
    fun getRootDir(): String {
        val dit = "dzk"
        val dirFile: File
        dirFile = File(Utils.getApp().filesDir, dit)
        FileUtils.createOrExistsDir(dirFile)
        return dirFile.absolutePath
    }

    /**
     * 沙盒文件目录
     * 返回路径： dzk/Sandbox
     */
    @JvmStatic
    fun getSandboxDir(): String {
        val dirFile = File(getRootDir(), "Sandbox")
        FileUtils.createOrExistsDir(dirFile)
        return dirFile.absolutePath
    }

    /**
     * 文件上传目录
     * 返回路径： dzk/fileUpload
     */
    @JvmStatic
    fun getFileUploadDir(): String {
        val tempDirFile = File(getRootDir(), "fileUpload")
        FileUtils.createOrExistsDir(tempDirFile)
        return tempDirFile.absolutePath
    }

    /**
     * 视频播放目录
     * 返回路径： dzk/videoPlayer
     */
    @JvmStatic
    fun getVideoPlayerDir(): String {
        val dirFile = File(getRootDir(), "videoPlayer")
        FileUtils.createOrExistsDir(dirFile)
        return dirFile.absolutePath
    }
}
