package launcher

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teldalix.diaozk.R
import network.BaseUrlConfig
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import server.Server
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README "Start"): starts the backend replacement in this process, then the app
 * in its host, Robolectric, as the manifest names it (App), opens SplashActivity from the launcher
 * intent, or from a VIEW intent when -Dstart.link gives a deep link, agrees to the privacy popup
 * as a first-time user, follows the screens the app opens, prints the last one's visible texts and
 * writes its screenshot to -Dstart.png (default target/start-screen.png). Not a test: its name
 * keeps it out of the test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    companion object {
        private var server: Server? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = Server.start(Integer.getInteger("server.port", 0))
            BaseUrlConfig.setBaseUrl(server!!.baseUrl())
            println("backend: ${server!!.baseUrl()}")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server?.stop()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main thread's queue for [millis] of app time, letting background answers land. */
    private fun settle(millis: Long) {
        repeat((millis / 100).toInt()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The activity the app asked to start last, from [activity] or from the application. */
    private fun nextStarted(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    @Test
    fun start() {
        // The host's media player plays no real media: every clip it is given lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val link = System.getProperty("start.link")
        val intent = if (link.isNullOrEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }.setClassName(app, "com.teldalix.diaozk.feature.splash.SplashActivity")

        var screen = launch(intent)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { popup ->
            println("privacy popup: agree")
            popup.findViewById<View>(R.id.stv_agree)?.performClick()
        }
        settle(1500)
        // Follows each screen the current one starts (splash -> main -> a deep link's screen).
        while (true) {
            val next = nextStarted(screen)?.takeIf { it.component != null } ?: break
            screen = launch(next)
            settle(3000)
        }
        settle(3000)

        println("screen: ${screen.javaClass.name}")
        val root = screen.window.decorView
        visibleTexts(root).forEach { println("  $it") }
        val file = File(System.getProperty("start.png") ?: "target/start-screen.png").absoluteFile
        file.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
