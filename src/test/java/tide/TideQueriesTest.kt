/*
 * Queries the tide tables through one TideQueries instance after Databases.init() opens the
 * packaged files; FlowManager.destroy() resets them after each test. The first test walks from a
 * city code to its one tide point, that point's dates, and a day's readings in full and by type.
 * The second checks how high and low water are picked, and that a date with no data gives null.
 * The last writes a newer tide file into the databases directory and re-inits with that file's
 * name, showing that later queries read it.
 */
package tide

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.dbflow5.config.FlowManager
import config.Databases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A point's tides for a date, read from the prepackaged tide database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TideQueriesTest {
    private val tides = TideQueries()

    @Before
    fun setUp() = Databases.init()

    @After
    fun tearDown() = FlowManager.destroy()

    @Test
    fun readsAPortsTideHeightsForADate() {
        // single() fails unless city 370200 has exactly one tide point.
        val point = tides.listTidePoints("370200").single()
        assertEquals("青岛", point.name)
        // From 20240108 onward the data holds three consecutive dates for this point.
        assertEquals(listOf("20240108", "20240109", "20240110"), tides.getTideDates(point.id, "20240108"))

        val day = tides.getTideByDate("20240108", point.id.toString())
        assertEquals(28, day.size)
        // The 28 readings must already be in time order. The times are 12-digit strings that begin
        // with the date, so string order is time order.
        assertEquals(day.map { it.time }.sorted(), day.map { it.time })
        assertEquals("202401080000" to "275", day.first().time to day.first().tide_height)
        assertEquals(listOf("202401080310", "202401081535"), tides.getTideByType("20240108", "1", "3").map { it.time })
    }

    @Test
    fun highAndLowWaterAreChosenByTypeAndHeight() {
        assertEquals("440", tides.getHighTide("20240108", "1")?.tide_height)
        assertEquals("120", tides.getLowTide("20240108", "1")?.tide_height)
        // A date outside the data gives null rather than throwing.
        assertEquals(null, tides.getHighTide("20240301", "1"))
    }

    /** What DatabaseUpdater does: a newer file in the databases directory, its name, a reset. */
    @Test
    fun afterAnUpdateTheNextQueryReadsTheNewerTideFile() {
        assertEquals(4, tides.listAllTidePoints().size)
        val newer = RuntimeEnvironment.getApplication().getDatabasePath("tide_209901010000.db")
        SQLiteDatabase.openOrCreateDatabase(newer, null).use {
            // The newer file only needs the tide_point table that this query reads, with a single
            // row.
            it.execSQL("CREATE TABLE tide_point(id INTEGER PRIMARY KEY, name TEXT, lat TEXT, lng TEXT, province_code TEXT, city_code TEXT, area_code TEXT)")
            it.execSQL("INSERT INTO tide_point(id, name) VALUES (9, '新港')")
        }
        // All default names are kept except tide, which now names the newer file.
        Databases.init(Databases.defaultNames + ("tide" to "tide_209901010000"))
        // Only 新港 is listed, so none of the old file's four points are still read.
        assertEquals(listOf("新港"), tides.listAllTidePoints().map { it.name })
    }
}
