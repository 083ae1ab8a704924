package app.database2

import android.app.Application
import app.database.TideDatabase
import app.init.AppConfigInitializer
import app.init.DatabaseInitializer
import app.router.DateHelper
import com.blankj.utilcode.util.Utils
import com.dbflow5.config.FlowManager
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.Server
import tide.TideRepository

/**
 * The tide database update: the config from this machine's backend names a newer tide database,
 * which the app downloads as a zip, puts in place and reads from then on: today's tides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseUpdaterTest {
    private lateinit var server: Server

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun tearDown() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        FlowManager.destroy()
    }

    @Test
    fun theConfigsNewerTideDatabaseIsDownloadedAndRead() {
        DatabaseInitializer().run("lib_database")
        assertEquals(DbFileNames.TIDE_DB_FILE.removeSuffix(".db"), FlowManager.getDatabaseName("tide"))
        // A mark in the shipped copy: Yantai is gone from it.
        FlowManager.getDatabase(TideDatabase::class.java).writableDatabase.execSQL("DELETE FROM tide_point WHERE name = '烟台'")
        assertEquals(null, TideRepository.listAllTidePoints().find { it.name == "烟台" })

        AppConfigInitializer().run("lib_app_config")
        // The update waits two seconds after the config, then downloads.
        val deadline = System.currentTimeMillis() + 15000
        while (FlowManager.getDatabaseName("tide") == "tide_202401080517" && System.currentTimeMillis() < deadline) Thread.sleep(100)
        // The new name is stored just before the databases are reset; the reset follows at once.
        Thread.sleep(500)

        val name = FlowManager.getDatabaseName("tide")
        assertNotEquals("tide_202401080517", name)
        assertEquals(true, RuntimeEnvironment.getApplication().getDatabasePath("$name.db").isFile)
        // The queries now read the new file, which holds Yantai.
        assertEquals(name, FlowManager.getDatabase(TideDatabase::class.java).databaseName)
        assertNotEquals(null, TideRepository.listAllTidePoints().find { it.name == "烟台" })
        // It holds tides from today on: the tide tab of Qingdao and of Dinghai starts with today.
        val today = DateHelper.formatToday("")
        for (name in listOf("青岛", "定海")) assertEquals(today, TideRepository.getTideDates(TideRepository.listAllTidePoints().single { it.name == name }.id, today).firstOrNull())
    }
}
