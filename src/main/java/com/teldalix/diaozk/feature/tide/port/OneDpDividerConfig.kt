/*
 * Sets up a list divider in light grey (#EEEEEE) with a thickness of 1dp and a 15dp margin at each
 * end, converting the dp values to pixels with dpToPx.
 */
package com.teldalix.diaozk.feature.tide.port

import android.graphics.Color
import com.drake.brv.DefaultDecoration
import app.ui2.dpToPx

object OneDpDividerConfig : (DefaultDecoration) -> Unit {

    override fun invoke(p1: DefaultDecoration) {
        configureDivider(p1)
    }

    private fun configureDivider(config: DefaultDecoration) {
        config.setDivider(1f.dpToPx(), false)
        config.setColor(Color.parseColor("#EEEEEE"))
        config.setMargin(15f.dpToPx(), 15f.dpToPx(), false)
    }

}
