/*
 * Acts as the launch screen and picks one of two paths. If the activity was only brought back to
 * the front of a running task, it sends the incoming URL-scheme string straight to DeepLinkRouter
 * and closes. Otherwise it shows the privacy agreement popup. Once the user agrees, it opens
 * MainActivity, passing along any push payload and the scheme string.
 */
package com.teldalix.diaozk.feature.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.privacy2.PrivacyAgreementPopup
import app.router.DeepLinkRouter
import app.ui.binding.NavigationContainerBinding
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.common.push.PushExtraDataModel
import multistate.MultiStateView
import statusbar.StatusBarUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 首屏
 */

class SplashActivity : BaseActivity<NavigationContainerBinding>(){
    private var schemeAction: String? = ""
    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightStatusBar(this, false)
        // Parsed before the branch so both the deep-link path and the MainActivity path use the
        // same value.
        schemeAction = parseSchemeAction()
        //判断Activity是否被带到前台（应用已在运行）
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            //直接执行解析deepLink
            DeepLinkRouter.handleScheme(schemeAction)
            // Finishing here keeps the splash screen off the back stack of the task that was
            // already running.
            finish()
            return
        }
        // 是否弹出隐私协议弹窗
        PrivacyAgreementPopup.show(this,
            object: PrivacyAgreementPopup.OnAgreedListener {
                override fun onAgreed(delay: Long) {
                    // lifecycleScope cancels the coroutine if the activity is destroyed during the
                    // delay, so init never runs on a dead activity.
                    lifecycleScope.launch {
                        delay(delay)
                        // The popup is only dismissed here for a positive delay; with zero delay
                        // init runs at once.
                        if (delay > 0) dismissAgreement()
                        init()
                    }
                }
            })
    }

    private fun init(){
        startMainActivity()
    }

    /**
     * 启动主页
     */
    private fun startMainActivity() {
        val intent =
            Intent(this, MainActivity::class.java)
        //透传通知的信息
        val extraData: PushExtraDataModel? =
            this.intent.getParcelableExtra("pushExtraData")
        extraData?.let {
            intent.putExtra(
                "pushExtraData",
                it
            )
        }
        // Null when the launch intent was not ACTION_VIEW.
        intent.putExtra("SCHEME_ACTION_STRING", schemeAction)
        startActivity(intent)
        // Finishing means Back from MainActivity does not return to this screen.
        finish()
    }

    /**
     * 解析schemeAction
     */
    private fun parseSchemeAction(): String? {
        val action = intent.action

        //第三方应用通过url_scheme形式调起
        return if (Intent.ACTION_VIEW == action) {
            // The full URI string of the VIEW intent, which may itself be null.
            intent.dataString
        } else null
    }

    /**
     * 关闭隐私弹窗
     */
    private fun dismissAgreement() {
        PrivacyAgreementPopup.dismiss()
    }

    override fun onCreateMultiStateView(): MultiStateView? = null

    override fun onCreateAppBarView(): View? = null
}
