package com.teldalix.diaozk.feature.mine

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.LogConfig
import app.init.CoreInitializer
import app.login2.LoginRepository
import app.login2.UserInfoHelper
import app.startup.AppInitializer
import com.teldalix.diaozk.App
import com.teldalix.diaozk.MainActivity
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.login.LoginActivity
import com.teldalix.diaozk.feature.mine.favorite.MyFavoriteListFragment
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Server
import java.time.Duration

/** The mine tab (J52, J53): the user's header and counts, their posts, likes and favourites; the login entry when logged out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MineTabTest {
    private lateinit var server: Server

    @Before
    fun startServer() {
        server = Server.start(0)
        BaseUrlConfig.setBaseUrl(server.baseUrl())
        CoreInitializer().run(AppInitializer.TASK_CORE)
        UserInfoHelper.logout()
    }

    @After
    fun stopServer() {
        UserInfoHelper.logout()
        server.stop()
        BaseUrlConfig.setBaseUrl(null)
    }

    /** Runs the main looper [millis] of app time, and on until [done] (at most 10 s), letting the backend's answers land. */
    private fun settle(millis: Long = 1500, done: () -> Boolean = { true }) {
        var steps = 0
        val end = System.currentTimeMillis() + 10_000
        while ((steps++ < millis / 100 || !done()) && System.currentTimeMillis() < end) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** MainActivity with its mine tab selected. */
    private fun mineTab(): MineMainFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.tabItemViews[4].performClick()
        settle()
        return main.fragments[3] as MineMainFragment
    }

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

        mine.requireView().findViewById<android.view.View>(R.id.iv_avatar)!!.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun loggedInTheTabShowsTheUserCountsPostsLikesAndFavourites() {
        val mobile = "13800000002"
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)

        val mine = mineTab()
        val pages = mine.childFragmentManager.fragments
        settle { mine.text(R.id.tv_user_name).isNotEmpty() && items(pages.first { it is MyLikeListFragment }) > 0 }
        assertEquals("路亚小王", mine.text(R.id.tv_user_name))
        assertEquals("路亚爱好者", mine.text(R.id.tv_user_desc))
        assertEquals("0", mine.text(R.id.tv_data, R.id.fans_data_view))
        assertEquals("1", mine.text(R.id.tv_data, R.id.favorite_data_view))
        assertEquals(1, items(pages.first { it is MyMomentsFragment }))
        assertEquals(1, items(pages.first { it is MyLikeListFragment }))
        val favourites = pages.first { it is MyFavoriteListFragment }.childFragmentManager.fragments
        assertEquals(listOf(0, 1, 0), favourites.map { items(it) })
    }
}
