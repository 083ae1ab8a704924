/*
 * Downloads a newer tide database in the background when the configured version is not yet on
 * disk. It unpacks a zip in a cache subfolder and copies its .db file into the app's database
 * directory. After a successful copy, the file name is saved under the same "db_<type>" key that
 * DbFileNames.getDbName reads. The open database is then torn down so that later initialisation
 * can use the new file.
 */
package app.database2

import app.common.CacheDirHelper
import app.init.DatabaseInitializer
import storage.KvStorage
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ZipUtils
import com.dbflow5.config.FlowManager
import com.drake.net.Get
import com.drake.net.utils.scope
import com.teldalix.diaozk.common.DYException
import com.teldalix.diaozk.common.config.AppInitConfigModel
import kotlinx.coroutines.*
import java.io.File

/**
 * 数据库更新类
 */
object DatabaseUpdater {
    fun checkAndUpdate(config: AppInitConfigModel.Common) {
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.IO) {
            delay(2000)
            // Clears leftovers from earlier downloads in the shared "db" cache folder before any
            // new download writes there.
            FileUtils.deleteFilesInDir(getCacheDirPath()) //删除下载目录下的文件
            scope(Dispatchers.IO) {
                // 潮汐数据更新
                if (updateTideDBIfNeed(this, DbFileNames.TYPE_TIDE, config.tide_db_ver, config.tide_db)) {
                    //如果已经更新 新的数据库，则进行数据库重置，以便后续初始化
                    resetDatabase()
                }
            }
        }
    }

    /**
     * 更新潮汐数据库
     */
    private suspend fun updateTideDBIfNeed(
        scope: CoroutineScope,
        dbNamePrefix: String,
        dbVersion: String,
        dbUrl: String
    ): Boolean {
        val dbVersionKey = "db_$dbNamePrefix" // ex : db_tide , db_weather
        val dbFileName = buildDbFileName(dbNamePrefix, dbVersion)
        // A file already named for this version means it was installed before, so nothing is
        // downloaded; e.g. prefix "tide" with version "202401080517" checks for
        // tide_202401080517.db.
        if (FileUtils.isFileExists(Utils.getApp().getDatabasePath(dbFileName))) {
            LogUtils.i("$dbNamePrefix.db 已是最新版本")
            return false
        }
        val downloadRet = downloadDBFile(scope, dbNamePrefix, dbVersion, dbUrl)
        downloadRet.onSuccess {
            LogUtils.i("$dbNamePrefix.db update success")
            // Stores the installed file name, such as tide_202401080517.db, which
            // DbFileNames.getDbName later turns into the database name to open.
            KvStorage.getDefault().encode(dbVersionKey, FileUtils.getFileName(it))
            // Non-local return out of the inline onSuccess lambda, so the failure branch and the
            // final false are skipped.
            return true
        }
        downloadRet.onFailure {
            LogUtils.i("$dbNamePrefix.db update error")
        }
        return false
    }

    /**
     * 下载和更新数据文件
     */
    private suspend fun downloadDBFile(
        scope: CoroutineScope,
        dbNamePrefix: String,
        dbVersion: String,
        dbUrl: String
    ): Result<File> {
        val cacheDir = File(getCacheDirPath(), dbNamePrefix)
        FileUtils.createOrExistsDir(cacheDir)
        val fileName = FileUtils.getFileName(dbUrl)
        // Downloads into the per-type cache folder, naming the file after the URL's last path
        // segment; await suspends until the download completes.
        val tideFile: File = scope.Get<File>(dbUrl) {
            setDownloadDir(cacheDir)
            setDownloadTempFile(true)
            setDownloadFileName(fileName)
            setDownloadFileNameDecode(true)
        }.await()

        if (FileUtils.isFileExists(tideFile)) {
            // The call to first below throws NoSuchElementException when no unpacked entry ends in
            // .db, so that case ends the update by exception rather than by a failure result.
            val files = ZipUtils.unzipFile(tideFile, cacheDir)
            // 找到扩展名为 .db 后缀的文件
            val dbFile = files.first { it.name.endsWith(".db") }

            if (FileUtils.isFileExists(dbFile)) {
                // Named from prefix and version, the same name the existence check in
                // updateTideDBIfNeed looks for.
                val originFile =
                    File(Utils.getApp().getDatabasePath(buildDbFileName(dbNamePrefix, dbVersion)).absolutePath)
                //拷贝文件
                if (FileUtils.copy(dbFile, originFile)) {
                    //删除解压目录
                    FileUtils.deleteAllInDir(cacheDir)
                    return Result.success(originFile)
                }
            }
        }
        // Reached whenever the download, unzip or copy did not end in a successful copy.
        return Result.failure(DYException("${dbNamePrefix}_${dbVersion}.db update error"))
    }

    /**
     * 获取数据库下载缓存目录，不存在时创建
     */
    private fun getCacheDirPath(): String {
        return File(CacheDirHelper.getRootDir(), "db").absolutePath.also { dir ->
            FileUtils.createOrExistsDir(dir)
        }
    }

    private fun buildDbFileName(prefix: String, version: String) = "${prefix}_$version.db"

    /**
     * 清空数据库缓存数据并重置数据库
     */
    private fun resetDatabase() {
        // Tears down the database framework before the lib_database data is deleted, so that later
        // initialisation reopens it with the newly recorded file.
        FlowManager.destroy()  // 重置数据库
        DatabaseInitializer().deleteDatabase("lib_database")//清空数据库缓存数据
    }
}
