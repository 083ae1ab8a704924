package com.teldalix.diaozk.feature.fishing_pond.comment_list

import androidx.annotation.Keep

/** A review of a fishing spot (v1/pond/comments); user_scheme opens the writer's space. */
@Keep
data class DalbeTorCommentItem(
        var avatar: String = "",
        var username: String = "",
        var content: String = "",
        var images: List<String> = emptyList(),
        var time_text: String = "",
        var user_scheme: String = ""
)
