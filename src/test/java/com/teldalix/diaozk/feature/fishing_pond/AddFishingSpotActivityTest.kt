/*
 * Drives AddFishingSpotActivity under Robolectric with both location permissions granted, then
 * clicks confirm over and over until the activity finishes, and checks the result it sets. The
 * activity's locating and reverse geocoding happen asynchronously, so the test runs the main
 * looper between clicks instead of clicking once.
 */
package com.teldalix.diaozk.feature.fishing_pond

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.fishing_pond.address.AddFishingSpotActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Picking a point on the map: the located centre, reverse geocoded, handed back under "data". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddFishingSpotActivityTest {
    @Test
    fun confirmReturnsTheGeocodedCentre() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // Both permissions are granted before the activity is built, so its creation already sees
        // them as held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(AddFishingSpotActivity::class.java).setup().get()
        // the back-to-my-location button is drawn
        assertNotNull(activity.findViewById<android.widget.ImageView>(R.id.iv_return_to_current_location)!!.drawable)
        // The loop gives up after 10 seconds. Confirm is clicked on every pass because it may have
        // no effect until the centre has been located and geocoded. The loop stops as soon as the
        // activity is finishing.
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<View>(R.id.tv_confirm)!!.performClick()
            Thread.sleep(20)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val address = shadowOf(activity).resultIntent.getParcelableExtra<SelectedAddressModel>("data")!!
        // The lonLat is longitude first. The same point appears, latitude first, as the route
        // origin in the map search test.
        assertEquals("116.40396299999993,39.9151190770278", address.lonLat)
        assertEquals(true, address.name.isNotEmpty())
    }
}
