/*
 * Resolves one fixed resource id through the application's resources and checks both its name and
 * that it loads as a drawable, so any resource change that moves the id fails here.
 */
package com.teldalix.diaozk.feature.mine

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** MineMainFragment shows the logged-out avatar as res://com.teldalix.diaozk/2131165437: that number must stay a drawable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultAvatarResourceTest {
    @Test
    fun theNumberTheMinePageLoadsIsTheDefaultAvatar() {
        val res = RuntimeEnvironment.getApplication().resources
        // getResourceName returns the "package:type/entry" form of the id.
        assertEquals("com.teldalix.diaozk:drawable/default_avatar", res.getResourceName(2131165437))
        assertNotNull(res.getDrawable(2131165437, null))
    }
}
