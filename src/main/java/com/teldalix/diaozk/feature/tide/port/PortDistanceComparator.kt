/*
 * Sorts nearby ports by distance in ascending order, so the nearest point comes first.
 */
package com.teldalix.diaozk.feature.tide.port

import util.geo.NearPortModel

class PortDistanceComparator : Comparator<NearPortModel> {
    override fun compare(o1: NearPortModel, o2: NearPortModel): Int {
        return compareValues(o1.distance, o2.distance)
    }
}
