package com.teldalix.diaozk.feature.user_profile

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.LogConfig
import app.init.CoreInitializer
import app.login2.LoginRepository
import app.login2.UserInfoHelper
import app.router.DeepLinkRouter
import app.startup.AppInitializer
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.user_profile.favorite.UserFavoriteListFragment
import com.teldalix.diaozk.feature.user_profile.post.UserMomentsFragment
import kotlinx.coroutines.runBlocking
import network.BaseUrlConfig
import network.RequestBuilder
import network.asDataJsonObject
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
import java.time.Duration

/** Another user's space (J58) from its deep link: header, posts, and following, which the backend grants only to a logged-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UserProfileActivityTest {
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

    private fun open(id: String = "1"): UserProfileActivity {
        DeepLinkRouter.handleScheme("diaozk://user?params=" + Uri.encode("{\"id\":\"$id\"}"))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get().also { settle { it.findViewById<TextView>(R.id.tv_user_name)!!.text.isNotEmpty() } }
    }

    private fun logIn(mobile: String) {
        val user = runBlocking {
            val repository = LoginRepository()
            repository.getQuickLoginVerificationCode(this, mobile).getOrThrow()
            repository.loginWithSmsCode(this, mobile, server.smsCode(mobile)).getOrThrow()
        }
        LogConfig.setTokens(user["token"].asString, user["token_secret"].asString)
    }

    @Test
    fun theSpaceShowsTheUserAndTheirPostsAndFollowsOnlyWhenLoggedIn() {
        var space = open()
        assertTrue(space.findViewById<TextView>(R.id.tv_user_name)!!.text.startsWith("老张钓鱼"))
        val posts = space.supportFragmentManager.fragments.first { it is UserMomentsFragment }.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        settle { posts.adapter!!.itemCount > 0 }
        assertEquals(2, posts.adapter!!.itemCount)
        val follow = space.findViewById<View>(R.id.iv_follow)!!
        follow.performClick()
        settle()
        assertEquals(1, follow.tag)

        logIn("13800000003")
        space = open()
        space.findViewById<View>(R.id.iv_follow)!!.performClick()
        settle { space.findViewById<View>(R.id.iv_follow)!!.tag == 2 }
        assertEquals(2, space.findViewById<View>(R.id.iv_follow)!!.tag)
        space = open()
        assertEquals(2, space.findViewById<View>(R.id.iv_follow)!!.tag)
        assertEquals("2", space.findViewById<View>(R.id.fans_data_view)!!.findViewById<TextView>(R.id.tv_data)!!.text.toString())
    }

    @Test
    fun favouritesTheOwnerHidFromTheHomePageShowThePrivatePlaceholder() {
        logIn("13800000002")
        runBlocking { RequestBuilder.create("v1/common/favsOnHomeSwitch").addParam("is_open", "1").buildRequestModel().asDataJsonObject(this) }.getOrThrow()
        LogConfig.setTokens(null, null)

        val favourites = open("2").supportFragmentManager.fragments.first { it is UserFavoriteListFragment }
        assertEquals("Ta没有公开收藏", favourites.requireView().findViewById<TextView>(R.id.tv_empty_desc)!!.text.toString())
        assertTrue(favourites.childFragmentManager.fragments.isEmpty())
    }
}
