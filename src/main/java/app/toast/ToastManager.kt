/*
 * Holds shared toast state used by the show functions: the Application context, the ToastConfig
 * that builds each toast, and the last toast shown.
 */
package app.toast

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.widget.Toast
import toastconfig.ToastConfig

@SuppressLint("StaticFieldLeak")
object ToastManager {

    var currentToast: Toast? = null
    /**
     * Set only by init. Any show call made before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    @JvmField
    var config: ToastConfig = ToastConfig.instance

    /**
     * 初始化,可传入自定义的config设置全局一致的Toast样式。请在Application中调用。
     * @param application Application.
     * @param config Toast的参数配置实例,为null时保留当前配置.
     */
    @JvmStatic
    @JvmOverloads
    fun init(application: Application, config: ToastConfig? = null) {
        context = application

        config?.let {
            this.config = it
        }
    }

    @JvmStatic
    internal fun cancelToast() {
        currentToast?.cancel()
    }
}
