package app.startup

import com.teldalix.diaozk.App
import j5.x0_2
import yg.FileSyncManager

object AppInitializer {
    const val TASK_CORE = "lib_core"
    const val TASK_APP_CONFIG = "lib_app_config"
    const val TASK_UMENG = "lib_umeng"
    const val TASK_DATABASE = "lib_database"
    const val TASK_MAP = "lib_map"
    const val TASK_VIDEO_PLAYER = "lib_video_player"

    fun initTasks() {
        // When x0_2.g() is false, nothing below runs, including App.initialize().
        if (!x0_2.g()) {
            return
        }
        App.initialize()
        FileSyncManager.Holder.instance.syncNow()

        // 创建并执行链式对象
        val chain = o9.d_2.e(
            o9.d_2.h(o9.b_2.a_2.c(o9.b_2.f, null, 1, null).e(false)) { t9.a_2.c_2(TaskFactory) }
        ) {
            // Every task name listed here must have a branch in TaskFactory.a, or creating it
            // throws DYException.
            o9.d_2.f(TASK_CORE, TASK_APP_CONFIG, TASK_UMENG, TASK_DATABASE, TASK_MAP)
            arrayOf(TASK_CORE, TASK_VIDEO_PLAYER)
        }


        o9.d_2.g(chain)
    }
}
