/*
 * Mutable holder of two string fields and an integer page, all defaulted.
 */
package app.comment

class CommentInfo(
var obj_info:String = "",
var comment_id:String = "",
var page:Int = 0
)
