/*
 * Fills a content card row from a FeedContentModel: a thumbnail sized by its width and height, a
 * title, a footer and an optional video marker. addCallback reuses or creates the row's view
 * binding and stops if none can be had; setRequestListener registers nothing here.
 */
package app.feed.binding

import android.view.View
import androidx.core.view.isVisible
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import com.drake.brv.BindingAdapter
import app.ui.binding.CommunityFeedContentBinding
import app.image.ImageLoader
import app.paging.PagingObserver
import java.lang.reflect.InvocationTargetException

class FeedContentBinder : PagingObserver {
    override fun addCallback(viewHolder: BindingAdapter.BindingViewHolder) {
        // Reuse the holder's cached binding, otherwise bind the item view through the static bind(View)
        val itemBinding = (viewHolder.viewBinding
            ?: try {
                (CommunityFeedContentBinding::class.java.getMethod(
                    "bind",
                    View::class.java
                ).invoke(null, viewHolder.itemView) as? CommunityFeedContentBinding).also {
                    viewHolder.viewBinding = it
                }
            } catch (e: InvocationTargetException) {
                null
            }) as? CommunityFeedContentBinding ?: return
        // The model is cast without a check, so this binder expects rows whose model is a
        // FeedContentModel.
        val data = viewHolder.getModel() as FeedContentModel
        ImageLoader.apply {
            loadImage(itemBinding.ivThumb, data.img, data.img_w, data.img_h)
            itemBinding.tvTitle.text = data.title
            itemBinding.footerView.setData(data)
            // The marker is hidden when play_icon is null or empty and shown otherwise, before its
            // image is loaded.
            itemBinding.ivVideoIdentifier.isVisible =
                !data.play_icon.isNullOrEmpty()
            loadImage(itemBinding.ivVideoIdentifier, data.play_icon)
        }
    }

    override fun setRequestListener(bindingAdapter: BindingAdapter) {
    }
}
