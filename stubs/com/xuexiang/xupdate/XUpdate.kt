// Stand-in for XUpdate's com.xuexiang.xupdate.XUpdate (com.github.xuexiangjys:XUpdate 2.x, served by no registry
// here): the app-wide settings (transport, GET or POST check, Wi-Fi only) and the entry to an update check.
package com.xuexiang.xupdate

import android.app.Application
import android.content.Context
import android.util.Log
import com.xuexiang.xupdate.proxy.IUpdateHttpService

class XUpdate private constructor() {
    internal var app: Application? = null
    internal var isDebug = false
    internal var isGet = false
    internal var isWifiOnly = true
    internal var httpService: IUpdateHttpService? = null

    /** Logs the steps of each update check under the tag "XUpdate". */
    fun debug(isDebug: Boolean) = apply { this.isDebug = isDebug }

    /** Sends the check as a GET (true) or a POST (false). */
    fun isGet(isGet: Boolean) = apply { this.isGet = isGet }

    /** Checks only while the device is on Wi-Fi. */
    fun isWifiOnly(isWifiOnly: Boolean) = apply { this.isWifiOnly = isWifiOnly }

    fun setIUpdateHttpService(updateHttpService: IUpdateHttpService) = apply { httpService = updateHttpService }

    fun init(application: Application) {
        app = application
    }

    internal fun log(message: String) {
        if (isDebug) Log.d("XUpdate", message)
    }

    companion object {
        private val instance = XUpdate()

        @JvmStatic
        fun get(): XUpdate = instance

        @JvmStatic
        fun newBuild(context: Context): UpdateManager.Builder = UpdateManager.Builder(context)
    }
}
