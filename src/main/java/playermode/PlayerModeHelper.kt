package playermode

import com.blankj.utilcode.util.ScreenUtils
import com.teldalix.diaozk.feature.video.detail.VideoItemBean

/**
 * Layout decisions of the detail player. A video item carries no frame size, so every video is
 * laid out as a landscape clip: centred, with no bottom inset, and with the full-screen button.
 */
object PlayerModeHelper {

    /** The portrait controls (actions, follow, comments) show while the screen is upright. */
    fun isPortraitLayout(): Boolean = ScreenUtils.isPortrait()

    fun isVerticalVideo(item: VideoItemBean): Boolean = false

    /** Only a landscape clip in the portrait pager offers full screen. */
    fun isFullScreenVideo(item: VideoItemBean): Boolean = !isVerticalVideo(item) && isPortraitLayout()

    /** Space kept free under the video; a landscape clip is centred, so none. */
    fun bottomInset(item: VideoItemBean): Int = 0
}
