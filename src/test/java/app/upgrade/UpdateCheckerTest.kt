package app.upgrade

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.utils.UpdateUtils
import network.BaseUrlConfig
import org.junit.After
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
import org.robolectric.util.ReflectionHelpers
import server.Server
import java.io.File
import java.time.Duration

/** The update check asks v1/common/update and offers the newer version, skippable when not forced;
 * a forced one (force_update 2) is offered even when skipped, with no skip button; 升级 installs the download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateCheckerTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        // XUpdate keeps the application it was first set up with, an earlier test's: this test's instead.
        XUpdate.get().init(RuntimeEnvironment.getApplication())
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    private fun prompt(): AlertDialog {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        UpdateChecker.scheduleCheck(0)

        var dialog: AlertDialog? = null
        for (i in 0 until 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            if (dialog != null) break
        }
        return checkNotNull(dialog) { "no update prompt" }
    }

    @Test
    fun newerVersionIsOfferedWithSkip() {
        val shown = prompt()
        assertEquals("版本升级 1.0.1", shown.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
        assertEquals(View.VISIBLE, shown.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }

    @Test
    fun versionsCompareByNumberNotByText() {
        // Installed 1.9.0, offered 1.10.0: newer, though it sorts first as text.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.9.0"
        ReflectionHelpers.getField<JsonObject>(server, "db").getAsJsonObject("update").addProperty("version", "1.10.0")
        assertEquals("版本升级 1.10.0", prompt().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString())
    }

    @Test
    fun forcedUpdateIsOfferedEvenWhenSkippedHasNoSkipAndInstallsTheDownload() {
        ReflectionHelpers.getField<JsonObject>(server, "db").getAsJsonObject("update").addProperty("force_update", "2")
        UpdateUtils.saveIgnoreVersion(RuntimeEnvironment.getApplication(), "1.0.1")
        val shown = prompt()
        assertEquals(View.GONE, shown.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)

        // 升级 downloads the package and opens it for installation through the app's file provider.
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var install: Intent? = null
        for (i in 0 until 100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: continue
            break
        }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The intent's content address names the downloaded package (name and size, as the provider answers).
        val downloaded = File(RuntimeEnvironment.getApplication().filesDir, "dzk/diaozk-1.0.1.apk")
        assertTrue(downloaded.length() > 0)
        RuntimeEnvironment.getApplication().contentResolver.query(install.data!!, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(downloaded.name to downloaded.length(), it.getString(0) to it.getLong(1))
        }
    }
}
