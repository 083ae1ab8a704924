package com.teldalix.diaozk.feature.video.detail

/**
 * A page of v1/content/detailVideos: next_page 0 means no further page.
 */
class VideoDetailData(
    var next_page: Int = 0,
    var feeds: List<VideoItemBean> = emptyList()
)

/**
 * One video of the detail pager. Statuses are 2 for liked / favourited / followed, 1 otherwise.
 */
class VideoItemBean(
    var url: String = "",
    var img: String = "",
    var title: String = "",
    var desc: String = "",
    var avatar: String = "",
    var username: String = "",
    var user_id: String = "",
    var like_status: Int = 1,
    var total_like: Int = 0,
    var fav_status: Int = 1,
    var total_fav: Int = 0,
    var total_comment: Int = 0,
    var follow_status: Int = 1,
    var action_param: String = "",
    var obj_info: String = ""
)
