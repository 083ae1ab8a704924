package com.teldalix.diaozk.feature.mine.setting.account_security

import android.os.Bundle
import app.router.ClickBinder
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.a_2
import com.drake.net.utils.scopeDialog
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.base.BaseFragment
import app.ui.binding.AccountCloseBinding
import app.ui2.spToPx
import util.parseColor
import network.RequestBuilder
import network.asHttpResult
import app.login2.UserInfoHelper

class AccountCloseFragment : BaseFragment<AccountCloseBinding>() {

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setTitle("注销说明")

        SpanUtils.c0(binding.tvDesc)
            .k("账号注销完成后：").G(parseColor("#333333")).E(15f.spToPx(), false).t().j()
            .k("1、账号立即失效，不可恢复。").j()
            .k("2、您将自愿放弃账号下的所有个人权益，包括但不限于已发布的帖子、收藏、草稿信息等。")
            .j()
            .k("3、绑定的手机号将会在注销操作后完成解绑，解绑后可再次注册新的账号。")
            .p()

        ClickBinder.bind(binding.btnClose) {
            closeAccount()
        }

    }

    private fun closeAccount() {
        // The dialog cannot be dismissed while the destroy request runs, so the user cannot leave
        // the page part-way through.
        scopeDialog(cancelable = false) {
            val requestModel = RequestBuilder.create("v1/oauth/destroy")
                .method(1)
                .setNeedLogin(true)
                .buildRequestModel()
            // On success, log out and return to the main screen
            requestModel.asHttpResult(this).onSuccess {
                // Only a positive code counts as success. Any other code leaves the user logged in
                // on this page.
                if (it.code > 0) {
                    // The local login state is cleared before leaving the page.
                    UserInfoHelper.logout()
                    a_2.u(MainActivity::class.java, false)
                }
            }
        }

    }
}
