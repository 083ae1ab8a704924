/*
 * Converts dp and sp values to pixels by multiplying by the pixel size of the one-unit dimension
 * resources. For example, 2.5f.dpToPx() with a 3-pixel dp_1 gives 7.5, which is truncated to 7.
 */
package app.ui2

import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.R

fun Float.dpToPxFloat(): Float =
    Utils.getApp().resources.getDimension(R.dimen.dp_1) * this

fun Float.dpToPx(): Int =
    (Utils.getApp().resources.getDimension(R.dimen.dp_1) * this).toInt()

fun Float.spToPxFloat(): Float =
    Utils.getApp().resources.getDimension(R.dimen.sp_1) * this

fun Float.spToPx(): Int =
    (Utils.getApp().resources.getDimension(R.dimen.sp_1) * this).toInt()

/**
 * Plain-call and property forms of the conversions above, as the callers write them.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Int = dp.dpToPx()

/**
 * JvmName is needed because each plain function and its extension twin both compile to a static
 * method taking one float.
 */
@JvmName("dpToPxFloatOf")
fun dpToPxFloat(dp: Float): Float = dp.dpToPxFloat()

@JvmName("spToPxOf")
fun spToPx(sp: Float): Int = sp.spToPx()

@JvmName("spToPxFloatOf")
fun spToPxFloat(sp: Float): Float = sp.spToPxFloat()

val Float.dpToPx: Int
    @JvmName("dpToPxValue") get() = dpToPx()

val Float.dpToPxFloat: Float
    @JvmName("dpToPxFloatValue") get() = dpToPxFloat()
