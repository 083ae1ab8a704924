/*
 * Binds fishing-spot banner pages for a banner view. The library inflates the layout from
 * getLayoutId, createViewHolder wraps that view's binding in a BannerViewHolder, and bindData
 * fills the page with one item's image and texts.
 */
package feature.dalbetor.adapter

import android.view.View
import android.view.ViewGroup
import app.image.ImageLoader
import app.ui.binding.FishingSpotBannerItemBinding
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.fishing_pond.list.FishingSpotBannerItem
import com.zhpan.bannerview.BaseBannerAdapter
import app.adapter.BaseViewHolder

class FishingSpotBannerAdapter : BaseBannerAdapter<Any>() {
    class BannerViewHolder(val binding: FishingSpotBannerItemBinding) :
        BaseViewHolder<Any>(binding.root)

    override fun bindData(
        holder: BaseViewHolder<Any>, data: Any, position: Int, pageSize: Int
    ) {
        /**
         * Holders of any other type are left unbound.
         */
        if (holder is BannerViewHolder) {
            // Every data entry must be a FishingSpotBannerItem, because any other type throws
            // ClassCastException at this cast.
            val item = data as FishingSpotBannerItem

            val binding = holder.binding
            ImageLoader.loadImage(binding.thumb, item.img)
            binding.title.text = item.title
            binding.distance.text = item.distance
            binding.desc.text = item.desc
            binding.name.text = item.name
        }
    }


    override fun createViewHolder(
        parent: ViewGroup, itemView: View, viewType: Int
    ): BaseViewHolder<Any> {
        val binding = FishingSpotBannerItemBinding.bind(itemView)
        return BannerViewHolder(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.fishing_spot_list_banner_item
    }
}
