package app.auth

import android.util.Pair
import androidx.fragment.app.FragmentActivity
import carrier.auth.CarrierAuthService

/**
 * Drives the carrier's one-click sign-in: [start] asks the carrier for a token for this device's
 * number (shown under numberLabel, with the agreement links on its page) and hands it to
 * [getResultWithToken]; a user leaving the carrier's page goes to [onCancel]. Where the device
 * cannot sign in (no SIM) nothing happens, and the host's own phone + SMS form stays.
 */
abstract class BaseAuthDelegate(
    activity: FragmentActivity,
    private val secretKey: String,
    private val numberLabel: String,
    vararg val agreements: Pair<String, String>
) {
    private val service = CarrierAuthService.getInstance(activity)
    private var released = false

    abstract fun getResultWithToken(token: String)

    abstract fun isAuthAvailable(): Boolean

    abstract fun onCancel()

    fun start() {
        if (released || !isAuthAvailable()) return
        service.setAuthSDKInfo(secretKey)
        if (!service.checkEnvAvailable()) return
        service.getLoginToken(numberLabel, object : CarrierAuthService.TokenListener {
            override fun onTokenSuccess(token: String) {
                if (!released) getResultWithToken(token)
            }

            override fun onTokenFailed(code: Int, message: String) {
                if (!released && code == CarrierAuthService.CODE_CANCELLED) onCancel()
            }
        })
    }

    /** Hides the loading on the carrier's page, e.g. while the token is exchanged. */
    fun dismissLoading() {
        service.hideLoginLoading()
    }

    /** Closes the carrier's page; answers still to come are dropped. */
    fun release() {
        released = true
        service.quitLoginPage()
    }
}
