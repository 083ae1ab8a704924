/*
 * Builds the settings screen: it wires each row to navigation, dialogs, cache handling or a
 * network call, and shows or hides the logout button and the favourites switch according to login
 * state. The favourites switch is two-way. Loading the server's setting sets the switch from code,
 * and toggling it by hand sends the new value back. The shared flag enableSwitchUserFavorites
 * keeps the first from triggering the second. The cached image size is loaded once when the page
 * is created and reset after clearing.
 */
package com.teldalix.diaozk.feature.mine.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.common.AnalyticsHelper
import app.database2.DbFileNames
import app.login2.UserInfoHelper
import app.router.ClickBinder
import app.router.FileCacheUtils
import app.router.Router
import app.toast.ToastUtils
import app.ui.binding.SettingsLayoutBinding
import com.drake.net.utils.scopeNetLife
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.feature.mine.setting.account_security.AccountSecurityActivity
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import kotlinx.coroutines.launch
import network.RequestBuilder
import network.asDataJsonObject

/**
 * 设置页面
 */
class SettingsActivity: BaseActivity<SettingsLayoutBinding>() {

    /** 收藏开关的监听是否生效（代码设置开关状态时暂时关闭） */
    private var enableSwitchUserFavorites = true

    /**
     * Binds every row once, when the page view is created. refreshLoginViews runs directly here,
     * and again whenever loginTime emits, so the login-dependent views match the current user.
     */
    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // 设置显示标题
        appBarView?.setTitle("设置")

        // 设置分割线
        applyDivider(binding.llOne)
        applyDivider(binding.llTwo)

        // 设置调试开关：1秒内连续点击标题3次触发
        appBarView?.setup {
            // The debug dialog opens only after 3 clicks on the title that all fall within 1000
            // ms.
            titleView.setOnClickListener(object : ClickUtils.OnMultiClickListener(3, 1000L) {
                // Intermediate clicks are ignored on purpose; only the triggering click does
                // anything.
                override fun onBeforeTriggerClick(view: View?, count: Int) {}

                override fun onTriggerClick(view: View?) {
                    onTideDebugClicked()
                }
            })
        }

        // 设置账号安全
        ClickBinder.bindClick(binding.stvAccountSecurity) {
            navigateToAccountSecurity(it)
        }

        // 设置消息设置
        ClickBinder.bindClick(binding.stvMessage) {
            navigateToMessageSetting(it)
        }

