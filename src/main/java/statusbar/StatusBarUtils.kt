/*
 * Reads the status bar height and sets the bar's colour and icon shade. setLightStatusBar lets the
 * window draw under a transparent bar, so a page that calls it must pad its top itself, using
 * getStatusBarHeight or one of its wrappers.
 */
package statusbar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 状态栏工具：页面内容延伸到透明状态栏之下，由页面自己为状态栏留出顶部空间
 */
object StatusBarUtils {

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // The height is looked up by name as the platform's own dimension resource. When that
        // resource is not found, the id is 0 and the height returned is 0.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * 状态栏透明、内容延伸到其下；isLight 为 true 时状态栏图标为深色
     */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, isLight: Boolean) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLight
    }

    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, isLight: Boolean) = setLightStatusBar(activity, isLight)

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
    }

    /**
     * 状态栏自身的高度
     */
    @JvmStatic
    fun naturalBarHeadHeight(activity: Activity): Int = getStatusBarHeight(activity)

    /**
     * 页面顶部让给状态栏的高度（视频头部的上边距由它得来）
     */
    @JvmStatic
    fun getActivityHeight(activity: Activity): Int = getStatusBarHeight(activity)

    @JvmStatic
    fun getActivityWidth(activity: Activity): Int =
        activity.window.decorView.width.takeIf { it > 0 } ?: activity.resources.displayMetrics.widthPixels
}

fun Activity.getStatusBarHeight(): Int = StatusBarUtils.getStatusBarHeight(this)

val Activity.statusBarHeight: Int
    /**
     * Without this name, the getter would compile to getStatusBarHeight(Activity), the same JVM
     * signature as the extension function above.
     */
    @JvmName("statusBarHeightOf") get() = StatusBarUtils.getStatusBarHeight(this)

fun statusBarHeight(activity: Activity): Int = StatusBarUtils.getStatusBarHeight(activity)
