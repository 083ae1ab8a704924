/*
 * Geometry helpers for a slider indicator: the centre X of each dot, and dp-to-pixel conversion.
 */
package app.indicator

import android.content.res.Resources
import kotlin.jvm.JvmStatic
import com.zhpan.indicator.option.IndicatorOptions

object IndicatorUtils {

    fun getIndicatorX(
        indicatorOptions: IndicatorOptions,
        maxDiameter: Float,
        index: Int
    ): Float {
        // One radius in, plus one gap-and-width step per index. For example, diameter 8, gap 4,
        // width 8 and index 2 give 4 + 24 = 28.
        return  getRadius(maxDiameter) + (indicatorOptions.sliderGap + indicatorOptions.sliderWidth) * index
    }

    fun getRadius(maxDiameter: Float) = maxDiameter / 2

    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel.
        return (dpValue * density + 0.5f).toInt()
    }
}
