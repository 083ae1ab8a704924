/*
 * Runs DalbeTorMapSearchActivity under Robolectric with location permissions granted. The first
 * test walks the three-step guide popup and checks that finishing it stores GUIDE_SHOWN_KEY in
 * KvStorage. It then checks that a second launch shows no new popup. The second test long-presses
 * a point and checks the single marker and its info window, opens the POI search and feeds a
 * chosen place back as its result, and finally follows the info window's navigation button to the
 * route intent for the package com.baidu.BaiduMap. Each step idles the main looper so that work
 * the activity has posted runs before the checks.
 */
package com.teldalix.diaozk.feature.fishing_pond

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.fishing_pond.poi_search.DalbeTorMapGuidePopup
import com.teldalix.diaozk.feature.fishing_pond.poi_search.DalbeTorMapSearchActivity
import com.teldalix.diaozk.feature.fishing_pond.poi_search.DalbeTorPoiSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import storage.KvStorage

/** The satellite map search: its first-run guide, a long-pressed point looked up, a found place's marker and navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalbeTorMapSearchActivityTest {
    @Test
    fun theGuideShowsOnTheFirstRunOnly() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(DalbeTorMapSearchActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // latestPopupWindow is the most recent PopupWindow shown in this application, and the
        // guide is expected to be that window.
        val guide = shadowOf(app).latestPopupWindow
        assertTrue(guide.isShowing)
        val content = guide.contentView
        content.findViewById<View>(R.id.btn_guide1_next)!!.performClick()
        // After the first "next", the second step's image is visible. The third step is then
        // reached through btn_guide2_next.
        assertEquals(View.VISIBLE, content.findViewById<View>(R.id.iv_guide_2)!!.visibility)
        content.findViewById<View>(R.id.btn_guide2_next)!!.performClick()
        content.findViewById<View>(R.id.btn_guide3_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(guide.isShowing)
        // This stored flag is what suppresses the guide on the next launch.
        assertTrue(KvStorage.getDefault().getBoolean(DalbeTorMapGuidePopup.GUIDE_SHOWN_KEY, false))

        Robolectric.buildActivity(DalbeTorMapSearchActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // If the second launch had shown a guide, latestPopupWindow would be a new window. It is
        // still the same object, so no popup opened.
        assertSame(guide, shadowOf(app).latestPopupWindow)
    }

    @Test
    fun aLongPressedPointIsLookedUpAndAFoundPlaceIsNavigatedTo() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(DalbeTorMapSearchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val map = activity.findViewById<MapView>(R.id.map_view)!!.map
        // Looks the info window's view up anew on each call, so it reads the window that is shown
        // at that moment.
        fun window(id: Int) = map.infoWindow.view.findViewById<TextView>(id)!!.text.toString()

        // Long-presses latitude 39.9314, longitude 116.3955. The expected street address and the
        // "附近" label are the lookup's answer for that point.
        map.performMapLongClick(LatLng(39.9314, 116.3955))
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one marker exists after the long press: the one for the pressed point.
        assertEquals(1, map.overlays.filterIsInstance<Marker>().size)
        assertEquals("北京市西城区文津街1号", window(R.id.fishfarm_title))
        assertEquals("北海公园附近", window(R.id.fishfarm_address))

        // The search opens scoped to the located city; its chosen place comes back as the only marker, centred.
        activity.findViewById<View>(R.id.tv_search)!!.performClick()
        val search = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(DalbeTorPoiSearchActivity::class.java.name, search.component!!.className)
        assertEquals("北京市", search.getStringExtra("cityName"))
        val place = PoiInfo().apply { name = "怀柔水库"; address = "北京市怀柔区京加路"; location = LatLng(40.32415, 116.60143) }
        // receiveResult delivers the intent to the activity's result handling, as if the search
        // had finished with RESULT_OK and the PoiInfo under "poiInfo".
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("poiInfo", place))
        shadowOf(Looper.getMainLooper()).idle()
        // The marker positions being exactly the place's location shows that the long-press marker
        // was replaced, not kept beside the new one.
        assertEquals(listOf(place.location), map.overlays.filterIsInstance<Marker>().map { it.position })
        // The map status target is the camera's centre, so this checks that the place is centred.
        assertEquals(place.location, map.mapStatus.target)
        assertEquals("怀柔水库", window(R.id.fishfarm_title))

        // Registers com.baidu.BaiduMap as installed, so the chooser dialog lists it; position 0 is
        // clicked below and must start that package.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.baidu.BaiduMap"
            applicationInfo = ApplicationInfo().apply { packageName = "com.baidu.BaiduMap" }
        })
        map.infoWindow.view.findViewById<View>(R.id.nav_map)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val route = shadowOf(app).nextStartedActivity
        assertEquals("com.baidu.BaiduMap", route.`package`)
        // The origin is the device location, latitude then longitude, named 我的位置. The destination
        // repeats the PoiInfo's coordinates and name.
        assertEquals("latlng:39.9151190770278,116.40396299999993|name:我的位置", route.data!!.getQueryParameter("origin"))
        assertEquals("latlng:40.32415,116.60143|name:怀柔水库", route.data!!.getQueryParameter("destination"))
    }
}
