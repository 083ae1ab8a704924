// Stand-in for Net's com.drake.net.scope.DialogCoroutineScope (com.github.liangjingkanji:Net 3.x, served by no
// registry here): an AndroidScope that shows a loading dialog while its block runs; cancelling the dialog
// cancels the block.
package com.drake.net.scope

import android.app.Dialog
import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class DialogCoroutineScope(
    activity: FragmentActivity,
    lifecycleOwner: LifecycleOwner,
    dialog: Dialog?,
    private val cancelable: Boolean,
    dispatcher: CoroutineDispatcher
) : AndroidScope(lifecycleOwner, Lifecycle.Event.ON_DESTROY, dispatcher) {

    @Suppress("DEPRECATION")
    private val dialog: Dialog = dialog ?: ProgressDialog(activity).apply { setMessage("加载中") }

    override fun start(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        dialog.setCancelable(cancelable)
        dialog.setOnCancelListener { cancel() }
        dialog.show()
        return super.start(block)
    }

    override fun finish(e: Throwable?) {
        if (dialog.isShowing) dialog.dismiss()
    }
}
