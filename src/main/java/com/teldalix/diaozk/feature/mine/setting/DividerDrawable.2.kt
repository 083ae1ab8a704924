package com.teldalix.diaozk.feature.mine.setting

import android.graphics.drawable.ColorDrawable
import app.ui2.dpToPx

class DividerDrawable(color: Int) : ColorDrawable(color) {
    override fun getIntrinsicHeight(): Int {
        // ColorDrawable reports no intrinsic height, so this supplies the 0.5dp divider thickness.
        return dpToPx(0.5f)
    }
}
