/*
 * Click handler that opens SelectTidePointActivity from the tide port list with a plain intent
 * that carries no extras, ignoring which view was clicked.
 */
package com.teldalix.diaozk.feature.tide.port

import android.content.Intent
import android.view.View
import com.teldalix.diaozk.feature.tide.select_city.SelectTidePointActivity

class SelectPointNavigator(private val activity: TidePortListActivity) : (View) -> Unit {

    override fun invoke(p1: View) {
        onClick(p1)
    }

    private fun onClick(v: View) {
        activity.startActivity(
            Intent(
                activity,
                SelectTidePointActivity::class.java
            )
        )
    }

}
