package com.teldalix.diaozk.feature.mine.profile

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import app.common.LogConfig
import app.init.CoreInitializer
import app.login2.LoginRepository
import app.login2.UserInfoHelper
import app.startup.AppInitializer
import com.allen.library.SuperTextView
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import server.Server
import java.time.Duration

/** Editing the profile (J54) and the nickname (J55) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProfileEditTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        CoreInitializer().run(AppInitializer.TASK_CORE)
        val mobile = "13800000001"
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
        UserInfoHelper.refreshLoginState()
        settle { UserInfoHelper.userInfo.value != null }
    }

    @After
    fun stopServer() {
        UserInfoHelper.logout()
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    /** Runs the main looper [millis] of app time, and on until [done] (at most 10 s), letting the backend's answers land. */
    private fun settle(millis: Long = 1500, done: () -> Boolean = { true }) {
        var steps = 0
        val end = System.currentTimeMillis() + 10_000
        while ((steps++ < millis / 100 || !done()) && System.currentTimeMillis() < end) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun profile() = runBlocking { RequestBuilder.create("v1/user/profile").buildRequestModel().asDataJsonObject(this).getOrThrow() }

    @Test
    fun profileShowsTheUserAndTheChosenGenderIsSentAsItsNumber() {
        val activity = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        fun right(id: Int) = activity.findViewById<SuperTextView>(id)!!.rightTextView.text.toString()
        settle { right(R.id.stv_nick_name).isNotEmpty() }
        assertEquals("老张钓鱼", right(R.id.stv_nick_name))
        assertEquals("男", right(R.id.stv_gender))
        assertEquals("138****0001", right(R.id.stv_mobile))

        activity.findViewById<SuperTextView>(R.id.stv_gender)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        settle { UserInfoHelper.userInfo.value?.gender == "2" }
        assertEquals("女", right(R.id.stv_gender))
        assertEquals("2", profile()["gender"].asString)
        assertEquals("2", UserInfoHelper.userInfo.value!!.gender)
        activity.findViewById<SuperTextView>(R.id.stv_gender)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        settle { UserInfoHelper.userInfo.value?.gender == "0" }
        assertEquals("0", profile()["gender"].asString)
    }

    @Test
    fun nicknameChangeIsSentAndCountedAgainstTheMonthlyLimit() {
        val activity = Robolectric.buildActivity(UpdateNickNameActivity::class.java).setup().get()
        val edit = activity.findViewById<EditText>(R.id.et_nick_name)!!
        settle { activity.findViewById<TextView>(R.id.tv_remain_num)!!.text.isNotEmpty() }
        assertEquals("老张钓鱼", edit.text.toString())
        assertEquals("剩余3次", activity.findViewById<TextView>(R.id.tv_remain_num)!!.text.toString())

        edit.setText("  老张夜钓 ")
        activity.findViewById<TextView>(R.id.tv_submit)!!.performClick()
        settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("老张夜钓", profile()["nickname"].asString)
        assertEquals("老张夜钓", UserInfoHelper.userInfo.value!!.nickname)

        val again = Robolectric.buildActivity(UpdateNickNameActivity::class.java).setup().get()
        settle { again.findViewById<TextView>(R.id.tv_remain_num)!!.text.isNotEmpty() }
        assertEquals("剩余2次", again.findViewById<TextView>(R.id.tv_remain_num)!!.text.toString())
        again.findViewById<EditText>(R.id.et_nick_name)!!.setText("")
        assertFalse(again.findViewById<TextView>(R.id.tv_submit)!!.isEnabled)
    }
}
