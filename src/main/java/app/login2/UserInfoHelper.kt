/*
 * Keeps the login session: tokens live in LogConfig, the profile lives in userInfo and as JSON in
 * KvStorage, and loginTime is bumped as a change signal. handleLoginSuccess sets the tokens,
 * fetchUserInfo loads the profile, and saveUserInfo posts and persists it. restoreUserInfo reloads
 * the session at startup, and logout clears it. runAfterLogin parks one pendingAction, which only
 * a login success in LoginActivity runs.
 */
package app.login2

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.LogConfig
import json.JsonHelper
import app.push.PushHandler
import storage.KvStorage
import com.didi.drouter.api.DRouter
import com.drake.net.utils.scope
import com.google.gson.JsonObject
import com.teldalix.diaozk.feature.login.LoginActivity
import com.teldalix.diaozk.feature.login.model.UserInfoBean
import kotlinx.coroutines.Dispatchers
import network.RequestBuilder
import network.asDataJsonObject

object UserInfoHelper {

    /**
     * The stored JSON includes token and token_secret, so restoreUserInfo can bring the tokens
     * back.
     */
    private const val tokenKey = "user_token_info"
    val userInfo = MutableLiveData<UserInfoBean?>()
    val loginTime = MutableLiveData<Long>()

    /** What a login gate asked for, run once the login it opened succeeds. */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: UserInfoHelper
        get() = this

    /**
     * Clears tokens, memory and storage, then bumps loginTime so observers notice. The tokens go
     * first: userInfo's observers read isLoggedIn(). Setting value means this must run on the main thread.
     */
    fun logout() {
        // Runs while the tokens are still set.
        PushHandler.checkPendingData()
        LogConfig.setTokens(null, null)
        userInfo.value = null
        KvStorage.getDefault().remove(tokenKey)
        updateLoginTime()
    }

    fun navigateToLogin(scheme: String? = "") {
        // Clearing happens here, so runAfterLogin must assign pendingAction after this call; in
        // the other order the block would be wiped.
        pendingAction = null
        DRouter.build("/app/login").putExtra("scheme", scheme).start()
    }

    fun editUserInfo(block: (UserInfoBean) -> Unit) {
        // Edits a copy, not the LiveData's current object. It is a no-op while userInfo is null,
        // and because of postValue, userInfo.value may lag a recent save.
        var copy = userInfo.value
        if (copy != null) {
            copy = copy.copy()
            block(copy)
            saveUserInfo(copy)
        }
    }

    fun fetchUserInfo() {
        scope(Dispatchers.Main) {
            val result =
                RequestBuilder.create("v1/user/home").setNeedLogin(false).method(1)
                    .buildRequestModel().asDataJsonObject(this)
            // On failure userInfo and storage stay unchanged.
            if (result.isSuccess) {
                val user = JsonHelper.fromJson(result.getOrNull().toString(), UserInfoBean::class.java)
                val userData = user.copy()
                // The profile response is merged with the current tokens so that the persisted
                // JSON carries them.
                userData.token = LogConfig.getToken()
                userData.token_secret = LogConfig.getTokenSecret()
                saveUserInfo(userData)
            }
        }
    }

    fun readStoredUserInfo(): String? {
        return KvStorage.getDefault().decodeString(tokenKey)
    }

    /**
     * Based only on the token, so this is true right after handleLoginSuccess, before the profile
     * arrives.
     */
    fun isLoggedIn(): Boolean = !TextUtils.isEmpty(LogConfig.getToken())

    fun restoreUserInfo() {
        val json = readStoredUserInfo()
        // With nothing stored, tokens are left untouched and only a null user is posted.
        if (TextUtils.isEmpty(json)) {
            userInfo.postValue(null)
            return
        }
        val userInfoBean = JsonHelper.getGson().fromJson<UserInfoBean>(json, UserInfoBean::class.java)
        LogConfig.setTokens(userInfoBean.token, userInfoBean.token_secret)
        userInfo.postValue(userInfoBean)
    }

    fun saveUserInfo(userInfoBean: UserInfoBean) {
        // postValue works from any thread but applies later; the storage write happens
        // immediately.
        userInfo.postValue(userInfoBean)
        KvStorage.getDefault().encode(tokenKey, JsonHelper.toJson(userInfoBean))
    }

    fun runIfLoggedIn(block: () -> Unit) {
        // Unlike runAfterLogin, this drops the block when logged out.
        if (!this.isLoggedIn()) {
            navigateToLogin()
        } else {
            block()
        }
    }

    fun handleLoginSuccess(activity: Activity, jsonObject: JsonObject) {
        val user = JsonHelper.getGson().fromJson<UserInfoBean>(jsonObject.toString(), UserInfoBean::class.java)
        LogConfig.setTokens(user.token, user.token_secret)
        fetchUserInfo()
        PushHandler.checkPendingJson()
        // From any other activity the pending action stays parked. Example: runAfterLogin(b) while
        // logged out, then success in LoginActivity, runs b once and clears it.
        if (activity is LoginActivity) {
            updateLoginTime()
            activity.openSchemeRoute()
            pendingAction?.invoke()
            pendingAction = null
        }
    }

    fun refreshLoginState() {
        if (isLoggedIn()) {
            fetchUserInfo()
        }
        // Bumped even when logged out.
        updateLoginTime()
    }

    fun ensureLoggedIn(): Boolean {
        if (!TextUtils.isEmpty(LogConfig.getToken())) {
            return true
        }
        // Nothing is queued, so the caller must retry after login.
        navigateToLogin()
        return false
    }

    fun updateLoginTime() {
        loginTime.value = System.currentTimeMillis()
    }

    /** Runs block now when logged in; otherwise opens the login screen and runs it after login. */
    fun runAfterLogin(block: () -> Unit) {
        if (isLoggedIn()) {
            block()
        } else {
            navigateToLogin()
            pendingAction = block
        }
    }

    fun requireLogin(block: () -> Unit) = runAfterLogin(block)

    fun checkLogin(action: () -> Unit) = runAfterLogin(action)

    /**
     * Only onLoggedIn is forwarded; this object never calls onCancel.
     */
    fun onLoggedIn(callback: OnLoginCallback) = runAfterLogin(callback::onLoggedIn)

    /**
     * The context is unused.
     */
    fun login(context: Context) = navigateToLogin()

    fun updateUserInfo(block: (UserInfoBean) -> Unit) = editUserInfo(block)

    fun update(block: (UserInfoBean) -> Unit) = editUserInfo(block)

    /**
     * Reloads from storage; it does not clear anything.
     */
    fun resetUserInfo() = restoreUserInfo()

    interface OnLoginCallback {
        fun onLoggedIn()

        fun onCancel()
    }
}
