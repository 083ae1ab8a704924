/*
 * Shows toasts that replace each other instead of queueing. Each call cancels the toast held in
 * ToastManager.currentToast, then posts a ShowToastTask through UiThreadRunner. That task asks
 * ToastManager.config to build the new toast, stores it as current and shows it. The resource
 * variants read the string from ToastManager.context first, so init must run before any call.
 */
package app.toast

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.annotation.StringRes
import uithread.UiThreadRunner

/**
 * Toast使用的内容，多次调用Toast内容会替换，而不会多次弹出Toast且等待.
 * @param text A charSequence to show in Toast.
 * @param duration How long to display the message. Either {@link #LENGTH_SHORT} or {@link #LENGTH_LONG}.
 */
@SuppressLint("ShowToast")
fun showToast(text: CharSequence?, duration: Int, args: Any?) {
    // A null text is ignored entirely, so the previous toast also stays visible.
    text?.apply {
        // 取消之前的Toast
        ToastManager.currentToast?.cancel()
        UiThreadRunner.post(ShowToastTask(this, duration, args))
    }
}

private class ShowToastTask(private val text: CharSequence, private val duration: Int, private val args: Any?) :
    () -> Unit {
    override fun invoke() {
        show()
    }

    fun show() {
        // Storing the new toast here lets the next showToast call cancel it.
        ToastManager.currentToast = ToastManager.config.createToast(
            ToastManager.context,
            text,
            duration,
            args
        )
        //显示Toast
        ToastManager.currentToast?.show()
    }
}

/**
 * 显示短时Toast，多次调用Toast内容会替换，而不会多次弹出Toast且等待.
 * @param resId 字符串资源ID.
 * @param args 传给Toast配置的参数.
 */
@JvmOverloads
fun showShortResource(@StringRes resId: Int, args: Any? = null) {
    showToast(
        ToastManager.context.getString(resId),
        Toast.LENGTH_SHORT,
        args
    )
}

@JvmOverloads
fun showShort(text: CharSequence?, args: Any? = null) {
    showToast(text, Toast.LENGTH_SHORT, args)
}

@JvmOverloads
fun showLongResource(@StringRes resId: Int, args: Any? = null) {
    // Resolved text goes through showLong, so Toast.LENGTH_LONG is used.
    showLong(
        ToastManager.context.getString(resId),
        args
    )
}

@JvmOverloads
fun showLong(text: CharSequence?, args: Any? = null) {
    showToast(text, Toast.LENGTH_LONG, args)
}

/**
 * 以对象形式调用的入口（ToastUtils.showShort(...)，Java 亦可调用）
 */
object ToastUtils {
    /**
     * Every entry here passes null args, and all except showLong use Toast.LENGTH_SHORT.
     */
    @JvmStatic
    fun showShort(text: CharSequence?) = app.toast.showShort(text)

    @JvmStatic
    fun showLong(text: CharSequence?) = app.toast.showLong(text)

    @JvmStatic
    fun showToast(text: CharSequence?) = app.toast.showShort(text)

    @JvmStatic
    fun showMessage(text: CharSequence?) = app.toast.showShort(text)

    @JvmStatic
    fun show(text: CharSequence?) = app.toast.showShort(text)
}
