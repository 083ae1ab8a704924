/*
 * Maps a ShareType to a ShareItem carrying its Chinese label and drawable icon. Four types get an
 * item. WEBVIEW, or any other type, yields null, so a list built from every type has to drop
 * nulls.
 */
package app.share

import com.teldalix.diaozk.R

object ShareItemFactory {
    /**
     * Each item keeps the ShareType it was created from.
     */
    fun create(shareType: ShareType): ShareItem? {
        when (shareType) {
            ShareType.WEIXIN -> return ShareItem("微信", R.drawable.share_item_weixin, shareType)
            ShareType.WEIXIN_CIRCLE -> return ShareItem(
                "朋友圈",
                R.drawable.share_item_weixin_circle,
                shareType
            )

            ShareType.COPY_LINK -> return ShareItem(
                "复制链接",
                R.drawable.share_item_copy_link,
                shareType
            )

            ShareType.SAVE_TO_ALBUM -> return ShareItem(
                "保存到相册",
                R.drawable.share_item_download,
                shareType
            )

            else -> return null
        }
    }
}
