package com.teldalix.diaozk.base

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ui.binding.CommunityTagsBinding
import com.blankj.utilcode.util.Utils
import com.drake.net.utils.scopeNetLife
import com.facebook.drawee.backends.pipeline.Fresco
import com.teldalix.diaozk.R
import multistate.LoadState
import network.BaseUrlConfig
import network.RequestBuilder
import network.asDataJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Server

/**
 * A tag page built on BaseActivity: the binding is inflated under the common app bar inside the
 * state view, loadData runs once the page views exist, and the error state's retry runs it again.
 * The app's own tag screen (CommunityTagsActivity) does not compile yet, so this page does its job
 * the same way: LOADING, the tag's contents from v1/content/tagContents, then CONTENT or ERROR.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityTest {

    class TagPageActivity : BaseActivity<CommunityTagsBinding>() {
        var loads = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun onPageViewCreated(savedInstanceState: Bundle?) {
            appBarView?.setTitle("话题")
        }

        override fun loadData() {
            loads++
            multiStateView?.setState(LoadState.LOADING)
            scopeNetLife {
                RequestBuilder.create("v1/content/tagContents").addParam("id", "1").buildRequestModel()
                    .asDataJsonObject(this)
                    .onSuccess {
                        val info = it.getAsJsonObject("info")
                        appBarView?.setTitle(info["name"].asString)
                        binding.tvDesc.text = info["desc"].asString
                        multiStateView?.setState(LoadState.CONTENT)
                    }.onFailure {
                        multiStateView?.setState(LoadState.ERROR)
                    }
            }
        }
    }

    private lateinit var server: Server

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        // The app's start-up initialises Fresco for the header image; App is not built yet.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication())
        server = Server.start(0)
    }

    @After
    fun stopServer() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    private fun TagPageActivity.awaitState(state: LoadState) {
        val deadline = System.currentTimeMillis() + 10_000
        while (multiStateView!!.state != state && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(state, multiStateView!!.state)
    }

    @Test
    fun errorStateRetryLoadsTheTagPage() {
        // Nothing listens on port 1, so the first load fails.
        BaseUrlConfig.setBaseUrl("http://127.0.0.1:1/")
        val activity = Robolectric.buildActivity(TagPageActivity::class.java).setup().get()
        activity.awaitState(LoadState.ERROR)
        assertEquals(1, activity.loads)
        val appBar = activity.appBarView!!
        assertTrue(appBar.isAttachedToWindow)
        assertEquals("话题", appBar.titleView.text.toString())
        val retry = activity.multiStateView!!.view!!.findViewById<TextView>(R.id.tv_retry)!!
        assertEquals(View.VISIBLE, retry.visibility)

        BaseUrlConfig.setBaseUrl(server.baseUrl())
        retry.performClick()
        activity.awaitState(LoadState.CONTENT)
        assertEquals(2, activity.loads)
        assertEquals("路亚", appBar.titleView.text.toString())
        assertEquals("用拟饵钓掠食性鱼的钓法", activity.binding.tvDesc.text.toString())
        assertTrue(activity.binding.root.isShown)
        assertFalse(retry.isShown)
    }
}
