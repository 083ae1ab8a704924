/*
 * Click handler for a nearby point row: on any click it ignores the view and asks the activity to
 * open the point's string id.
 */
package com.teldalix.diaozk.feature.tide.port

import android.view.View
import util.geo.NearPortModel

class NearbyPortClickListener(
    private val activity: TidePortListActivity,
    private val near: NearPortModel,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        onItemClick(p1)
    }

    private fun onItemClick(itemView: View) {
        activity.openPortDetail(near.id)
    }

}
