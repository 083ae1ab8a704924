package com.teldalix.diaozk.feature.community

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.LogConfig
import app.init.CoreInitializer
import app.init.DatabaseInitializer
import app.login2.LoginRepository
import app.login2.UserInfoHelper
import app.startup.AppInitializer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.teldalix.diaozk.App
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.config.AppInitConfig
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import com.teldalix.diaozk.feature.community.selection.CommunityFollowedFragment
import com.teldalix.diaozk.feature.community.selection.CommunityLocalFragment
import com.teldalix.diaozk.feature.community.selection.CommunitySelectionFragment
import com.teldalix.diaozk.module.select_city.SelectCityActivity
import com.teldalix.diaozk.module.select_city.model.SelectCityResult
import kotlinx.coroutines.runBlocking
import location.AddressStore
import multistate.LoadState
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.Server
import storage.KvStorage
import java.time.Duration

/** The community tab of MainActivity: channels, feeds, paging, taps, likes, the weather card, the followed states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CommunityMainFragmentTest {
    private lateinit var server: Server
    private lateinit var main: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        CoreInitializer().run(AppInitializer.TASK_CORE)
        // The fishing score reads the weather database.
        DatabaseInitializer().run(AppInitializer.TASK_DATABASE)
        System.setProperty("server.page_size", "3")
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        // The config (channels, weather addresses) as the app reads it at start, for this server.
        AppInitConfig.loadInitConfig()
        LogConfig.setTokens(null, null)
        KvStorage.getDefault().remove("pond_selected_city")
        AddressStore.setSelectedAddress(SelectedAddressModel(name = "北京", lonLat = "116.40,39.90", cityCode = "110100", cityName = "北京"))
        LogConfig.setCurrentLocation("116.40,39.90")
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("server.page_size")
        System.clearProperty("standin.location")
        BaseUrlConfig.setBaseUrl(null)
        LogConfig.setTokens(null, null)
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun RecyclerView.await(count: Int) {
        waitUntil { adapter?.itemCount == count }
        assertEquals(count, adapter?.itemCount)
    }

    /** The row at [position], scrolled into view and laid out. */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun RecyclerView.click(position: Int, id: Int) = row(position).findViewById<View>(id)!!.performClick()

    private fun started(): Intent = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    /** What the user's pull-up past the list's end does: the load-more listener the screen gave its refresh layout. */
    private fun SmartRefreshLayout.pullUp() =
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }.get(this) as OnLoadMoreListener).onLoadMore(this)

    private val SmartRefreshLayout.noMoreData
        get() = SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }.getBoolean(this)

    @Suppress("UNCHECKED_CAST")
    private fun Intent.param(key: String) = (getSerializableExtra("params") as Map<String, String>)[key]

    private fun open(): CommunityMainFragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<CommunityMainFragment>().single()
    }

    private fun signIn(mobile: String) {
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
    }

    @Test
    fun channelsShowTheirFeedsThatPageOnAndRouteTaps() {
        val community = open()
        // One page per configured channel, chosen by its type.
        val pages = community.childFragmentManager.fragments
        assertEquals(listOf(CommunitySelectionFragment::class, CommunityLocalFragment::class, CommunityFollowedFragment::class), pages.map { it::class })
        val selection = pages[0] as CommunitySelectionFragment
        val rv = selection.binding.prl.rvList
        // Banner, weather card, wiki card, guide, then the first page's three posts.
        rv.await(7)
        assertEquals(4, selection.binding.tagView.getTagCount())
        assertFalse(selection.binding.prl.refresh.noMoreData)
        selection.binding.prl.refresh.pullUp()
        rv.await(8)
        waitUntil { selection.binding.prl.refresh.noMoreData }
        assertTrue(selection.binding.prl.refresh.noMoreData)

        rv.click(4, R.id.ctl_feed_item_layout)
        assertEquals("webview/content/detail", started().param("url"))

        // The weather card shows the fishing score from the realtime weather; its taps.
        waitUntil { rv.row(1).findViewById<TextView>(R.id.tv_score_num)!!.text.isNotEmpty() }
        assertTrue(rv.row(1).findViewById<TextView>(R.id.tv_score_num)!!.text.isNotEmpty())
        rv.click(1, R.id.community_weather_view)
        assertTrue(started().component!!.className.contains("Weather"))
        rv.click(1, R.id.community_local_card_view)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pages[1].isHidden)

        // With a selected city the same-city page lists the server's posts placed in that city.
        val local = pages[1] as CommunityLocalFragment
        local.binding.prl.rvList.await(2)
        // 切换城市 to a city away from the device (located in Beijing): the page lists that city's posts.
        local.binding.tvChangeCity.performClick()
        shadowOf(main).receiveResult(started(), Activity.RESULT_OK,
            Intent().putExtra("result", SelectCityResult(city_code = "370200", city_name = "青岛市", lon_lat = "120.38,36.07")))
        local.binding.prl.rvList.await(1)
        assertEquals("赶海捡到大花蛤", ((local.binding.prl.rvList.adapter as com.drake.brv.BindingAdapter).models!![0] as FeedContentModel).title)

        // Back on the first channel, a filter chip reloads the feed with the posts under its tag.
        community.onTabChanged(0)
        waitUntil { selection.binding.prl.refresh.state == RefreshState.None }
        val chips = selection.binding.tagView.getChildAt(0) as ViewGroup
        chips.getChildAt(2).performClick()
        rv.await(2)
        assertTrue((rv.adapter as com.drake.brv.BindingAdapter).models!!.all { (it as FeedContentModel).tag_name == "台钓" })
        // The first chip, selected on load, is the whole feed: it brings the unfiltered feed back.
        assertTrue((chips.getChildAt(0) as TextView).text.startsWith("全部"))
        waitUntil { selection.binding.prl.refresh.state == RefreshState.None }
        chips.getChildAt(0).performClick()
        rv.await(7)
    }

    @Test
    fun theFeedsStartBelowTheirChipsAndTheLocalCardsTextsStandApart() {
        val community = open()
        val pages = community.childFragmentManager.fragments
        val selection = pages[0] as CommunitySelectionFragment
        selection.binding.prl.rvList.await(7)
        assertTrue(selection.binding.rlFilterLayout.bottom in 1..selection.binding.prl.root.top)
        val card = selection.binding.prl.rvList.row(1).findViewById<ViewGroup>(R.id.community_local_card_view)!!
        val (info, city) = listOf(R.id.tv_city_info, R.id.tv_city_name).map { card.findViewById<View>(it)!!.run { Rect(left, top, right, bottom) } }
        assertFalse(Rect.intersects(info, city))
        // the white address icon after the city name has a backdrop that is not white
        assertTrue((card.findViewById<View>(R.id.iv_bg)!!.background as android.graphics.drawable.ColorDrawable).color != android.graphics.Color.WHITE)
        community.onTabChanged(1)
        val local = pages[1] as CommunityLocalFragment
        local.binding.prl.rvList.await(2)
        assertTrue(local.binding.rlFilterLayout.bottom in 1..local.binding.prl.root.top)
    }

    @Test
    fun withoutALocationTheWeatherCardOffersToPickACityOrToLocateThenShowsTheWeather() {
        LogConfig.setCurrentLocation("")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val selection = open().childFragmentManager.fragments[0] as CommunitySelectionFragment
        val rv = selection.binding.prl.rvList
        rv.await(7)
        val placeholder = { rv.row(1).findViewById<View>(R.id.ctl_location_place_holder)!! }
        assertTrue(placeholder().isVisible)
        rv.click(1, R.id.iv_btn_select_addr)
        assertEquals(SelectCityActivity::class.java.name, started().component!!.className)

        // The located place becomes the selected address and the current location: the card shows its weather.
        rv.click(1, R.id.iv_btn_location)
        waitUntil { !placeholder().isVisible && rv.row(1).findViewById<TextView>(R.id.tv_score_num)!!.text.isNotEmpty() }
        assertFalse(placeholder().isVisible)
        assertTrue(AddressStore.getSelectedAddress()!!.isFromLocation)
    }

    @Test
    fun theSameCityPageWithoutACityOffersToLocateOrToPickOne() {
        // No city picked or located before, as on a fresh install (the spot list keeps each selected city as its
        // own, which the same-city page reads first), and the location service finds no position.
        KvStorage.getDefault().remove("selected_address")
        AddressStore::class.java.getDeclaredField("selected").apply { isAccessible = true }.set(null, null)
        KvStorage.getDefault().remove("pond_selected_city")
        System.setProperty("standin.location", "none")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val community = open()
        // The same-city tab reads its configured name until a city is chosen, then the city's.
        val title = { ((community.binding.tabIndicator.navigator as CommonNavigator).titleContainer.getChildAt(1) as TextView).text.toString() }
        assertEquals("同城", title())
        community.onTabChanged(1)
        val local = community.childFragmentManager.fragments[1] as CommunityLocalFragment
        val state = local.multiStateView!!
        waitUntil { state.state == LoadState.ERROR }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        state.view!!.findViewById<View>(R.id.tv_apply_permission)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("定位失败请手动选择城市", ShadowToast.getTextOfLatestToast())
        assertEquals(LoadState.ERROR, state.state)

        state.view!!.findViewById<View>(R.id.tv_select_city)!!.performClick()
        val picker = started()
        assertEquals(SelectCityActivity::class.java.name, picker.component!!.className)
        // The city picked there becomes the selected city and the page loads its feed.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("result", SelectCityResult(city_code = "110100", city_name = "北京", lon_lat = "116.40,39.90")))
        local.binding.prl.rvList.await(2)
        assertEquals("110100", AddressStore.getSelectedAddress()!!.cityCode)
        assertEquals("北京", title())
    }

    @Test
    fun aLikeNeedsLoginThenCountsOnTheCardAndTheServer() {
        val selection = open().childFragmentManager.fragments[0] as CommunitySelectionFragment
        val rv = selection.binding.prl.rvList
        rv.await(7)
        val post = { (rv.adapter as com.drake.brv.BindingAdapter).models!![4] as FeedContentModel }
        val before = post().total_like

        rv.click(4, R.id.tv_view_number)
        assertTrue(started().component!!.className.contains("Login"))
        assertEquals(before, post().total_like)

        signIn("13800000005")
        rv.click(4, R.id.tv_view_number)
        assertEquals(before + 1, post().total_like)
        assertEquals(2, post().like_status)
        // The server holds the like: the feed loaded again reads it back.
        fun reloadUntil(likes: Int) = waitUntil {
            val shown = (rv.adapter as com.drake.brv.BindingAdapter).models
            selection.loadData()
            waitUntil { (rv.adapter as com.drake.brv.BindingAdapter).models !== shown }
            post().total_like == likes
        }
        reloadUntil(before + 1)
        assertEquals(before + 1, post().total_like)
        assertEquals(2, post().like_status)

        // A second tap takes the like back, on the card and on the server.
        rv.click(4, R.id.tv_view_number)
        assertEquals(before, post().total_like)
        reloadUntil(before)
        assertEquals(before, post().total_like)
        assertEquals(1, post().like_status)
    }

    @Test
    fun theFollowedPageTellsNotLoggedInFromFollowsNobody() {
        val community = open()
        community.onTabChanged(2)
        val followed = community.childFragmentManager.fragments[2] as CommunityFollowedFragment
        val state = followed.multiStateView!!
        waitUntil { state.state == LoadState.EMPTY }
        // The state view's listener fills the state in 50 ms after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val login = state.view!!.findViewById<View>(R.id.stv_login)!!
        assertTrue(((login.parent as ViewGroup).getChildAt(0) as TextView).text.isNotEmpty())
        login.performClick()
        assertTrue(started().component!!.className.contains("Login"))

        signIn("13800000006")
        UserInfoHelper.updateLoginTime()
        val nobody = "你还没有关注任何人，去发现更多钓友吧"
        waitUntil { state.view!!.findViewById<TextView>(R.id.tv_state_empty_tips)?.text?.toString() == nobody }
        assertEquals(nobody, state.view!!.findViewById<TextView>(R.id.tv_state_empty_tips)!!.text.toString())
    }
}
