package config

import app.database.TideDatabase
import com.blankj.utilcode.util.TimeUtils
import com.dbflow5.config.FlowManager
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

    /** Moves the tide rows of [from] (yyyyMMdd) to the day [days] after today, so the tide tabs, which start today, show them. */
    fun moveTideDay(from: String, days: Int) {
        val date = TimeUtils.millis2String(TimeUtils.getNowMills() + days * 86_400_000L, TimeUtils.getSafeDateFormat("yyyyMMdd"))
        FlowManager.getDatabase(TideDatabase::class.java).writableDatabase
            .execSQL("UPDATE tide SET date = '$date', time = '$date' || substr(time, 9) WHERE date = '$from'")
    }
}
