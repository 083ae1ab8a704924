/*
 * Robolectric tests drive three search flows against a local Server. Each types a keyword on a
 * history screen, follows the started intent into the result screen with next(), and waits for the
 * result lists to reach an expected item count. waitUntil gives both main-looper tasks and work on
 * other threads time to finish, for up to ten seconds. SearchHistoryStore is persisted state:
 * setup empties every kind the tests write, and the tests read it back to check which keywords
 * were kept and under which kind.
 */
package com.teldalix.diaozk.feature.community.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.init.CoreInitializer
import app.router.DeepLinkRouter
import app.startup.AppInitializer
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.community.illustration_guide.search.history.IllustrationGuideSearchHistoryActivity
import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideSearchAllFragment
import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideSearchResultActivity
import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideSearchResultFragment
import com.teldalix.diaozk.feature.community.lure_fishing.search.LureFishingSearchHistoryActivity
import com.teldalix.diaozk.feature.community.lure_fishing.search.LureFishingSearchResultActivity
import com.teldalix.diaozk.feature.community.search.history.SearchHistoryActivity
import com.teldalix.diaozk.feature.community.search.list.SearchAllFragment
import com.teldalix.diaozk.feature.community.search.list.SearchFishingSpotFragment
import com.teldalix.diaozk.feature.community.search.list.SearchListActivity
import com.teldalix.diaozk.feature.community.search.list.SearchPostFragment
import history.SearchHistoryStore
import multistate.LoadState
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
import spot.SpotKind
import java.time.Duration

