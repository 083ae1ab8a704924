/*
 * Phone-number entry screen: the get-code button is enabled only while the number field has text.
 * Tapping it validates the number and the agreement checkbox before requesting a quick-login SMS
 * code inside a loading-dialog scope. A PhoneNumberAuthDelegate is created once the view exists
 * and started 200 ms later. It is released when the code request succeeds or in onDestroyView. On
 * success the trimmed number is passed to inputSmsFragment under "phone_number".
 */
package com.teldalix.diaozk.feature.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.agreement.AgreementLinks
import app.login.LoginChecker
import app.login2.LoginRepository
import app.login2.PhoneNumberAuthDelegate
import app.router.ClickBinder
import app.ui.binding.InputPhoneFragmentBinding
import navigation.navigate
import statusbar.StatusBarUtils
import app.ui2.dpToPx
import app.ui2.onClick
import touch.ViewTouchUtils
import com.blankj.utilcode.util.ThreadUtils
import com.drake.net.utils.scopeDialog
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class InputPhoneFragment : Hilt_InputPhoneFragment<InputPhoneFragmentBinding>(), View.OnClickListener {

    @Inject
    lateinit var loginRepository: LoginRepository

    /**
     * Null until onPageViewCreated, so every use goes through a safe call.
     */
    private var mPhoneNumberAuth: PhoneNumberAuthDelegate? = null

    override fun onCreateAppBarView(): View? {
        return null
    }

    override fun onClick(view: View?) {
        if (view == binding.imgClearPhone) {
            binding.etMobileNumber.setText("")
        } else if (view == binding.tvGetVerifyCode) {
            val phone = binding.etMobileNumber.text.toString().trim()
            // The number is checked before the agreement, and if either check fails the tap ends
            // without a request.
            if (!LoginChecker.checkPhoneNumber(phone)) return
            if (!LoginChecker.checkAgreement(binding.agreePrivacy.isChecked)) return
            getVerifyCode(phone)
        }
    }

    override fun onDestroyView() {
        // Releases the delegate built in onPageViewCreated when the view goes away.
        mPhoneNumberAuth?.release()
        super.onDestroyView()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Left padding is 22dp; top padding is the status bar height plus 12dp, so the header
        // clears the status bar.
        binding.llHeaderLayout.setPadding(
            dpToPx(22f),
            StatusBarUtils.getStatusBarHeight(requireActivity()) + dpToPx(12f), 0, 0
        )
        binding.ivBack.onClick {
            requireActivity().onBackPressed()
        }
        mPhoneNumberAuth = PhoneNumberAuthDelegate(
            requireActivity(),
            loginRepository
        )
        ViewTouchUtils.expand(binding.agreePrivacy, 5, 5, 5, 5)
        AgreementLinks.bindAgreementText(binding.tvUserLoginAgreePrivacy)
        ClickBinder.bindAll(arrayOf(binding.imgClearPhone, binding.tvGetVerifyCode), this)
        // Keeps the clear icon and the get-code button in step with the field: both are active
        // only while it holds text.
        binding.etMobileNumber.setOnTextChangeListener { s ->
            if (TextUtils.isEmpty(s)) {
                binding.imgClearPhone.visibility = View.GONE
                binding.tvGetVerifyCode.isEnabled = false
            } else {
                binding.tvGetVerifyCode.isEnabled = true
                binding.imgClearPhone.visibility = View.VISIBLE
            }
        }
        // Starts disabled to match the empty field.
        binding.tvGetVerifyCode.isEnabled = false
        ThreadUtils.runOnUiThreadDelayed({ mPhoneNumberAuth?.start() }, 200)
        ClickBinder.bind(binding.ivWechat) {
            LoginChecker.checkAgreement(binding.agreePrivacy.isChecked)
        }
    }

    private fun getVerifyCode(phone: String) {
        scopeDialog {
            val result = loginRepository.getQuickLoginVerificationCode(this, phone)
            // Only a successful result moves on to the next screen.
            result.onSuccess {
                // Stops the phone-number auth before leaving for the SMS screen.
                mPhoneNumberAuth?.release()
                val bundle = Bundle()
                // Passes the trimmed number the code was sent to.
                bundle.putString("phone_number", phone)
                navigate(this@InputPhoneFragment, R.id.inputSmsFragment, bundle)
            }
        }
    }
}
