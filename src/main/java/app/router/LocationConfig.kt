/*
 * Holds location preference keys and fallback coordinates, plus screen and activity sizes measured
 * on first access. Each size is computed once by lazy and cached. The activity sizes use the
 * activity on top at first read and do not follow later activities.
 */
package app.router

import com.blankj.utilcode.util.ScreenUtils
import statusbar.StatusBarUtils
import com.blankj.utilcode.util.ActivityUtils

object LocationConfig {

    const val LATITUDE_KEY = "LATITUDE"
    const val LONGITUDE_KEY = "LONGITUDE"

    const val DEFAULT_LONGITUDE = 116.40396299999993
    const val DEFAULT_LATITUDE = 39.9151190770278

    @JvmStatic
    val screenHeight: Int by lazy {
        ScreenUtils.getScreenHeight()
    }
    val screenWidth: Int by lazy {
        ScreenUtils.getScreenWidth()
    }

    @JvmStatic
    val activityHeight: Int by lazy {
        StatusBarUtils.getActivityHeight(ActivityUtils.getTopActivity())
    }

    @JvmStatic
    val activityWidth: Int by lazy {
        StatusBarUtils.getActivityWidth(ActivityUtils.getTopActivity())
    }
}
