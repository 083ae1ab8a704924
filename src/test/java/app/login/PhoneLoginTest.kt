/*
 * Runs LoginRepository against a local Server, with BaseUrlConfig pointed at it before each test
 * and cleared after. carrierToken drives a BaseAuthDelegate in a set-up FragmentActivity and
 * returns the token CarrierAuthService hands it, which setToken controls; the one-click test logs
 * in with that token, and the SMS test reads the code the server issued and tries a wrong one and
 * the right one.
 */
package app.login

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.auth.BaseAuthDelegate
import app.common.LogConfig
import app.login2.LoginRepository
import app.toast.ToastManager
import android.util.Pair
import carrier.auth.CarrierAuthService
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Server

/** The two ways in, against the backend replacement: the carrier's one-click token and the SMS code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneLoginTest {
    private lateinit var server: Server
    private val repository = LoginRepository()

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        ToastManager.init(RuntimeEnvironment.getApplication())
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        // Clears the carrier token so the next test starts with none, which the one-click test's
        // first check relies on.
        CarrierAuthService.setToken(null)
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    /** The token the carrier hands the delegate, or null when it hands none. */
    private fun carrierToken(): String? {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var received: String? = null
        // Only getResultWithToken records anything; onCancel does nothing, so a start that yields
        // no token leaves received null.
        val delegate = object : BaseAuthDelegate(activity, "key", "本机号码", Pair("《隐私政策》", "html/about/privacy")) {
            override fun getResultWithToken(token: String) {
                received = token
            }

            override fun isAuthAvailable(): Boolean = LogConfig.isAuthAvailable()

            override fun onCancel() {}
        }
        delegate.start()
        // Idles the main looper so any token posted there is delivered before release.
        shadowOf(Looper.getMainLooper()).idle()
        delegate.release()
        return received
    }

    @Test
    fun oneClickTokenLogsInOrAsksForPhoneBinding() {
        // No SIM: no token, the phone + SMS form stays.
        assertNull(carrierToken())

        // A known number: the login answers code 1 with a non-empty session token.
        CarrierAuthService.setToken("13900000011")
        val token = carrierToken()!!
        val login = runBlocking { repository.loginWithAuthToken(this, token) }.getOrThrow()
        assertEquals(1, login.code)
        assertTrue(login.data["token"].asString.isNotEmpty())

        // A number the server does not know gives code 99, the answer asking for phone binding.
        CarrierAuthService.setToken("unknown-number")
        val unbound = runBlocking { repository.loginWithAuthToken(this, carrierToken()!!) }.getOrThrow()
        assertEquals(99, unbound.code)
    }

    @Test
    fun smsCodeLogsInOnlyWithTheCodeSent() {
        val mobile = "13900000012"
        runBlocking { repository.getQuickLoginVerificationCode(this, mobile) }.getOrThrow()
        // The code the server issued for this number; it has four digits.
        val code = server.smsCode(mobile)
        assertEquals(4, code.length)
        // A four-digit code certain to differ from the issued one, so the login must fail.
        val wrong = if (code == "0000") "1111" else "0000"
        assertTrue(runBlocking { repository.loginWithSmsCode(this, mobile, wrong) }.isFailure)

        val user = runBlocking { repository.loginWithSmsCode(this, mobile, code) }.getOrThrow()
        assertTrue(user["token"].asString.isNotEmpty())
        // The new user's nickname is 钓友 plus the number's last four digits: 13900000012 gives
        // 钓友0012.
        assertEquals("钓友0012", user["nickname"].asString)
    }
}
