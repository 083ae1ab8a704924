package com.teldalix.diaozk.feature.tide.port

/**
 * A favourite tide point from v1/weather/tidePointFavs: cityId is the point id, spLngLat "lng,lat",
 * data.now the weather there. lng, lat and pCode are filled in after loading.
 */
class CollectionTidePointModel {
    var cityId: String = ""
    var spLngLat: String = ""
    var cityName: String = ""
    var data: Data? = null
    var lng: Double = 0.0
    var lat: Double = 0.0
    var pCode: String = ""

    class Data {
        var now: Now? = null
    }

    class Now {
        var name: String = ""
        var temp: String = ""
    }
}
