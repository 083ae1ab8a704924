/*
 * Binds a banner row of a BindingAdapter list to a FeedBannerModel and registers the layout that
 * row uses. addCallback takes the row's view binding and configures the banner view once per view:
 * lifecycle, adapter, autoplay, indicator and page clicks. It then pushes the model's elements on
 * every bind. setRequestListener maps the model class to the banner layout, so it has to run
 * before the adapter can create these rows.
 */
package app.feed.binding

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.drake.brv.BindingAdapter
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.community.model.FeedBannerModel
import com.teldalix.diaozk.feature.community.selection.adapter.banner.CommunityBannerIndicator
import app.router.DeepLinkRouter
import app.ui.binding.CommunityFeedBannerBinding
import app.paging.PagingObserver
import app.ui2.dpToPx
import app.banner.FeedBannerAdapter
import java.lang.reflect.InvocationTargetException

class FeedBannerBinder(private val lifecycleOwner: LifecycleOwner) : PagingObserver {
    override fun addCallback(viewHolder: BindingAdapter.BindingViewHolder) {
        // Reuse the holder's cached binding, otherwise bind the item view through the static bind(View)
        val itemBinding = (viewHolder.viewBinding
            ?: try {
                (CommunityFeedBannerBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, viewHolder.itemView) as? CommunityFeedBannerBinding).also {
                    viewHolder.viewBinding = it
                }
            } catch (e: InvocationTargetException) {
                null
            }) as? CommunityFeedBannerBinding ?: return
        val data = viewHolder.getModel() as FeedBannerModel
        // Setup runs only while the banner has no adapter, so a recycled view keeps its first
        // configuration and only its data changes below.
        if (itemBinding.bannerView.adapter == null) {
            itemBinding.bannerView.apply {
                setLifecycleRegistry(lifecycleOwner.lifecycle)
                setAdapter(FeedBannerAdapter())
                // A time of zero or less turns autoplay off; otherwise time is taken as seconds,
                // so a time of 5 gives a 5000 ms interval.
                if (data.time <= 0) {
                    setAutoPlay(false)
                } else {
                    setAutoPlay(true)
                    setInterval(data.time * 1000)
                    setScrollDuration(600)
                }
                setIndicatorView(
                    CommunityBannerIndicator(
                        context
                    )
                )
                setIndicatorGravity(4)
                setIndicatorMargin(
                    0,
                    0,
                    10f.dpToPx(),
                    10f.dpToPx()
                )
                // Position indexes the holder's current model elements, so it must match the list handed to refreshData.
                setOnPageClickListener { _, position ->
                    val ele = (viewHolder.getModel() as FeedBannerModel).elements[position]
                    DeepLinkRouter.handleScheme(ele.scheme)
                }
                create()
            }
        }
        // This runs on every bind, including the first, so a reused holder always shows the
        // current model's elements.
        itemBinding.bannerView.refreshData(data.elements)
    }

    override fun setRequestListener(bindingAdapter: BindingAdapter) {
        // Interface types go into interfacePool and concrete classes into typePool; both map to
        // the same banner layout.
        if (FeedBannerModel::class.java.isInterface) {
            bindingAdapter.interfacePool.put(FeedBannerModel::class) {
                R.layout.community_feed_banner_layout
            }
        } else {
            bindingAdapter.typePool.put(FeedBannerModel::class) {
                R.layout.community_feed_banner_layout
            }
        }
    }
}
