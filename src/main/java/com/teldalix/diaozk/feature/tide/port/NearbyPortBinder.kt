/*
 * Binds a nearby tide point row. The item binding is created reflectively on the first bind and
 * cached on the holder. The row then shows the point name and a "city·distance" line, and a click
 * opens the point by its id.
 */
package com.teldalix.diaozk.feature.tide.port

import android.view.View
import com.drake.brv.BindingAdapter
import app.ui.binding.TidePortNearPointItemBinding
import util.geo.NearPortModel
import app.ui2.onClick
import java.lang.reflect.InvocationTargetException

class NearbyPortBinder(
    private val activity: TidePortListActivity,
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(p1: BindingAdapter.BindingViewHolder) {
        bindNearbyPort(p1)
    }

    private fun bindNearbyPort(holder: BindingAdapter.BindingViewHolder) {
        // Bind the item layout reflectively once and cache it on the holder
        val binding = if (holder.viewBinding == null) {
            try {
                TidePortNearPointItemBinding::class.java.getMethod(
                    "bind",
                    View::class.java
                ).invoke(null, holder.itemView) as? TidePortNearPointItemBinding
            } catch (e: InvocationTargetException) {
                null
            }?.also {
                holder.viewBinding = it
            }
        } else holder.viewBinding as? TidePortNearPointItemBinding
        // If reflective binding fails, the row is skipped and no click listener is attached.
        binding ?: return
        val near = holder.getModel() as NearPortModel
        binding.tvName.text = near.point.name
        // The distance is in metres and is truncated, so 950 becomes 0公里 and 2400 becomes 2公里.
        binding.tvDesc.text = "${near.cityName}·${(near.distance / 1000).toInt()}公里"
        holder.itemView.onClick(NearbyPortClickListener(activity, near))
    }

}
