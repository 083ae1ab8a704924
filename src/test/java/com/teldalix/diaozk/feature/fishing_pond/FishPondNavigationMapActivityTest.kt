/*
 * Opens FishPondNavigationMapActivity for one pond with its name, address and lonLat; setUp sets
 * the current location through LogConfig. The first test installs com.autonavi.minimap and checks
 * that the info window's three views are stacked top to bottom. It then picks the second entry in
 * the map-app chooser and checks the route URI. The second test clears the current location and
 * checks that clicking navigate shows no new dialog.
 */
package com.teldalix.diaozk.feature.fishing_pond

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import app.common.LogConfig
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.fishing_pond.detail.FishPondNavigationMapActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Navigating to a spot: the marker's info window, the chooser of map apps, the Amap route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FishPondNavigationMapActivityTest {
    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // The location is stored as "lon,lat". The route below expects slat 36.067082 and slon
        // 120.38264, with the trailing zero of 120.382640 dropped.
        LogConfig.setCurrentLocation("120.382640,36.067082")
    }

    /**
     * lonLat "120.19,35.96" is longitude first, so the destination becomes dlat=35.96 and
     * dlon=120.19.
     */
    private fun open() = Robolectric.buildActivity(
        FishPondNavigationMapActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FishPondNavigationMapActivity::class.java)
            .putExtra("pondName", "黄岛水库").putExtra("pondAddress", "青岛市黄岛区").putExtra("lonLat", "120.19,35.96")
    ).setup().get()

    /**
     * which is the row position in the dialog's list. This dialog is the platform
     * android.app.AlertDialog, not the appcompat one used in the map search test.
     */
    private fun chooseMapApp(activity: FishPondNavigationMapActivity, which: Int) {
        activity.findViewById<View>(R.id.nav_map)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        dialog.listView.performItemClick(null, which, which.toLong())
    }

    @Test
    fun amapGetsTheRouteFromHereToTheSpot() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.autonavi.minimap"
            applicationInfo = ApplicationInfo().apply { packageName = "com.autonavi.minimap" }
        })
        val activity = open()
        // the info window's name, then its address, then 导航, each on its own line
        val (title, address, nav) = listOf(R.id.fishfarm_title, R.id.fishfarm_address, R.id.nav_map).map { activity.findViewById<View>(it)!!.top }
        assertTrue(title < address && address < nav)
        // Position 1 in the chooser must start the com.autonavi.minimap package, as the next
        // assertion checks.
        chooseMapApp(activity, 1)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.autonavi.minimap", started.`package`)
        val uri = started.data.toString()
        assertTrue(uri, uri.startsWith("amapuri://route/plan/") && "slat=36.067082&slon=120.38264" in uri && "dlat=35.96&dlon=120.19" in uri)
    }

    @Test
    fun withoutTheCurrentLocationNoChooserOpens() {
        LogConfig.setCurrentLocation("")
        val activity = open()
        // Keeps the latest dialog from before the click, which is null if none was shown yet.
        // Equality after the click shows that no dialog opened.
        val before = ShadowDialog.getLatestDialog()
        activity.findViewById<View>(R.id.nav_map)!!.performClick()
        assertEquals(before, ShadowDialog.getLatestDialog())
    }
}
