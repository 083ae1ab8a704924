/*
 * Exercises the profile screens under Robolectric with the Backend rule. MyProfileActivity covers
 * the profile rows, the gender choice, the intro dialog and the avatar upload;
 * UpdateNickNameActivity covers the monthly nickname quota. Each test starts logged in through the
 * @Before method and acts through the UI. It then checks the result in up to three places: the
 * backend's stored profile through profile(), UserInfoHelper's cached user, and the text on
 * screen.
 */
package com.teldalix.diaozk.feature.mine.profile

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.login2.UserInfoHelper
import com.allen.library.SuperTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.JsonObject
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import config.Backend
import config.pickImage
import config.settle
import kotlinx.coroutines.runBlocking
import network.RequestBuilder
import network.asDataJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import java.lang.ref.WeakReference
import server.Server

/** Editing the profile and the nickname against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProfileEditTest {
    @get:Rule
    val backend = Backend()

    /**
     * Runs before every test. Waiting for a non-null cached user means each screen opens with the
     * user already loaded.
     */
    @Before
    fun logIn() {
        backend.logIn("13800000001")
        UserInfoHelper.refreshLoginState()
        settle { UserInfoHelper.userInfo.value != null }
    }

    /**
     * Reads the stored profile straight from the backend, bypassing the UI. getOrThrow turns a
     * failed request into a test failure.
     */
    private fun profile() = runBlocking { RequestBuilder.create("v1/user/profile").buildRequestModel().asDataJsonObject(this).getOrThrow() }

    @Test
    fun profileShowsTheUserUnderItsLabelsTheChosenGenderIsSentAsItsNumberAndTheIntroIsSaved() {
        // DialogX keeps the screen it shows on statically: here an earlier screen, as a run before this one leaves it.
        val earlier = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The field is private and static, hence isAccessible and the null receiver.
        // getDeclaredField throws NoSuchFieldException if the dialog class has no such field.
        BaseDialog::class.java.getDeclaredField("activityWeakReference").apply { isAccessible = true }.set(null, WeakReference(earlier))
        val activity = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        fun right(id: Int) = activity.findViewById<SuperTextView>(id)!!.rightTextView.text.toString()
        settle { right(R.id.stv_nick_name).isNotEmpty() }
        // Each row's label is read as the SuperTextView's first child.
        assertEquals(listOf("昵称", "性别", "手机号", "简介"), listOf(R.id.stv_nick_name, R.id.stv_gender, R.id.stv_mobile, R.id.stv_profile).map { (activity.findViewById<SuperTextView>(it)!!.getChildAt(0) as TextView).text.toString() })
        assertEquals("老张钓鱼", right(R.id.stv_nick_name))
        assertEquals("男", right(R.id.stv_gender))
        assertEquals("138****0001", right(R.id.stv_mobile))

        // List positions do not map to gender codes by simply adding one. Position 1 is sent as
        // "2"; position 2, chosen below, is sent as "0".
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

        // The intro, typed in its input dialog, shown over this screen.
        activity.findViewById<SuperTextView>(R.id.stv_profile)!!.performClick()
        settle(300)
        // Flattens a view tree depth first, each view before its children, so that a dialog drawn
        // into the activity's decor view can be searched.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // single throws unless exactly one EditText and exactly one matching TextView exist, so a
        // second dialog left open would fail here.
        views(activity.window.decorView).filterIsInstance<EditText>().single().setText("夜钓鲢鳙")
        views(activity.window.decorView).single { it is TextView && it.text.toString() == "确定" }.performClick()
        settle { UserInfoHelper.userInfo.value?.intro == "夜钓鲢鳙" }
        assertEquals("夜钓鲢鳙", profile()["intro"].asString)
        assertEquals("夜钓鲢鳙", right(R.id.stv_profile))
    }

    @Test
    fun aPickedAvatarIsUploadedAsAnAvatarThenSetAndShown() {
        val activity = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        settle()
        pickImage(activity.findViewById(R.id.rl_avatar)!!, activity.cacheDir)
        val avatar = { profile()["avatar"].asString }
        // The avatar counts as uploaded once the stored URL contains the upload path.
        settle { avatar().contains("files/up/") }
        // Reads the backend's private db JsonObject by reflection. uploads must hold exactly one
        // entry, whose URL must equal the stored avatar and whose type must be avatar.
        val uploads = (Server::class.java.getDeclaredField("db").apply { isAccessible = true }.get(backend.server) as JsonObject)["uploads"].asJsonArray
        assertEquals(avatar(), uploads.single().asJsonObject["fileUrl"].asString)
        assertEquals("avatar", uploads.single().asJsonObject["type"].asString)
        settle { UserInfoHelper.userInfo.value?.avatar == avatar() }
        assertEquals(avatar(), UserInfoHelper.userInfo.value!!.avatar)
        // The drawee controller's string form must contain the URL, which shows the view is bound
        // to the new image.
        assertTrue(activity.findViewById<SimpleDraweeView>(R.id.sdv_avatar)!!.controller.toString().contains(avatar()))
    }

    @Test
    fun nicknameChangeIsSentAndCountedAgainstTheMonthlyLimitThenRefused() {
        val activity = Robolectric.buildActivity(UpdateNickNameActivity::class.java).setup().get()
        val edit = activity.findViewById<EditText>(R.id.et_nick_name)!!
        settle { activity.findViewById<TextView>(R.id.tv_remain_num)!!.text.isNotEmpty() }
        assertEquals("老张钓鱼", edit.text.toString())
        // The quota runs 3 before any change, 2 after the screen's own change, and 0 after the two
        // direct requests below.
        assertEquals("剩余3次", activity.findViewById<TextView>(R.id.tv_remain_num)!!.text.toString())

        // The surrounding spaces are expected to be trimmed before the name is sent.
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
        // With changes still left, an empty name alone is enough to keep submit disabled.
        assertFalse(again.findViewById<TextView>(R.id.tv_submit)!!.isEnabled)

        // Calls modifyNickname directly to use up the remaining changes without going through the
        // screen.
        for (name in listOf("老张晨钓", "老张午钓")) runBlocking { RequestBuilder.create("v1/user/modifyNickname").addParam("nickname", name).buildRequestModel().asDataJsonObject(this).getOrThrow() }
        val spent = Robolectric.buildActivity(UpdateNickNameActivity::class.java).setup().get()
        settle { spent.findViewById<TextView>(R.id.tv_remain_num)!!.text.isNotEmpty() }
        assertEquals("剩余0次", spent.findViewById<TextView>(R.id.tv_remain_num)!!.text.toString())
        spent.findViewById<EditText>(R.id.et_nick_name)!!.setText("老张晚钓")
        // With no changes left, submit stays disabled even for a non-empty new name.
        assertFalse(spent.findViewById<TextView>(R.id.tv_submit)!!.isEnabled)
    }
}
