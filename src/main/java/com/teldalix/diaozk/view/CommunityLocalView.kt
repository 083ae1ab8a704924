/*
 * Fills a same-city card with a background image, a description and the selected city's name
 * followed by a location icon. The city name comes from AddressStore when setData runs, not from
 * the model.
 */
package com.teldalix.diaozk.view

import location.AddressStore
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.teldalix.diaozk.feature.community.model.FeedLocalModel
import app.ui.binding.CommunityLocalCardViewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.view.injection.CommunityLocalViewBase
import javax.inject.Inject
import app.ui2.dpToPx
import span.ResourceImageSpan
import spannable.SpannableUtils
import spannable.SpannableUtils.withImageSpan

@AndroidEntryPoint
class CommunityLocalView(
    context: Context, attrs: AttributeSet? = null
) : CommunityLocalViewBase(context, attrs) {

    /**
     * With this as root, View.inflate attaches the layout and returns this view, so the binding is
     * bound to the view itself.
     */
    private val binding: CommunityLocalCardViewBinding = CommunityLocalCardViewBinding.bind(
        View.inflate(context, com.teldalix.diaozk.R.layout.community_local_card_view_layout, this)
    )

    @Inject
    lateinit var activity: Activity

    fun setData(data: FeedLocalModel) {
        binding.background.setImageURI(data.same_city_bgimg)
        binding.cityInfo.text = data.same_city_desc
        // With no selected address, the city name keeps whatever text it already had.
        AddressStore.getSelectedAddress()?.let {
            binding.cityName.text = SpannableUtils.concat(
                it.cityName,
                "-".withImageSpan(
                    ResourceImageSpan(activity, com.teldalix.diaozk.R.drawable.ic_addr_white).setSize(16f.dpToPx, 16f.dpToPx)
                )
            )
        }
    }
}
