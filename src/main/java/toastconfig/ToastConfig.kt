package toastconfig

import android.content.Context
import android.widget.Toast

/**
 * How a toast is made; ToastManager holds the one in use.
 */
open class ToastConfig {

    open fun createToast(context: Context, text: CharSequence, duration: Int, args: Any?): Toast =
        Toast.makeText(context, text, duration)

    companion object {
        @JvmStatic
        val instance = ToastConfig()
    }
}
