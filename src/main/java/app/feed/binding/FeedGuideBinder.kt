/*
 * Fills a guide card row from a FeedContentModel with its thumbnail, title, guide name and footer.
 * addCallback obtains the row's view binding, either cached on the holder or bound from itemView,
 * and returns early if none results. setRequestListener is empty, so no layout is registered from
 * here.
 */
package app.feed.binding

import android.view.View
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import com.drake.brv.BindingAdapter
import app.ui.binding.CommunityFeedGuideBinding
import app.image.ImageLoader
import app.paging.PagingObserver
import java.lang.reflect.InvocationTargetException

class FeedGuideBinder : PagingObserver {
    override fun addCallback(viewHolder: BindingAdapter.BindingViewHolder) {
        // Reuse the holder's cached binding, otherwise bind the item view through the static bind(View)
        val itemBinding = (viewHolder.viewBinding
            ?: try {
                (CommunityFeedGuideBinding::class.java.getMethod(
                    "bind",
                    View::class.java
                ).invoke(null, viewHolder.itemView) as? CommunityFeedGuideBinding).also {
                    viewHolder.viewBinding = it
                }
            } catch (e: InvocationTargetException) {
                null
            }) as? CommunityFeedGuideBinding ?: return
        // Uses the same FeedContentModel as the content card, reading guide_name in addition.
        val data = viewHolder.getModel() as FeedContentModel
        ImageLoader.apply {
            loadImage(itemBinding.thumb, data.img, data.img_w, data.img_h)
            itemBinding.title.text = data.title
            itemBinding.guideName.text = data.guide_name
            itemBinding.footerView.setData(data)
        }
    }

    override fun setRequestListener(bindingAdapter: BindingAdapter) {
    }
}
