/*
 * Runs the SMS-code step of login: it reads the phone number from the arguments, starts a resend
 * countdown and opens the keyboard on the code input. Filling every code cell sends the code to
 * loginRepository, and success hands the user info to UserInfoHelper and finishes the host
 * activity. The countdown label also acts as the resend button, so a new code can be asked for
 * only after the countdown ends.
 */
package com.teldalix.diaozk.feature.login

import app.login2.LoginRepository
import app.login2.UserInfoHelper
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.login.CaptchaTextHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.drake.net.utils.scopeDialog
import com.teldalix.diaozk.feature.login.popup.CantReceiveSmsTipPopup
import app.router.ClickBinder
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.InputSmsFragmentBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import app.ui2.onClick
import app.ui2.dpToPx
import statusbar.StatusBarUtils

@AndroidEntryPoint
class InputSmsFragment : Hilt_InputSmsFragment<InputSmsFragmentBinding>(), View.OnClickListener {
    @Inject
    lateinit var loginRepository: LoginRepository

    private var phoneNumber: String = ""

    override fun onCreateAppBarView(): View? = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        binding.llHeaderLayout.setPadding(
            22f.dpToPx,
            StatusBarUtils.getStatusBarHeight(requireActivity()) + 12f.dpToPx,
            0,
            0
        )

        binding.ivBack.onClick { requireActivity().onBackPressed() }

        // A missing argument leaves this empty, and the empty string is then sent with both
        // requests.
        phoneNumber = arguments?.getString("phone_number").orEmpty()

        CaptchaTextHelper.showCodeSentHint(binding.tvSmsDesc, phoneNumber)
        ClickBinder.bindClicks(binding.tvSmsTips, binding.tvCountdown, listener = this)

        //  开始验证码倒计时
        startCountDown()

        //  自动唤起输入框
        binding.viewVerifyCode.clearText()
        KeyboardUtils.showSoftInput(binding.viewVerifyCode)

        //   验证码输入满了自动触发登录
        binding.viewVerifyCode.setOnAllFilledListener { input ->
            doLoginWithVerifyCode(input)
        }
    }

    override fun onClick(v: View?) {
        // The clicked view is compared with each bound view, and clicks from any other view are
        // ignored.
        when (v) {
            //  收不到短信
            binding.tvSmsTips -> {
                KeyboardUtils.hideSoftInput(binding.viewVerifyCode)
                CantReceiveSmsTipPopup(requireActivity()).showPopupWindow()
            }

            binding.tvCountdown -> {
                onClickSendVerifyCode()
            }
        }
    }

    /**
     * 提交验证码登录
     */
    private fun doLoginWithVerifyCode(code: String) {
        scopeDialog {
            //   验证码登录
            val result = loginRepository.loginWithSmsCode(this, phoneNumber, code)
            // Only success is handled here, so a failed login leaves the user on this page with
            // the code they typed.
            result.onSuccess { userInfo ->
                UserInfoHelper.handleLoginSuccess(requireActivity(), userInfo)
                requireActivity().finish()
            }
        }
    }

    private fun onClickSendVerifyCode() {
        scopeDialog {
            //  发送验证码
            val result = loginRepository.getQuickLoginVerificationCode(this, phoneNumber)
            // A new countdown starts only when the code request succeeds. Before that, the button
            // stays clickable.
            result.onSuccess {
                //   开始倒计时
                startCountDown()
            }
        }
    }

    /**
     * The count runs from 60 down to 0, which is 61 ticks one second apart, so about a minute.
     * flowOn only moves the upstream emission to Default, so onStart, onEach and onCompletion
     * still run on the lifecycle scope's dispatcher, where they can touch views. onCompletion also
     * runs when the view's lifecycle cancels the flow, and it then rebinds the click.
     */
    private fun startCountDown() {
        (60 downTo 0).asFlow().cancellable()
            .flowOn(Dispatchers.Default)
            .onStart {
                //       开始倒计时的时候. 禁用点击
                binding.tvCountdown.setOnClickListener(null)
            }.onEach { i ->
                //       显示倒计时
                CaptchaTextHelper.showCountdownHint(binding.tvCountdown, i.toString())
                //  每秒倒计时一次
                delay(1000)
            }.onCompletion {
                //          倒计时结束 重置按钮
                CaptchaTextHelper.showResendButton(binding.tvCountdown)
                //          倒计时结束 设置点击监听
                ClickBinder.bindClick(binding.tvCountdown, this@InputSmsFragment)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
