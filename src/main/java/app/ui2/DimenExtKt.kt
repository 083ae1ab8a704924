package app.ui2

import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.R

/**
 * Scales the dp_1 dimension resource, so 2.5f gives 2.5 times its pixel size.
 */
fun Float.dpToPxFloat(): Float =
    Utils.getApp().resources.getDimension(R.dimen.dp_1) * this

fun Float.dpToPx(): Int =
    (Utils.getApp().resources.getDimension(R.dimen.dp_1) * this).toInt()

fun Float.spToPxFloat(): Float =
    Utils.getApp().resources.getDimension(R.dimen.sp_1) * this

fun Float.spToPx(): Int =
    (Utils.getApp().resources.getDimension(R.dimen.sp_1) * this).toInt()
