/*
 * Connects one-tap phone login to BaseAuthDelegate, passing it a key string, a label and the
 * agreement and privacy links, and receiving a token through getResultWithToken. The token is
 * exchanged via LoginRepository in a dialog-scoped coroutine. The answer then goes either to
 * LoginNavigator or straight to UserInfoHelper. Availability comes from LogConfig, and a cancel is
 * reported through onLoginCallback, which is a no-op until the owner sets it.
 */
package app.login2

import android.util.Pair
import androidx.fragment.app.FragmentActivity
import app.agreement.AgreementLinks
import app.auth.BaseAuthDelegate
import app.common.LogConfig
import com.drake.net.utils.scopeDialog
import com.teldalix.diaozk.feature.login.InputPhoneFragment
import com.teldalix.diaozk.feature.login.LoginActivity

/**
 * 手机号一键登录代理
 */
class PhoneNumberAuthDelegate(
    private val activity: FragmentActivity,
    private val loginRepository: LoginRepository
) : BaseAuthDelegate(
    activity,
    "dqNeSHLaoL5gmWc3t1ZegFaNTeQ875ngQcq0Khn403X4HCZkPIYgRuBoYydSxHQ5Ihf5YF10FaDGk1rsV7AFJccZG6pVs6d8vK4JOEJ9+TV5qm10x8Qy948dh7KRGZb3AyJAiAcsHgu1AnQvxvc49aG0j9k+wloB6oFIssMfiQAhQETx5rCrBpTDedswZQOllD/jxQoOu5BDxOlTpmQZLjCJebRhLHvxSPbEHfj+zz9Donili13y0qoKTaIv6qRstxQRljcWFm4ZYAQmxlMc3uG4+tMnyll8eGW+YFRH6lk=",
    "本机号码",
    Pair("《用户使用协议》", AgreementLinks.agreementUrl(true)),
    Pair("《隐私政策》", AgreementLinks.privacyUrl(true))
) {

    /**
     * 在 [onCancel] 中调用的回调
     */
    var onLoginCallback: (() -> Unit)? = null

    override fun getResultWithToken(token: String) {
        // Loading is dismissed before the request starts; scopeDialog shows its own dialog while
        // the coroutine runs.
        dismissLoading()
        activity.scopeDialog {
            val result = loginRepository.loginWithAuthToken(this, token)
            result.onSuccess { httpResult ->
                // On the phone form the answer goes through LoginNavigator, which sends code 99
                // on to binding a phone number and shows a refusal's message.
                val page = activity.supportFragmentManager.primaryNavigationFragment
                    ?.childFragmentManager?.primaryNavigationFragment
                if (page is InputPhoneFragment) {
                    // The token goes in as extraParams so that a code 99 binding page receives it.
                    LoginNavigator.handleLoginResult(page, httpResult, hashMapOf("access_token" to token))
                    return@onSuccess
                }
                // Elsewhere a refusal or code 99 logs nobody in; its message is already shown.
                if (httpResult.code <= 0 || httpResult.code == 99) return@onSuccess
                UserInfoHelper.handleLoginSuccess(activity, httpResult.data)
                if (activity is LoginActivity) {
                    activity.finish()
                }
            }
            result.onFailure {
                // A network failure only dismisses loading; nothing is shown or retried here.
                dismissLoading()
            }
        }
    }

    override fun isAuthAvailable(): Boolean = LogConfig.isAuthAvailable()

    override fun onCancel() {
        onLoginCallback?.invoke()
    }
}
