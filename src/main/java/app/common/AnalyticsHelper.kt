/*
 * Forwards named events to the Umeng analytics agent using the application context, skipping null
 * or empty event names.
 */
package app.common

import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent

object AnalyticsHelper {

    /**
     *三方数据统计助手
     */
    @JvmStatic
    fun logEvent(event: String?) {
        if (TextUtils.isEmpty(event)) {
            return
        }

        // 友盟统计
        MobclickAgent.onEvent(Utils.getApp(), event)

    }
}
