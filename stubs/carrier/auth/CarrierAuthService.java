// Stand-in for the carrier one-click sign-in service that app.auth.BaseAuthDelegate drives (the
// code names no class of it: BaseAuthDelegate, the app's own, is its only user). Here there is no
// SIM card and no carrier: checkEnvAvailable() answers false and getLoginToken() fails with
// CODE_NO_SIM, so the app takes its phone + SMS path. A test that wants the one-click path calls
// setToken(token) first: the service then behaves as a device whose carrier hands out that token
// (available, and getLoginToken() answers it). Answers come on the main thread, as the carrier's
// login page gives them.
package carrier.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class CarrierAuthService {
    /** No SIM card, or no mobile data: one-click sign-in cannot run. */
    public static final int CODE_NO_SIM = 1;
    /** The user left the carrier's login page. */
    public static final int CODE_CANCELLED = 2;

    public interface TokenListener {
        void onTokenSuccess(String token);

        void onTokenFailed(int code, String message);
    }

    private static volatile String token;
    private static CarrierAuthService instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String secretKey;
    private TokenListener pending;
    private boolean loginPageShown;
    private boolean loading;

    public static synchronized CarrierAuthService getInstance(Context context) {
        if (instance == null) {
            instance = new CarrierAuthService();
        }
        return instance;
    }

    /** The key the app was issued for the service. */
    public void setAuthSDKInfo(String secretKey) {
        this.secretKey = secretKey;
    }

    /** Whether this device can sign in with its number: false without a SIM, i.e. unless setToken was called. */
    public boolean checkEnvAvailable() {
        return secretKey != null && token != null;
    }

    /**
     * Opens the carrier's login page (showing the masked number under numberLabel) and answers
     * the listener with the token once the user confirms, here at once; without a SIM it fails
     * with CODE_NO_SIM.
     */
    public void getLoginToken(String numberLabel, TokenListener listener) {
        String current = token;
        if (!checkEnvAvailable()) {
            handler.post(() -> listener.onTokenFailed(CODE_NO_SIM, "no SIM card"));
            return;
        }
        loginPageShown = true;
        loading = true;
        pending = listener;
        handler.post(() -> {
            if (pending == listener) {
                pending = null;
                listener.onTokenSuccess(current);
            }
        });
    }

    /** Hides the loading shown on the login page while the app exchanges the token. */
    public void hideLoginLoading() {
        loading = false;
    }

    /** Closes the login page; a token not yet answered is reported as CODE_CANCELLED. */
    public void quitLoginPage() {
        loginPageShown = false;
        loading = false;
        TokenListener listener = pending;
        pending = null;
        if (listener != null) {
            handler.post(() -> listener.onTokenFailed(CODE_CANCELLED, "login page closed"));
        }
    }

    public boolean isLoginPageShown() {
        return loginPageShown;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Test setting: the token the carrier hands out (null: no SIM, the default). */
    public static void setToken(String value) {
        token = value;
    }
}
