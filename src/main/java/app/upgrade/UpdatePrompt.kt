package app.upgrade

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import java.io.File
import kotlin.math.roundToInt
import pg.g_2
import pg.h_2
import rg.a_2
import sg.i_2

class UpdatePrompt : g_2 {

    class PromptDownloadCallback(private val updateProxy: h_2) : a_2 {
        override fun a() {
            DownloadDialog.show(
                updateProxy.context,
                "下载进度",
                false
            )
        }

        override fun c(file: File?): Boolean {
            dialogShown = false
            DownloadDialog.dismiss()
            return true
        }

        override fun onError(e: Throwable?) {
            DownloadDialog.dismiss()
            dialogShown = false
        }

        override fun b(progress: Float, total: Long) {
            DownloadDialog.setProgress((progress * 100).roundToInt())
        }

    }

    override fun a(updateEntity: UpdateEntity, updateProxy: h_2, promptEntity: PromptEntity) {
        dialogShown = true
        val dialog = AlertDialog.Builder(updateProxy.context!!)
            .K("版本升级 " + updateEntity.versionName)
            .n(i_2.p(updateProxy.context, updateEntity))
            .C("升级"){di, which -> onUpdateConfirmed(updateProxy, updateEntity, di, which) }
        if (updateEntity.isIgnorable) {
            dialog.s("暂不升级"){di, which -> onUpdateIgnored(updateProxy, updateEntity, di, which) }
        }
        dialog.d(false)
            .a()
            .show()
    }

    companion object {
        var dialogShown: Boolean = false

        fun onUpdateConfirmed(updateProxy: h_2, updateEntity: UpdateEntity, di: DialogInterface, which: Int) {
            updateProxy.d(updateEntity, PromptDownloadCallback(updateProxy))
        }

        fun onUpdateIgnored(updateProxy: h_2, updateEntity: UpdateEntity, di: DialogInterface, which: Int) {
            i_2.C(
                updateProxy.context,
                updateEntity.versionName
            )
        }
    }
}
