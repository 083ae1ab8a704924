/*
 * Builds one share payload from a ShareInfoModel and passes it to a Umeng ShareAction aimed at a
 * WeChat target. The payload kind is picked in order: an existing local image file, then a mini
 * program when gh_id is set, otherwise a web link. A BubbleDialog appears when sharing starts and
 * is dismissed on every outcome. The optional callback receives true only on success. toMedia maps
 * ShareType to Umeng's platform and throws for every type except the two WeChat ones.
 */
package app.share

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import com.drake.tooltip.dialog.BubbleDialog
import com.teldalix.diaozk.common.share.ShareInfoModel
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.BaseMediaObject
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils

object ShareHelper {


    fun share(
        activity: Activity,
        shareInfo: ShareInfoModel,
        type: ShareType,
        callback: ((Boolean)->Unit)? = null
    ) {
        var shareMedia: BaseMediaObject
        // An existing local image takes priority over mini program and web data, even when gh_id
        // and url are also set.
        if (FileUtils.isFileExists(shareInfo.local_img_path)) {
            val bitmap = ImageUtils.getBitmap(shareInfo.local_img_path)
            val image = UMImage(activity, bitmap)
            image.compressFormat = Bitmap.CompressFormat.PNG
            // The image serves as its own thumbnail.
            image.setThumb(image)
            shareMedia = image
        } else if (!TextUtils.isEmpty(shareInfo.gh_id)) {
            val minPro = UMMin(shareInfo.url)
            shareMedia = minPro
            minPro.title = shareInfo.title
            minPro.setThumb(UMImage(activity, shareInfo.share_img))
            minPro.description = shareInfo.desc
            minPro.setPath(shareInfo.url)
            minPro.setUserName(shareInfo.gh_id)
            // program_type sets Umeng's global mini program mode before sharing. Any value other
            // than "preview" or "test", including null, falls through to Config.setMini().
            if (shareInfo.program_type == "preview") {
                Config.setMiniPreView()
            } else if (shareInfo.program_type == "test") {
                Config.setMiniTest()
            } else {
                Config.setMini()
            }
        } else {
            shareMedia = UMWeb(shareInfo.url)
            shareMedia.title = shareInfo.title
            shareMedia.setThumb(UMImage(activity, shareInfo.share_img))
            shareMedia.description = shareInfo.desc
        }

        // Declared outside the listener so that onStart creates it at most once and each outcome
        // callback can dismiss it. It stays null if onStart never fires.
        var dialog: BubbleDialog? =null
        val shareAction = ShareAction(activity)
        // Images are attached through withMedias, while mini program and web objects use
        // withMedia.
        if (shareMedia is UMImage) {
            shareAction.withMedias(shareMedia)
        } else if (shareMedia is UMMin) {
            shareAction.withMedia(shareMedia)
        } else {
            shareAction.withMedia(shareMedia as UMWeb?)
        }
        // COPY_LINK, SAVE_TO_ALBUM and WEBVIEW make toMedia throw IllegalArgumentException here,
        // before any share starts.
        shareAction.setPlatform(toMedia(type))
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA?) {
                    if (dialog == null) {
                        dialog = BubbleDialog(activity)
                        dialog?.show()
                    }
                }

                // Only success reports true. onError and onCancel both report false.
                override fun onResult(share_media: SHARE_MEDIA?) {
                    dialog?.dismiss()
                    callback?.invoke(true)
                }

                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                    dialog?.dismiss()
                    callback?.invoke(false)
                }

                override fun onCancel(share_media: SHARE_MEDIA?) {
                    dialog?.dismiss()
                    callback?.invoke(false)
                }
            })
            .share()
    }

    fun toMedia(type: ShareType): SHARE_MEDIA {
        when (type) {
            ShareType.WEIXIN -> return SHARE_MEDIA.WEIXIN
            ShareType.WEIXIN_CIRCLE -> return SHARE_MEDIA.WEIXIN_CIRCLE
            else -> throw IllegalArgumentException()
        }
    }

}
