package com.teldalix.diaozk.common.jsbridge.model

/**
 * jsShowBigImg 的参数：从第 index 张开始预览 imgList
 */
data class JsShowBigImageConfig(
    var index: Int = 0,
    var imgList: List<String> = emptyList()
)
