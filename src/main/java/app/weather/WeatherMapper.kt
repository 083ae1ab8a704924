/*
 * Converts a DailyDataModel into WeatherDailySimpleInfo using only the first skycon and
 * temperature entries. Min and max are cut to whole-number strings, for example 23.7 becomes "23".
 */
package app.weather

import app.weather2.WeatherDailySimpleInfo
import com.teldalix.diaozk.module.weahter.model.DailyDataModel

object WeatherMapper {
    fun toDisplayModel(dailyDataModel: DailyDataModel): WeatherDailySimpleInfo {
        return WeatherDailySimpleInfo(
            dailyDataModel.skycon[0]!!.value,
            dailyDataModel.lonLat,
            dailyDataModel.temperature[0]!!.min.toInt().toString(),
            dailyDataModel.temperature[0]!!.max.toInt().toString()
        )
    }
}
