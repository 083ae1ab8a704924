package lookup

import app.database.WeatherDatabase
import app.database.table.SkyconTableMapper
import app.database.table.TemperatureTableMapper
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.common.database.weather.table.WeatherTablePressure
import com.teldalix.diaozk.common.database.weather.table.WeatherTableSkycon
import com.teldalix.diaozk.common.database.weather.table.WeatherTableTemperature
import com.teldalix.diaozk.common.database.weather.table.WeatherTableWindDirection
import com.teldalix.diaozk.common.database.weather.table.WeatherTableWindSpeed
import query.DatabaseProvider

/**
 * Reads the score tables of the weather database. A value no row covers gives a default row
 * (score 0, not extreme, empty texts).
 */
object WeatherTableLookup {
    private fun database() = FlowManager.getDatabase(WeatherDatabase::class.java)

    /** The first row the query gives, read through the table's adapter. */
    private fun <T> queryFirst(modelClass: Class<T>, sql: String, vararg args: String): T? {
        val db = database().writableDatabase
        return db.query(sql, arrayOf(*args)).use { reader ->
            if (reader.moveToFirst()) FlowManager.getModelAdapter(modelClass).loadFromCursor(reader, db) else null
        }
    }

    /** The row of the whole degree. */
    @JvmStatic
    fun getTemperature(temperature: Int): WeatherTableTemperature =
        DatabaseProvider.select().from(WeatherTableTemperature::class)
            .where(TemperatureTableMapper.temperatureColumn.eq(temperature))
            .querySingle(database()) ?: WeatherTableTemperature()

    /** The row of a skycon code such as "CLEAR_DAY". */
    @JvmStatic
    fun getSkycon(skycon: String): WeatherTableSkycon =
        DatabaseProvider.select().from(WeatherTableSkycon::class)
            .where(SkyconTableMapper.skyconColumn.eq(skycon))
            .querySingle(database()) ?: WeatherTableSkycon()

    /** The level whose km/h range (both bounds inclusive) holds the speed. */
    @JvmStatic
    fun getWindSpeed(speed: Int): WeatherTableWindSpeed =
        queryFirst(
            WeatherTableWindSpeed::class.java,
            "SELECT * FROM wind_speed WHERE CAST(wind_speed_low AS INTEGER) <= CAST(? AS INTEGER)" +
                " AND CAST(? AS INTEGER) <= CAST(wind_speed_high AS INTEGER)",
            speed.toString(), speed.toString()
        ) ?: WeatherTableWindSpeed()

    /** The direction whose range of degrees (low inclusive, high exclusive) holds the angle. */
    @JvmStatic
    fun getWindDirection(direction: Float): WeatherTableWindDirection =
        queryFirst(
            WeatherTableWindDirection::class.java,
            "SELECT * FROM wind_direction WHERE CAST(wind_direction_low AS REAL) <= CAST(? AS REAL)" +
                " AND CAST(? AS REAL) < CAST(wind_direction_high AS REAL)",
            direction.toString(), direction.toString()
        ) ?: WeatherTableWindDirection()

    /** The band with the highest lower bound at or under the pressure in Pa. */
    @JvmStatic
    fun getPressure(pressure: Int): WeatherTablePressure =
        queryFirst(
            WeatherTablePressure::class.java,
            "SELECT * FROM pressure WHERE CAST(pressure AS INTEGER) <= CAST(? AS INTEGER)" +
                " ORDER BY CAST(pressure AS INTEGER) DESC LIMIT 1",
            pressure.toString()
        ) ?: WeatherTablePressure()
}
