/*
 * Checks DeepLinkParser. toUriPair turns a scheme string into decoded text plus a Uri, and
 * parseParams reads the JSON in the params query value into a string map. The parse helper pairs
 * the Uri host with that map.
 */
package app.router

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkParserTest {

    private fun parse(scheme: String): Pair<String?, HashMap<String, String>> {
        val (decoded, uri) = DeepLinkParser.toUriPair(scheme)
        return uri.host to DeepLinkParser.parseParams(decoded, uri)
    }

    @Test
    fun twiceEncodedParamsComeBackAsTheMap() {
        // The url value holds ?, & and =, which survive only inside the encoded JSON. Encoding it
        // twice shows parseParams undoes both layers.
        val json = """{"id":"7","need_login":"1","url":"html/a?b=1&c=2"}"""
        val once = URLEncoder.encode(json, "UTF-8")
        val (host, params) = parse("diaozk://pond_detail?params=" + URLEncoder.encode(once, "UTF-8"))

        assertEquals("pond_detail", host)
        assertEquals(mapOf("id" to "7", "need_login" to "1", "url" to "html/a?b=1&c=2"), params)
    }

    @Test
    fun unreadableParamsGiveAnEmptyMap() {
        // Broken JSON and a missing params value both give an empty map rather than an exception.
        assertTrue(parse("diaozk://tags?params=%7Bnot-json").second.isEmpty())
        assertTrue(parse("diaozk://feedback").second.isEmpty())
    }
}
