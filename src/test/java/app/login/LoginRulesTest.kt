/*
 * Checks LoginChecker's phone and agreement rules through their return values and the toasts they
 * show, and the SMS screen's code view through key presses on a binding inflated from the
 * application context. Toasts go through ToastManager, initialised before each test; lastToast
 * idles the main looper first so a posted toast is shown before its text is read.
 */
package app.login

import android.app.Application
import android.view.KeyEvent
import android.view.LayoutInflater
import app.toast.ToastManager
import app.ui.binding.InputSmsFragmentBinding
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The rules the phone and SMS-code screens rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginRulesTest {

    @Before
    fun init() {
        Utils.init(RuntimeEnvironment.getApplication())
        ToastManager.init(RuntimeEnvironment.getApplication())
    }

    private fun lastToast(): String? {
        ShadowLooper.idleMainLooper()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun phoneNumberMustBeElevenDigitsStartingWithOne() {
        // An empty number is rejected with the prompt to enter one.
        assertFalse(LoginChecker.checkPhoneNumber(""))
        assertEquals("请输入手机号", lastToast())
        // Ten digits starting with 2 give the format error.
        assertFalse(LoginChecker.checkPhoneNumber("2380000000"))
        assertEquals("手机号格式错误", lastToast())
        // Ten digits starting with 1 still fail on length.
        assertFalse(LoginChecker.checkPhoneNumber("1380000000"))
        assertTrue(LoginChecker.checkPhoneNumber("13800000000"))
    }

    @Test
    fun agreementBoxMustBeTicked() {
        assertFalse(LoginChecker.checkAgreement(false))
        assertEquals("请阅读并同意用户协议和隐私政策", lastToast())
        assertTrue(LoginChecker.checkAgreement(true))
    }

    /** The SMS screen's code view takes digits only, as many as it has cells, and reports the full code once. */
    @Test
    fun codeViewReportsTheCodeWhenAllFourCellsAreFilled() {
        val app = RuntimeEnvironment.getApplication()
        // An AppCompat theme lets the layout's views inflate from the plain application context.
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val view = InputSmsFragmentBinding.inflate(LayoutInflater.from(app)).viewVerifyCode
        val filled = mutableListOf<String>()
        view.setOnAllFilledListener { filled.add(it) }
        // Each press sends only a key-down event to the view.
        fun press(code: Int) = view.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))

        // Trace: 1 is taken, A is ignored, 2 is taken, delete removes it, then 3 and 4: the cells
        // hold 134, three of four, so nothing is reported yet.
        press(KeyEvent.KEYCODE_1)
        press(KeyEvent.KEYCODE_A)
        press(KeyEvent.KEYCODE_2)
        press(KeyEvent.KEYCODE_DEL)
        press(KeyEvent.KEYCODE_3)
        press(KeyEvent.KEYCODE_4)
        assertEquals(emptyList<String>(), filled)
        // 5 fills the fourth cell, giving one report of 1345.
        press(KeyEvent.KEYCODE_5)
        assertEquals(listOf("1345"), filled)
        // A further digit finds no free cell, so the text stays 1345.
        press(KeyEvent.KEYCODE_6)
        assertEquals("1345", view.text.toString())
    }
}
