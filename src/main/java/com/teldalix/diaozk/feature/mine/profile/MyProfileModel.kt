package com.teldalix.diaozk.feature.mine.profile

import androidx.annotation.Keep

/**
 * The signed-in user's profile of v1/user/profile; gender "1" is male, "2" female, anything else unset.
 */
@Keep
class MyProfileModel(
    var avatar: String = "",
    var nickname: String = "",
    var gender: String = "",
    var mobile: String = "",
    var intro: String = "",
)
