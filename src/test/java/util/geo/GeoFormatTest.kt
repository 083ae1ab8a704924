/*
 * Checks DmsFormatter's degree-minute-second text and GeoOffsetTransform's coordinate shift.
 */
package util.geo

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The port map's location line and its coordinate shift. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeoFormatTest {
    @Test
    fun formatsLongitudeAndLatitudeAsTruncatedDegreesMinutesSeconds() {
        // 0.5° is 30 minutes and 0.25° is 15 minutes, so both seconds come out as 0.
        assertEquals("120°30′0″E,30°15′0″N", DmsFormatter.toDmsPair(120.5, 30.25))
        // A negative input keeps its sign on the degrees only: -12.5 gives -12°30′0″.
        assertEquals("-12°30′0″", DmsFormatter.toDms(-12.5))
    }

    @Test
    fun shiftsTheOriginByTheFixedOffsets() {
        val shifted = GeoOffsetTransform.transformCoordinate(0.0, 0.0)
        // At (0, 0) the result is the offsets alone: 0.0065 first and 0.006 second.
        assertEquals(0.0065, shifted[0], 1e-9)
        assertEquals(0.006, shifted[1], 1e-9)
    }
}
