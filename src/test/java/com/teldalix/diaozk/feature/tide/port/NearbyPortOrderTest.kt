/*
 * Checks two helpers the port screens use, against the tide database: ordering ports by distance
 * with PortDistanceComparator, and DmsFormatter's degree-minute-second text. The database is
 * rebuilt before each test and destroyed after it.
 */
package com.teldalix.diaozk.feature.tide.port

import android.app.Application
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.dbflow5.config.FlowManager
import config.Databases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tide.TideRepository
import util.geo.DmsFormatter
import util.geo.NearPortModel

/** The rules the port list and port map rest on: ports nearest first, coordinates in DMS. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NearbyPortOrderTest {
    @Before
    fun setUp() = Databases.init()

    @After
    fun tearDown() = FlowManager.destroy()

    @Test
    fun portsOfTheTideDatabaseSortNearestFirst() {
        // From Shanghai: Dinghai, then Qingdao, then Yantai, then the Hainan port.
        val here = LatLng(31.23, 121.47)
        // Each port's distance from here comes from DistanceUtil, and !! fails the test if any
        // port lacks coordinates.
        val ports = TideRepository.sPortList.orEmpty().map {
            NearPortModel(pCode = it.portCode, pName = it.portName, distance = DistanceUtil.getDistance(here, LatLng(it.lat!!, it.lng!!)))
        }.sortedWith(PortDistanceComparator())
        assertEquals(listOf("定海", "青岛", "烟台"), ports.take(3).map { it.pName })
        // The distances are already in sorted order, so the comparator orders the whole list
        // ascending, not just its head.
        assertEquals(ports.map { it.distance }.sorted(), ports.map { it.distance })
    }

    @Test
    fun coordinatesShowAsTruncatedDegreesMinutesSeconds() {
        // Longitude comes first with E, then latitude with N: 0.5° gives 30′ and 0.25° gives 15′.
        assertEquals("120°30′0″E,36°15′0″N", DmsFormatter.toDmsPair(120.5, 36.25))
        // 0.383333° is 22.99998′, which truncates to 22′. The rest, 0.99998′, is 59.9988″, which
        // truncates to 59″: the parts are cut, not rounded.
        assertEquals("121°22′59″E,37°33′0″N", DmsFormatter.toDmsPair(121.383333, 37.55))
        // 0.00001° is 0.036″, which truncates to 0.
        assertEquals("120°0′0″E,36°15′0″N", DmsFormatter.toDmsPair(120.00001, 36.25))
    }
}
