/*
 * Binds one collected tide point row in a BRV list, showing the point name, straight-line distance
 * in kilometres from the activity's current location, a weather icon and the next-tide text
 * followed by a tide-type image. The item view binding is created reflectively on the first bind
 * and stored on the holder, so later binds of the same holder reuse it. Clicks on the row go to
 * CollectedPortClickListener, which opens the detail screen for the model's cityId.
 */
package com.teldalix.diaozk.feature.tide.port

import android.text.SpannableStringBuilder
import android.view.View
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.drake.brv.BindingAdapter
import com.teldalix.diaozk.R
import app.ui.binding.TidePortListCollectedItemBinding
import tideformat.TideHeightFormatter
import tide.TideRepository
import app.weather.SkyconIconMapper.getSkyconIcon
import span.ResourceImageSpan
import spannable.appendSpan
import spannable.appendText
import java.lang.reflect.InvocationTargetException
import app.ui2.onClick

class CollectedPortBinder(
    private val activity: TidePortListActivity,
) : (BindingAdapter.BindingViewHolder) -> Unit {


    override fun invoke(p1: BindingAdapter.BindingViewHolder) {
        bindCollectedPort(p1)
    }

    private fun bindCollectedPort(holder: BindingAdapter.BindingViewHolder) {
        // Bind the item layout reflectively once and cache it on the holder
        val binding = if (holder.viewBinding == null) {
            try {
                TidePortListCollectedItemBinding::class.java.getMethod(
                    "bind",
                    View::class.java
                )
                    .invoke(null, holder.itemView) as? TidePortListCollectedItemBinding
            } catch (e: InvocationTargetException) {
                // Only an exception thrown inside bind is caught here; the row is then left
                // unbound, and the next bind of this holder tries again.
                null
            }?.also {
                holder.viewBinding = it
            }
        } else holder.viewBinding as? TidePortListCollectedItemBinding
        // A failed bind or a failed cast leaves the binding null, and the row is skipped without
        // filling any field.
        binding ?: return
        // A model of any other type throws ClassCastException here.
        val model = holder.getModel() as CollectionTidePointModel
        holder.itemView.onClick(CollectedPortClickListener(activity, model))
        binding.tvPointName.text = model.cityName
        val distance =
            DistanceUtil.getDistance(activity.currentLatLng, LatLng(model.lat.toDouble(), model.lng.toDouble()))
        // The distance is in metres, and toInt truncates, so 12345.6 m becomes 12公里 and 950 m
        // becomes 0公里.
        binding.tvDistance.text = "${(distance / 1000).toInt()}公里"

        // The lookup key puts longitude before latitude, as in "lng,lat".
        val weather = activity.viewModel.findCityByLonLat("${model.lng},${model.lat}")
        // When no weather is found for this point, the icon is cleared.
        if (weather != null) {
            binding.ivSkycon.setImageResource(getSkyconIcon(weather.skycon))
        } else {
            binding.ivSkycon.setImageDrawable(null)
        }

        // The text is cleared before returning because holders are recycled; without this a row
        // could keep another point's tide text.
        val tideInfo = TideRepository.findTideByPointId(model.cityId) ?: run {
            binding.tvPointTideInfo.text = ""
            return
        }
        // The type "3" selects 高位 and any other value selects 低位; the same check picks the icon
        // below.
        val timeAndHigh = "下次潮汐-${if (tideInfo.type == "3") "高位" else "低位"}${
            TideHeightFormatter.format(
                tideInfo.tide_height
            )
        }m"
        // The trailing "-" carries a ResourceImageSpan, so it is drawn as the ic_tide_type_3 or
        // ic_tide_type_2 image.
        binding.tvPointTideInfo.text = SpannableStringBuilder("")
            .appendText(timeAndHigh)
            .appendText(
                "-".appendSpan(
                    ResourceImageSpan(
                        activity,
                        if (tideInfo.type == "3")
                            R.drawable.ic_tide_type_3 else
                            R.drawable.ic_tide_type_2
                    )
                )
            )
    }

}
