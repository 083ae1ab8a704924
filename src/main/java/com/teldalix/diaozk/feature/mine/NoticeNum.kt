package com.teldalix.diaozk.feature.mine

import androidx.annotation.Keep

/**
 * The unread notice count of v1/notice/noticeNum, shown as the badge on the mine tab's message icon.
 */
@Keep
class NoticeNum(
    var num: Int = 0,
)
