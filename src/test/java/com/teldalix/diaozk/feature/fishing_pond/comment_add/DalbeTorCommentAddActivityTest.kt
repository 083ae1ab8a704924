/*
 * Drives the spot's comment screen end to end against the Backend rule. Stars, text and picked
 * images are submitted, then read back through the backend's comment endpoint, the spot's detail,
 * the comment list and the image preview. A second test checks the grid's nine-image limit and its
 * add tile. Picker results are injected by calling PictureSelector's shared result listener
 * directly, so each test clicks the select button first to open the picker and set its config.
 * Every tap goes through click(), which waits out the app's click debounce.
 */
package com.teldalix.diaozk.feature.fishing_pond.comment_add

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.DeepLinkRouter
import com.dbflow5.config.FlowManager
import com.drake.brv.utils.bindingAdapter
import com.google.gson.JsonParser
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.teldalix.diaozk.App
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.fishing_pond.album.preview.ImagePreviewActivity
import com.teldalix.diaozk.feature.fishing_pond.comment_list.DalbeTorCommentItem
import com.teldalix.diaozk.feature.fishing_pond.comment_list.DalbeTorCommentListActivity
import com.teldalix.diaozk.feature.fishing_pond.detail.DalbeTorDetailActivity
import config.Backend
import config.Databases
import config.settle
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** A review of a spot: stars, text and up to 9 images, uploaded then sent; the comment list shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DalbeTorCommentAddActivityTest {
    /**
     * The rule owns the test backend for each test; its baseUrl() is used below to read what the
     * app sent.
     */
    @get:Rule
    val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // tearDown destroys FlowManager, so the database is set up again before every test.
        Databases.init()
        // With these permissions granted, permission checks on the way to the picker pass without
        // a system dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // the picker's double-open guard keeps its last time across tests, while each test's clock starts again
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    @After
    fun tearDown() {
        // Drains pending main-thread callbacks before the database is destroyed under them.
        shadowOf(Looper.getMainLooper()).idle()
        FlowManager.destroy()
    }

    private fun click(view: View) {
        // 510 ms of real time is just over half a second; idling a second of looper time then
        // moves the scheduler's clock as well, so a guard reading either clock lets the tap
        // through.
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** The screen as the spot's detail opens it. */
    private fun open() = Robolectric.buildActivity(
        DalbeTorCommentAddActivity::class.java,
        Intent(app, DalbeTorCommentAddActivity::class.java).putExtra("pond_id", "1").putExtra("name", "清河垂钓园").putExtra("address", "北京市海淀区清河路1号")
    ).setup().get()

    /** [n] images as PictureSelector hands back the user's choice. */
    private fun images(n: Int, dir: File) = ArrayList(List(n) { i ->
        val file = File(dir, "pick$i.jpg")
        // Writes a real 400×400 JPEG, so any code that decodes, compresses or uploads the file
        // finds a valid image.
        file.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        // path and realPath name the same file, and the size matches the bitmap written above.
        LocalMedia.create().apply { path = file.absolutePath; realPath = file.absolutePath; mimeType = "image/jpeg"; width = 400; height = 400 }
    })

    /**
     * Read only after a click has opened the picker; it holds the limits and the result listener
     * that screen set.
     */
    private val picker get() = SelectorProviders.getInstance().selectorConfig

    @Test
    fun theReviewIsUploadedWithTheScoreDoubledAndListed() {
        // The session is set before the screen opens.
        backend.logIn("13800000015")
        val activity = open()
        activity.findViewById<per.wsj.library.AndRatingBar>(R.id.rating_bar)!!.rating = 3f
        activity.findViewById<EditText>(R.id.et_content)!!.setText("鲫鱼口好，车位多")
        click(activity.findViewById(R.id.ll_select_image)!!)
        // Hands back two images as if the user had chosen them, through the listener the click
        // above installed.
        picker.onResultCallListener.onResult(images(2, activity.cacheDir))
        shadowOf(Looper.getMainLooper()).idle()

        // The bar's right text is the submit action: the images are uploaded first, then the
        // comment is posted.
        click(activity.findViewById(R.id.tv_right_text)!!)
        settle(0) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Asks the backend directly for page 0 of spot 1's comments and takes the first entry,
        // expected to be the one just sent.
        val sent = OkHttpClient().newCall(Request.Builder().url(backend.server.baseUrl() + "v1/pond/comments?pond_id=1&page=0").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }["data"].asJsonObject["comments"].asJsonArray[0].asJsonObject
        assertEquals("鲫鱼口好，车位多", sent["content"].asString)
        // Three stars arrive as score 6: the screen doubles the rating before sending (3 × 2 = 6).
        assertEquals("6", sent["score"].asString)
        assertEquals(2, sent["images"].asJsonArray.size())

        // the spot's detail, now with two reviews, opens their list: the new one above the earlier one
        DeepLinkRouter.handleScheme("diaozk://pond_detail?params=%7B%22id%22%3A%221%22%7D")
        // The router starts the detail from the application, so its intent is taken from the
        // application's queue.
        val detail = Robolectric.buildActivity(DalbeTorDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val name = detail.findViewById<TextView>(R.id.tv_pond_name)!!
        // The name is filled only once the spot has loaded, so a non-empty name marks the screen
        // as ready.
        settle(0) { name.text.isNotEmpty() }
        val more = detail.findViewById<TextView>(R.id.tv_comment_more)!!
        assertTrue(more.isShown)
        click(more)
        val listScreen = Robolectric.buildActivity(DalbeTorCommentListActivity::class.java,
            shadowOf(detail).nextStartedActivity ?: shadowOf(app).nextStartedActivity).setup().get()
        val list = listScreen.findViewById<RecyclerView>(R.id.rv_list)!!
        // Two models: the comment just sent and the one the backend already held.
        settle(0) { list.bindingAdapter.modelCount == 2 }
        assertEquals(listOf("鲫鱼口好，车位多", "鱼口不错，老板人好。"), list.bindingAdapter.models!!.map { (it as DalbeTorCommentItem).content })

        // a review's image opens the preview of its images at that one
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val grid = list.getChildAt(0).findViewById<RecyclerView>(R.id.rv_img)!!
        grid.measure(0, 0); grid.layout(0, 0, 1080, 400)
        // Child 1 is the second image, so the preview should open at index 1.
        click(grid.getChildAt(1).findViewById(R.id.iv_img)!!)
        val preview = shadowOf(listScreen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(1, preview.getIntExtra("index", -1))
        // The preview receives the comment's whole image list, in the backend's order.
        assertEquals(sent["images"].asJsonArray.map { it.asString }, preview.getStringArrayListExtra("url_list"))
    }

    @Test
    fun thePickerIsAskedForNineIncludingThoseChosenAndTheAddTileGoesAtNine() {
        val activity = open()
        val grid = activity.findViewById<RecyclerView>(R.id.rv_img)!!
        // the add button and the text field say what they are for
        assertEquals("添加图片", (activity.findViewById<android.view.ViewGroup>(R.id.ll_select_image)!!.getChildAt(0) as TextView).text)
        assertEquals("请填写评价内容", activity.findViewById<EditText>(R.id.et_content)!!.hint)
        click(activity.findViewById(R.id.ll_select_image)!!)
        // With nothing chosen yet, the picker may select up to 9.
        assertEquals(9, picker.maxSelectNum)
        picker.onResultCallListener.onResult(images(2, activity.cacheDir))
        // two images and the add tile, which opens the picker again with the two already chosen
        assertEquals(3, grid.bindingAdapter.modelCount)
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        // After two images, child 2 is the add tile.
        click(grid.getChildAt(2).findViewById(R.id.ctl_add_image)!!)
        // The limit stays 9 with the two passed as already selected, rather than 9 − 2 = 7 left to
        // pick.
        assertEquals(9, picker.maxSelectNum)
        assertEquals(2, picker.selectedResult.size)

        picker.onResultCallListener.onResult(images(9, activity.cacheDir))
        // Nine images fill the grid, so the add tile is dropped: 9 models, all images.
        assertEquals(9, grid.bindingAdapter.modelCount)
        assertTrue(grid.bindingAdapter.models!!.all { it is LocalMedia })
    }
}
