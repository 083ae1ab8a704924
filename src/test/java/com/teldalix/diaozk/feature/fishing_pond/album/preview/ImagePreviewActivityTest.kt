/*
 * Opens ImagePreviewActivity in Robolectric with three URLs and a start index. It checks that the
 * pager position, the one-based counter and the top bar agree on first show, and that moving the
 * pager updates the counter. Fresco must be initialized before the activity inflates its image
 * views, so the @Before step runs ahead of each test.
 */
package com.teldalix.diaozk.feature.fishing_pond.album.preview

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pond album's preview: opened at a picture, its counter follows the page shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImagePreviewActivityTest {
    @Before
    fun initImages() {
        // Robolectric gives each test a fresh application, so Fresco is initialized again for
        // every test.
        Fresco.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun opensAtTheChosenPictureAndCountsThePagesShown() {
        // Only the number and order of these URLs enter the assertions.
        val urls = arrayListOf("http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")
        val intent = Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity::class.java)
            .putExtra("index", 1)
            .putStringArrayListExtra("url_list", urls)
        val activity = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()
        // Runs work posted to the main thread, such as page-change callbacks, before the counter
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The extra index is zero-based and the counter one-based: index 1 of 3 URLs shows as
        // "2/3".
        assertEquals("2/3", activity.binding.tvIndicator.text.toString())
        assertEquals(1, activity.binding.bannerView.currentItem)
        // The back button and counter lie over the picture, not below the screen.
        assertEquals(0, activity.binding.rlAppBarLayout.top)

        // smoothScroll false makes the page change immediate; the idle below then delivers the
        // callback, so index 2 reads "3/3".
        activity.binding.bannerView.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3/3", activity.binding.tvIndicator.text.toString())
    }
}
