/*
 * Checks that route paths start the expected activities: Router.open for a web path, and
 * DRouter.build for the pond detail path. Each test runs CoreInitializer with lib_core first. Each
 * then reads the started intent from the application's shadow.
 */
package app.router

import android.app.Application
import app.init.CoreInitializer
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Paths reach their screens through DRouter and the route table, as deep links use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterTest {

    @Before
    fun init() {
        Utils.init(RuntimeEnvironment.getApplication())
        CoreInitializer().run("lib_core")
    }

    @Test
    fun webPageOpensWebViewActivityWithItsPath() {
        // A web path ends up in WebViewActivity, and the path itself arrives as the url entry of
        // the params map.
        Router.instance.open("html/about/privacy")

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.teldalix.diaozk.module.webview.WebViewActivity", started.component?.className)
        @Suppress("UNCHECKED_CAST")
        assertEquals(hashMapOf("url" to "html/about/privacy"), started.getSerializableExtra("params") as HashMap<String, String>)
    }

    @Test
    fun pondDetailPathOpensTheSpotScreen() {
        // Drives DRouter directly with a params map extra, as a parsed deep link would supply it.
        DRouter.build("/pond/detail").putExtra("params", hashMapOf("id" to "3")).start()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailActivity", started.component?.className)
    }
}
