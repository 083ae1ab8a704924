/*
 * Lets the user change their nickname. The field is pre-filled from the cached user info, loadData
 * fetches how many changes remain, and submitting sends the trimmed text to the server.
 * modifyTimes is shared by the text watcher and showModifyTimes, and both use it to decide whether
 * the submit button is enabled. The button therefore stays disabled until the count request
 * succeeds with a positive value. A successful submit writes the new nickname into
 * UserInfoHelper's cached user before closing the screen.
 */
package com.teldalix.diaozk.feature.mine.profile

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.router.ClickBinder
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.drake.net.utils.scopeNetLife
import com.teldalix.diaozk.base.BaseActivity
import coroutine.withIo
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.UpdateNicknameLayoutBinding
import network.RequestBuilder
import network.asDataJsonObject
import network.showResultToast
import com.teldalix.diaozk.common.repository.RequestRepository
import multistate.LoadState
import app.toast.ToastUtils.showToast
import app.login2.UserInfoHelper
import json.JsonHelper
import javax.inject.Inject

@AndroidEntryPoint
class UpdateNickNameActivity : Hilt_UpdateNickNameActivity<UpdateNicknameLayoutBinding>() {
    /**
     * Remaining allowed changes. It starts at 0, so submit stays disabled until showModifyTimes
     * sets it from the server reply.
     */
    private var modifyTimes = 0

    @Inject
    lateinit var requestRepository: RequestRepository
    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setTitle("修改昵称")

        // The field is pre-filled only when a user is cached; otherwise it starts empty.
        UserInfoHelper.userInfo.value?.let {
            binding.nickNameEdit.setText(it.nickname)
        }
        binding.nickNameEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This checks the raw text, so whitespace-only input still enables the button;
                // onSubmitClicked trims it and rejects it.
                val isEmpty = TextUtils.isEmpty(s)
                if (isEmpty) {
                    binding.tvSubmit.isEnabled = false
                } else {
                    binding.tvSubmit.isEnabled = modifyTimes > 0
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        ClickBinder.bind(binding.tvSubmit) {
            onSubmitClicked()
        }

        // Focus comes before showing the keyboard so the soft input targets the nickname field.
        binding.nickNameEdit.requestFocus()
        KeyboardUtils.showSoftInput(binding.nickNameEdit)
    }

    private fun showModifyTimes(map: UpdateNickNameInfo) {
        modifyTimes = map.times
        // The button is enabled only while changes remain and the field holds text.
        binding.tvSubmit.isEnabled =
            modifyTimes > 0 && !TextUtils.isEmpty(binding.nickNameEdit.text)
        binding.modifyTipsText.text = map.desc
        // Builds the label from three spans, with only the count in its own color; with times = 3
        // it reads 剩余, then 3, then 次.
        SpanUtils.with(binding.remainNumText).append("剩余")
            .setForegroundColor(Color.parseColor("#999999")).append(modifyTimes.toString())
            .setForegroundColor(Color.parseColor("#FC5758")).append("次")
            .setForegroundColor(Color.parseColor("#999999")).create()
    }

    private fun onSubmitClicked() {
        // For example, "  Tom " is sent as "Tom"; input of only spaces trims to empty and gets the
        // toast below.
        val trim = binding.nickNameEdit.text.toString().trim()
        if (TextUtils.isEmpty(trim)) {
            showToast("请输入昵称")
            return
        }
        val map = hashMapOf(
            "nickname" to trim
        )
        // The nickname goes out as a request parameter. The result toast is shown whether the call
        // succeeds or fails, and only success updates the cached user and closes the page.
        requestRepository.doGet("v1/user/modifyNickname", map) { result ->
            result.showResultToast()
            if (result.isSuccess) {
                UserInfoHelper.updateUserInfo { userInfo ->
                    userInfo.nickname = trim
                }
                finish()
            }
        }
    }

    override fun loadData() {
        multiStateView?.setState(LoadState.LOADING)
        scopeNetLife {
            val response = RequestBuilder.create("/v1/user/nicknameModifyTimes").method(1)
                .buildRequestModel().asDataJsonObject(this)
            if (response.isSuccess) {
                val body = response.getOrThrow()
                val map = withIo {
                    JsonHelper.getGson().fromJson(body, UpdateNickNameInfo::class.java)
                }

                // This updates modifyTimes and the button state before the content state is shown.
                showModifyTimes(map)

                multiStateView?.setState(LoadState.CONTENT)
            }
            // If the response carries an exception, the page switches to the error state instead
            // of content.
            if (response.exceptionOrNull() != null) {
                multiStateView?.setState(LoadState.ERROR)
            }
        }
    }
}
