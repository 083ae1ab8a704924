package app.upgrade

import app.common.CacheDirHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import lg.d_2
import network.RequestBuilder

object UpdateChecker {
    private var initialized = false

    /**
     * 检测新版本并升级
     */
    fun fetchUpdate() {
        val request = RequestBuilder.create("v1/common/update").method(1).buildRequestModel()
        d_2.j(ActivityUtils.getTopActivity())
            .B(request.url())
            .z(AppVersionParser())
            .A(UpdatePrompt())
            .a(CacheDirHelper.getRootDir())
            .u()
    }

    /**
     * Checks for a new version after a delay.
     *
     * @param delayMs delay millis.
     */
    fun scheduleCheck(delayMs: Long) {
        if (!initialized) {
            d_2.b()
                .a(false)
                .g(true)
                .h(false)
                .s(OkHttpUpdateHttpService())
                .e(Utils.getApp())
            initialized = true;
        }
        ThreadUtils.runOnUiThreadDelayed({
            fetchUpdate()
        }, delayMs)
    }

}
