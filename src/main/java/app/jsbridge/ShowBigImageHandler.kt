/*
 * Decodes a JsShowBigImageConfig from the bridge payload and opens the image preview at the
 * requested position. Malformed payloads are ignored.
 */
package app.jsbridge

import android.content.Context
import com.teldalix.diaozk.common.jsbridge.model.JsShowBigImageConfig
import com.teldalix.diaozk.feature.fishing_pond.album.preview.ImagePreviewActivity
import com.smallbuer.jsbridge.core.CallBackFunction
import com.blankj.utilcode.util.GsonUtils
import com.smallbuer.jsbridge.core.BridgeHandler

class ShowBigImageHandler : BridgeHandler() {
    override fun handle(
        context: Context,
        response: String,
        callBackFunction: CallBackFunction
    ) {
        runCatching {
            GsonUtils.fromJson(response, JsShowBigImageConfig::class.java)
        }.getOrNull()?.let {
            // Only the upper bound is checked: with three images, index 3 is skipped while 0 to 2
            // open the preview.
            if (it.index < it.imgList.size) {
                ImagePreviewActivity.openPreview(it.index, ArrayList(it.imgList))
            }
        }
    }
}
