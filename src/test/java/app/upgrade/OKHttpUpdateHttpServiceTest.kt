/*
 * Checks OKHttpUpdateHttpService against a JDK HttpServer on loopback that serves a fixed update
 * JSON and a 100,000-byte package. asyncGet must hand back the body as text, or report failure
 * through onError. download must report start, then final progress, then success, and leave the
 * exact bytes in the target file. Each test waits through idleUntil, which pumps the main looper
 * so callbacks posted there are delivered.
 */
package app.upgrade

import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/** The update check's transport: the check and the package download against an HTTP server on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OKHttpUpdateHttpServiceTest {
    /**
     * The download target lives in a per-test folder that JUnit deletes afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: HttpServer
    private lateinit var base: String
    private val updateJson = """{"code":1,"data":{"version":"9.9.9","package_url":"pkg/app.apk"}}"""
    /**
     * Byte i holds i.toByte(), so the values cycle every 256. A reordered or truncated copy fails
     * the content check.
     */
    private val apk = ByteArray(100_000) { it.toByte() }

    @Before
    fun startServer() {
        // Bound to loopback on a free port; a backlog of 0 leaves the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/v1/common/update") { ex ->
            val body = updateJson.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.createContext("/pkg/app.apk") { ex ->
            ex.sendResponseHeaders(200, apk.size.toLong())
            ex.responseBody.use { it.write(apk) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}/"
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Pumps the main looper every 5 ms until the condition holds or 10 s pass. A timeout is not an
     * error here; the assertions that follow catch it.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Records whichever callback fires; the test then waits for either field to be set.
     */
    private class Answer : IUpdateHttpService.Callback {
        var result: String? = null
        var error: Throwable? = null
        override fun onSuccess(result: String) {
            this.result = result
        }

        override fun onError(throwable: Throwable) {
            error = throwable
        }
    }

    @Test
    fun checkGetsTheServersAnswerAsText() {
        val answer = Answer()
        OKHttpUpdateHttpService().asyncGet(base + "v1/common/update", mutableMapOf(), answer)
        idleUntil { answer.result != null || answer.error != null }
        assertEquals(updateJson, answer.result)
    }

    @Test
    fun failedCheckReachesOnError() {
        val answer = Answer()
        // No context matches this path, so the JDK server answers 404; that must reach onError
        // with no result.
        OKHttpUpdateHttpService().asyncGet(base + "no/such/path", mutableMapOf(), answer)
        idleUntil { answer.result != null || answer.error != null }
        assertTrue(answer.error != null)
        assertEquals(null, answer.result)
    }

    @Test
    fun downloadWritesThePackageAfterStartAndProgress() {
        // Every access to events is synchronized, both in the callbacks and in the test thread's
        // wait.
        val events = mutableListOf<String>()
        var saved: File? = null
        val dir = folder.newFolder("apk").path
        OKHttpUpdateHttpService().download(base + "pkg/app.apk", dir, "app.apk",
            object : IUpdateHttpService.DownloadCallback {
                override fun onStart() = synchronized(events) { events += "start" }

                override fun onProgress(progress: Float, total: Long) =
                    synchronized(events) { events += "progress $progress of $total" }

                override fun onSuccess(file: File) = synchronized(events) {
                    saved = file
                    events += "success"
                }

                override fun onError(throwable: Throwable) = synchronized(events) { events += "error $throwable" }
            })
        idleUntil { synchronized(events) { events.any { it == "success" || it.startsWith("error") } } }

        assertEquals("start", events.first())
        // Only the first event and the last two are fixed; any number of intermediate progress
        // calls may come between.
        assertEquals(listOf("progress 1.0 of 100000", "success"), events.takeLast(2))
        assertEquals(File(dir, "app.apk"), saved)
        assertTrue(apk.contentEquals(saved!!.readBytes()))
        // After success, no file with the .net-download suffix is left beside the package.
        assertFalse(File(dir, "app.apk.net-download").exists())
    }
}
