/*
 * Sets the post grid spacing to 9 dp, passed in pixels, with includeVisible also spacing the
 * grid's outer edges.
 */
package com.teldalix.diaozk.feature.mine.favorite

import com.drake.brv.DefaultDecoration
import app.ui2.dpToPx

object PostDivider : (DefaultDecoration) -> Unit {
    override fun invoke(divider: DefaultDecoration) {
        divider.apply {
            setDivider(dpToPx(9f), false)
            includeVisible = true
        }
    }
}
