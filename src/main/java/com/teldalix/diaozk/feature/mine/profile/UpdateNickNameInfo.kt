package com.teldalix.diaozk.feature.mine.profile

import androidx.annotation.Keep

/**
 * The answer of v1/user/nicknameModifyTimes: how many nickname changes are left and the tip telling so.
 */
@Keep
class UpdateNickNameInfo(
    var times: Int = 0,
    var desc: String = "",
)
