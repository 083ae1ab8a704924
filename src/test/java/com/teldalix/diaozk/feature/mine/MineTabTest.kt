/*
 * Drives MainActivity's mine tab under Robolectric against the Backend rule and checks what it
 * shows before login, after login and after logout. mineTab opens the tab and returns its
 * MineMainFragment, text reads a TextView, and items counts the entries in a page's list. The
 * second test keeps one MainActivity alive while a separate SettingsActivity logs out. The same
 * fragment and its child pages must therefore update in place rather than be rebuilt.
 */
package com.teldalix.diaozk.feature.mine

import android.content.DialogInterface
import android.graphics.PixelFormat
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.login2.UserInfoHelper
import com.ixvatec.scaffold.base.BaseScafflodFragment
import com.teldalix.diaozk.App
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.login.LoginActivity
import com.teldalix.diaozk.feature.mine.favorite.MyFavoriteListFragment
import com.teldalix.diaozk.feature.mine.profile.MyProfileActivity
import com.teldalix.diaozk.feature.mine.setting.SettingsActivity
import config.Backend
import config.settle
import multistate.LoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The mine tab: the user's header and counts, their posts, likes and favourites, reloaded on login, the profile and settings it opens; the login entry and empty lists when logged out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MineTabTest {
    @get:Rule
    val backend = Backend()

    /** MainActivity with its mine tab selected. */
    private fun mineTab(main: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()): MineMainFragment {
        // The fifth tab view is clicked, but the page is read from index 3 of the activity's
        // fragment list. The cast on return throws ClassCastException if another fragment sits at
        // that index. settle runs in between so the tab's fragment is in place before it is read.
        main.get().tabItemViews[4].performClick()
        settle()
        return main.get().fragments[3] as MineMainFragment
    }

    /**
     * The default of 0 means a direct lookup from the fragment's root. Otherwise the container is
     * found first, because fans_data_view and favorite_data_view each hold their own tv_data, and
     * a lookup from the root would return only the first. A missing view fails the test through
     * the !! operators.
     */
    private fun MineMainFragment.text(id: Int, inside: Int = 0): String =
        (if (inside == 0) requireView().findViewById<TextView>(id) else requireView().findViewById<android.view.View>(inside)!!.findViewById(id))!!.text.toString()

    /** Items in the list of the page [page] of the mine tab (a page fragment or one of its children). */
    private fun items(page: androidx.fragment.app.Fragment): Int =
        page.requireView().findViewById<RecyclerView>(R.id.rv_list)!!.adapter!!.itemCount

    @Test
    fun loggedOutTheTabOffersLoginAndListsStayEmpty() {
        val mine = mineTab()
        assertEquals("登录/注册", mine.text(R.id.tv_user_name))
        assertEquals("--", mine.text(R.id.tv_data, R.id.fans_data_view))
        assertEquals(0, items(mine.childFragmentManager.fragments.first { it is MyMomentsFragment }))
        // The bar's edit, message and settings icons are drawn inside it.
        val bar = mine.requireView().findViewById<android.view.View>(R.id.rl_appbar_layout)!!
        for (id in listOf(R.id.iv_edit, R.id.iv_message, R.id.iv_setting)) {
            val icon = mine.requireView().findViewById<android.widget.ImageView>(id)!!
            // bottom is in the icon's parent coordinates and is compared with the bar's height. A
            // null drawable fails the check before the position is looked at.
            assertTrue(icon.drawable != null && icon.bottom <= bar.height)
        }

        mine.requireView().findViewById<android.view.View>(R.id.iv_avatar)!!.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun afterLoginTheTabShowsTheUserCountsPostsLikesAndFavouritesAndEmptiesOnLogout() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val mine = mineTab(main)
        // The login happens after the tab is already shown. The test therefore depends on
        // refreshLoginState making the existing fragment reload, not on a fresh screen.
        backend.logIn("13800000002")
        UserInfoHelper.refreshLoginState()
        val pages = mine.childFragmentManager.fragments
        val favourites = pages.first { it is MyFavoriteListFragment }.childFragmentManager.fragments
        // The condition covers the header and two lists that load separately. The name must differ
        // from the logged-out label, and both the likes list and the second favourites page must
        // hold an item.
        settle { mine.text(R.id.tv_user_name) != "登录/注册" && items(pages.first { it is MyLikeListFragment }) > 0 && items(favourites[1]) > 0 }
        assertEquals("路亚小王", mine.text(R.id.tv_user_name))
        assertEquals("路亚爱好者", mine.text(R.id.tv_user_desc))
        assertEquals("0", mine.text(R.id.tv_data, R.id.fans_data_view))
        assertEquals("1", mine.text(R.id.tv_data, R.id.favorite_data_view))
        assertEquals(1, items(pages.first { it is MyMomentsFragment }))
        assertEquals(1, items(pages.first { it is MyLikeListFragment }))
        // These are the favourites page's own child pages, in order; only the second holds an
        // item.
        assertEquals(listOf(0, 1, 0), favourites.map { items(it) })
        mine.requireView().findViewById<android.view.View>(R.id.fans_data_view)!!.performClick()
        val fans = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The extras are compared as one HashMap, so any added or missing key fails.
        assertEquals(hashMapOf("url" to "webview/user/list", "type" to "fans", "id" to "2"), fans.getSerializableExtra("params"))
        for ((view, screen) in listOf(R.id.iv_edit to MyProfileActivity::class.java, R.id.iv_setting to SettingsActivity::class.java)) {
            mine.requireView().findViewById<android.view.View>(view)!!.performClick()
            assertEquals(screen.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        }

        // Logging out in Settings, the tab still drawn under it (as the host keeps it).
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.btn_logout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("登录/注册", mine.text(R.id.tv_user_name))
        assertEquals("--", mine.text(R.id.tv_data, R.id.favorite_data_view))
        // Every page except the favourites container, plus each favourites child page, is cast to
        // BaseScafflodFragment. distinct collapses their states, so the one-element list matches
        // only when every state is EMPTY.
        assertEquals(listOf(LoadState.EMPTY), (pages.filter { it !is MyFavoriteListFragment } + favourites).map { (it as BaseScafflodFragment<*, *>).multiStateView!!.viewState }.distinct())
        // My posts shows only its empty state: an opaque view over the whole list area.
        val posts = (pages.first { it is MyMomentsFragment } as BaseScafflodFragment<*, *>).multiStateView!!.view as android.view.ViewGroup
        // The last child is the one drawn on top. An equal size and an OPAQUE background mean none
        // of the list shows through. A view with no background gives null and fails.
        val empty = posts.getChildAt(posts.childCount - 1)
        assertEquals(listOf(posts.width, posts.height, PixelFormat.OPAQUE), listOf(empty.width, empty.height, empty.background?.opacity))
        assertEquals("暂无内容", empty.findViewById<TextView>(R.id.tv_empty_desc)!!.text.toString())
    }
}
