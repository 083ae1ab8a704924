/*
 * Looks up each fishing-score factor in the prepackaged weather database. Databases.init opens
 * fresh copies before each test, and FlowManager.destroy closes them afterwards so no state
 * carries over. The second test checks range edges and an uncovered value.
 */
package lookup

import android.app.Application
import com.dbflow5.config.FlowManager
import config.Databases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The fishing score's factors, looked up in the prepackaged weather database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherTableLookupTest {
    @Before
    fun setUp() = Databases.init()

    @After
    fun tearDown() = FlowManager.destroy()

    @Test
    fun looksUpEachFactorsScore() {
        assertEquals(100, WeatherTableLookup.getTemperature(20).score)
        assertEquals(90, WeatherTableLookup.getSkycon("CLOUDY").score)
        assertEquals(3, WeatherTableLookup.getWindSpeed(12).wind_level)
        assertEquals("东南", WeatherTableLookup.getWindDirection(135f).wind_direction_name)
        assertEquals(100, WeatherTableLookup.getPressure(101325).score)
    }

    @Test
    fun rangesMeetAtTheirBoundsAndAnUncoveredValueGivesAnEmptyRow() {
        // Wind speed 11 gives level 2 while 12 gives level 3, so the boundary between those levels
        // lies between 11 and 12.
        assertEquals(2, WeatherTableLookup.getWindSpeed(11).wind_level)
        // 22.5° already counts as 东北, and 359.9° still counts as 北.
        assertEquals("东北", WeatherTableLookup.getWindDirection(22.5f).wind_direction_name)
        assertEquals("北", WeatherTableLookup.getWindDirection(359.9f).wind_direction_name)
        // 100999 scores 80, against 100 for 101325.
        assertEquals(80, WeatherTableLookup.getPressure(100999).score)
        assertEquals(1, WeatherTableLookup.getSkycon("STORM_RAIN").extreme)
        // 60 lies in no temperature range and returns a row whose score is 0.
        assertEquals(0, WeatherTableLookup.getTemperature(60).score)
    }
}
