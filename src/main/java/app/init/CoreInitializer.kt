package app.init

import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.facebook.drawee.backends.pipeline.Fresco
import com.kongzue.dialogx.DialogX
import app.toast.ToastManager
import task.Task
import web.bridge.BridgeHandlerRegistry

/**
 * lib_core: the page router deep links go through, the image pipeline the feed and avatars
 * draw with, the toasts and dialogs, and the JS-bridge handlers the web pages call (registered before any page
 * opens). Runs first; the other tasks hang under it.
 */
class CoreInitializer : Task() {
    override fun run(name: String) {
        DRouter.init(Utils.getApp())
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(Utils.getApp())
        ToastManager.init(Utils.getApp())
        DialogX.init(Utils.getApp())
        BridgeHandlerRegistry.registerHandlers()
    }
}
