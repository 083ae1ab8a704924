/*
 * Forwards to ClickUtils.expandClickArea to widen a view's touch area by a number of pixels, on
 * all sides or per side.
 */
package touch

import android.view.View
import com.blankj.utilcode.util.ClickUtils

/**
 * 扩大 View 的点击区域（像素）
 */
object ViewTouchUtils {
    @JvmStatic
    fun expand(view: View, size: Int) = ClickUtils.expandClickArea(view, size)

    @JvmStatic
    fun expand(view: View, left: Int, top: Int, right: Int, bottom: Int) =
        ClickUtils.expandClickArea(view, left, top, right, bottom)
}
