package com.teldalix.diaozk.feature.video.list

/**
 * One video card of the video lists (v1/content/videos, v1/search/videos) and of their banner.
 */
class VideoItemModel(
    var img: String = "",
    var title: String = "",
    var duration: String = "",
    var scheme: String = ""
)

/**
 * The banner row heading a video list page.
 */
class VideoBannerModel(val banners: List<Any>)
