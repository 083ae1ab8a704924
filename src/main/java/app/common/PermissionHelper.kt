/*
 * Checks runtime permissions grouped as title, description and permission names, and explains any
 * missing groups in a styled dialog. The system is asked only after the user agrees. The three
 * predefined groups are exposed as properties and as getters, and results reach the caller only
 * through the passed callback.
 */
package app.common

import android.Manifest
import android.graphics.Color
import app.ui2.spToPx
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.kongzue.dialogx.dialogs.MessageDialog

object PermissionHelper {

    /**
     * Each group is a Triple of dialog title, dialog description and the permission names
     * requested together; location holds both fine and coarse.
     */
    val LOCATION_PERMISSION =
        //权限Title，权限描述，权限名称
        Triple(
            "位置权限", "允许应用获取位置信息", arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    val CAMERA_PERMISSION =
        Triple("相机权限", "允许应用访问摄像头进行拍照", arrayOf(Manifest.permission.CAMERA))

    val STORAGE_PERMISSION =
        Triple(
            "存储权限", "允许应用读取、写入外部存储",
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )


    /**
     * 请求权限,交互拓展：
     * 1、弹窗介绍权限
     *
     * @param permissions   Triple对应  权限Title，权限描述，权限名称
     */
    fun requestPermissions(
        permissions: List<Triple<String, String, Array<String>>>,
        callback: PermissionUtils.SimpleCallback
    ) {
        // A group is kept unless isGranted reports all of its permissions granted, so a granted
        // group is neither shown again nor re-requested.
        val unGrantedPermissionList: List<Triple<String, String, Array<String>>> =
            permissions.filter { item: Triple<String, String, Array<String>> ->
                !PermissionUtils.isGranted(*item.third)
            }
        // With nothing missing, onGranted fires at once and no dialog appears.
        if (unGrantedPermissionList.isEmpty()) {
            callback.onGranted()
            return
        }

        // 请求权限
        // 1、弹窗介绍权限
        val builder: SpanUtils = SpanUtils.with(null)
            .append("为了您能正常使用，需要以下权限\n")
            .setForegroundColor(Color.parseColor("#666666"))
            .setFontSize(spToPx(14f), false)
        // Each missing group adds a blank line, a bold 16sp title and a grey 14sp description
        // under the 14sp heading.
        unGrantedPermissionList.forEach { item: Triple<String, String, Array<String>> ->
            builder.appendLine()
                .appendLine(item.first)
                .setForegroundColor(Color.parseColor("#333333"))
                .setFontSize(spToPx(16f), false).setBold()
                .appendLine(item.second)
                .setForegroundColor(Color.parseColor("#999999"))
                .setFontSize(spToPx(14f), false)
        }

        MessageDialog.show("权限申请", builder.create(), "同意", "拒绝")
            .setOkButtonClickListener { dialog, _ ->
                dialog.dismiss()

                // All missing groups go into one request; for example, missing location and
                // storage groups yield four permission names.
                val permissions = unGrantedPermissionList.map { it.third }.flatMap { it.toList() }.toTypedArray()
                // 请求权限
                PermissionUtils.permission(*permissions)
                    .callback(callback).request()

                false
            }.setCancelButtonClickListener { _, _ ->
                callback.onDenied()
                false
            }.show()

    }

    /** 获取位置、相机、sd卡权限 */
    fun getLocationPermission() = LOCATION_PERMISSION

    fun getCameraPermission() = CAMERA_PERMISSION

    fun getStoragePermission() = STORAGE_PERMISSION
}
