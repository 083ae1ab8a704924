/*
 * Sets the pond list spacing to 15 dp, passed in pixels, and also draws a divider before the first
 * item.
 */
package com.teldalix.diaozk.feature.mine.favorite

import com.drake.brv.DefaultDecoration
import app.ui2.dpToPx

object PondDivider : (DefaultDecoration) -> Unit {
    override fun invoke(divider: DefaultDecoration) {
        divider.apply {
            setDivider(dpToPx(15f), false)
            startVisible = true
        }
    }
}
