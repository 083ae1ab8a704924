package app.weather2

/**
 * A place's weather of the day as the place list shows it.
 */
class WeatherDailySimpleInfo(
    val skycon: String,
    val lonLat: String,
    val temperatureMin: String,
    val temperatureMax: String,
)
