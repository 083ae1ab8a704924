/*
 * Shows the push and notice switches. loadData reads their current state from the server and sets
 * them, and each later toggle posts the new state back. Listeners are attached only after the
 * initial state is applied, or after the load fails, so setting the checked state while loading
 * cannot reach the post handlers. The server encodes on as "2" and off as "1".
 */
package com.teldalix.diaozk.feature.mine.setting

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.teldalix.diaozk.base.BaseActivity
import coroutine.withIo
import app.ui.binding.SettingMessageBinding
import com.google.gson.reflect.TypeToken
import network.RequestBuilder
import network.asDataJsonObject
import network.asHttpResult
import network.showResultToast
import json.JsonHelper
import util.parseColor
import java.util.HashMap

class MessageSettingActivity : BaseActivity<SettingMessageBinding>() {
    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setup(TitleSetup)

        // Dividers are drawn between the children of ll1 but not before the first or after the
        // last.
        binding.ll1.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        binding.ll1.dividerDrawable = DividerDrawable(parseColor("#EEEEEE"))
    }

    private fun onNoticeSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val hashMap = hashMapOf<String, String>("type" to "notice")
        // Checked maps to "2" and unchecked to "1"; the push handler uses the same encoding.
        hashMap["is_open"] = if (isChecked) "2" else "1"
        postSwitchState(hashMap)
    }

    fun onPushSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val hashMap = hashMapOf<String, String>("type" to "push")
        hashMap["is_open"] = if (isChecked) "2" else "1"
        postSwitchState(hashMap)
    }

    /**
     * 修改开关
     */
    private fun postSwitchState(hashMap: HashMap<String, String>) {
        // Each toggle sends its own request. The response only produces a toast, and the switch
        // keeps its new position whatever the result.
        this.scopeDialog {
            val response = RequestBuilder.create("v1/notice/noticeSwitch").params(hashMap).method(1)
                .buildRequestModel().asHttpResult(this)

            response.showResultToast()
        }
    }

    override fun loadData() {
        scopeNetLife {
            val response =
                RequestBuilder.create("v1/notice/noticeSwitchConf").method(1).buildRequestModel()
                    .asDataJsonObject(this)
            // On failure the switches keep their layout state and listeners are still attached.
            if (!response.isSuccess) {
                setSwitchListeners()
                return@scopeNetLife
            }

            //json配置
            val body = response.getOrThrow()
            // The config is parsed as string pairs. A missing key yields null, which is not equal
            // to "2", so that switch is left unchecked.
            val hashMap: HashMap<String, String> = withIo {
                JsonHelper.getGson().fromJson(body, object : TypeToken<HashMap<String, String>>() {}.type)
            }

            binding.stvSwitchPush.setSwitchChecked("2" == hashMap["push"])
            binding.stvSwitchMessage.setSwitchChecked("2" == hashMap["notice"])
            setSwitchListeners()
        }
    }

    /**
     *  监听开关
     */
    private fun setSwitchListeners() {
        // stvSwitchMessage posts type "notice" and stvSwitchPush posts type "push".
        binding.stvSwitchMessage.setOnSwitchChangedListener(this::onNoticeSwitchChanged)
        binding.stvSwitchPush.setOnSwitchChangedListener(this::onPushSwitchChanged)
    }

}
