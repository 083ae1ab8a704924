package preload

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import java.io.File

/**
 * Fetches the video of a pager item ahead of playback into Glide's disk cache; a task is dropped
 * when its item leaves the screen.
 */
class ImagePreloader private constructor(private val context: Context) {

    private val tasks = HashMap<String, FutureTarget<File>>()

    fun addPreloadTask(url: String, position: Int) {
        if (url.isEmpty() || tasks.containsKey(url)) return
        tasks[url] = Glide.with(context).downloadOnly().load(url).submit()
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
