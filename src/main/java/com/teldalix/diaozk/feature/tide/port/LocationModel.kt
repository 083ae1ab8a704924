package com.teldalix.diaozk.feature.tide.port

/** The port map's own position: location "lng,lat" and its place name. */
class LocationModel {
    var location: String = ""
    var name: String = ""
}
