package com.teldalix.diaozk.common.jsbridge.model

/**
 * jsRequest 的参数，data 为请求参数的 JSON 字符串
 */
data class JsRequestParams(
    var url: String = "",
    var httpMethod: String = "GET",
    var data: String = "",
    var needLogin: Boolean = false,
    var showLoading: Boolean = false
)
