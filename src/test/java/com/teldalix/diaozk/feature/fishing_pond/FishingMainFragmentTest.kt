/*
 * Launches MainActivity under App, switches to the second tab, and drives FishingMainFragment
 * against the local Server. The server is started with a page size of 1, so each page holds one
 * spot. setUp initializes the app's tasks and stores 青岛市 both as the located address and as the
 * tab's own city. tearDown clears the location, stops the server and resets FlowManager. The tests
 * wait through settle, which idles the looper until a condition holds, and they read the list's
 * models rather than its rows. The tests cover the first load, paging, the sort chips, the filter
 * popup, nearest-first order and picking another city.
 */
package com.teldalix.diaozk.feature.fishing_pond

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.LogConfig
import app.storage.PondCityCache
import location.AddressStore
import com.drake.brv.utils.bindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.teldalix.diaozk.App
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.fishing_pond.list.FishingMainFragment
import com.teldalix.diaozk.feature.fishing_pond.list.FishingSpotItem
import com.teldalix.diaozk.feature.fishing_pond.list.DalbeTorListFilterPopup
import com.teldalix.diaozk.module.select_city.SelectCityActivity
import com.teldalix.diaozk.view.DalbeTorListSortView
import app.startup.AppInitializer
import com.dbflow5.config.FlowManager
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

