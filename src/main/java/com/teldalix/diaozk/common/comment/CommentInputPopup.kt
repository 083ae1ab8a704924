/*
 * Bottom popup for typing a comment, prefilled from a JsCommentInputConfig. The send button closes
 * it only when the trimmed text is non-empty, and it marks the comment as sent. On any dismiss,
 * unless dismissEnabled is false, submitListener receives a new config with the trimmed text, the
 * sent flag and isShow false, so both sending and cancelling report the current text.
 */
package com.teldalix.diaozk.common.comment

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import app.ui.binding.CommentPopupBinding
import app.ui2.onClick
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.jsbridge.model.JsCommentInputConfig
import razerdp.basepopup.BasePopupWindow

/**
 * The popup for comment input
 *
 */
class CommentInputPopup : BasePopupWindow {
    /**
     * The input config of the popup
     */
    private val inputConfig: JsCommentInputConfig

    /**
     * 弹窗绑定对象
     */
    private lateinit var binding: CommentPopupBinding

    /**
     *  Whether the typing was sent
     */
    var sent: Boolean = false

    /**
     * 弹窗关闭时接收输入内容的回调
     */
    var submitListener: ((JsCommentInputConfig) -> Unit)? = null

    /**
     * 关闭时是否回调 [submitListener]
     */
    var dismissEnabled = true


    constructor(context: Context, inputConfig: JsCommentInputConfig) : super(context) {
        this.inputConfig = inputConfig
        initPopup()
    }

    constructor(dialog: Dialog, inputConfig: JsCommentInputConfig) : super(dialog) {
        this.inputConfig = inputConfig
        initPopup()
    }

    private fun initPopup() {
        // Keeps the popup above the soft keyboard, which is shown for the edit field once the view
        // is created.
        setKeyboardAdaptive(true)
        popupGravity = Gravity.BOTTOM
        setContentView(R.layout.comment_popup_layout)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = CommentPopupBinding.bind(contentView)
        setAutoShowKeyboard(binding.contentEdit, true)

        binding.apply {
            contentEdit.hint = inputConfig.placeholder
            contentEdit.setText(inputConfig.content)
            // Set cursor at the end
            if (inputConfig.content.isNotEmpty()) {
                // Example: content "abc" puts the cursor at index 3, after the last character.
                contentEdit.setSelection(inputConfig.content.length)
            }
            // 发送评论
            stvSend.onClick {
                submitComment()
            }
        }

        setOnDismissListener(object : OnDismissListener() {
            override fun onDismiss() {
                // When this is disabled, closing reports nothing; submitComment re-enables it
                // before dismissing, so a successful send reaches submitListener if one is set.
                if (!dismissEnabled) return
                // 根据评论输入框的内容和状态生成JsCommentInputConfig对象并传递给回调
                submitListener?.invoke(JsCommentInputConfig(
                    binding.contentEdit.text.toString().trim(),
                    isSend = sent,
                    isShow = false
                ))
            }
        })
    }


    /**
     * 发送评论
     *
     * 内容不为空时标记为已发送并关闭弹窗
     */
    private fun submitComment() {
        dismissEnabled = true

        val text = binding.contentEdit.text.toString().trim()
        // Blank or whitespace-only input leaves the popup open and leaves sent unchanged.
        if (text.isEmpty()) return

        sent = true
        dismiss()
    }


}
