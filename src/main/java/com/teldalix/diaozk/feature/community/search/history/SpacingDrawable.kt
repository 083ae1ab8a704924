/*
 * Supplies a transparent 15 dp by 15 dp drawable whose intrinsic size sets the gaps between
 * flexbox items.
 */
package com.teldalix.diaozk.feature.community.search.history

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.ui2.dpToPx

class SpacingDrawable : ColorDrawable(Color.TRANSPARENT) {
    override fun getIntrinsicHeight() = dpToPx(15f)
    override fun getIntrinsicWidth() = dpToPx(15f)
}
