package com.teldalix.diaozk.feature.fishing_pond.detail

import androidx.annotation.Keep
import com.teldalix.diaozk.feature.fishing_pond.comment_list.DalbeTorCommentItem
import com.teldalix.diaozk.feature.fishing_pond.list.FishingSpotItem

/**
 * A fishing spot's detail (v1/pond/show): location is "lng,lat"; phone_verify, is_free and
 * fav_status are 2 for yes.
 */
@Keep
data class PondDetailModel(
        var name: String = "",
        var address: String = "",
        var location: String = "",
        var telephone: List<String> = emptyList(),
        var imgs: List<String> = emptyList(),
        var types: List<String> = emptyList(),
        var phone_verify: Int = 0,
        var comment_num: String = "",
        var is_free: Int = 0,
        var price: String = "",
        var fishs: List<String> = emptyList(),
        var distance: String = "",
        var desc: String = "",
        var fav_status: Int = 0,
        var rule: String = "",
        var tips: String = "",
        var comment: Comment = Comment(),
        var nearbyPonds: List<FishingSpotItem> = emptyList()
) {
    /** The first comments shown on the detail page. */
    @Keep
    data class Comment(var comments: List<DalbeTorCommentItem> = emptyList())
}
