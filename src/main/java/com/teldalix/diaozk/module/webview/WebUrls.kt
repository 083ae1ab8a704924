/*
 * Builds a full H5 URL from a path and query parameters through RequestBuilder, with auth on by
 * default, and returns only the URL string of the built request model.
 */
package com.teldalix.diaozk.module.webview

import network.RequestBuilder

/**
 * H5 URL 构造工具，封装 RequestBuilder 调用
 */
class WebUrls {
    companion object {
        fun buildUrl(pathUrl: String, params: Map<String, String>, enableXAuth: Boolean = true): String {
            return RequestBuilder.create(pathUrl)
                .method(1)
                .params(params)
                .auth(enableXAuth, true)
                .buildRequestModel()
                .url()
        }
    }
}
