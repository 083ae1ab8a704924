package com.teldalix.diaozk.feature.video.comment.model

import com.google.gson.annotations.SerializedName

/**
 * Comment models of the video comment sheet (v1/data/addComment, v1/data/commentReplys).
 */
class VideoCommentData {

    /**
     * A top-level comment on a video, with its first replies.
     */
    class VideoCommentModel(
        var comment_id: String = "",
        var obj_info: String = "",
        var avatar: String = "",
        var username: String = "",
        var content: String = "",
        var user_id: String = "",
        var time_text: String = "",
        var like_status: Int = 1,
        var total_like: Int = 0,
        var action_param: String = "",
        var total_reply: Int = 0,
        var replys: MutableList<ReplyItemModel> = mutableListOf()
    )

    /**
     * A reply under a comment; reply_id / reply_uid are this reply and its author, the ids a reply
     * to it sends.
     */
    class ReplyItemModel(
        var comment_id: String = "",
        @SerializedName("id") var reply_id: String = "",
        @SerializedName("user_id") var reply_uid: String = "",
        var obj_info: String = "",
        var avatar: String = "",
        var username: String = "",
        var reply_username: String = "",
        var content: String = "",
        var time_text: String = ""
    )

    /**
     * A page of replies of one comment: next_page 0 means no further page.
     */
    class VideoCommentReplyModel(
        var next_page: Int = 0,
        var list: List<ReplyItemModel> = emptyList()
    )

    /**
     * A page of comments of one video (v1/data/comments): next_page 0 means no further page.
     */
    class VideoCommentListModel(
        var next_page: Int = 0,
        var total: Int = 0,
        @SerializedName("comments") var list: List<VideoCommentModel> = emptyList()
    )
}
