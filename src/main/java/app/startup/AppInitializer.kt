/*
 * Runs application startup in the main process only. It initializes App, starts a file sync, and
 * then builds a TaskChain whose graph block names the task constants below. TaskFactory turns each
 * name into an initializer, and startUp runs the chain.
 */
package app.startup

import com.teldalix.diaozk.App
import com.blankj.utilcode.util.ProcessUtils
import task.TaskChain
import yg.FileSyncManager

object AppInitializer {
    /**
     * These names are the keys TaskFactory matches, so each one here needs a branch there.
     */
    const val TASK_CORE = "lib_core"
    const val TASK_APP_CONFIG = "lib_app_config"
    const val TASK_UMENG = "lib_umeng"
    const val TASK_DATABASE = "lib_database"
    const val TASK_MAP = "lib_map"
    const val TASK_VIDEO_PLAYER = "lib_video_player"

    fun initTasks() {
        // When isMainProcess() is false, nothing below runs, including App.initialize().
        if (!ProcessUtils.isMainProcess()) {
            return
        }
        App.initialize()
        FileSyncManager.Holder.instance.syncNow()

        // 创建并执行链式对象
        val chain = TaskChain(TaskFactory).debuggable(false).graphics {
            sons(TASK_CORE, TASK_APP_CONFIG, TASK_UMENG, TASK_DATABASE, TASK_MAP)
            arrayOf(TASK_CORE, TASK_VIDEO_PLAYER)
        }


        chain.startUp()
    }
}
