/*
 * Drives a list with two row kinds, video items and one banner row, each mapped to its own layout.
 * One onBind handler checks which model a row holds, binds the row view once and caches that
 * binding in viewBinding. The banner row hosts a pager fed by VideoBannerAdapter and tied to
 * lifecycleOwner's lifecycle. Taps on banner pages and on video rows both route the model's scheme
 * to DeepLinkRouter.
 */
package videolist

import com.drake.brv.BindingAdapter
import android.view.View
import com.teldalix.diaozk.R
import app.ui.binding.VideoListBannerLayoutBinding
import app.ui.binding.VideoListItemBinding
import com.teldalix.diaozk.feature.video.list.VideoBannerModel
import com.teldalix.diaozk.feature.video.list.VideoItemModel
import app.image.ImageLoader
import java.lang.reflect.Modifier
import androidx.lifecycle.LifecycleOwner
import app.router.DeepLinkRouter

class VideoListAdapter(private val lifecycleOwner: LifecycleOwner) : BindingAdapter() {

    init {
        // Layouts for interface types and for class types are kept in separate pools
        if (Modifier.isInterface(VideoItemModel::class.java.modifiers)) {
            interfacePool[VideoItemModel::class] = { R.layout.video_list_item_layout }
        } else {
            typePool[VideoItemModel::class] = { R.layout.video_list_item_layout }
        }

        // The lambda is cast to an Any receiver so it fits the pools' value type; it ignores both
        // its receiver and its argument.
        val bannerLayout: VideoBannerModel.(Int) -> Int = { R.layout.video_list_banner_layout }
        if (Modifier.isInterface(VideoBannerModel::class.java.modifiers)) {
            interfacePool[VideoBannerModel::class] = bannerLayout as Any.(Int) -> Int
        } else {
            typePool[VideoBannerModel::class] = bannerLayout as Any.(Int) -> Int
        }

        onBind {
            // getModelOrNull yields null for rows of the other type, so at most one block below
            // runs per row.
            val videoItem = getModelOrNull<VideoItemModel>()
            videoItem?.let {
                // On the first pass the binding comes from the static bind(View) via reflection
                // and is kept in viewBinding. Later passes cast viewBinding instead.
                val binding = if (viewBinding == null) {
                    val bound = VideoListItemBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as VideoListItemBinding
                    viewBinding = bound
                    bound
                } else {
                    viewBinding as VideoListItemBinding
                }
                ImageLoader.loadImage(binding.ivThumb, it.img)
                binding.tvTitle.text = it.title
                binding.tvDuration.text = it.duration
            }

            val videoBanner = getModelOrNull<VideoBannerModel>()
            videoBanner?.let { banner ->
                val binding = if (viewBinding == null) {
                    val bound = VideoListBannerLayoutBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as VideoListBannerLayoutBinding
                    viewBinding = bound
                    bound
                } else {
                    viewBinding as VideoListBannerLayoutBinding
                }
                binding.bannerViewPager.run {
                    // Setup runs only while the pager has no adapter, so a reused banner row keeps
                    // its first setup; create() comes after the lifecycle, adapter and listener
                    // are set.
                    if (adapter == null) {
                        binding.bannerViewPager.setLifecycleRegistry(lifecycleOwner.lifecycle)
                        binding.bannerViewPager.setAdapter(VideoBannerAdapter())

                        // The model is read at tap time, and page position indexes banners, whose
                        // entries are cast to VideoItemModel.
                        binding.bannerViewPager.setOnPageClickListener { view, position ->
                            DeepLinkRouter.handleScheme((getModel<VideoBannerModel>().banners[position] as VideoItemModel).scheme)
                        }
                        binding.bannerViewPager.create()
                    }

                    // An empty list stops autoplay; otherwise pages advance every 5000 ms with a
                    // 600 ms scroll.
                    if (banner.banners.isEmpty()) {
                        binding.bannerViewPager.setAutoPlay(false)
                    } else {
                        binding.bannerViewPager.setAutoPlay(true)
                        binding.bannerViewPager.setInterval(5000)
                        binding.bannerViewPager.setScrollDuration(600)
                    }

                    refreshData(banner.banners)
                }
            }
        }

        onClick(
            R.id.video_item_layout
        ) {
            // A clicked row whose model is not a VideoItemModel throws ClassCastException here.
            val item = getModel() as VideoItemModel
            DeepLinkRouter.handleScheme(item.scheme)
        }
    }
}
