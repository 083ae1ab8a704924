package preload

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import java.io.File

/**
 * Fetches the video of a pager item ahead of playback into Glide's disk cache; a task is dropped
 * when its item leaves the screen. The player plays the fetched file once it is there.
 */
class ImagePreloader private constructor(private val context: Context) {

    private val tasks = HashMap<String, FutureTarget<File>>()

    fun addPreloadTask(url: String, position: Int) {
        if (url.isEmpty() || tasks.containsKey(url)) return
        tasks[url] = Glide.with(context).downloadOnly().load(url).submit()
    }

    /** The fetched file of [url] when its task has finished, otherwise [url] itself. */
    fun getPlayUrl(url: String): String {
        val task = tasks[url]?.takeIf { it.isDone && !it.isCancelled } ?: return url
        return runCatching { task.get().absolutePath }.getOrDefault(url)
    }

    fun removePreloadTask(url: String) {
        tasks.remove(url)?.let { Glide.with(context).clear(it) }
    }

    companion object {
        @Volatile
        private var instance: ImagePreloader? = null

        @JvmStatic
        fun getInstance(context: Context): ImagePreloader =
            instance ?: synchronized(this) {
                instance ?: ImagePreloader(context.applicationContext).also { instance = it }
            }
    }
}
