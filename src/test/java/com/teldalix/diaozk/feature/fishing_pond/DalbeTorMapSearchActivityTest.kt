package com.teldalix.diaozk.feature.fishing_pond

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.fishing_pond.poi_search.DalbeTorMapGuidePopup
import com.teldalix.diaozk.feature.fishing_pond.poi_search.DalbeTorMapSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.KvStorage

/** The satellite map search's first-run guide: three steps, then never again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalbeTorMapSearchActivityTest {
    @Test
    fun theGuideShowsOnTheFirstRunOnly() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(DalbeTorMapSearchActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = shadowOf(app).latestPopupWindow
        assertTrue(guide.isShowing)
        val content = guide.contentView
        content.findViewById<View>(R.id.btn_guide1_next)!!.performClick()
        assertEquals(View.VISIBLE, content.findViewById<View>(R.id.iv_guide_2)!!.visibility)
        content.findViewById<View>(R.id.btn_guide2_next)!!.performClick()
        content.findViewById<View>(R.id.btn_guide3_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(guide.isShowing)
        assertTrue(KvStorage.getDefault().getBoolean(DalbeTorMapGuidePopup.GUIDE_SHOWN_KEY, false))

        Robolectric.buildActivity(DalbeTorMapSearchActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(guide, shadowOf(app).latestPopupWindow)
    }
}
