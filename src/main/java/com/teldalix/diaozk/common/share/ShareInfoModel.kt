/*
 * Mutable share fields: every field except copy_link defaults to an empty string, and copy_link
 * defaults to null.
 */
package com.teldalix.diaozk.common.share

/**
 * 分享内容：网页链接、小程序（gh_id、program_type）或本地图片（local_img_path），
 * copy_link 为空时分享弹窗不显示复制链接
 */
class ShareInfoModel {
    var url: String = ""
    var title: String = ""
    var desc: String = ""
    var share_img: String = ""
    var local_img_path: String = ""
    var gh_id: String = ""
    var program_type: String = ""
    var copy_link: String? = null
}
