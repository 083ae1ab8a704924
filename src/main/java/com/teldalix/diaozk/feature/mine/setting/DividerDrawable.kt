/*
 * A color drawable whose intrinsic height is 0.5 dp in pixels, used as a thin divider line.
 */
package com.teldalix.diaozk.feature.mine.setting

import android.graphics.drawable.ColorDrawable
import app.ui2.dpToPx

class DividerDrawable(color: Int) : ColorDrawable(color) {
    override fun getIntrinsicHeight(): Int {
        return 0.5F.dpToPx()
    }
}
