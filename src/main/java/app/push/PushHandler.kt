/*
 * Routes push notification payloads to the deep-link router. openFromPush parses the JSON and
 * dispatches it at once when MainActivity is in the back stack. Otherwise it launches the app with
 * the model as an Intent extra. handleIntent later reads that extra and dispatches it, falling
 * back to pendingData.
 */
package app.push

import android.content.Context
import android.content.Intent
import app.router.DeepLinkRouter
import json.JsonHelper
import com.blankj.utilcode.util.ActivityUtils
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.common.push.PushExtraDataModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 推送消息统一处理类。
 *
 * 从 [PushExtraDataModel.scheme] 取出跳转目标并调用 [DeepLinkRouter.handleScheme]。
 */
object PushHandler {

    const val EXTRA_KEY = "pushExtraData"

    /**
     * Replays the last emitted value to new collectors.
     */
    val pushEvents: MutableSharedFlow<String> = MutableSharedFlow<String>(1)

    /** 等待消费的推送数据。 */
    var pendingData: PushExtraDataModel? = null

    var pendingJson: String = ""

    /**
     * 处理通知点击带来的 Intent。
     */
    fun handleIntent(intent: Intent?) {
        // 优先取 Intent 里的 extra，缺失时回退到挂起的 pendingData
        val data = intent?.getParcelableExtra<PushExtraDataModel>(EXTRA_KEY)?.also {
            // Removing the extra keeps a later handleIntent call on the same Intent from routing
            // the push twice.
            intent.removeExtra(EXTRA_KEY)
        } ?: pendingData
        if (data != null) dispatchPush(data)
        // Cleared on every call, so a stored pendingData is dispatched at most once.
        pendingData = null
    }

    /**
     * 推送入口：解析推送 JSON；MainActivity 已在栈中时直接分发，否则携带推送数据启动应用。
     */
    fun openFromPush(context: Context, json: String?) {
        if (json.isNullOrBlank()) return
        val model = try {
            JsonHelper.fromJson(json, PushExtraDataModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            // Malformed JSON is logged and ends the call with nothing dispatched.
            null
        } ?: return
        if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            dispatchPush(model)
        } else {
            // 应用未启动，携带推送数据启动应用
            var intent = context.packageManager.getLaunchIntentForPackage("com.teldalix.diaozk")
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.putExtra(EXTRA_KEY, model)
                context.startActivity(intent)
            }
        }
    }

    fun checkPendingJson() {
        pendingJson.isBlank()
    }

    fun checkPendingData() {
        handleIntent(null)
    }

    fun dispatchPush(data: PushExtraDataModel) {
        DeepLinkRouter.handleScheme(data.scheme)
    }

}
