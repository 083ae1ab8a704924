/*
 * Hosts BindPhoneNumberFragment in a bare AppCompatActivity and follows its send-code countdown.
 * On entry the button shows 60 s and takes no clicks; after 30 s it shows 30 s; once past zero it
 * offers a resend and is clickable again. advance() moves the main looper and the wall clock
 * together in 100 ms slices, so the countdown progresses whichever clock drives it.
 */
package com.teldalix.diaozk.feature.login

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Binding a phone number (after a login answered code 99): the send-code button is locked for 60 s on entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindPhoneNumberFragmentTest {

    private fun advance(seconds: Int) {
        // Ten 100 ms slices per second: advance(30) runs 300 slices, 30 s of looper time.
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep lets the wall clock move between slices as well.
            Thread.sleep(2)
        }
    }

    @Test
    fun sendCodeButtonCountsDownSixtySecondsThenOffersResend() {
        // The utility library needs its application before the fragment uses it.
        Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val fragment = BindPhoneNumberFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val sendCode = fragment.requireView().findViewById<TextView>(R.id.tv_send_code)!!
        assertEquals("请输入手机号", fragment.requireView().findViewById<TextView>(R.id.et_phone)!!.hint.toString())

        val deadline = System.currentTimeMillis() + 5_000
        // Waits, for up to 5 s of real time, for the countdown's first text to appear.
        while (sendCode.text.toString() != "60s后可重新发送" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(2)
        }
        assertEquals("60s后可重新发送", sendCode.text.toString())
        assertTrue(!sendCode.hasOnClickListeners())
        advance(30)
        assertEquals("30s后可重新发送", sendCode.text.toString())
        // 30 + 31 = 61 s, one second past the 60 s start, so the countdown has ended.
        advance(31)
        assertEquals("重新发送", sendCode.text.toString())
        assertTrue(sendCode.hasOnClickListeners())
    }
}
