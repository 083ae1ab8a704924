/*
 * Runs update checks. scheduleCheck sets up the XUpdate singleton once, for GET requests on any
 * network through OKHttpUpdateHttpService, then posts fetchUpdate to the UI thread after the
 * delay. fetchUpdate checks the update endpoint with AppVersionParser and UpdatePrompt and keeps
 * downloads in CacheDirHelper's root directory.
 */
package app.upgrade

import app.common.CacheDirHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.xuexiang.xupdate.XUpdate
import network.RequestBuilder

object UpdateChecker {
    /**
     * Set after the first init, so later calls only schedule a check.
     */
    private var initialized = false

    /**
     * 检测新版本并升级
     */
    fun fetchUpdate() {
        val request = RequestBuilder.create("v1/common/update").method(1).buildRequestModel()
        XUpdate.newBuild(ActivityUtils.getTopActivity())
            .updateUrl(request.url())
            .updateParser(AppVersionParser())
            .updatePrompter(UpdatePrompt())
            .apkCacheDir(CacheDirHelper.getRootDir())
            .update()
    }

    /**
     * Checks for a new version after a delay.
     *
     * @param delayMs delay millis.
     */
    fun scheduleCheck(delayMs: Long) {
        if (!initialized) {
            XUpdate.get()
                .debug(false)
                .isGet(true)
                .isWifiOnly(false)
                .setIUpdateHttpService(OKHttpUpdateHttpService())
                .init(Utils.getApp())
            initialized = true;
        }
        ThreadUtils.runOnUiThreadDelayed({
            fetchUpdate()
        }, delayMs)
    }

}
