/*
 * Shows a full-screen consent dialog that the user cannot dismiss, and records their choice.
 * `show` first reads a flag stored under `TAG`. If the flag is set, it calls the listener at once
 * with 1000 and shows no dialog. Otherwise it creates a popup and keeps it in the companion field
 * `shown`, so that the companion's `dismiss` can close it later. Tapping agree stores the flag,
 * runs `AppInitializer.initTasks()`, calls the listener with 500 and closes the dialog. Tapping
 * deny opens a confirmation whose positive button exits the app.
 */
package app.privacy2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.agreement.AgreementLinks
import storage.KvStorage
import app.startup.AppInitializer
import app.ui.binding.PrivacyPopupBinding
import app.router.ClickBinder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.teldalix.diaozk.R

/**
 * 隐私协议弹窗
 */
class PrivacyAgreementPopup(private val activity: Activity) : 
    Dialog(activity, R.style.PrivacyAgreeDialogTheme) {
    
    /**
     * The popup only passes `delayMs` along and never waits itself: 1000 when consent was already
     * stored, 500 right after the user agrees.
     */
    interface OnAgreedListener {
        fun onAgreed(delayMs: Long)
    }
    
    var listener: OnAgreedListener? = null
    /**
     * Stops a repeated tap on agree from running `initTasks` and the listener a second time.
     */
    private var agreed = false
    
    companion object {
        /**
         * Also used as the storage key for the consent flag.
         */
        const val TAG = "PrivacyAgreementPopup"
        
        /** The popup on screen, for [dismiss]. */
        private var shown: PrivacyAgreementPopup? = null

        /** Closes the popup [show] put up, if it is still open. */
        fun dismiss() {
            // The reference is cleared even when the dialog is no longer showing, so the companion
            // stops holding the popup and its activity.
            shown?.takeIf { it.isShowing }?.dismiss()
            shown = null
        }

        fun isAgreed(): Boolean {
            // The default of `false` means the dialog appears whenever no choice has been stored
            // yet.
            return KvStorage.getDefault().getBoolean(TAG, false)
        }
        
        fun show(activity: Activity, listener: OnAgreedListener) {
            // This path skips `initTasks`; only `agree` calls it.
            if (isAgreed()) {
                listener.onAgreed(1000)
                return
            }
            
            val popup = PrivacyAgreementPopup(activity)
            popup.listener = listener
            shown = popup
            popup.show()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The layout is inflated with no parent, so its root layout size is not applied;
        // `makeFullScreen` sets the window size instead.
        val binding = PrivacyPopupBinding.bind(
            LayoutInflater.from(activity).inflate(R.layout.privacy_popup, null, false)
        )
        setContentView(binding.root)
        
        makeFullScreen()
        setCanceledOnTouchOutside(false)
        // Back presses and outside touches are ignored, which leaves agree or exit as the only
        // ways out.
        setCancelable(false)
        
        ClickBinder.setOnClick(binding.stvDeny) { showExitDialog() }
        ClickBinder.setOnClick(binding.stvAgree) { agree() }
        
        // These spans pass full URLs to an `ACTION_VIEW` intent, unlike `AgreementLinks`, which
        // routes relative paths.
        SpanUtils.with(binding.tvDesc)
            .append("感谢您使用${AppUtils.getAppName()}APP！\n")
            .append("我们十分重视您的个人信息和隐私保护。\n")
            .append("为了更好的保障您的个人权益，请您仔细阅读")
            .append("《用户使用协议》").setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startUrl(AgreementLinks.agreementUrl(true))
                }
                
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FD7731")
                    ds.isUnderlineText = false
                }
            })
            .append("和")
            .append("《隐私政策》").setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startUrl(AgreementLinks.privacyUrl(true))
                }
                
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FD7731")
                    ds.isUnderlineText = false
                }
            })
            .append("。对于您需要重点注意的内容，我们已在协议中进行了重点标注，建议您在操作前仔细阅读。\n")
            .append("我们将在上述协议中向您重点说明下述内容：\n")
            .append("1. 本产品收集使用您个人信息的基本情况；\n")
            .append("2. 本产品调用您设备权限的情况；\n")
            .append("3. 您使用本产品时享有的权力及应当遵守的义务；\n")
            .append("4. 我们将采用哪些技术保护您的个人信息；\n")
            .append("5. 您如何使用您的合法权益等内容。\n")
            .append("在您同意App隐私政策后，我们将进行集成SDK的初始化工作，会收集您的设备基本信息，以保障App正常数据统计和安全风控。\n")
            .append("应用内隐私政策请按照路径 \"提醒-设置-隐私政策\" 处查看。\n")
            .append("特别提醒您：您应当在充分理解上述所有文件后开始使用我们的产品和服务，您点击 \"同意并继续\"，即视为您已阅读并接受上述所有文件。若点击\"不同意\"，您将无法使用我们的产品和服务，并会退出本App。")
            .create()
    }
    
    private fun startUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))
        activity.startActivity(intent)
    }
    
    private fun makeFullScreen() {
        // Does nothing if the dialog has no window.
        val window = window ?: return
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        // Hides the status bar while the dialog is up.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }
    
    private fun showExitDialog() {
        // The negative button has no listener, so it only closes this alert and the consent popup
        // stays open.
        AlertDialog.Builder(activity)
            .setMessage("需要同意《用户使用协议》和《隐私政策》才能继续使用，点击“我在想想”可回到用户使用协议和隐私政策页面重新选择。")
            .setPositiveButton("退出应用") { _, _ ->
                AppUtils.exitApp()
            }
            .setNegativeButton("我在想想", null)
            .create()
            .show()
    }
    
    private fun agree() {
        if (agreed) return
        agreed = true
        
        // The flag is stored before initialisation, so any later `show` call skips the dialog.
        KvStorage.getDefault().putBoolean(TAG, true)
        AppInitializer.initTasks()
        
        // The listener is called before the dialog is dismissed.
        listener?.onAgreed(500)
        dismiss()
        // The companion field is cleared only when it still points to this popup, so a newer popup
        // stays tracked.
        if (shown === this) shown = null
    }
}
