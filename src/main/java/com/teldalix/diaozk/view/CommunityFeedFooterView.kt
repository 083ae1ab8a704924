/*
 * Binds one feed item's footer: a count with a small icon, plus either a clickable tag or the
 * author's avatar and name. The layout is inflated once in init and reached only through the
 * binding. setData can be called again with another model, and each call sets the visibility of
 * both the tag view and the user layout, so the footer switches between the two forms.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import app.ui.binding.CommunityFeedFooterBinding
import format.CountFormatter
import app.image.ImageLoader
import app.ui2.dpToPx
import app.ui2.onClick
import app.router.DeepLinkRouter
import span.ResourceImageSpan
import spannable.SpannableUtils
import spannable.SpannableUtils.withImageSpan

class CommunityFeedFooterView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private val binding: CommunityFeedFooterBinding

    init {
        View.inflate(context, com.teldalix.diaozk.R.layout.community_feed_footer_layout, this)
        // View.inflate with this as root attaches the layout as this FrameLayout's first child, so
        // child 0 is the layout root that the binding wraps.
        binding = CommunityFeedFooterBinding.bind(getChildAt(0))
    }

    // num_type 1 shows the like count with a heart icon, 2 shows the view count with an eye icon
    private fun setViewCount(vc: TextView, model: FeedContentModel) {
        // Any other num_type leaves the count text from the previous call unchanged.
        when (model.num_type) {
            // like_status 2 selects ic_feed_view_heart_1 and any other value selects heart_0; the
            // 12 by 9 dp icon rides on the "-" character, followed by a space and the formatted
            // total.
            1 -> vc.text = SpannableUtils.concat(
                "-".withImageSpan(ResourceImageSpan(vc.context, if (model.like_status == 2) com.teldalix.diaozk.R.drawable.ic_feed_view_heart_1 else com.teldalix.diaozk.R.drawable.ic_feed_view_heart_0)
                    .setSize(
                        12f.dpToPx, 9f.dpToPx
                    )),
                " ${CountFormatter.format(model.total_like)}"
            )

            2 -> vc.text = SpannableUtils.concat(
                "-".withImageSpan(ResourceImageSpan(vc.context, com.teldalix.diaozk.R.drawable.ic_feed_view_eye)
                    .setSize(12f.dpToPx, 9f.dpToPx)),
                " ${CountFormatter.format(model.total_view)}"
            )
        }
    }

    fun setData(model: FeedContentModel) {
        setViewCount(binding.viewNumber, model)
        // A null and an empty tag name both take the user branch.
        if (!model.tag_name.isNullOrEmpty()) {
            binding.tvTagName.visibility = View.VISIBLE
            binding.userLayout.visibility = View.GONE
            binding.tvTagName.text = model.tag_name
            binding.tvTagName.onClick {
                DeepLinkRouter.handleScheme(model.tag_scheme)
            }
        } else {
            binding.tvTagName.visibility = View.GONE
            binding.userLayout.visibility = View.VISIBLE
            // The avatar is loaded only when no tag is shown.
            ImageLoader.loadImage(binding.avatar, model.avatar)
            binding.userName.text = model.username
        }
    }
}
