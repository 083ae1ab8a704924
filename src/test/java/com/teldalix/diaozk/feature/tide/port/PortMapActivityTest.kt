/*
 * Opens the port map with a selected place stored in advance and checks its markers, a marker's
 * info window and the handling of a location search result. The place adds one overlay besides one
 * marker per tide point, so the map should hold the point count plus one. The test clicks a marker
 * twice to check the window's text, then clicks the search, replays a result and checks where the
 * map is centred. The database is rebuilt before each test and destroyed after it.
 */
package com.teldalix.diaozk.feature.tide.port

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MapView
import com.blankj.utilcode.util.Utils
import com.dbflow5.config.FlowManager
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.fishing_pond.address.LocationSearchActivity
import com.teldalix.diaozk.common.database.tide.table.TidePoint
import config.Databases
import location.AddressStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import android.widget.ImageView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tide.TideRepository

/** The port map: the place and every tide point as markers, a point's info window. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortMapActivityTest {
    @Before
    fun setUp() = Databases.init()

    @After
    fun tearDown() = FlowManager.destroy()

    @Test
    fun everyPointIsAMarkerAndItsWindowShowsNameCityDistanceAndDms() {
        Utils.init(RuntimeEnvironment.getApplication())
        // lonLat is longitude first, then latitude, separated by a comma.
        AddressStore.setSelectedAddress(SelectedAddressModel(name = "杭州", lonLat = "120.15515,30.25308"))
        val activity = Robolectric.buildActivity(PortMapActivity::class.java).setup().get()
        val map = activity.findViewById<MapView>(R.id.mapView)!!.map
        // the locate button is drawn
        assertNotNull(activity.findViewById<ImageView>(R.id.refresh_location_img)!!.drawable)
        // Read straight from the repository to give the count the map should reach.
        val points = TideRepository.listAllTidePoints()
        // The points load on the IO dispatcher and are placed back on the main thread.
        val deadline = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
        } while (map.overlays.size != points.size + 1 && System.currentTimeMillis() < deadline)
        assertEquals(points.size + 1, map.overlays.size)

        val marker = map.overlays.filterIsInstance<Marker>()
            .first { it.extraInfo?.getParcelable<TidePoint>("info")?.name == "青岛" }
        map.performMarkerClick(marker)
        val window = map.infoWindow.view
        assertEquals("青岛", window.findViewById<TextView>(R.id.tv_port_name)!!.text.toString())
        // From the chosen place, the West Lake of Hangzhou.
        assertEquals("青岛市 | 648.47公里远", window.findViewById<TextView>(R.id.tv_city_name)!!.text.toString())
        // The coordinates are truncated in DMS, as the formatter test shows.
        assertEquals("120°19′0″E,36°4′59″N", window.findViewById<TextView>(R.id.tv_location)!!.text.toString())
        // Tapped again, the marker still shows the port's name, not its city's.
        map.performMarkerClick(marker)
        assertEquals("青岛", map.infoWindow.view.findViewById<TextView>(R.id.tv_port_name)!!.text.toString())

        // A place found by the location search is shifted into the map's coordinates and centred.
        activity.findViewById<View>(R.id.rl_search)!!.performClick()
        // The search is started for a result, and its intent is reused to deliver one.
        val search = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LocationSearchActivity::class.java.name, search.component!!.className)
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("selectedAddress", SelectedAddressModel(lonLat = "120.316667,36.083333")))
        shadowOf(Looper.getMainLooper()).idle()
        // The centre sits about 0.0058° north and 0.0066° east of the coordinates given, so the
        // result is converted rather than used raw.
        assertEquals(36.089096, map.mapStatus.target.latitude, 1e-6)
        assertEquals(120.323219, map.mapStatus.target.longitude, 1e-6)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.location_img)!!.visibility)
    }
}
