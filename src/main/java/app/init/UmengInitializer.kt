package app.init

import com.blankj.utilcode.util.Utils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import task.Task

/**
 * lib_umeng: the share API, set to ask for the user's authorisation when user info is read.
 */
class UmengInitializer : Task() {
    override fun run(name: String) {
        UMShareAPI.get(Utils.getApp()).setShareConfig(UMShareConfig().isNeedAuthOnGetUserInfo(true))
    }
}
