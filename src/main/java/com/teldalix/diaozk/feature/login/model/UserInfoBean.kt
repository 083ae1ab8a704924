package com.teldalix.diaozk.feature.login.model

import androidx.annotation.Keep

/**
 * The signed-in user as v1/user/home (and the login answers, which add the tokens) give it; kept
 * as JSON under user_token_info. The counts come as text, the scheme_* fields are deep links.
 */
@Keep
data class UserInfoBean(
    var id: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var intro: String = "",
    var gender: String = "",
    var total_fans: String = "",
    var scheme_fans: String = "",
    var total_follow: String = "",
    var scheme_follows: String = "",
    var total_like_fav: String = "",
    var token: String? = null,
    var token_secret: String? = null,
)
