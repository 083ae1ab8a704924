package app.weather

/**
 * Names for the weather API's codes: sky conditions, air quality bands and wind directions.
 */
object WeatherDescriptionUtil {

    /**
     * An air quality band: its name and the colour its bars are drawn in.
     */
    class AirQuality(val name: String, val color: String)

    private val airQualities = listOf(
        50 to AirQuality("优", "#5FC057"),
        100 to AirQuality("良", "#F5C02C"),
        150 to AirQuality("轻度污染", "#FF8C2F"),
        200 to AirQuality("中度污染", "#F2353B"),
        300 to AirQuality("重度污染", "#A6318E"),
        Int.MAX_VALUE to AirQuality("严重污染", "#7E0023"),
    )

    /** The Chinese name of a skycon code such as "PARTLY_CLOUDY_DAY"; the code itself if unknown. */
    fun getDescription(skycon: String?): String = when (skycon) {
        "CLEAR_DAY", "CLEAR_NIGHT" -> "晴"
        "PARTLY_CLOUDY_DAY", "PARTLY_CLOUDY_NIGHT" -> "多云"
        "CLOUDY" -> "阴"
        "LIGHT_HAZE" -> "轻度雾霾"
        "MODERATE_HAZE" -> "中度雾霾"
        "HEAVY_HAZE" -> "重度雾霾"
        "LIGHT_RAIN" -> "小雨"
        "MODERATE_RAIN" -> "中雨"
        "HEAVY_RAIN" -> "大雨"
        "STORM_RAIN" -> "暴雨"
        "FOG" -> "雾"
        "LIGHT_SNOW" -> "小雪"
        "MODERATE_SNOW" -> "中雪"
        "HEAVY_SNOW" -> "大雪"
        "STORM_SNOW" -> "暴雪"
        "DUST" -> "浮尘"
        "SAND" -> "沙尘"
        "WIND" -> "大风"
        else -> skycon.orEmpty()
    }

    fun getSkyconDescription(skycon: String?): String = getDescription(skycon)

    /** The band of a China AQI value: up to 50 优, 100 良, 150, 200, 300, then 严重污染. */
    fun getAirQualityByScore(aqi: Int): AirQuality? = airQualities.firstOrNull { aqi <= it.first }?.second

    /**
     * The rotation of the wind arrow, whose picture points north, for the direction the wind
     * comes from in degrees: it points where the wind blows.
     */
    fun getWindRotation(direction: Float): Float = (direction + 180f) % 360f
}
