package app.router

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

object ChannelUtils {
    /**
     * The distribution channel: the manifest's UMENG_CHANNEL meta-data, "official" when the build
     * names none.
     */
    @JvmStatic
    fun getChannel(): String {
        val app = Utils.getApp()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: "official"
    }
}
