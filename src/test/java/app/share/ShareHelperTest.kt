/*
 * Checks that ShareHelper turns a ShareInfoModel into one Umeng ShareAction for the chosen
 * platform. The media is a UMWeb link normally and a UMMin mini program when gh_id is set. The
 * share helper runs the call, idles the main looper and requires the callback to report true. It
 * then returns the last entry of ShareAction.getShared().
 */
package app.share

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.teldalix.diaozk.common.share.ShareInfoModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Share: ShareHelper builds a web link, or a mini program when gh_id is set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareHelperTest {
    /**
     * One set-up Activity per test instance; ShareHelper gets it as the context of each share.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun share(info: ShareInfoModel, type: ShareType): ShareAction {
        var result: Boolean? = null
        ShareHelper.share(activity, info, type) { result = it }
        shadowOf(Looper.getMainLooper()).idle()
        // The callback must have reported true after one idle pass; null (never called) fails here
        // as well.
        assertEquals(true, result)
        return ShareAction.getShared().last()
    }

    @Test
    fun webPageGoesToWeChatAsALink() {
        val action = share(ShareInfoModel().apply {
            url = "http://127.0.0.1/html/share/1"; title = "钓点"; desc = "d"
        }, ShareType.WEIXIN)
        assertEquals(SHARE_MEDIA.WEIXIN, action.platform)
        // single() also proves exactly one media was attached.
        val web = action.medias.single() as UMWeb
        assertEquals("钓点", web.title)
    }

    @Test
    fun ghIdMakesAMiniProgram() {
        // The same model with gh_id set: url now holds a page path, and the media must be a UMMin
        // instead of a link.
        val action = share(ShareInfoModel().apply {
            url = "pages/index"; title = "t"; gh_id = "gh_test"; program_type = "test"
        }, ShareType.WEIXIN_CIRCLE)
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, action.platform)
        assertTrue(action.medias.single() is UMMin)
    }
}
