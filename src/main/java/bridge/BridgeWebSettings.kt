package bridge

import com.just.agentweb.AbsAgentWebSettings

/**
 * 内嵌 H5 页面（JsBridge）的 WebView 设置
 */
class BridgeWebSettings : AbsAgentWebSettings()

/**
 * 其他网页（如反馈页）的 WebView 设置
 */
class AppWebSettings : AbsAgentWebSettings()
