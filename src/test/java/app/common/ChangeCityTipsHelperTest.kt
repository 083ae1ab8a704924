/*
 * Drives ChangeCityTipsHelper under Robolectric with coordinates set in the standin.location
 * property: a first fix selects city 310100, a fix in 110100 makes checkLocationChanged raise an
 * AlertDialog, and its positive button switches the selected address. clearLocation resets the
 * property and AddressStore's in-memory selection so later tests start with none.
 */
package app.common

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import config.Databases
import location.AddressStore
import location.LocationHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Back in the foreground in another city, the app offers to switch the selected city. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeCityTipsHelperTest {

    @After
    fun clearLocation() {
        System.clearProperty("standin.location")
        // AddressStore keeps the selected address in memory, which outlives this test's app.
        AddressStore::class.java.getDeclaredField("selected").apply { isAccessible = true }.set(AddressStore, null)
    }

    @Test
    fun aFixInAnotherCityOffersTheSwitch() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        Databases.init()
        // Fine location is granted so requestLocation can obtain a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        System.setProperty("standin.location", "121.93105,30.91107")
        // The callback is empty; the result is read from AddressStore after the main looper runs.
        LocationHelper.requestLocation(false) {}
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("310100", AddressStore.getSelectedAddress()!!.cityCode)
        // setup takes the activity through create, start and resume, giving the prompt a running
        // activity.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()

        System.setProperty("standin.location", "116.39551,39.93136")
        ChangeCityTipsHelper.checkLocationChanged()
        var dialog: AlertDialog? = null
        // Up to 200 rounds of 50 ms, about ten seconds, alternating real sleep with main-looper
        // idling so work on both sides can advance.
        for (i in 0 until 200) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            if (dialog != null) break
        }

        // checkNotNull fails with "no switch prompt" when the loop ended without a dialog.
        checkNotNull(dialog) { "no switch prompt" }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Accepting the prompt moves the selection to the new fix's city.
        assertEquals("110100", AddressStore.getSelectedAddress()!!.cityCode)
    }
}
