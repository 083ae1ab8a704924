/*
 * Favourites a tide point through TideRepository against a server started on port 0 for each test.
 * Setup first gives the utility library the Robolectric application. Teardown stops the server and
 * clears both the base URL and the tokens that the test stored in LogConfig. The one test runs in
 * order: a favourite before sign-in fails; SMS sign-in stores the tokens; then fav_status is read
 * before and after fav and unfav.
 */
package tide

import android.app.Application
import app.common.LogConfig
import app.login2.LoginRepository
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.Server

/** Favouriting a tide point against the backend replacement on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TideRepositoryTest {
    private lateinit var server: Server
    private val repository = TideRepository()

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        LogConfig.setTokens(null, null)
    }

    @Test
    fun aFavouriteNeedsLoginThenItsStatusFollowsFavAndUnfav() = runBlocking {
        // No tokens are set yet, so the call gives a failed Result instead of throwing.
        assertTrue(repository.modifyCollectionStatus(this, "v1/weather/favTidePoint", "1").isFailure)

        val mobile = "13800000015"
        val login = LoginRepository()
        login.getQuickLoginVerificationCode(this, mobile).getOrThrow()
        val user = login.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        // The repository calls take no token argument, so the tokens must be in LogConfig before
        // the status queries below.
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)

        // The sequence reads 1 before, 2 after fav and 1 after unfav. Point 2 stays at 1
        // throughout, so the favourite is kept per point.
        assertEquals("1", repository.queryCollectionStatus(this, "1").getOrThrow()["fav_status"].asString)
        repository.modifyCollectionStatus(this, "v1/weather/favTidePoint", "1").getOrThrow()
        assertEquals("2", repository.queryCollectionStatus(this, "1").getOrThrow()["fav_status"].asString)
        assertEquals("1", repository.queryCollectionStatus(this, "2").getOrThrow()["fav_status"].asString)
        repository.modifyCollectionStatus(this, "v1/weather/unfavTidePoint", "1").getOrThrow()
        assertEquals("1", repository.queryCollectionStatus(this, "1").getOrThrow()["fav_status"].asString)
    }
}