/** The fishing tab: the selected city's spots with banners, sort chips, the filter popup and paging. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FishingMainFragmentTest {
    private lateinit var server: Server

    @Before
    fun setUp() {
        // The property is set only around Server.start and cleared right after, so nothing else in
        // the JVM sees it. The one-spot pages below depend on it.
        System.setProperty("server.page_size", "1")
        server = Server.start(0)
        System.clearProperty("server.page_size")
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        // Called only after the base URL points at the server.
        AppInitializer.initTasks()
        // the located address (static, seen by the tab's observer) and the tab's own choice
        val qingdao = SelectedAddressModel(name = "青岛市", cityCode = "370200", cityName = "青岛市")
        AddressStore.setSelectedAddress(qingdao)
        PondCityCache.saveSelectedCity(qingdao)
    }

    @After
    fun tearDown() {
        LogConfig.setCurrentLocation("")
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
        FlowManager.destroy()
    }

    /**
     * Each pass idles 100 ms of main-looper time, then sleeps 20 ms of real time. The do-while
     * runs at least one pass before checking until(). After 10 seconds it gives up silently and
     * leaves the failure to the assertions that follow.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        } while (!until() && System.currentTimeMillis() < deadline)
    }

    /**
     * Reads the adapter's models, not bound rows, so no layout is needed. Headers are counted
     * apart from models, and a model of any other type would fail the cast.
     */
    private fun RecyclerView.names(): List<String> =
        bindingAdapter.models.orEmpty().map { (it as FishingSpotItem).name }

    @Test
    fun theCitysSpotsAreSortedFilteredAndPaged() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_2)!!.performClick()
        val fragment = activity.fragments[1] as FishingMainFragment
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.rv_list)!!
        val city = root.findViewById<TextView>(R.id.tv_city_name)!!
        // The test waits for both conditions because the city label and the first page can arrive
        // at different times.
        settle { city.text.isNotEmpty() && list.bindingAdapter.modelCount > 0 }
        assertEquals("青岛市", city.text.toString())
        // The one header is the banner row.
        assertEquals(1, list.bindingAdapter.headerCount)
        // the list starts below the sort chips
        assertEquals(true, root.findViewById<View>(R.id.sort_view_row)!!.bottom in 1..(list.parent as View).top)
        // the chips' row (with its padding) is not clipped by the sort view
        root.findViewById<DalbeTorListSortView>(R.id.sort_view)!!.let { assertEquals(true, it.getChildAt(0).height <= it.height) }
        // With a page size of 1, the first page holds one spot.
        assertEquals(listOf("胶州湾海钓基地"), list.names())

        // the user's pull-up past the end loads the next page, without a second banner
        val refresh = list.parent as SmartRefreshLayout
        (SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
            .get(refresh) as OnLoadMoreListener).onLoadMore(refresh)
        // The reflective call above only starts the load. This settle waits for the second model
        // to be appended.
        settle { list.bindingAdapter.modelCount > 1 }
        assertEquals(listOf("胶州湾海钓基地", "太平角礁石钓点"), list.names())
        // headerCount is still 1, so loading a page does not add the banner again.
        assertEquals(1, list.bindingAdapter.headerCount)

        // the sort chip "评论最多" sends its key
        val chips = root.findViewById<DalbeTorListSortView>(R.id.sort_view)!!.getChildAt(0) as ViewGroup
        // Child index 2 is the third chip. Child 1 is 距离最近, as the nearest-first test shows.
        chips.getChildAt(2).performClick()
        assertEquals("comment", fragment.mPagingRequest.params["order_type"])

        // the filter popup (its button and the map's show an icon): free spots holding 鲈鱼 in 市南区, an area of the city from region.db
        assertEquals(listOf(true, true), listOf(R.id.iv_filter, R.id.iv_map_poi).map { root.findViewById<android.widget.ImageView>(it)!!.drawable != null })
        root.findViewById<View>(R.id.iv_filter)!!.performClick()
        // The popup is found by walking the window manager's views, so this waits until its
        // content is attached.
        settle { popupView() != null }
        val grid = popupView()!!.findViewById<RecyclerView>(R.id.rv)!!
        // Exact 1080x3000 specs, unlike the measure(0, 0) used elsewhere, give the grid a real
        // width and height so that its cells are bound as children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 3000)
        // Finds the first cell whose tv_item text matches. A cell without tv_item gives null and
        // fails the comparison. If no label matches, first throws NoSuchElementException.
        fun tap(text: String) = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_item) }
            .first { it?.text == text }!!.performClick()
        // Checked on the models, so it holds even when the 市南区 cell is not laid out.
        assertEquals(true, grid.bindingAdapter.models!!.any { (it as? DalbeTorListFilterPopup.FilterItem)?.data?.name == "市南区" })
        tap("免费")
        tap("鲈鱼")
        tap("市南区")
        // the sort's reload has ended when the filter is confirmed
        settle { refresh.state == RefreshState.None }
        popupView()!!.findViewById<View>(R.id.btn_confirm)!!.performClick()
        // Waits for the filtered reload: a single spot, 太平角礁石钓点, replaces both earlier ones.
        settle { list.bindingAdapter.modelCount == 1 && list.names() == listOf("太平角礁石钓点") }
        assertEquals(listOf("太平角礁石钓点"), list.names())
        // pond_city is left out of the comparison. The rest shows area_code 370202 for 市南区, and
        // shows that the "comment" order chosen earlier is kept alongside the filters.
        assertEquals(mapOf("price_type" to "free", "fish_type" to "鲈鱼", "area_code" to "370202", "order_type" to "comment"),
            fragment.mPagingRequest.params.filterKeys { it != "pond_city" })
    }

    @Test
    fun nearestFirstListsTheSpotsByTheirDistanceFromTheLocatedPlace() {
        // Sets the location to longitude 120.37, latitude 36.06 before the activity is built, so
        // the nearest sort has a point to measure from.
        LogConfig.setCurrentLocation("120.37,36.06")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_2)!!.performClick()
        val root = (activity.fragments[1] as FishingMainFragment).requireView()
        val list = root.findViewById<RecyclerView>(R.id.rv_list)!!
        settle { list.bindingAdapter.modelCount > 0 }
        assertEquals(listOf("胶州湾海钓基地"), list.names())
        val nearest = (root.findViewById<DalbeTorListSortView>(R.id.sort_view)!!.getChildAt(0) as ViewGroup).getChildAt(1) as TextView
        assertEquals("距离最近", nearest.text.toString())
        nearest.performClick()
        // With a page size of 1, the first page in nearest-first order holds a different spot from
        // the default order's first page.
        settle { list.names() == listOf("太平角礁石钓点") }
        assertEquals(listOf("太平角礁石钓点"), list.names())
        // Adapter position 1 is the first spot, after the banner header at position 0. Its
        // distance from 120.37,36.06 must read "1.4km".
        assertEquals("1.4km", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_distance)!!.text.toString())
    }

    @Test
    fun theCityPickedFromTheListsLabelIsKeptAndItsSpotsListed() {
        // Replaces setUp's 青岛市 with 烟台市 in both stores before the launch.
        val yantai = SelectedAddressModel(name = "烟台市", cityCode = "370600", cityName = "烟台市")
        AddressStore.setSelectedAddress(yantai)
        PondCityCache.saveSelectedCity(yantai)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_2)!!.performClick()
        val root = (activity.fragments[1] as FishingMainFragment).requireView()
        val list = root.findViewById<RecyclerView>(R.id.rv_list)!!
        val city = root.findViewById<TextView>(R.id.tv_city_name)!!
        val refresh = list.parent as SmartRefreshLayout
        settle { city.text.isNotEmpty() && refresh.state == RefreshState.None }
        // With the refresh idle, the list holds no models for 烟台市.
        assertEquals(0, list.bindingAdapter.modelCount)
        Thread.sleep(510)
        city.performClick()
        // The city picker is started for a result. The test builds the picker from that same
        // intent and passes its result back by hand.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SelectCityActivity::class.java.name, pick.intent.component!!.className)

        // the picker's search hit for 青岛 is handed back
        val picker = Robolectric.buildActivity(SelectCityActivity::class.java, pick.intent).setup().get()
        picker.findViewById<EditText>(R.id.search_filter_edit)!!.setText("青岛")
        val rows = picker.findViewById<RecyclerView>(R.id.rv_list)!!
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        // Row 0 is the first match for the typed 青岛.
        rows.getChildAt(0).performClick()
        // Hands the picker's own result intent to the host activity, as if the picker had finished
        // with RESULT_OK.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        settle { list.bindingAdapter.modelCount > 0 }
        assertEquals("青岛市", city.text.toString())
        // The pick is saved to PondCityCache with code 370200, the same code setUp used for 青岛市.
        assertEquals("370200", PondCityCache.getSelectedCity()!!.cityCode)
        assertEquals(listOf("胶州湾海钓基地"), list.names())
    }

    /** The filter popup's content, found among the windows on screen (its proxy root hides it from findViewById). */
    private fun popupView(): View? {
        // The singleton's private mViews list holds the root view of each attached window, popups
        // included, and is read by reflection.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        // A depth-first search for btn_confirm. The content is taken to be the button's
        // grandparent, so this relies on the button sitting two levels below it.
        fun find(v: View): View? = if (v.id == R.id.btn_confirm) v.parent.parent as View
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Returns the content from the first window that holds btn_confirm, or null while no
        // window does.
        return views.filterIsInstance<View>().firstNotNullOfOrNull { find(it) }
    }
}
