/*
 * Fetches the WeChat user profile through Umeng's UMShareAPI and hands the returned field map to
 * onComplete. An inProgress flag drops repeat calls until the current request completes, fails or
 * is cancelled. After success, the stored authorization is deleted.
 */
package app.share

import app.toast.showShort
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

object WeixinLoginHelper {
    private var inProgress: Boolean = false

    fun login(onComplete: (Map<String, String>)->Unit) {
        // A dropped call never invokes its onComplete.
        if (inProgress) return
        val activity = ActivityUtils.getTopActivity()
        val umShareAPI = UMShareAPI.get(activity) ?: return
        val medie = SHARE_MEDIA.WEIXIN
        // The install check runs before inProgress is set, so this early return leaves the flag
        // false.
        if (!umShareAPI.isInstall(activity, medie)) {
            showShort("未安装微信")
            return
        }
        inProgress = true
        val shareConfig = UMShareConfig()
        // Asks Umeng to authorize when getting user info.
        shareConfig.isNeedAuthOnGetUserInfo(true)
        umShareAPI.setShareConfig(shareConfig)
        umShareAPI.getPlatformInfo(
            ActivityUtils.getTopActivity(),
            medie,
            object : UMAuthListener {
                override fun onStart(share_media: SHARE_MEDIA?) {
                }

                override fun onComplete(
                    share_media: SHARE_MEDIA?,
                    i: Int,
                    map: Map<String, String>?
                ) {
                    inProgress = false
                    // Any failure from deleteOauth is swallowed, so onComplete still runs.
                    runCatching {
                        umShareAPI.deleteOauth(activity, share_media, null)
                    }
                    // A null map becomes an empty HashMap, so onComplete always receives a
                    // non-null map.
                    onComplete(map ?: HashMap())
                }

                // Error and cancel only clear the flag, and onComplete is not called.
                override fun onError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?) {
                    inProgress = false
                    LogUtils.e(throwable)
                }

                override fun onCancel(share_media: SHARE_MEDIA?, i: Int) {
                    inProgress = false
                }
            })
    }
}
