/*
 * Drives VideoCommentDialogFragment inside VideoDetailActivity against a local Server. The base
 * URL points the app at that server, and raw OkHttp calls seed and check data on it directly.
 * signIn sets LogConfig's tokens, and both post and the app use those tokens. The order matters:
 * user 32 replies first, user 33 then views, comments, likes and replies, and the server is asked
 * at the end whether the like stuck. Rows in the sheet are read as BindingAdapter models, and
 * views are read only after the row is scrolled into place.
 */
package com.teldalix.diaozk.feature.video.comment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.LogConfig
import app.init.CoreInitializer
import app.login2.LoginRepository
import app.startup.AppInitializer
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.video.comment.model.VideoCommentData.ReplyItemModel
import com.teldalix.diaozk.feature.video.comment.model.VideoCommentData.VideoCommentModel
import com.teldalix.diaozk.feature.video.detail.VideoDetailActivity
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import server.Server
import java.time.Duration

/** The comment sheet of a video: its comments, a new comment, a liked comment and a comment's replies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VideoCommentDialogFragmentTest {
    /**
     * This field is set in startServer and stopped in stopServer.
     */
    private lateinit var server: Server

    @Before
    fun startServer() {
        // The app's core start-up task runs before the server starts and before any screen is
        // built.
        CoreInitializer().run(AppInitializer.TASK_CORE)
        server = Server.start(0)
        // After this, app requests go to the local server's base URL.
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        // The platform player under Robolectric knows a clip only once it is described (fetched ahead or not).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    }

    @After
    fun stopServer() {
        // Clears the login, so a signed-in user does not carry into the next test.
        LogConfig.setTokens(null, null)
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    /** Runs the main thread for app time while background answers land: until [until] holds, or a short while. */
    private fun settle(until: (() -> Boolean)? = null) {
        // The wait is 1 s with no condition and 10 s with one. Each pass sleeps 20 ms of real time
        // for background threads and then advances the main looper by 100 ms. The loop always runs
        // at least once.
        val deadline = System.currentTimeMillis() + if (until == null) 1_000 else 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (until?.invoke() != true && System.currentTimeMillis() < deadline)
    }

    @Test
    fun commentsListPostLikeAndShowReplies() {
        // Someone answered the video's comment before the sheet opens.
        signIn("13800000032")
        // comment_id "1" makes this a reply to comment 1 on video 1, posted as user 32. Signing in
        // as user 33 then makes the viewer someone else.
        post("obj_info" to "video:1", "comment_id" to "1", "content" to "我也试过")
        signIn("13800000033")

        val intent = Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity::class.java)
            .putExtra("params", hashMapOf("id" to "1"))
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        // The pager's first page has to exist before its comment button can be clicked.
        settle { pager.adapter!!.itemCount > 0 }
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.action_comment)!!.performClick()
        settle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<VideoCommentDialogFragment>().single().requireView()
        val total = sheet.findViewById<TextView>(R.id.tv_comment_total)!!
        val rows = sheet.findViewById<RecyclerView>(R.id.rv)!!
        settle { total.text.isNotEmpty() }
        // The total reads one comment even though a reply was already posted.
        assertEquals("1条评论", total.text.toString())
        // The comment, then the row that loads its replies.
        assertEquals(listOf(VideoCommentModel::class.java, VideoCommentDialogFragment.ReplyMore::class.java), models(rows).map { it?.javaClass })

        // A new comment goes first.
        sheet.findViewById<View>(R.id.ll_input_comment_layout)!!.performClick()
        settle()
        // The comment input opens as a popup window, so it is found through the application's
        // latest popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<EditText>(R.id.et_content)!!.setText("拍得真清楚")
        popup.findViewById<View>(R.id.stv_send)!!.performClick()
        // This waits until the server's answer has raised the total to two.
        settle { total.text.toString() == "2条评论" }
        assertEquals("拍得真清楚", (models(rows)[0] as VideoCommentModel).content)

        // The first comment liked; the more row shows its reply.
        settle()
        // The new comment now sits at 0, so the original comment has moved to position 1.
        val first = rows.findViewHolderForAdapterPosition(1)!!.itemView
        // The name stands beside the avatar, not stacked under the like button.
        assertEquals(true, first.findViewById<View>(R.id.tv_user_name)!!.left >= first.findViewById<View>(R.id.iv_avatar)!!.right)
        first.findViewById<View>(R.id.action_like)!!.performClick()
        // This check runs with no settle, so the count has to change on the screen before any
        // server answer.
        assertEquals("1", first.findViewById<View>(R.id.action_like)!!.findViewById<TextView>(R.id.tv_tab_name)!!.text.toString())
        // The scroll binds a view holder at position 2, the more row, so that its expand view can
        // be clicked.
        rows.scrollToPosition(2)
        settle()
        rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv_expand)!!.performClick()
        // A size of 3 with a reply at index 2 means the more row was replaced and not kept.
        settle { models(rows).size == 3 && models(rows)[2] is ReplyItemModel }
        assertEquals("我也试过", (models(rows)[2] as ReplyItemModel).content)
        settle()

        // A reply to that reply goes right under it, naming whom it answers; no more row is left.
        rows.scrollToPosition(2)
        settle()
        // The reply button is on the reply row itself, which makes the new text a reply to that
        // reply.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tv_reply)!!.performClick()
        settle()
        val replyPopup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        replyPopup.findViewById<EditText>(R.id.et_content)!!.setText("在哪片礁石")
        replyPopup.findViewById<View>(R.id.stv_send)!!.performClick()
        settle { models(rows).size == 4 }
        // Destructuring the two replies checks the order: the answered reply first, then the new
        // answer right after it.
        val (answered, answer) = models(rows).drop(2).map { it as ReplyItemModel }
        assertEquals("在哪片礁石", answer.content)
        rows.scrollToPosition(3)
        settle()
        assertEquals("${answer.username} 回复 ${answered.username}",
            rows.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        // Reads the comments as user 33 straight from the server. The check that the body contains
        // like_status 2 shows that the like was sent.
        val liked = OkHttpClient().newCall(Request.Builder()
            .url(server.baseUrl() + "v1/data/comments?obj_info=video:1&token=" + LogConfig.getToken()).build()).execute().use { it.body!!.string() }
        assertEquals(true, liked.contains("\"like_status\":2"))
    }

    /**
     * The !! fails the test if the adapter has no model list yet.
     */
    private fun models(rows: RecyclerView) = (rows.adapter as com.drake.brv.BindingAdapter).models!!

    private fun post(vararg params: Pair<String, String>) {
        // The current token is added last, and the !! fails the test if no one is signed in.
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.add("token", LogConfig.getToken()!!).build()
        // The response is closed without its status being checked.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/data/addComment").post(body).build()).execute().close()
    }

    private fun signIn(mobile: String) {
        // The code is requested first, then read back through server.smsCode and used to log in,
        // all on the test thread.
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        // From here on, the test's own requests and the app's requests are made as this user.
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
    }
}
