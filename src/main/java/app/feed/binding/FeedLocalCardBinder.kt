/*
 * Fills a local card row depending on whether a current location is known, and adds weather data
 * when the view model has it. addCallback gets the row's view binding, then either shows a
 * placeholder or fills the local and weather views. setRequestListener maps FeedLocalModel to the
 * local card layout.
 */
package app.feed.binding

import android.text.TextUtils
import android.view.View
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.community.model.FeedLocalModel
import com.teldalix.diaozk.module.weahter.WeatherViewModel
import com.drake.brv.BindingAdapter
import app.ui.binding.CommunityFeedLocalCardLayoutBinding
import app.common.LogConfig
import app.paging.PagingObserver
import java.lang.reflect.InvocationTargetException

class FeedLocalCardBinder(private val weatherViewModel: WeatherViewModel?) : PagingObserver {
    override fun addCallback(viewHolder: BindingAdapter.BindingViewHolder) {
        // Reuse the holder's cached binding, otherwise bind the item view through the static bind(View)
        val itemBinding = (viewHolder.viewBinding
            ?: try {
                (CommunityFeedLocalCardLayoutBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, viewHolder.itemView) as? CommunityFeedLocalCardLayoutBinding).also {
                    viewHolder.viewBinding = it
                }
            } catch (e: InvocationTargetException) {
                null
            }) as? CommunityFeedLocalCardLayoutBinding ?: return
        // An empty or null current location shows only the placeholder; the local and weather
        // views are left as they were.
        if (TextUtils.isEmpty(LogConfig.getCurrentLocation())) {
            itemBinding.locationPlaceHolder.visibility = View.VISIBLE
        } else {
            itemBinding.locationPlaceHolder.visibility = View.GONE
            itemBinding.localCardView.setData(viewHolder.getModel() as FeedLocalModel)
            // With no view model or no real-time data the method returns here, after the local
            // card has been filled, so the weather view keeps its earlier content.
            val data = weatherViewModel?.getRealTimeData() ?: return
            itemBinding.weatherView.setData(data)
        }
    }

    override fun setRequestListener(bindingAdapter: BindingAdapter) {
        if (FeedLocalModel::class.java.isInterface) {
            bindingAdapter.interfacePool.put(FeedLocalModel::class) {
                R.layout.community_feed_local_card_layout
            }
        } else {
            bindingAdapter.typePool.put(FeedLocalModel::class) {
                R.layout.community_feed_local_card_layout
            }
        }
    }
}
