/*
 * Renders video banner pages. createViewHolder binds the page view inflated from getLayoutId into
 * a VideoBannerHolder, and bindData fills that holder's image, title and duration from a
 * VideoItemModel.
 */
package videolist

import android.view.View
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import com.teldalix.diaozk.R
import app.ui.binding.VideoListBannerItemBinding
import com.teldalix.diaozk.feature.video.list.VideoItemModel
import com.zhpan.bannerview.BaseBannerAdapter
import app.image.ImageLoader

class VideoBannerAdapter : BaseBannerAdapter<Any>() {

    override fun bindData(holder: BaseViewHolder<Any>, data: Any, position: Int, pageSize: Int) {
        // Both casts are unchecked, so a foreign holder or a data item other than VideoItemModel
        // throws ClassCastException before anything is shown.
        val binding = (holder as VideoBannerHolder).binding
        val model = data as VideoItemModel
        ImageLoader.loadImage(binding.ivBannerImg, model.img)
        binding.tvBannerTitle.text = model.title
        binding.tvDuration.text = model.duration
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<Any> {
        val binding = VideoListBannerItemBinding.bind(itemView)
        return VideoBannerHolder(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.video_list_banner_item
    }

    class VideoBannerHolder(val binding: VideoListBannerItemBinding) :
        BaseViewHolder<Any>(binding.root)
}
