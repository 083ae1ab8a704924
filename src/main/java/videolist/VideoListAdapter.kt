package videolist

import adapter.BaseBindingAdapter
import android.view.View
import com.teldalix.diaozk.R
import app.ui.binding.VideoListBannerLayoutBinding
import app.ui.binding.VideoListItemBinding
import com.teldalix.diaozk.feature.video.list.VideoBannerModel
import com.teldalix.diaozk.feature.video.list.VideoItemModel
import app.image.ImageLoader
import java.lang.reflect.Modifier
import lifecycle.LifecycleOwner
import app.router.DeepLinkRouter

class VideoListAdapter(private val lifecycleOwner: LifecycleOwner) : BaseBindingAdapter() {

    init {
        // Layouts for interface types and for class types are kept in separate pools
        if (Modifier.isInterface(VideoItemModel::class.java.modifiers)) {
            d0()[VideoItemModel::class] = { R.layout.video_list_item_layout }
        } else {
            s0()[VideoItemModel::class] = { R.layout.video_list_item_layout }
        }

        // The lambda never reads its receiver or argument, so casting it to an Any receiver to fit
        // the shared map does not fail when it is called.
        val bannerLayout: VideoBannerModel.(Int) -> Int = { R.layout.video_list_banner_layout }
        if (Modifier.isInterface(VideoBannerModel::class.java.modifiers)) {
            d0()[VideoBannerModel::class] = bannerLayout as Any.(Int) -> Int
        } else {
            s0()[VideoBannerModel::class] = bannerLayout as Any.(Int) -> Int
        }

        A0 {
            // as? gives null for the other row type, so only the block matching the item's model
            // runs.
            val videoItem = y() as? VideoItemModel
            videoItem?.let {
                // On the first pass the binding comes from the static bind(View) via reflection
                // and is handed to B. Later passes cast w() instead.
                val binding = if (w() == null) {
                    val bound = VideoListItemBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as VideoListItemBinding
                    B(bound)
                    bound
                } else {
                    w() as VideoListItemBinding
                }
                ImageLoader.loadImage(binding.ivThumb, it.img)
                binding.tvTitle.text = it.title
                binding.tvDuration.text = it.duration
            }

            val videoBanner = y() as? VideoBannerModel
            videoBanner?.let { banner ->
                val binding = if (w() == null) {
                    val bound = VideoListBannerLayoutBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as VideoListBannerLayoutBinding
                    B(bound)
                    bound
                } else {
                    w() as VideoListBannerLayoutBinding
                }
                binding.bannerViewPager.run {
                    // Setup runs only while the pager has no adapter, so rebinding a recycled row
                    // does not add listeners again.
                    if (adapter == null) {
                        binding.bannerViewPager.setLifecycleRegistry(lifecycleOwner.lifecycle)
                        binding.bannerViewPager.setAdapter(VideoBannerAdapter())

                        // An empty list takes the false branch and skips the two numeric settings.
                        if (banner.banners.isEmpty()) {
                            binding.bannerViewPager.c0(false)
                        } else {
                            binding.bannerViewPager.c0(true)
                            binding.bannerViewPager.t0(5000)
                            binding.bannerViewPager.K0(600)
                        }
                        binding.bannerViewPager.setOnPageClickListener { view, position ->
                            DeepLinkRouter.handleScheme((banner.banners[position] as VideoItemModel).scheme)
                        }
                        binding.bannerViewPager.q()
                    }

                    // Runs on every bind, outside the one-time setup, so the current banner list
                    // is passed each time.
                    com.teldalix.diaozk.R(banner.banners)
                }
            }
        }

        F0(
            R.id.video_item_layout
        ) {
            // Unchecked cast: the clicked item must be a VideoItemModel.
            val item = s() as VideoItemModel
            DeepLinkRouter.handleScheme(item.scheme)
        }
    }
}
