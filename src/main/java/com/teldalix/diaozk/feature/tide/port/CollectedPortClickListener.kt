/*
 * Click handler for a collected point row: on any click it ignores the view and asks the activity
 * to open that point's cityId.
 */
package com.teldalix.diaozk.feature.tide.port

import android.view.View

class CollectedPortClickListener(
    private val activity: TidePortListActivity,
    private val model: CollectionTidePointModel,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        onItemClick(p1)
    }

    private fun onItemClick(itemView: View) {
        activity.openPortDetail(model.cityId)
    }

}
