package com.teldalix.diaozk.feature.community.model

import androidx.annotation.Keep

/**
 * One item of a community feed (v1/home/index, tag, search and profile lists). type "guide" and
 * "mini_card" pick their own card layouts; every other type is a post card.
 */
@Keep
class FeedContentModel(
    var type: String = "",
    var img: String = "",
    // 图片宽高，用于按比例显示
    var img_w: String = "",
    var img_h: String = "",
    var title: String = "",
    var play_icon: String? = null,
    var guide_name: String = "",
    // 1 显示点赞数，2 显示浏览数
    var num_type: Int = 0,
    // 2 已点赞
    var like_status: Int = 0,
    var total_like: Int = 0,
    var total_view: Int = 0,
    var tag_name: String? = null,
    var tag_scheme: String = "",
    var avatar: String = "",
    var username: String = "",
    var action_param: String = "",
    var scheme: String = "",
    var scheme_user: String = "",
    var elements: List<FeedElement> = emptyList(),
)

/**
 * An entry of a banner or mini card: icon, title and text on a coloured card, or a banner image,
 * each opening its scheme.
 */
@Keep
class FeedElement(
    var icon: String = "",
    var img: String = "",
    var title: String = "",
    var content: String = "",
    var bg_color: String = "",
    var scheme: String = "",
)
