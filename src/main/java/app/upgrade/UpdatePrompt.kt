/*
 * Shows the update dialog and the download progress. showPrompt raises dialogShown and builds a
 * non-cancelable dialog whose negative button exists only for ignorable updates. Confirming starts
 * the download with PromptDownloadCallback, which drives DownloadDialog and clears dialogShown
 * when the download finishes or fails. Ignoring stores the version as ignored, and
 * AppVersionParser may clear that later.
 */
package app.upgrade

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import java.io.File
import kotlin.math.roundToInt
import com.xuexiang.xupdate.proxy.IUpdatePrompter
import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xupdate.utils.UpdateUtils

class UpdatePrompt : IUpdatePrompter {

    class PromptDownloadCallback(private val updateProxy: IUpdateProxy) : OnFileDownloadListener {
        override fun onStart() {
            DownloadDialog.show(
                updateProxy.context,
                "下载进度",
                false
            )
        }

        override fun onCompleted(file: File?): Boolean {
            dialogShown = false
            DownloadDialog.dismiss()
            return true
        }

        override fun onError(e: Throwable?) {
            DownloadDialog.dismiss()
            dialogShown = false
        }

        override fun onProgress(progress: Float, total: Long) {
            // Progress is treated as a fraction, so 0.456 shows as 46.
            DownloadDialog.setProgress((progress * 100).roundToInt())
        }

    }

    override fun showPrompt(updateEntity: UpdateEntity, updateProxy: IUpdateProxy, promptEntity: PromptEntity) {
        dialogShown = true
        // The proxy must have a context; a null context throws here.
        val dialog = AlertDialog.Builder(updateProxy.context!!)
            .setTitle("版本升级 " + updateEntity.versionName)
            .setMessage(UpdateUtils.getDisplayUpdateInfo(updateProxy.context, updateEntity))
            .setPositiveButton("升级"){di, which -> onUpdateConfirmed(updateProxy, updateEntity, di, which) }
        if (updateEntity.isIgnorable) {
            dialog.setNegativeButton("暂不升级"){di, which -> onUpdateIgnored(updateProxy, updateEntity, di, which) }
        }
        // Not cancelable, so only the buttons close it.
        dialog.setCancelable(false)
            .create()
            .show()
    }

    companion object {
        /**
         * Shared by all prompts: true from showPrompt until a download completes or fails.
         */
        var dialogShown: Boolean = false

        fun onUpdateConfirmed(updateProxy: IUpdateProxy, updateEntity: UpdateEntity, di: DialogInterface, which: Int) {
            updateProxy.startDownload(updateEntity, PromptDownloadCallback(updateProxy))
        }

        /**
         * Records this version as ignored in XUpdate's store, where checkUpdatePrompt reads it on
         * later checks.
         */
        fun onUpdateIgnored(updateProxy: IUpdateProxy, updateEntity: UpdateEntity, di: DialogInterface, which: Int) {
            UpdateUtils.saveIgnoreVersion(
                updateProxy.context,
                updateEntity.versionName
            )
        }
    }
}
