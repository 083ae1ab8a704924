/*
 * Checks that MapNavigator.convertBdToGcj undoes the GCJ-02 to BD09 shift: a GCJ-02 point is
 * pushed forward by gcjToBd and must come back within 2e-6 degrees on each axis.
 */
package app.navigation

import com.baidu.mapapi.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** The Amap hand-off gets the spot in GCJ-02: converting BD09 back undoes the GCJ-02 -> BD09 offset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapNavigatorTest {
    /**
     * The forward GCJ-02 to BD09 transform, written out here so the test does not depend on the
     * code under test.
     */
    private fun gcjToBd(lat: Double, lng: Double): LatLng {
        val z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * PI * 3000.0 / 180.0)
        val theta = atan2(lat, lng) + 0.000003 * cos(lng * PI * 3000.0 / 180.0)
        return LatLng(z * sin(theta) + 0.006, z * cos(theta) + 0.0065)
    }

    @Test
    fun bd09PointConvertsBackToItsGcj02Point() {
        val gcj = MapNavigator.convertBdToGcj(gcjToBd(36.067082, 120.382640))
        assertEquals(36.067082, gcj.latitude, 2e-6)
        assertEquals(120.382640, gcj.longitude, 2e-6)
    }
}