        // 设置我的收藏是否展示开关
        binding.stvSwitchUserFavorites.setOnSwitchChangedListener { buttonView, isChecked ->
            onFavoritesSwitchChanged(buttonView, isChecked)
        }
        // 点击反馈与建议
        ClickBinder.bindClick(binding.stvFeedBack) {
            openFeedback(it)
        }
        // 用户服务协议
        ClickBinder.bindClick(binding.stvAgreement) {
            openAgreement(it)
        }
        // 用户隐私协议
        ClickBinder.bindClick(binding.stvPrivacy) {
            openPrivacy(it)
        }
        // 加载缓存大小
        loadCacheSize()
        // 清除缓存
        ClickBinder.bindClick(binding.stvClearCache) {
            onClearCacheClicked(it)
        }
        // 账号变化
        UserInfoHelper.instance.loginTime.observe(this) {
            onLoginStateChanged()
        }
        refreshLoginViews()
        // 退出登录
        ClickBinder.bindClick(binding.btnLogout) {
            onLogoutClicked(it)
        }
    }

    /**
     * 设置账号安全
     */
    private fun navigateToAccountSecurity(view: View) {
        // The account screen opens only when ensureLoggedIn returns true; on false nothing is
        // started here.
        if (UserInfoHelper.ensureLoggedIn()) {
            startActivity(Intent(this, AccountSecurityActivity::class.java))
        }
    }

    /**
     * 设置消息设置
     */
    private fun navigateToMessageSetting(view: View) {
        if (UserInfoHelper.ensureLoggedIn()) {
            startActivity(Intent(this, MessageSettingActivity::class.java))
        }
    }

    /**
     * 收藏开关改变
     */
    private fun onFavoritesSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The flag is false only while queryShowFavoriteStatus sets the switch from code. That
        // keeps the server's own value from being logged or sent back as a user change.
        if (enableSwitchUserFavorites) {
            AnalyticsHelper.logEvent(if (isChecked) "setting__collection_show" else "setting__collection_hide")
            modifyShowFavoriteStatus(isChecked)
        }
    }

    /**
     * 反馈与建议
     */
    private fun openFeedback(view: View) {
        if (UserInfoHelper.ensureLoggedIn()) {
            Router.instance.open("html/help/feedback")
        }
    }

    /**
     * 点击清除缓存
     */
    private fun onClearCacheClicked(view: View) {
        clearCache()
    }

    /**
     * 点击退出登录
     */
    private fun onLogoutClicked(view: View) {
        AlertDialog.Builder(this)
            .setMessage("确定要退出登录吗？")
            .setPositiveButton("确定") { _, _ -> onLogoutConfirmed() }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * 确定退出登录
     */
    private fun onLogoutConfirmed() {
        // Logging out also closes this screen, so no logged-in-only rows stay visible.
        UserInfoHelper.logout()
        finish()
    }

    /**
     * 设置分割线
     */
    fun applyDivider(llOne: LinearLayout) {
        // SHOW_DIVIDER_MIDDLE draws dividers only between children, not above the first or below
        // the last.
        llOne.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val color = ColorUtils.string2Int("#EEEEEE")
        val divider = DividerDrawable(color)
        llOne.dividerDrawable = divider
    }

    /**
     * 显示TIDE数据库信息
     */
    private fun showTideDebugInfo() {
        val msg = "db_tide -> ${DbFileNames.getDbName("tide")}"
        AlertDialog.Builder(this).setMessage(msg).show()
    }

    /**
     * 刷新登录状态视图
     */
    private fun refreshLoginViews() {
        val userInfoHelper = UserInfoHelper.instance
        // The logout button and the favourites switch share one visibility, so they always appear
        // and disappear together.
        val visibility = if (userInfoHelper.isLoggedIn()) View.VISIBLE else View.GONE
        binding.btnLogout.visibility = visibility
        binding.stvSwitchUserFavorites.visibility = visibility
        // The favourites setting is fetched only for a logged-in user, so a logged-out user
        // triggers no request.
        if (userInfoHelper.isLoggedIn()) {
            queryShowFavoriteStatus()
        }
    }

    /**
     * 点击调试开关
     */
    private fun onTideDebugClicked() {
        showTideDebugInfo()
    }

    /**
     * 登录状态改变
     */
    private fun onLoginStateChanged() {
        refreshLoginViews()
    }

    /**
     * 打开协议
     */
    private fun openAgreement(view: View) {
        Router.instance.open("html/about/agreement")
    }

    /**
     * 打开隐私政策
     */
    private fun openPrivacy(view: View) {
        Router.instance.open("html/about/privacy")
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // The work runs in lifecycleScope and is cancelled if the activity is destroyed. After
        // clearing, the label is set to a formatted zero instead of measuring the cache again.
        lifecycleScope.launch {
            FileCacheUtils.clearImageCache()
            ToastUtils.showMessage("缓存已清空")
            binding.stvClearCache.setRightString(ConvertUtils.byte2FitMemorySize(0L, 2))
        }
    }

    /**
     * 加载缓存大小
     */
    fun loadCacheSize() {
        // The size arrives through a callback. On failure the label shows the same formatted zero
        // as after clearing, rather than staying empty.
        FileCacheUtils.getImageCacheSize(lifecycleScope) {
            if (it.isSuccess) {
                val fileSize = it.getOrThrow()
                binding.stvClearCache.setRightString(fileSize)
            } else {
                binding.stvClearCache.setRightString(ConvertUtils.byte2FitMemorySize(0L, 2))
            }
        }
    }

    /**
     * 修改收藏展示状态
     */
    fun modifyShowFavoriteStatus(isOpen: Boolean) {
        scopeNetLife {
            val requestModel = RequestBuilder.create("v1/common/favsOnHomeSwitch")
                .method(1)
                .showToast(true)
                .addParam("is_open", if (isOpen) "2" else "1")
                .buildRequestModel()
            // Only the request is made; the returned object is not used to update the switch.
            requestModel.asDataJsonObject(this)
        }
    }

    /**
     * 查询收藏展示状态
     */
    fun queryShowFavoriteStatus() {
        scopeNetLife {
            val requestModel = RequestBuilder.create("v1/common/setting")
                .method(1)
                .buildRequestModel()
            requestModel.asDataJsonObject(this).onSuccess {
                // If the response lacks the key, the switch keeps whatever state it already had.
                if (it.has("show_favs_on_home")) {
                    // Only the value 2 counts as shown. For example, 2 turns the switch on, while
                    // 1 or any other number turns it off.
                    val isOpened = it.get("show_favs_on_home").asInt == 2
                    enableSwitchUserFavorites = false
                    // Setting the switch here fires the change listener. The flag toggled around
                    // this call stops that listener from sending modifyShowFavoriteStatus back to
                    // the server.
                    binding.stvSwitchUserFavorites.setSwitchChecked(isOpened)
                    enableSwitchUserFavorites = true
                }
            }
        }
    }
}
