package uithread

import android.os.Handler
import android.os.Looper

/**
 * Runs tasks on the main thread.
 */
object UiThreadRunner {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: () -> Unit) {
        handler.post(task)
    }
}
