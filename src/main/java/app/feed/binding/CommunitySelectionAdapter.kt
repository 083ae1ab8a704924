/*
 * Builds the community selection feed's list adapter on BRV's BindingAdapter. The init block maps
 * each FeedContentModel to a layout by its type field and hands every bound holder to one binder
 * per layout; each binder is created once and shared by all rows. It then wires taps: likes go to
 * the network, city, location and local card taps go to the optional listener, and the other taps
 * go to routing. Most taps also log an analytics event.
 */
package app.feed.binding

import androidx.lifecycle.LifecycleOwner
import com.drake.brv.BindingAdapter
import app.common.AnalyticsHelper
import app.login2.UserInfoHelper
import com.didi.drouter.api.DRouter
import app.repository.ActionRepository
import app.router.DeepLinkRouter
import com.drake.net.utils.scopeNet
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import com.teldalix.diaozk.module.weahter.WeatherViewModel

class CommunitySelectionAdapter(
    lifecycleOwner: LifecycleOwner,
    weatherViewModel: WeatherViewModel?,
    private val locationCallback: CommunityActionListener?
) : BindingAdapter() {

    init {
        // The banner and local card binders receive this adapter through setRequestListener.
        val feedBannerBinder = FeedBannerBinder(lifecycleOwner)
        feedBannerBinder.setRequestListener(this)
        val feedLocalCardBinder = FeedLocalCardBinder(weatherViewModel)
        feedLocalCardBinder.setRequestListener(this)
        // "guide" and "mini_card" get their own layouts, and any other type value, including an
        // unknown one, falls back to the generic content layout.
        addType<FeedContentModel> {
            when (type) {
                "guide" -> R.layout.community_feed_guide_layout
                "mini_card" -> R.layout.community_feed_wiki_card_layout
                else -> R.layout.community_feed_content_layout
            }
        }
        val feedContentBinder = FeedContentBinder()
        val feedGuideBinder = FeedGuideBinder()
        val feedWikiCardBinder = FeedWikiCardBinder()
        // The view type is compared against layout ids, so each holder goes to the binder for its
        // layout, and holders of any other layout are left as they are.
        onBind {
            when (getItemViewType(modelPosition)) {
                R.layout.community_feed_banner_layout -> feedBannerBinder.addCallback(this)
                R.layout.community_feed_content_layout -> feedContentBinder.addCallback(this)
                R.layout.community_feed_guide_layout -> feedGuideBinder.addCallback(this)
                R.layout.community_feed_local_card_layout -> feedLocalCardBinder.addCallback(this)
                R.layout.community_feed_wiki_card_layout -> feedWikiCardBinder.addCallback(this)
                else -> { }
            }
        }
        onClick(R.id.tv_view_number) {
            AnalyticsHelper.logEvent("community_selected__posting_like")
            val feedContentModel = getModelOrNull<FeedContentModel>()
            if (feedContentModel != null) {
                // The analytics event is logged before this check, so a tap on a row whose
                // num_type is not 1 is still counted but changes nothing.
                if (feedContentModel.num_type == 1) {
                    UserInfoHelper.requireLogin {
                        // Toggle the like state locally first, then sync it with the server
                        val newLikeStatus =
                            if (feedContentModel.like_status == 2) 1
                            else 2
                        feedContentModel.like_status = newLikeStatus
                        var totalLike = feedContentModel.total_like
                        val isAddLike = newLikeStatus > 1
                        // For example, like_status 2 becomes 1 and the total drops by one, while a
                        // status of 1 or any other value becomes 2 and the total rises by one.
                        totalLike += if (isAddLike) 1 else -1
                        feedContentModel.total_like = totalLike
                        // The payload asks for a partial rebind of just this row, so the new count
                        // shows before the request starts.
                        notifyItemChanged(modelPosition, true)
                        scopeNet {
                            // Status 1 after the toggle means the user just removed the like.
                            if (newLikeStatus == 1) {
                                ActionRepository.unLike(this, feedContentModel.action_param)
                            } else {
                                ActionRepository.like(this, feedContentModel.action_param)
                            }
                        }
                    }
                }
            }
        }
        onClick(R.id.iv_btn_select_addr) {
            AnalyticsHelper.logEvent("community_selected__select_citiy")
            locationCallback?.onClickSelectCity()
        }
        onClick(R.id.iv_btn_location) {
            AnalyticsHelper.logEvent("community_selected__empower_location")
            locationCallback?.onClickBDLocation()
        }
        onClick(R.id.community_weather_view) {
            AnalyticsHelper.logEvent("community_selected__weather")
            DRouter.build("/weather/home").start()
        }
        onClick(R.id.ctl_feed_item_layout) {
            // The model is cast without a check, so this handler expects the tapped row to hold a
            // FeedContentModel.
            val data = getModel() as FeedContentModel
            DeepLinkRouter.handleScheme(data.scheme)
        }
        onClick(R.id.iv_avatar, R.id.tv_user_name) {
            val data = getModel() as FeedContentModel
            DeepLinkRouter.handleScheme(data.scheme_user)
        }
        onClick(R.id.community_local_card_view) {
            AnalyticsHelper.logEvent("community_selected__locality")
            locationCallback?.onClickLocalCard()
        }
    }

    /**
     * The host implements these callbacks for the location, city and local card taps, and they are
     * skipped when no listener is passed.
     */
    interface CommunityActionListener {

        fun onClickBDLocation()

        fun onClickLocalCard()

        fun onClickSelectCity()
    }
}
