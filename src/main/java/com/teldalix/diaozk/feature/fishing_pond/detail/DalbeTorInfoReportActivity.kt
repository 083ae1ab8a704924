/*
 * Lets the user report wrong pond information. When the page view is created, the app bar's
 * right-hand text becomes a submit button. Pressing it checks the two text fields and sends them
 * through the injected repository, and the page closes only when the server reports success.
 */
package com.teldalix.diaozk.feature.fishing_pond.detail

import android.os.Bundle
import android.view.View
import app.ui.binding.DalbeTorErrorReportBinding
import javax.inject.Inject
import network.showResultToast
import com.teldalix.diaozk.common.repository.RequestRepository
import app.toast.ToastUtils
import app.ui2.dpToPx
import app.ui2.onClick

//钓场信息报错页

@dagger.hilt.android.AndroidEntryPoint
class DalbeTorInfoReportActivity :
    Hilt_DalbeTorInfoReportActivity<DalbeTorErrorReportBinding>() {

    @Inject
    lateinit var requestRepository: RequestRepository

    private fun submitReport() {
        val contact = binding.etContact.text.trim().toString()
        val content = binding.etContent.text.trim().toString()
        // Contact is checked before content, so if both are empty only the contact prompt appears.
        // Whitespace-only input counts as empty because of the trim above.
        if (contact.isEmpty()) {
            ToastUtils.showShort("请输入联系方式")
            return
        }
        if (content.isEmpty()) {
            ToastUtils.showShort("请输入内容")
            return
        }

        val params = hashMapOf<String, String>()
        params["contact"] = contact
        params["content"] = content
        // Both fields are sent as query parameters. The result toast shows for success and failure
        // alike.
        requestRepository.doGet("v1/pond/errReport", params) {
            it.showResultToast()
            if (it.isSuccess) {
                finish()
            }
        }
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setup {
            rightText.visibility = View.VISIBLE
            rightText.setPadding(14f.dpToPx(), 0, 14f.dpToPx(), 0)
            rightText.text = "提交"
            rightText.onClick {
                submitReport()
            }
        }
    }
}
