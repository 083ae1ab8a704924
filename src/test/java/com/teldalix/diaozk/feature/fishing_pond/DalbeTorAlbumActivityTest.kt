/*
 * Starts the local Server for each test, points BaseUrlConfig at it, and opens the album for
 * pond_id "1". It waits for the list to fill, then clicks the second photo. That click must start
 * ImagePreviewActivity with the clicked index and every item's URL. The test then builds a real
 * preview activity from that intent and checks its position indicator. The @After step stops the
 * server and clears the base URL, so later tests do not reach a stopped server.
 */
package com.teldalix.diaozk.feature.fishing_pond

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.fishing_pond.album.DalbeTorAlbumActivity
import com.teldalix.diaozk.feature.fishing_pond.album.preview.ImagePreviewActivity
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
import server.Server

/** A spot's album read from the backend replacement; a photo opens the preview at its place. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalbeTorAlbumActivityTest {
    /**
     * Created anew in startServer for each test and stopped in stopServer.
     */
    private lateinit var server: Server

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Fresco is initialized before any activity is built, since views from that library need
        // it when they are inflated.
        Fresco.initialize(RuntimeEnvironment.getApplication())
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    @Test
    fun aPhotoOpensThePreviewOfTheFullSizeImages() {
        val activity = Robolectric.buildActivity(
            DalbeTorAlbumActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DalbeTorAlbumActivity::class.java).putExtra("pond_id", "1")
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_list)!!
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds. The album arrives asynchronously from the server, so the
        // test idles the looper and sleeps until the adapter reports items.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Under Robolectric a RecyclerView has no child views until it is measured and laid out.
        // After that, getChildAt(1) is the second item.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val count = list.adapter!!.itemCount
        assertTrue(count >= 3)
        list.getChildAt(1).findViewById<android.view.View>(R.id.iv_img)!!.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, started.component!!.className)
        // Index 1 matches the clicked child, which is the second item.
        assertEquals(1, started.getIntExtra("index", -1))
        val urls = started.getStringArrayListExtra("url_list")!!
        assertEquals(count, urls.size)
        assertTrue(urls[1], urls[1].startsWith(server.baseUrl()))

        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, started).setup().get()
        // The indicator counts from one: index 1 of, for example, 3 images reads "2/3".
        assertEquals("2/$count", preview.findViewById<TextView>(R.id.tv_indicator)!!.text.toString())
    }
}
