/*
 * Checks that MineViewModel's notice-count refresh fails with the login-required message while no
 * tokens are set, and yields a count once a user signs in through the SMS login of the local
 * Server. Setup points BaseUrlConfig at a freshly started Server. Teardown stops it and clears the
 * base URL and the tokens, so the next test starts signed out. The refreshed helper drives each
 * refresh until its LiveData leaves Loading.
 */
package app.mine

import android.app.Application
import android.os.Looper
import app.common.LoadResult
import app.common.LogConfig
import app.login2.LoginRepository
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Server

/** The mine tab's notice badge count (v1/notice/noticeNum) from the backend replacement on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineViewModelTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Port 0 lets the server take any free port; baseUrl() then reports the one it got.
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        LogConfig.setTokens(null, null)
    }

    /**
     * Pumps the Robolectric main looper every 10 ms for at most 10 s while the value is still
     * Loading. Whatever value it stops on is returned, so a timeout fails as a bad cast in the
     * test instead of a hang.
     */
    private fun MineViewModel.refreshed(): LoadResult<*> {
        refreshNoticeNum()
        val deadline = System.currentTimeMillis() + 10_000
        while (noticeNum.value is LoadResult.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return noticeNum.value
    }

    @Test
    fun theBadgeCountComesOnlyForASignedInUser() {
        LogConfig.setTokens(null, null)
        val refused = MineViewModel().refreshed()
        assertEquals("请先登录", (refused as LoadResult.Error).exception.message)

        val mobile = "13800000019"
        // The code is requested first so the server holds one for smsCode to hand back; the login
        // result carries the token pair.
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)

        val counted = MineViewModel().refreshed()
        assertEquals(0, ((counted as LoadResult.Success).data as com.teldalix.diaozk.feature.mine.NoticeNum).num)
    }
}
