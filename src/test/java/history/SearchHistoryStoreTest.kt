package history

import android.app.Application
import android.util.ArrayMap
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The keywords a search page keeps, newest first, survive a restart of the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHistoryStoreTest {

    /** Writes pending preferences to disk and drops the ones held in memory, as a new process would. */
    private fun restart() {
        Class.forName("android.app.QueuedWork").getMethod("waitToFinish").invoke(null)
        val cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache")
        cache.isAccessible = true
        (cache.get(null) as ArrayMap<*, *>?)?.clear()
    }

    @Test
    fun savedKeywordsAreReadBackAfterRestart() {
        Utils.init(RuntimeEnvironment.getApplication())
        SearchHistoryStore.save("video_history", "鲫鱼", 2)
        SearchHistoryStore.save("video_history", "鲤鱼", 2)
        SearchHistoryStore.save("video_history", "鲫鱼", 2)
        SearchHistoryStore.save("video_history", "草鱼", 2)
        SearchHistoryStore.save("LureFishing", "路亚", 10)

        restart()

        assertEquals(listOf("草鱼", "鲫鱼"), SearchHistoryStore.load("video_history"))
        SearchHistoryStore.clear("video_history")
        restart()
        assertEquals(emptyList<String>(), SearchHistoryStore.load("video_history"))
        assertEquals(listOf("路亚"), SearchHistoryStore.load("LureFishing"))
    }
}
