/*
 * A transparent drawable with a 15 dp intrinsic width, used as the spacer between pond buttons.
 */
package com.teldalix.diaozk.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.ui2.dpToPx

internal class PondDividerDrawable : ColorDrawable(Color.TRANSPARENT) {
    override fun getIntrinsicWidth(): Int {
        return 15f.dpToPx
    }
}
