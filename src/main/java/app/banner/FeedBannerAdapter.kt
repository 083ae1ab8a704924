/*
 * Supplies the feed banner's pages. The banner asks for the page layout and wraps each inflated
 * view in a FeedBannerHolder through createViewHolder. bindData then loads each element's img into
 * that holder's image view.
 */
package app.banner

import android.view.View
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.image.ImageLoader
import app.ui.binding.CommunityFeedBannerItemBinding
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.community.model.FeedElement
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * The pages of the feed's banner: one image per element; the click is handled by the banner.
 */
class FeedBannerAdapter : BaseBannerAdapter<FeedElement>() {

    /**
     * The cast holds because createViewHolder builds every holder this adapter hands out as a
     * FeedBannerHolder.
     */
    override fun bindData(holder: BaseViewHolder<FeedElement>, data: FeedElement, position: Int, pageSize: Int) {
        ImageLoader.loadImage((holder as FeedBannerHolder).binding.image, data.img)
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<FeedElement> {
        return FeedBannerHolder(CommunityFeedBannerItemBinding.bind(itemView))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.community_feed_banner_item
    }

    /**
     * Keeps the view binding so bindData reaches the image view directly.
     */
    class FeedBannerHolder(val binding: CommunityFeedBannerItemBinding) :
        BaseViewHolder<FeedElement>(binding.root)
}
