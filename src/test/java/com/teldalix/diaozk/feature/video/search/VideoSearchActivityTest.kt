/*
 * Drives VideoSearchActivity against a local Server. The keyword history is seeded through
 * SearchHistoryStore before the activity exists. page() resolves whichever fragment the nav host
 * currently shows. A search moves from the history page to the result page, and pressing back
 * returns to a history that has been rebuilt.
 */
package com.teldalix.diaozk.feature.video.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.init.CoreInitializer
import app.startup.AppInitializer
import com.drake.brv.BindingAdapter
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.video.list.VideoItemModel
import history.SearchHistoryStore
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Server
import java.time.Duration

/** Video search: the kept keywords, a search's results, the keyword kept first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VideoSearchActivityTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        // The core start-up task runs before the server and the activity.
        CoreInitializer().run(AppInitializer.TASK_CORE)
        server = Server.start(0)
        // Search requests from the app go to this server's base URL.
        BaseUrlConfig.setBaseUrl(server.baseUrl())
    }

    @After
    fun stopServer() {
        // Resets the base URL so that later tests do not reach a stopped server.
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    /** Runs the main thread for app time while background answers land: until [until] holds, or a short while. */
    private fun settle(until: (() -> Boolean)? = null) {
        // The wait is 1 s with no condition and 10 s with one. Each pass sleeps 20 ms of real time
        // and then advances the main looper by 100 ms.
        val deadline = System.currentTimeMillis() + if (until == null) 1_000 else 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (until?.invoke() != true && System.currentTimeMillis() < deadline)
    }

    /**
     * orEmpty turns a model list that is not set yet into an empty list, so checks compare instead
     * of throwing.
     */
    private fun models(page: Fragment, id: Int) = (page.requireView().findViewById<RecyclerView>(id)!!.adapter as BindingAdapter).models.orEmpty()

    @Test
    fun historyThenResultsThenTheKeywordHeadsTheHistory() {
        // Clearing the store first leaves "海钓" as the only kept keyword.
        SearchHistoryStore.clear(VideoSearchActivity.HISTORY_KEY)
        SearchHistoryStore.save(VideoSearchActivity.HISTORY_KEY, "海钓", 10)
        val activity = Robolectric.buildActivity(VideoSearchActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        // Falls back to the last added fragment while the host has no primary navigation fragment.
        fun page() = host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
        settle()
        // The history page's models are the keyword strings themselves.
        assertEquals(listOf("海钓"), models(page(), R.id.rv_list))

        val history = page()
        history.requireView().findViewById<EditText>(R.id.search_filter_edit)!!.setText("调漂")
        history.requireView().findViewById<View>(R.id.tv_search)!!.performClick()
        // This waits for navigation to the result page and for its first results.
        settle { page() is VideoSearchListFragment && models(page(), R.id.rv_list).isNotEmpty() }
        assertEquals(listOf("调漂四目钓二目"), models(page(), R.id.rv_list).map { (it as VideoItemModel).title })

        activity.onBackPressedDispatcher.onBackPressed()
        settle { page() is VideoSearchHistoryFragment }
        // The searched keyword comes back ahead of the older one.
        assertEquals(listOf("调漂", "海钓"), models(page(), R.id.rv_list))
    }
}
