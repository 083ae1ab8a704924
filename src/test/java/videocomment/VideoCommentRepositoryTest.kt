/*
 * Builds a video comment thread against a server started for each test, using two accounts signed
 * in by SMS. The repository answers through callbacks, so await hands it a callback that stores
 * the result and pumps the main looper until a result arrives or ten seconds pass. signIn stores
 * the account's tokens in LogConfig, which the repository calls rely on, and returns its user id.
 * Teardown clears the tokens before stopping the server.
 */
package videocomment

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.comment.CommentInfo
import app.common.LogConfig
import app.login2.LoginRepository
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.feature.video.comment.model.VideoCommentData.ReplyItemModel
import com.teldalix.diaozk.feature.video.comment.model.VideoCommentData.VideoCommentModel
import com.teldalix.diaozk.feature.video.comment.model.VideoCommentData.VideoCommentReplyModel
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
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
import server.Server

/** A video's comment thread: a comment, a reply to it, a reply to that reply, and the replies read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCommentRepositoryTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        LogConfig.setTokens(null, null)
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    private fun <T> await(block: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        // The callback may run during block itself, in which case the loop below does not spin at
        // all.
        block { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // After a timeout, result is still null, so !! throws and fails the test rather than
        // returning null.
        return result!!
    }

    private fun signIn(mobile: String): String {
        // runBlocking gives the login calls a scope, and getOrThrow turns a failed step into a
        // test failure.
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
        return user["id"].asString
    }

    @Test
    fun repliesThreadUnderTheCommentAndNameWhomTheyAnswer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val repository = VideoCommentRepository(activity)
        val first = signIn("13800000017")

        val comment = await<VideoCommentModel> { repository.addReplyComment("好视频", "video:1", it) }
        // The new comment carries the object id it was posted on.
        assertEquals("video:1", comment.obj_info)
        val reply = await<ReplyItemModel> { repository.addReplyComment(comment, "同感", it) }
        // A reply carries the id of the comment it sits under.
        assertEquals(comment.comment_id, reply.comment_id)

        // Signing in again replaces the tokens, so the next reply is posted by the second account.
        signIn("13800000018")
        val answer = await<ReplyItemModel> { repository.addReplyComment(reply, "哪里拍的", it) }
        // Even a reply to a reply keeps the top comment's id, so the thread stays one level deep.
        assertEquals(comment.comment_id, answer.comment_id)

        val replies = await<VideoCommentReplyModel> {
            repository.requestReplyComments(CommentInfo("video:1", comment.comment_id, 0), it)
        }
        assertEquals(listOf("同感", "哪里拍的"), replies.list.map { it.content })
        // The first reply answered the first account's own comment, so reply_uid is that account's
        // id.
        assertEquals(first, replies.list[0].reply_uid)
        // The second reply answered the first reply, so it names the first reply's author.
        assertEquals(replies.list[0].username, replies.list[1].reply_username)
    }
}
