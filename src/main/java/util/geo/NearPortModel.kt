package util.geo

import com.teldalix.diaozk.common.database.tide.table.TidePoint

/**
 * A tide port near the selected address; distance in metres. The port list fills pCode, pName,
 * lng, lat and pImage, the nearby-port loader fills cityName, point and id.
 */
class NearPortModel(
    var pCode: String = "",
    var pName: String = "",
    var distance: Double = 0.0,
    var lng: Double = 0.0,
    var lat: Double = 0.0,
    var pImage: String = "",
    var cityName: String = "",
    var point: TidePoint = TidePoint(),
    var id: String = "",
)
