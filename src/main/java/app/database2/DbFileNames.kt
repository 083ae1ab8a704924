/*
 * Resolves a database type to the database name to open, without extension. It prefers a
 * downloaded file whose name is kept in key-value storage under "db_<type>", and otherwise falls
 * back to a bundled default.
 */
package app.database2

import storage.KvStorage
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils

object DbFileNames {
    // 潮汐数据库类型
    const val TYPE_TIDE = "tide"

    // 地区数据库类型
    const val TYPE_REGION = "region"

    // 天气数据库类型
    const val TYPE_WEATHER = "weather"

    // 地区数据库文件名
    const val REGION_DB_FILE = "region.db"

    // 天气数据库文件名
    const val WEATHER_DB_FILE = "weather_20230421.db"

    // 潮汐数据库文件名
    const val TIDE_DB_FILE = "tide_202401080517.db"

    /**
     * 获取数据库名称（不含扩展名），优先使用已更新的数据库文件
     */
    fun getDbName(dbType: String): String {
        val defaultDbName = when (dbType) {
            TYPE_TIDE -> TIDE_DB_FILE
            TYPE_REGION -> REGION_DB_FILE
            TYPE_WEATHER -> WEATHER_DB_FILE
            else -> throw IllegalArgumentException("invalid db type")
        }
        // A stored name counts only when it is non-empty and exists in the database directory. The
        // bare return exits getDbName, while return@run null falls through to the default; e.g. a
        // stored tide_X.db that is present yields tide_X.
        KvStorage.getDefault().decodeString(getDbNameKey(dbType)).run {
            if (isNullOrEmpty()) return@run null
            val isFileExists = FileUtils.isFileExists(Utils.getApp().getDatabasePath(this))
            if (!isFileExists) return@run null
            return FileUtils.getFileNameNoExtension(this)
        }
        return FileUtils.getFileNameNoExtension(defaultDbName)
    }

    private fun getDbNameKey(dbType: String) = "db_$dbType"

}
