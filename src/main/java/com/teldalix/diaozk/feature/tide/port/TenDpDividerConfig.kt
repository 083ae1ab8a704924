/*
 * Sets up a list divider that is 10dp thick, converting the dp value to pixels before passing it
 * on.
 */
package com.teldalix.diaozk.feature.tide.port

import com.drake.brv.DefaultDecoration
import app.ui2.dpToPx

object TenDpDividerConfig : (DefaultDecoration) -> Unit {

    override fun invoke(p1: DefaultDecoration) {
        configureDivider(p1)
    }

    private fun configureDivider(config: DefaultDecoration) {
        config.setDivider(10f.dpToPx())
    }

}
