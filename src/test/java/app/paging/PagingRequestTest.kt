/*
 * Checks that PagingRequest fails a login-only list while no tokens are set, and returns its items
 * once a signed-in user's tokens are in LogConfig. Setup asks for a server page size of 2 and
 * starts the local Server. Teardown clears that property, the base URL and the tokens. The load
 * helper turns the DataSourceCallback into a return value by pumping the main looper until the
 * callback fires.
 */
package app.paging

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.common.LogConfig
import app.login2.LoginRepository
import app.pagination.PagingDataSource
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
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
import paging.PagingLoadType
import server.Server

/** A login-only paged list (my likes) read from the backend replacement on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagingRequestTest {
    private lateinit var server: Server
    /**
     * A lifecycle owner held at RESUMED for the whole test; PagingRequest gets it as its owner.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Set before Server.start so the server started here sees it; cleared in teardown so other
        // tests start without it.
        System.setProperty("server.page_size", "2")
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("server.page_size")
        BaseUrlConfig.setBaseUrl(null)
        LogConfig.setTokens(null, null)
    }

    /**
     * One callback's arguments, kept so the test can assert on them after the wait.
     */
    private class Loaded(val noMorePage: Boolean, val rawData: JsonObject, val result: Result<List<JsonObject>>)

    /**
     * Waits up to 10 s, idling the main looper every 10 ms. If the callback never fires, loaded!!
     * throws instead of returning stale data.
     */
    private fun PagingRequest<JsonObject>.load(type: PagingLoadType): Loaded {
        var loaded: Loaded? = null
        loadData(type, object : PagingDataSource.DataSourceCallback<JsonObject> {
            override fun onLoaded(noMorePage: Boolean, rawData: JsonObject, result: Result<List<JsonObject>>) {
                loaded = Loaded(noMorePage, rawData, result)
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (loaded == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return loaded!!
    }

    @Test
    fun anErrorEnvelopeFailsTheListUntilTheSignedInUsersTokensGoWithIt() {
        val request = PagingRequest(owner, "v1/user/likes", null, "list", JsonObject::class.java)

        // Without tokens the result is a failure carrying the message, and the raw envelope still
        // reaches the caller with code -1006.
        val refused = request.load(PagingLoadType.ON_LOAD_FIRST_PAGE_DATA)
        assertEquals("请先登录", refused.result.exceptionOrNull()!!.message)
        assertEquals(-1006, refused.rawData["code"].asInt)

        val mobile = "13800000002"
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)

        // The same request object is reused after login; only the tokens in LogConfig have
        // changed.
        val liked = request.load(PagingLoadType.ON_LOAD_FIRST_PAGE_DATA)
        assertEquals(1, liked.result.getOrThrow().size)
    }
}
