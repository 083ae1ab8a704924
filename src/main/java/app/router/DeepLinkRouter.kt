/*
 * Dispatches a deep-link string to a screen. handleScheme decodes and parses the link through
 * DeepLinkParser and uses the Uri host as the route key. It may divert to login, logs an analytics
 * event, and calls routeToPage. Afterwards it may finish the activity that was on top before
 * routing. routeToPage maps each host to a DRouter path, a direct Activity start, Router's webview
 * handler or a share popup, and passes the parsed params along. Unknown hosts do nothing.
 */
package app.router

import android.app.Activity
import android.content.Intent
import app.common.AnalyticsHelper
import app.share.ShareType
import app.login2.UserInfoHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.didi.drouter.api.DRouter
import com.teldalix.diaozk.common.share.ShareInfoModel
import com.teldalix.diaozk.common.share.SharePopup
import com.teldalix.diaozk.feature.community.illustration_guide.search.history.IllustrationGuideSearchHistoryActivity
import com.teldalix.diaozk.feature.community.lure_fishing.search.LureFishingSearchHistoryActivity

object DeepLinkRouter {

    /**
     * 获取当前栈顶Activity
     */
    private fun getActivity(): Activity {
        // Branches that start an activity launch it from whatever is on top at call time.
        return ActivityUtils.getTopActivity()
    }

    fun routeToPage(scheme: String, params: HashMap<String, String>) {
        when (scheme) {

            // 视频详情
            "video_detail" -> {
                DRouter.build("/video/detail").putExtra("params", params).start()
            }

            // 水库
            "pond_detail" -> {
                DRouter.build("/pond/detail").putExtra("params", params).start()
            }

            // 搜索
            "search" -> {
                // A missing type, or any type other than the two below, does nothing.
                val searchType = params["type"]
                when (searchType) {
                    "baike" -> {
                        val activity = getActivity()
                        activity.startActivity(Intent(activity, LureFishingSearchHistoryActivity::class.java))
                    }

                    "guide" -> {
                        val activity = getActivity()
                        activity.startActivity(Intent(activity, IllustrationGuideSearchHistoryActivity::class.java))
                    }
                }
            }

            "webview" -> {
                // Router receives the route key "webview", not the full link, together with the
                // params.
                Router.navigateTo(scheme, params)
            }

            //标签页详情
            "tags" -> {
                DRouter.build("/community/tags").putExtra("params", params).start()
            }
            //我的
            "user" -> {
                DRouter.build("/user/profile").putExtra("params", params).start()
            }
            //反馈
            "feedback" -> {
                DRouter.build("/app/feedback").putExtra("params", params).start()
            }
            "share" -> {
                // Missing keys become empty strings rather than null.
                val shareInfoModel = ShareInfoModel().apply {
                    url = params["link"] ?: ""
                    title = params["title"] ?: ""
                    desc = params["desc"] ?: ""
                    share_img = params["thumb"] ?: ""
                }
                // The popup offers only the two WEIXIN share types.
                SharePopup.show(
                    getActivity(), shareInfoModel,
                    arrayOf(ShareType.WEIXIN, ShareType.WEIXIN_CIRCLE)
                )
            }
        }
    }

    fun handleScheme(scheme: String?) {
        // Null or empty input is ignored silently.
        if (scheme.isNullOrEmpty()) {
            return
        }
        // 判空、容错、解码乱码
        val pair = DeepLinkParser.toUriPair(scheme)
        val needUrl = pair.first
        val uri = pair.second

        LogUtils.e("scheme 跳转", scheme, needUrl)

        // 解析 Scheme 中的Host和参数
        val host = uri.host ?: return
        val params = DeepLinkParser.parseParams(needUrl, uri)

        // 拦截登录
        if (params.containsKey("need_login")) {
            val needLogin = params["need_login"]
            // Only the exact string "1" enforces login. The original, undecoded string is handed
            // to navigateToLogin.
            if (needLogin == "1") {
                if (!UserInfoHelper.isLoggedIn()) {
                    UserInfoHelper.navigateToLogin(scheme)
                    return
                }
            }
        }

        // 友盟
        if (params.containsKey("umeng_stats_param")) {
            //统计埋点
            AnalyticsHelper.logEvent(params["umeng_stats_param"])
        }

        // self 跳转后，结束当前Activity
        var currentActivity: Activity? = null
        if (params.containsKey("jump_type")) {
            // The activity is captured before routeToPage, so it refers to the page showing when
            // the link arrived, not the one that routing opens.
            currentActivity = ActivityUtils.getTopActivity()
        }

        // 页面路由
        routeToPage(host, params)
        if (params.containsKey("jump_type")) {
            val jumpType = params["jump_type"]
            // Only "_self" has an effect; any other jump_type leaves the earlier page open.
            when (jumpType) {
                //跳转后结束当前视图
                "_self" -> {
                    // 安全的结束操作
                    currentActivity?.finish()
                }
            }
        }
    }
}
