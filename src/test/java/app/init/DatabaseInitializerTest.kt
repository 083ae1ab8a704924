/*
 * Runs DatabaseInitializer under Robolectric: its first run opens tide as tide_202401080517 and
 * region as region; once KvStorage's db_tide names another file, deleteDatabase reopens tide under
 * that file's name without the .db suffix.
 */
package app.init

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.dbflow5.config.FlowManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.KvStorage

/** The database task opens the prepackaged files, and after a tide update the downloaded one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseInitializerTest {

    @Test
    fun resetAfterUpdateOpensTheDownloadedTideFile() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val initializer = DatabaseInitializer()
        initializer.run("lib_database")
        assertEquals("tide_202401080517", FlowManager.getDatabaseName("tide"))
        assertEquals("region", FlowManager.getDatabaseName("region"))

        // An empty file is enough here; only the name that gets opened is checked.
        val updated = app.getDatabasePath("tide_202512010000.db")
        updated.parentFile?.mkdirs()
        updated.writeBytes(ByteArray(0))
        KvStorage.getDefault().putString("db_tide", updated.name)
        // The reset picks up the file name stored under db_tide just before.
        initializer.deleteDatabase("lib_database")

        assertEquals("tide_202512010000", FlowManager.getDatabaseName("tide"))
    }
}
