/*
 * Lists share targets. Each constant carries a mutable stat_field, which defaults to empty.
 */
package app.share

enum class ShareType(var stat_field: String="") {
    WEIXIN,
    WEIXIN_CIRCLE,
    COPY_LINK,
    SAVE_TO_ALBUM,
    WEBVIEW;
}
