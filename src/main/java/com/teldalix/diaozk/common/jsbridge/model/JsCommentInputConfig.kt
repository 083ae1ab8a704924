package com.teldalix.diaozk.common.jsbridge.model

/**
 * jsCommentInput 的参数（needLogin、placeholder、content），
 * 弹窗关闭时以 content、isSend、isShow 回传给 JS
 */
data class JsCommentInputConfig(
    var content: String = "",
    var isSend: Boolean = false,
    var isShow: Boolean = false,
    var needLogin: Boolean = false,
    var placeholder: String = ""
)
