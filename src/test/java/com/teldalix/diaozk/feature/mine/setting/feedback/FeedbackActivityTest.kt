/*
 * Runs the feedback screen under Robolectric with the Backend rule, opened from the intent that
 * DeepLinkRouter starts for the feedback scheme. Messages go in through the input's send action or
 * through the image button, and are read back from v1/help/feedbacks. After each accepted message,
 * the web page's last evaluated script must be FE.getNewMessage().
 */
package com.teldalix.diaozk.feature.mine.setting.feedback

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import app.router.DeepLinkRouter
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import config.Backend
import config.pickImage
import config.settle
import kotlinx.coroutines.runBlocking
import network.RequestBuilder
import network.asDataJsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Feedback: the deep link opens the conversation page, a typed or picked-image message goes to v1/help/feedback and the page is told; a text after an image goes without it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FeedbackActivityTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun typedAndImageMessagesAreSentTheInputClearedAndThePageTold() {
        backend.logIn("13800000003")
        DeepLinkRouter.handleScheme("diaozk://feedback")
        // The router's intent is passed to buildActivity, so the screen gets the same extras the
        // deep link gives it.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        settle()

        val input = activity.findViewById<EditText>(R.id.et_input)!!
        assertEquals("写下你的问题或建议", input.hint.toString())
        // A whitespace-only message must not reach the backend; the list checked below holds only
        // the second message.
        input.setText("   ")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        input.setText("鱼竿断了怎么办")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        settle { input.text.isEmpty() }

        assertEquals("", input.text.toString())
        // Fetches page 0 afresh on every call, so each check sees the current list.
        val list = { runBlocking { RequestBuilder.create("v1/help/feedbacks").page(0).buildRequestModel().asDataJsonObject(this) }.getOrThrow()["list"].asJsonArray }
        assertEquals(listOf("鱼竿断了怎么办"), list().map { it.asJsonObject["content"].asString })
        val webView = activity.getAgentWeb().webCreator.webView
        val page = shadowOf(webView)
        assertEquals("FE.getNewMessage()", page.lastEvaluatedJavascript)

        // An image message from the image button: picked, uploaded, sent; the page told again.
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_expand)!!.drawable)
        // Evaluating an empty script resets the last evaluated script. The next check therefore
        // proves a new call was made after the image.
        webView.evaluateJavascript("", null)
        pickImage(activity.findViewById(R.id.iv_expand)!!, activity.cacheDir)
        settle { list().size() == 2 }
        assertTrue(list()[1].asJsonObject["images"].asJsonArray.single().asString.startsWith(backend.server.baseUrl() + "files/up/"))
        assertEquals("FE.getNewMessage()", page.lastEvaluatedJavascript)

        // A text after the image goes without it.
        input.setText("换了新竿")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        settle { list().size() == 3 }
        // An empty images array shows that the earlier picked image was not carried into this text
        // message.
        assertEquals(0, list()[2].asJsonObject["images"].asJsonArray.size())
    }
}
