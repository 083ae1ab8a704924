/*
 * Opens another user's space the way a link would: DeepLinkRouter gets a scheme whose params is
 * URL-encoded JSON, and the activity it starts is built from that intent. State comes from the
 * Backend rule and changes through its logIn. The follow view's tag holds the follow state. That
 * tag is 1 after a logged-out tap and 2 after a logged-in follow, and it stays 2 when the space is
 * reopened.
 */
package com.teldalix.diaozk.feature.user_profile

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.LogConfig
import app.router.DeepLinkRouter
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.fishing_pond.album.preview.ImagePreviewActivity
import com.teldalix.diaozk.feature.user_profile.favorite.UserFavoriteListFragment
import com.teldalix.diaozk.feature.user_profile.post.UserMomentsFragment
import config.Backend
import config.settle
import kotlinx.coroutines.runBlocking
import network.RequestBuilder
import network.asDataJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Another user's space from its deep link: header, posts, favourites, avatar preview, and following, which the backend grants only to a logged-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class UserProfileActivityTest {
    @get:Rule
    val backend = Backend()

    /**
     * With id "2", params becomes {"id":"2"}. The built activity is returned only after settle is
     * given the condition that the user name is non-empty.
     */
    private fun open(id: String = "1"): UserProfileActivity {
        DeepLinkRouter.handleScheme("diaozk://user?params=" + Uri.encode("{\"id\":\"$id\"}"))
        // The router starts the screen through the application, so the intent is read from the
        // application's shadow.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get().also { settle { it.findViewById<TextView>(R.id.tv_user_name)!!.text.isNotEmpty() } }
    }

    @Test
    fun theSpaceShowsTheUserTheirPostsFavouritesAndAvatarAndFollowsOnlyWhenLoggedIn() {
        var space = open()
        assertTrue(space.findViewById<TextView>(R.id.tv_user_name)!!.text.startsWith("老张钓鱼"))
        // The chat icon is drawn inside the bar.
        val chat = space.findViewById<ImageView>(R.id.iv_chat)!!
        assertTrue(chat.drawable != null && chat.bottom <= space.findViewById<View>(R.id.rl_appbar_layout)!!.height)
        val posts = space.supportFragmentManager.fragments.first { it is UserMomentsFragment }.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        settle { posts.adapter!!.itemCount > 0 }
        // User 1 has exactly two posts.
        assertEquals(2, posts.adapter!!.itemCount)
        space.findViewById<View>(R.id.iv_avatar)!!.performClick()
        val preview = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        // The avatar preview carries a single URL.
        assertEquals(1, preview.getStringArrayListExtra("url_list")!!.size)
        val follow = space.findViewById<View>(R.id.iv_follow)!!
        // While logged out, the click leaves the tag at 1.
        follow.performClick()
        settle()
        assertEquals(1, follow.tag)

        backend.logIn("13800000003")
        // Reopened as a new activity, so that what loads reflects the login.
        space = open()
        // Logged in, the favourites tabs load: the user's one favourite is a guide entry.
        val favourites = space.supportFragmentManager.fragments.first { it is UserFavoriteListFragment }.childFragmentManager.fragments
        // This is a lambda, so each call reads the three tabs' current counts instead of one
        // snapshot.
        val items = { favourites.map { it.requireView().findViewById<RecyclerView>(R.id.rv_list)!!.adapter!!.itemCount } }
        settle { items() == listOf(0, 0, 1) }
        assertEquals(listOf(0, 0, 1), items())
        space.findViewById<View>(R.id.iv_follow)!!.performClick()
        settle { space.findViewById<View>(R.id.iv_follow)!!.tag == 2 }
        assertEquals(2, space.findViewById<View>(R.id.iv_follow)!!.tag)
        space = open()
        assertEquals(2, space.findViewById<View>(R.id.iv_follow)!!.tag)
        // The fans count shown after reopening is "2", which the follow has raised.
        assertEquals("2", space.findViewById<View>(R.id.fans_data_view)!!.findViewById<TextView>(R.id.tv_data)!!.text.toString())
    }

    @Test
    fun favouritesTheOwnerHidFromTheHomePageShowThePrivatePlaceholder() {
        backend.logIn("13800000002")
        // Runs as user 2 and sends is_open "1" to switch favourites off the home page. getOrThrow
        // fails the test if the request fails.
        runBlocking { RequestBuilder.create("v1/common/favsOnHomeSwitch").addParam("is_open", "1").buildRequestModel().asDataJsonObject(this) }.getOrThrow()
        // Clears the tokens, so user 2's space is viewed logged out.
        LogConfig.setTokens(null, null)

        val favourites = open("2").supportFragmentManager.fragments.first { it is UserFavoriteListFragment }
        assertEquals("Ta没有公开收藏", favourites.requireView().findViewById<TextView>(R.id.tv_empty_desc)!!.text.toString())
        // No favourite tabs are created at all.
        assertTrue(favourites.childFragmentManager.fragments.isEmpty())
    }
}
