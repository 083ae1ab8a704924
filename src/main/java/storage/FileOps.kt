package storage

import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileFilter

/**
 * File operations on paths and files, done by utilcode's FileUtils.
 */
object FileOps {
    @JvmStatic
    fun ensureDir(dir: File): Boolean = FileUtils.createOrExistsDir(dir)

    @JvmStatic
    fun delete(path: String): Boolean = FileUtils.delete(path)

    @JvmStatic
    fun deleteAllInDir(dirPath: String): Boolean = FileUtils.deleteAllInDir(dirPath)

    @JvmStatic
    fun deleteFilesInDir(dirPath: String, filter: FileFilter): Boolean = FileUtils.deleteFilesInDirWithFilter(dirPath, filter)
}
