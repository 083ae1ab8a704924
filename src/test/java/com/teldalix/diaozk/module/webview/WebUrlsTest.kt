/*
 * Checks that WebUrls.buildUrl joins the base URL, the path and the given params, then appends
 * token, token_secret and a channel parameter whose value is not checked. The global base URL and
 * tokens are saved first and restored in finally, so other tests keep their state even when the
 * assertion fails.
 */
package com.teldalix.diaozk.module.webview

import android.app.Application
import app.common.LogConfig
import com.blankj.utilcode.util.Utils
import network.BaseUrlConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** In-app web page: the page URL is the backend's base plus the path, signed with the user's tokens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebUrlsTest {
    @Test
    fun pageUrlCarriesTheParamsAndTheSignedInUsersTokens() {
        Utils.init(RuntimeEnvironment.getApplication())
        val baseUrl = BaseUrlConfig.baseUrl()
        val token = LogConfig.getToken()
        val tokenSecret = LogConfig.getTokenSecret()
        try {
            // The address is only used as a string here; nothing connects to it.
            BaseUrlConfig.setBaseUrl("http://127.0.0.1:8/")
            LogConfig.setTokens("tk1", "sec1")
            val url = WebUrls.buildUrl("html/activity/detail", mapOf("id" to "7"))
            // The expected query order is the params first, then token, token_secret and channel.
            assertTrue(url, url.startsWith("http://127.0.0.1:8/html/activity/detail?id=7&token=tk1&token_secret=sec1&channel="))
        } finally {
            BaseUrlConfig.setBaseUrl(baseUrl)
            LogConfig.setTokens(token, tokenSecret)
        }
    }
}
