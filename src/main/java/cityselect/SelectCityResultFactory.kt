package cityselect

import com.teldalix.diaozk.module.select_city.model.SelectCityResult
import region.RegionRepository

/**
 * Builds the city picker's result from a region code: a city code gives the city, an area code
 * the area with its city; the location of the picked row is the result's lon_lat.
 */
object SelectCityResultFactory {
    fun fromCode(code: String): SelectCityResult {
        val city = RegionRepository.findCityByCode(code)
        if (city.code.isNotEmpty()) {
            return SelectCityResult(
                province_code = city.province_code, city_code = city.code, city_name = city.name,
                address = city.name, lon_lat = city.location, simple_address = city.name
            )
        }
        val area = RegionRepository.findAreaByCode(code)
        val areaCity = RegionRepository.findCityByCode(area.city_code)
        return SelectCityResult(
            province_code = areaCity.province_code, city_code = area.city_code, city_name = areaCity.name,
            area_code = area.code, area_name = area.name, address = areaCity.name + area.name,
            lon_lat = area.location, simple_address = area.name
        )
    }
}
