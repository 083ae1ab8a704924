/*
 * Maps weather condition codes to drawable resource ids for the weather icons. Some codes share an
 * image: LIGHT_HAZE, MODERATE_HAZE and HEAVY_HAZE all map to the haze drawable.
 */
package app.weather

import com.teldalix.diaozk.R
import androidx.annotation.DrawableRes

object SkyconIconMapper {
  /**
   * 根据天气描述获取对应图标
   * @param [des] des
   * @param [useDefault] 是否显示默认图标 true 是 false 否
   * @return [Int] 如果是false 不存在对应描述，则返回-1 否则为默认图标的显示Id
   */
  @DrawableRes
  fun getSkyconIcon(des: String?, useDefault: Boolean = true): Int {
    // Matching is exact and case-sensitive, so "light_rain" counts as unknown. A null or unknown
    // code returns the clear-day icon by default. With useDefault false it returns -1, which is
    // not a resource id, so callers must check for it before loading a drawable.
    return when (des) {
      "CLEAR_DAY" -> R.drawable.weather_skycon_clear_day
      "CLEAR_NIGHT" -> R.drawable.weather_skycon_clear_night
      "LIGHT_HAZE" -> R.drawable.weather_skycon_haze
      "MODERATE_HAZE" -> R.drawable.weather_skycon_haze
      "HEAVY_HAZE" -> R.drawable.weather_skycon_haze
      "LIGHT_RAIN" -> R.drawable.weather_skycon_light_rain
      "MODERATE_RAIN" -> R.drawable.weather_skycon_moderate_rain
      "HEAVY_RAIN" -> R.drawable.weather_skycon_heavy_rain
      "PARTLY_CLOUDY_DAY" -> R.drawable.weather_skycon_cloudy_day
      "PARTLY_CLOUDY_NIGHT" -> R.drawable.weather_skycon_cloudy_night
      "CLOUDY" -> R.drawable.weather_skycon_cloudy
      "SAND" -> R.drawable.weather_skycon_sand
      "DUST" -> R.drawable.weather_skycon_dust
      "FOG" -> R.drawable.weather_skycon_fog
      "LIGHT_SNOW" -> R.drawable.weather_skycon_light_snow
      "STORM_RAIN" -> R.drawable.weather_skycon_storm_rain
      "STORM_SNOW" -> R.drawable.weather_skycon_storm_snow
      "MODERATE_SNOW" -> R.drawable.weather_skycon_moderate_snow
      "HEAVY_SNOW" -> R.drawable.weather_skycon_heavy_snow
      "WIND" -> R.drawable.weather_skycon_wind
      else -> if (useDefault) R.drawable.weather_skycon_clear_day else -1
    }
  }
}
