/*
 * Drives VideoDetailViewModel against a server started for each test, with the page size set to 2
 * through a system property before the server starts. loadVideos returns before its results
 * arrive, so waitFor pumps the main looper until the view list reaches a size, the state becomes
 * an error, or ten seconds pass. The test loads the first page for video id 3, then loads the next
 * page with the same id. After each load it checks the list and the state.
 */
package video

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.common.LoadResult
import app.common.LogConfig
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.feature.video.detail.VideoDetailViewModel
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Server
import video.repository.VideoRepository

/** The detail pager's videos: the deep link's video first, then the next page appended after the first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoDetailViewModelTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        Utils.init(RuntimeEnvironment.getApplication())
        LogConfig.setTokens(null, null)
        // Set before Server.start and cleared in teardown, so other tests run with the default
        // page size.
        System.setProperty("server.page_size", "2")
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("server.page_size")
        BaseUrlConfig.setBaseUrl(null)
    }

    private fun waitFor(viewModel: VideoDetailViewModel, size: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        // An error state ends the wait early, so the assertions below report the error instead of
        // waiting out the deadline.
        while (viewModel.videoItemsView.size < size && viewModel.stateLiveData.value !is LoadResult.Error &&
            System.currentTimeMillis() < deadline) {
            // Robolectric's main looper is paused, so results posted to it run only when idle() is
            // called; the sleep gives the network call time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun loadsTheLinkedVideoFirstAndAppendsTheNextPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = VideoDetailViewModel(VideoRepository())

        viewModel.loadVideos(activity, hashMapOf("id" to "3"), true)
        waitFor(viewModel, 2)
        assertEquals(2, viewModel.videoItemsView.size)
        // The url is passed as the failure message, so a wrong first video shows which one came
        // back.
        assertTrue(viewModel.videoItemsView[0].url, viewModel.videoItemsView[0].url.endsWith("/3.mp4"))
        // Across both checks, the middle value reads as the index where the added items start and
        // the last as the list size: 0 and 2 here, then 2 and the new size.
        assertEquals(LoadResult.Success(Triple(true, 0, 2)), viewModel.stateLiveData.value)

        viewModel.loadVideos(activity, hashMapOf("id" to "3"), false)
        waitFor(viewModel, 3)
        assertEquals(LoadResult.Success(Triple(false, 2, viewModel.videoItemsView.size)), viewModel.stateLiveData.value)
        // No URL appears twice, so the next page does not repeat the linked video.
        assertEquals(viewModel.videoItemsView.size, viewModel.videoItemsView.map { it.url }.distinct().size)
    }
}
