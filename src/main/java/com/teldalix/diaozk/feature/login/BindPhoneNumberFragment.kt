/*
 * Screen for binding a phone number with an SMS code: once the view exists it sets up clicks on
 * the send-code label and the bind button, and at once starts the resend countdown. Binding reads
 * the typed code and phone and merges them with the "extraParams" map from the fragment arguments.
 */
package com.teldalix.diaozk.feature.login

import android.os.Bundle
import android.view.View
import app.login.CaptchaTextHelper
import app.router.ClickBinder
import app.ui.binding.BindPhoneNumberBinding
import com.teldalix.diaozk.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import androidx.lifecycle.lifecycleScope

class BindPhoneNumberFragment : BaseFragment<BindPhoneNumberBinding>(), View.OnClickListener {

    private fun bindPhoneNumber() {
        val mobileCode = binding.etCode.text.toString().trim()
        // A blank code stops here, before the arguments are read.
        if (mobileCode.isBlank()) {
            return
        }
        val map = HashMap<String, String>()
        map["mobile_code"] = mobileCode
        map["mobile"] = binding.etPhone.text.toString().trim()
        // Throws if there are no arguments; these entries go in last, so a "mobile" or
        // "mobile_code" key here overwrites the typed value.
        val paramsMap = requireArguments().getSerializable("extraParams") as HashMap<String, String>
        map.putAll(paramsMap)
    }

    /**
     * Emits 60 down to 0, which is 61 values with a one-second pause after each; flowOn moves only
     * the upstream emission to Default, so onStart, onEach and onCompletion run in the view
     * lifecycle scope.
     */
    private fun startCountDown() {
        (60 downTo 0).asFlow()
            .cancellable()
            .flowOn(Dispatchers.Default)
            .onStart {
                binding.tvSendCode.setOnClickListener(null) //防止重复点击
            }
            .onEach { second ->
                CaptchaTextHelper.showCountdownHint(binding.tvSendCode, second.toString())
                delay(1_000)
            }
            .onCompletion {
                // Also runs if the scope is cancelled; it restores the resend text and reattaches
                // this fragment as the click listener.
                CaptchaTextHelper.showResendButton(binding.tvSendCode)
                ClickBinder.bindClick(binding.tvSendCode, this@BindPhoneNumberFragment)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    override fun onClick(view: View) {
        when (view) {
            binding.tvSendCode -> {

            }

            binding.btnBind -> {
                bindPhoneNumber()
            }
        }
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        ClickBinder.bindClick(binding.tvSendCode, this)
        ClickBinder.bindClick(binding.btnBind, this)
        startCountDown()
    }
}
