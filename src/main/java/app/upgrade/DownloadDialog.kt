/*
 * Holds at most one horizontal progress dialog. show closes any earlier dialog before building the
 * next one, setProgress does nothing when no dialog is held, and dismiss closes the dialog and
 * forgets it.
 */
package app.upgrade

import android.app.ProgressDialog
import android.content.Context

/**
 * The progress dialog of an update download: one at a time, 0..100.
 */
@Suppress("DEPRECATION")
object DownloadDialog {
    private var dialog: ProgressDialog? = null

    fun show(context: Context?, title: String, cancelable: Boolean) {
        context ?: return
        dismiss()
        dialog = ProgressDialog(context).apply {
            setTitle(title)
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            // Progress is on a 0..100 scale, so setProgress(50) fills half the bar.
            max = 100
            setCancelable(cancelable)
            show()
        }
    }

    fun setProgress(progress: Int) {
        dialog?.progress = progress
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
