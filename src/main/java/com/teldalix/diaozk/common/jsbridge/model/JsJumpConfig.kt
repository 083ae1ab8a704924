package com.teldalix.diaozk.common.jsbridge.model

/**
 * jsJump 的参数：type 为 close、jump 或 jumpAndClose，scheme 为跳转地址
 */
data class JsJumpConfig(
    var type: String = "",
    var scheme: String = ""
)
