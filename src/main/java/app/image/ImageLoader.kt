/*
 * Puts images into Fresco drawee views in two ways. loadImage can first set the view's aspect
 * ratio from the given width and height, then loads the URL. loadLocalMedia turns a picked media
 * path into a file URI and loads it through a new Fresco controller.
 */
package app.image

import android.net.Uri
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.luck.picture.lib.entity.LocalMedia
import com.blankj.utilcode.util.UriUtils
import java.io.File

object ImageLoader {
    fun loadImage(
        imageView: SimpleDraweeView,
        url: String?,
        width: String? = null,
        height: String? = null
    ) {
        // The ratio is set only when both sizes are non-empty and neither is "0". Otherwise the
        // view keeps its current layout ratio.
        if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height) && !TextUtils.equals(
                "0",
                width
            ) && !TextUtils.equals("0", height)
        ) {
            if (imageView.layoutParams is ConstraintLayout.LayoutParams) {
                val clLayoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                // ConstraintLayout reads this as width to height. For example, width 1080 and
                // height 720 give "1080:720".
                clLayoutParams.dimensionRatio = "$width:$height"
                imageView.layoutParams = clLayoutParams
            }
        }
        imageView.setImageURI(url)
    }
    fun loadLocalMedia(draweeView: SimpleDraweeView, localMedia: LocalMedia) {
        var path = localMedia.availablePath
        // content:// URIs are resolved to a real file before loading
        path = if (path.startsWith("content://", false)) {
            val uri = Uri.parse(path)
            // If no file can be found for the URI, the original path string is kept.
            UriUtils.uri2File(uri)?.absolutePath ?: path
        } else {
            path
        }
        val uri = Uri.fromFile(File(path))
        val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(uri)
            .setLocalThumbnailPreviewsEnabled(true)
            .build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(imageRequest)
            .setOldController(draweeView.controller)
            .build()
        draweeView.controller = controller
    }
}
