/*
 * Checks that locating the user changes the selected address only once the fine-location
 * permission is granted. The fix comes from a system property that is cleared after each test.
 * Each attempt runs LocationHelper, then idles the main looper so its callback can report the
 * result.
 */
package location

import android.Manifest
import android.app.Application
import android.os.Looper
import app.common.LogConfig
import com.blankj.utilcode.util.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Locating the user picks the city the fix lies in, once the location permission is there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationHelperTest {

    @After
    fun clearLocation() {
        System.clearProperty("standin.location")
    }

    /**
     * Returns null if the callback never ran; otherwise returns the true or false it reported.
     */
    private fun locate(): Boolean? {
        var located: Boolean? = null
        LocationHelper.requestLocation(false) { located = it }
        shadowOf(Looper.getMainLooper()).idle()
        return located
    }

    @Test
    fun aFixBecomesTheSelectedAddressOnlyWithThePermission() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        System.setProperty("standin.location", "116.39551,39.93136")

        val before = AddressStore.getSelectedAddress()
        assertEquals(false, locate())
        // assertSame requires the very same address object, so a denied attempt stores nothing
        // new.
        assertSame(before, AddressStore.getSelectedAddress())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals(true, locate())
        val address = AddressStore.getSelectedAddress()!!
        // The fix resolves to city code 110100 and area 西城区. Its lon,lat string is kept as is,
        // both on the address and in LogConfig.
        assertEquals("110100", address.cityCode)
        assertEquals("西城区", address.areaName)
        assertEquals(true, address.isFromLocation)
        assertEquals("116.39551,39.93136", address.lonLat)
        assertEquals(address.lonLat, LogConfig.getCurrentLocation())
    }
}
