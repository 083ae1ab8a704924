package app.init

import app.database2.DbFileNames
import com.blankj.utilcode.util.Utils
import com.dbflow5.config.FlowManager
import task.Task

/**
 * lib_database: the local databases (region, weather, tide), opened by the file name DbFileNames
 * gives, which prefers a downloaded update.
 */
class DatabaseInitializer : Task() {
    override fun run(name: String) {
        FlowManager.init(Utils.getApp(), DbFileNames::getDbName)
    }

    /**
     * Drops the opened databases and sets them up again, so the next query opens the file
     * DbFileNames names now.
     */
    fun deleteDatabase(name: String) {
        FlowManager.destroy()
        run(name)
    }
}
