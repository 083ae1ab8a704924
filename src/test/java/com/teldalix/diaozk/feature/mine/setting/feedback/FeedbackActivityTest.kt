package com.teldalix.diaozk.feature.mine.setting.feedback

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.router.DeepLinkRouter
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import config.Backend
import config.settle
import kotlinx.coroutines.runBlocking
import network.RequestBuilder
import network.asDataJsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Feedback (J57): the deep link opens the conversation page, a message typed in the input bar goes to v1/help/feedback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FeedbackActivityTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun aTypedMessageIsSentAndTheInputCleared() {
        backend.logIn("13800000003")
        DeepLinkRouter.handleScheme("diaozk://feedback")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        settle()

        val input = activity.findViewById<EditText>(R.id.et_input)!!
        input.setText("   ")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        input.setText("鱼竿断了怎么办")
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        settle { input.text.isEmpty() }

        assertEquals("", input.text.toString())
        val list = runBlocking { RequestBuilder.create("v1/help/feedbacks").page(0).buildRequestModel().asDataJsonObject(this) }.getOrThrow()["list"].asJsonArray
        assertEquals(listOf("鱼竿断了怎么办"), list.map { it.asJsonObject["content"].asString })
    }
}
