/*
 * Builds the nearby list from every tide point by measuring its distance from the activity's
 * current location and attaching its city name. The list is then sorted nearest first and cut to
 * the first 50 entries.
 */
package com.teldalix.diaozk.feature.tide.port

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import util.geo.NearPortModel
import kotlinx.coroutines.CoroutineScope
import region.RegionRepository
import tide.TideRepository

class NearbyPortsLoader(
    private val activity: TidePortListActivity,
) {

    suspend operator fun invoke(scope: CoroutineScope): List<NearPortModel> {
        val tidesPoint = TideRepository.listAllTidePoints()
        val tidesPortList = tidesPoint.map {
            val distance =
                DistanceUtil.getDistance(activity.currentLatLng, LatLng(it.lat.toDouble(), it.lng.toDouble()))
            return@map NearPortModel(
                distance = distance,
                cityName = RegionRepository.findCityByCode(it.city_code).name,
                point = it,
                id = it.id.toString(),
            )
        }
            .sortedWith(PortDistanceComparator())
            .take(50)
        return tidesPortList
    }

}
