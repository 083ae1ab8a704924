package config

import com.cybenia.config.FlowManager
import org.robolectric.RuntimeEnvironment

/**
 * Starts the databases as the start-up task does, with the prepackaged file names (DbFileNames'
 * defaults), each test on fresh copies.
 */
object Databases {
    val defaultNames = mapOf("region" to "region", "weather" to "weather_20230421", "tide" to "tide_202401080517")

    fun init(names: Map<String, String> = defaultNames) {
        FlowManager.destroy()
        FlowManager.init(RuntimeEnvironment.getApplication()) { names.getValue(it) }
    }
}
