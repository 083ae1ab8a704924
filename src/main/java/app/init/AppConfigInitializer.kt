package app.init

import com.teldalix.diaozk.common.config.AppInitConfig
import task.Task

/**
 * lib_app_config: fetches v1/init/info into AppInitConfig, which then has DatabaseUpdater check
 * the tide database.
 */
class AppConfigInitializer : Task() {
    override fun run(name: String) {
        AppInitConfig.updateInitConfig()
    }
}
