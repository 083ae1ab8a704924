package com.teldalix.diaozk.feature.user_profile

import androidx.annotation.Keep

/**
 * Another user's space of v1/user/space: header, counts with the schemes they open, follow status
 * (1 = not followed) and whether their favourites are shown (fav_view 1 = private, with its placeholder).
 */
@Keep
class UserProfileModel(
    var user_id: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var gender: Int = 0,
    var ip: String = "",
    var intro: String = "",
    var total_fans: String = "",
    var scheme_fans: String = "",
    var total_follow: String = "",
    var scheme_follows: String = "",
    var total_like_fav: String = "",
    var follow_status: Int = 1,
    var scheme_msg: String = "",
    var fav_view: Int = 1,
    var unfav_view_placeholder: String = "",
)
