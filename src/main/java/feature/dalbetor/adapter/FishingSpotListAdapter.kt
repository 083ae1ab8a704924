/*
 * Renders a list that mixes fishing-spot rows with a banner header, using the BRV BindingAdapter.
 * Each model type is mapped to its own layout, and one onBind block checks which binding the
 * holder carries and fills only that one. Spot rows get an image, texts, fish tags and an optional
 * summary. The banner row sets up its banner view on first bind, then on every bind sets autoplay
 * and refreshes its pages. Clicks on a row or on a banner page pass the item's scheme to
 * DeepLinkRouter, and addBanner swaps the header model.
 */
package feature.dalbetor.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import app.image.ImageLoader
import app.router.DeepLinkRouter
import app.router.DrawableBuilder
import app.ui.binding.FishingSpotBannerBinding
import app.ui.binding.FishingSpotListItemBinding
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import com.drake.brv.BindingAdapter
import com.drake.spannable.span.ColorSpan
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.fishing_pond.list.FishingSpotBannerItem
import com.teldalix.diaozk.feature.fishing_pond.list.FishingSpotItem
import com.drake.spannable.addSpan
import com.drake.spannable.span.CenterImageSpan
import com.drake.spannable.span.MarginSpan
import banner.FishingBannerModel
import androidx.lifecycle.LifecycleOwner

class FishingSpotListAdapter(private val lifecycleOwner: LifecycleOwner) : BindingAdapter() {
    init {
        addType<FishingSpotItem>(R.layout.fishing_spot_list_item)

        addType<FishingBannerModel>(R.layout.fishing_spot_list_banner_layout)


        // The clicked holder's model is cast to FishingSpotItem, so item_layout must appear only
        // in the spot row layout.
        onClick(R.id.item_layout) {
            DeepLinkRouter.handleScheme(getModel<FishingSpotItem>().scheme)
        }
        onBind {
            val holder = this
            // getBindingOrNull yields null when the holder's layout is not the spot row, so each
            // let block handles exactly one row type.
            holder.getBindingOrNull<FishingSpotListItemBinding>()?.let {
                val data = holder.getModel<FishingSpotItem>()
                ImageLoader.loadImage(it.ivThumb, data.thumb)
                it.tvName.text = data.name
                it.tvDistance.text = data.distance
                it.tvCommentTotal.text = data.total_comment

                it.tvTag.text = buildFishTags(data.fishs)
                it.tvAddr.text = data.address
                it.tvPrice.text = data.price

                // The free marker shows only when is_free equals 2; every other value hides it.
                it.ivFreeMarker.visibility = if (data.is_free == 2) View.VISIBLE else View.GONE
                it.tvType.text = data.type

                // When desc is empty the builder stays empty, and the line below hides the view
                // anyway.
                it.tvSummary.text = SpannableStringBuilder().apply {
                    if (data.desc.isNotEmpty()) {
                        addSpan("简介：", ColorSpan(Color.parseColor("#333333")))
                        addSpan(data.desc, ColorSpan(Color.parseColor("#666666")))
                    }
                }
                it.tvSummary.visibility =
                    if (data.desc.isEmpty()) View.GONE else View.VISIBLE
            }
            (holder.getBindingOrNull<FishingSpotBannerBinding>())?.let {
                val data = holder.getModel<FishingBannerModel>()
                val banner = it.bannerView
                // This setup runs only while the banner has no adapter, so a rebound view keeps
                // the click listener from its first bind.
                if (banner.adapter == null) {
                    banner.setLifecycleRegistry(lifecycleOwner.lifecycle)
                    banner.setAdapter(FishingSpotBannerAdapter())
                    banner.setIndicatorGravity(View.INVISIBLE)
                    banner.setIndicatorMargin(0, 0, dpToPx(10.0f), dpToPx(10.0f))
                    // pos indexes the currently bound model's list, and each entry is cast to FishingSpotBannerItem.
                    banner.setOnPageClickListener { v, pos ->
                        val item = holder.getModel<FishingBannerModel>().list[pos] as FishingSpotBannerItem
                        DeepLinkRouter.handleScheme(item.scheme)
                    }
                    banner.create()
                }
                // An empty list turns autoplay off; otherwise pages auto-advance with interval
                // 1000 and scroll duration 600.
                if (data.list.isEmpty()) {
                    banner.setAutoPlay(false)
                } else {
                    banner.setAutoPlay(true)
                    banner.setInterval(1000)
                    banner.setScrollDuration(600)
                }

                // Runs on every bind, so a recycled banner view shows the current model's pages.
                banner.refreshData(data.list)
            }
        }
    }

    /** Shows the banner row above the spots, in place of an earlier one. */
    fun addBanner(banner: FishingBannerModel) {
        // Clearing first keeps at most one header, so calling this again replaces the banner
        // instead of stacking it.
        headers.clear()
        headers.add(banner)
        notifyDataSetChanged()
    }

    private fun buildFishTags(fishs: List<String>): CharSequence {
        val builder = SpannableStringBuilder("")
        // For example, ["a", "b"] gives a boxed "a", then a "-" padded by a 5dp margin, then a
        // boxed "b"; an empty list returns an empty text.
        fishs.forEachIndexed { index, fish ->
            // Separator between two fish tags
            if (index > 0) {
                builder.addSpan("-", listOf(MarginSpan(dpToPx(5f))))
            }

            // A new outlined background drawable is built for each tag, with 2dp corners and a
            // 0.5dp stroke.
            val bg = DrawableBuilder().cornerRadius(dpToPxFloat(2f))
                .strokeColor(Color.parseColor("#800085F6"))
                .strokeWidth(dpToPx(0.5f))
                .build()

            builder.addSpan(
                fish,
                listOf(
                    CenterImageSpan(bg).setDrawableSize(-1).setTextVisibility().setPaddingVertical(dpToPx(2f))
                        .setPaddingHorizontal(dpToPx(4f)),
                    ColorSpan(Color.parseColor("#0086F7"))
                )
            )
        }
        return builder

    }
}
