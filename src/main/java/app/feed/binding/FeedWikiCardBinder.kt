/*
 * Fills a two-panel wiki card row from the first two elements of a FeedContentModel. Element 0
 * drives the wiki panel and element 1 the ig panel. Each panel gets an icon, title, content,
 * background color and a click that routes the element's scheme. A missing element leaves its
 * panel untouched, and setRequestListener registers nothing.
 */
package app.feed.binding

import android.view.View
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import com.drake.brv.BindingAdapter
import app.ui.binding.CommunityFeedWikiCardLayoutBinding
import app.image.ImageLoader
import app.paging.PagingObserver
import app.router.DeepLinkRouter
import app.ui2.onClick
import com.blankj.utilcode.util.ColorUtils
import java.lang.reflect.InvocationTargetException

class FeedWikiCardBinder : PagingObserver {
    override fun addCallback(viewHolder: BindingAdapter.BindingViewHolder) {
        // Reuse the holder's cached binding, otherwise bind the item view through the static bind(View)
        val itemBinding = (viewHolder.viewBinding
            ?: try {
                (CommunityFeedWikiCardLayoutBinding::class.java.getMethod(
                    "bind",
                    View::class.java
                ).invoke(null, viewHolder.itemView) as? CommunityFeedWikiCardLayoutBinding).also {
                    viewHolder.viewBinding = it
                }
            } catch (e: InvocationTargetException) {
                null
            }) as? CommunityFeedWikiCardLayoutBinding ?: return
        val data = viewHolder.getModel() as FeedContentModel
        // elementAtOrNull yields null for an index past the end, so a list with one element fills
        // only this panel and an empty list fills neither.
        data.elements.elementAtOrNull(0)?.let { element ->
            ImageLoader.apply {
                loadImage(itemBinding.wikiTitleIcon, element.icon)
                itemBinding.wikiTitleText.text = element.title
                itemBinding.wikiContentText.text = element.content
                // The layout's existing shape builder gets the element's bg_color as its solid
                // fill and is applied back to the layout; the !! requires the layout to already
                // have a builder.
                itemBinding.ctlWikiLayout.shapeBuilder!!.run {
                    setSolidColor(ColorUtils.string2Int(element.bg_color))
                }.into(itemBinding.ctlWikiLayout)
                // The click captures this element through the closure, so it routes the scheme of
                // the model bound at this time.
                itemBinding.ctlWikiLayout.onClick {
                    DeepLinkRouter.handleScheme(element.scheme)
                }
            }
        }
        data.elements.elementAtOrNull(1)?.let { element ->
            ImageLoader.apply {
                loadImage(itemBinding.igTitleIcon, element.icon)
                itemBinding.igTitleText.text = element.title
                itemBinding.igContentText.text = element.content
                itemBinding.ctlIgLayout.shapeBuilder!!.run {
                    setSolidColor(ColorUtils.string2Int(element.bg_color))
                }.into(itemBinding.ctlIgLayout)
                itemBinding.ctlIgLayout.onClick {
                    DeepLinkRouter.handleScheme(element.scheme)
                }
            }
        }
    }

    override fun setRequestListener(bindingAdapter: BindingAdapter) {
    }
}
