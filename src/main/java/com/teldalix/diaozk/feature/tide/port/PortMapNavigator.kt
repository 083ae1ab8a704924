/*
 * Click handler that opens PortMapActivity from the tide port list, with no extras on the intent.
 */
package com.teldalix.diaozk.feature.tide.port

import android.content.Intent
import android.view.View

class PortMapNavigator(
    private val activity: TidePortListActivity,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        onClick(p1)
    }

    private fun onClick(v: View) {
        activity.startActivity(
            Intent(activity, PortMapActivity::class.java)
        )
    }

}