/** Community search, encyclopedia search and illustrated-guide search, from their history screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CommunitySearchTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        CoreInitializer().run(AppInitializer.TASK_CORE)
        // The server's baseUrl() goes to BaseUrlConfig, so the app's requests reach this server.
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        // History outlives a test, so each kind read here is emptied first; otherwise the
        // single-keyword and ten-keyword checks would count leftovers.
        listOf("ALL", "POST", "FISHING_SPOT", "LureFishing", "IG_ALL", "IG_FISH", "IG_EQUIPMENT").forEach(SearchHistoryStore::clear)
    }

    @After
    fun stopServer() {
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    /**
     * Each round idles the main looper by 50 ms of virtual time, so posted callbacks and delays
     * run, then sleeps 10 ms of real time. On timeout it returns quietly, so callers assert
     * afterwards.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * A timeout shows up as an assertion failure naming the expected and actual counts.
     */
    private fun RecyclerView.await(count: Int) {
        waitUntil { adapter?.itemCount == count }
        assertEquals(count, adapter?.itemCount)
    }

    /**
     * Builds whatever activity the intent names, by class name, so next() can follow any screen
     * that was started.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** The screen [from] opened last, launched. */
    private fun next(from: Activity) = launch(shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity)

    /**
     * Exactly one fragment of type F must be attached; single() throws on none or several.
     */
    private inline fun <reified F> FragmentActivity.page() = supportFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun communitySearchShowsAllPostsAndSpotsAndKeepsTheKeyword() {
        // The controller is kept so the history screen can be paused and resumed later.
        val controller = Robolectric.buildActivity(SearchHistoryActivity::class.java).setup()
        val history = controller.get()
        // The padded keyword must reach the result screen trimmed, as the next assertion checks.
        history.binding.searchFilter.setText(" 路亚 ")
        history.binding.tvSearch.performClick()
        val list = next(history) as SearchListActivity
        assertEquals("路亚", list.getSearchText())
        // the keyword stands whole in its box
        list.binding.searchFilter.let { assertTrue(it.height - it.paddingTop - it.paddingBottom >= it.lineHeight) }

        // All: the matching post and the spot whose description names it.
        val all = list.page<SearchAllFragment>()
        all.binding.rvPosts.await(1)
        all.binding.rvPonds.await(1)
        list.selectTab(1)
        // childCount is awaited because layout follows the data; the one post row must be shorter
        // than three quarters of the list.
        list.page<SearchPostFragment>().binding.rvList.let { it.await(1); waitUntil { it.childCount == 1 }; assertTrue(it.getChildAt(0).height < it.height * 3 / 4) }
        list.selectTab(2)
        list.page<SearchFishingSpotFragment>().binding.rvList.await(1)

        // Back on the history screen the keyword stands under its kind.
        controller.pause().resume()
        // Runs the work posted by the resume, so the history list reloads from the store.
        shadowOf(Looper.getMainLooper()).idle()
        // A keyword entered on the history screen opened without a type is stored under ALL,
        // trimmed.
        assertEquals(listOf("路亚"), SearchHistoryStore.load("ALL"))
        assertEquals(1, history.binding.rvList.adapter?.itemCount)
        // The keyword is a chip, not a row across the screen.
        history.binding.rvList.let { waitUntil { it.childCount == 1 }; assertTrue(it.getChildAt(0).width < it.width / 2) }
    }

    @Test
    fun searchingAgainFromThePostsTabReloadsItAndKeepsTheTenNewestKeywordsOfThatKind() {
        // Opened straight on the posts kind with keyword k1, so keywords here belong to the POST
        // kind.
        val list = Robolectric.buildActivity(SearchListActivity::class.java, Intent(app, SearchListActivity::class.java)
            .putExtra("type", SpotKind.POST).putExtra("keyword", "k1")).setup().get()
        val posts = list.page<SearchPostFragment>()
        // Waits until the page is not loading and the refresh layout is idle, so each search
        // starts after the previous one has ended.
        fun settle() = waitUntil { posts.pageState != LoadState.LOADING && posts.binding.refresh.state == RefreshState.None }
        settle()
        // With k1 from the intent this makes eleven keywords, one more than the history keeps.
        for (keyword in (2..10).map { "k$it" } + "路亚") {
            list.binding.searchFilter.setText(keyword)
            // The keyboard's search action, rather than a button, starts each search here.
            list.binding.searchFilter.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            settle()
        }
        // The list shows the last keyword's post; the history holds ten keywords, newest first.
        posts.binding.rvList.await(1)
        // Newest first: 路亚, then k10 down to k2; k1, the oldest, is gone.
        assertEquals(listOf("路亚") + (10 downTo 2).map { "k$it" }, SearchHistoryStore.load("POST"))
        // Searches from the posts tab write nothing under ALL.
        assertEquals(emptyList<String>(), SearchHistoryStore.load("ALL"))
    }

    @Test
    fun encyclopediaSearchFromItsDeepLinkListsEntriesThatOpenTheirPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The params query is URL-encoded JSON with type baike, which routes to the encyclopedia
        // history screen.
        DeepLinkRouter.handleScheme("diaozk://search?params=%7B%22type%22%3A%22baike%22%7D")
        val history = next(host) as LureFishingSearchHistoryActivity
        history.binding.searchFilterEdit.setText("路亚")
        history.binding.tvSearch.performClick()
        val result = next(history) as LureFishingSearchResultActivity
        val rv = result.binding.prl.rvList
        rv.await(2)
        // This history is stored under the screen's own TAG, not under ALL.
        assertEquals(listOf("路亚"), SearchHistoryStore.load(LureFishingSearchHistoryActivity.TAG))

        // Measured and laid out by hand at 1080×1920, so a view holder exists for position 0
        // before the click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The start is recorded on the activity, or on the application when it was started with
        // that context.
        val page = shadowOf(result).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        assertEquals("webview/baike/detail", (page.getSerializableExtra("params") as Map<String, String>)["url"])
    }

    @Test
    fun illustratedGuideSearchShowsFishAndEquipment() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The same route with type guide opens the illustrated-guide history screen.
        DeepLinkRouter.handleScheme("diaozk://search?params=%7B%22type%22%3A%22guide%22%7D")
        val history = next(host) as IllustrationGuideSearchHistoryActivity
        history.binding.searchFilter.setText("鱼")
        history.binding.tvSearch.performClick()
        val result = next(history) as IllustrationGuideSearchResultActivity
        val all = result.page<IllustrationGuideSearchAllFragment>()
        // For 鱼, 全部 shows two fish entries and one equipment entry.
        all.binding.rvFishType.await(2)
        all.binding.rvEquipment.await(1)
        // The fish and equipment tabs page their own kind.
        val (fish, equipment) = result.supportFragmentManager.fragments.filterIsInstance<IllustrationGuideSearchResultFragment>()
        // Each tab loads its own kind; the counts match those shown on 全部.
        result.switchTab(1)
        fish.binding.rvList.await(2)
        result.switchTab(2)
        equipment.binding.rvList.await(1)
        // Searching again on the result screen reloads 全部 with the new keyword.
        result.switchTab(0)
        result.binding.searchFilter.setText("鲈鱼")
        result.binding.tvSearch.performClick()
        // 鲈鱼 narrows the fish list on 全部 to one entry.
        all.binding.rvFishType.await(1)
    }
}
