/*
 * Offers a two-item dialog for driving navigation to a destination and hands the choice to Baidu
 * Map or Amap. showNavigationChooser needs a known start point, then onMapChosen dismisses the
 * dialog and routes the tapped index to one of the two launchers. Baidu receives the start and end
 * points unchanged, while Amap gets only the destination, first passed through convertBdToGcj and
 * written into an androidamap URI. A missing start point or missing map app is reported with a
 * long toast.
 */
package app.navigation

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.toast.ToastUtils
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 地图导航工具类 - 负责打开百度地图或高德导航
 */
object MapNavigator {

    /**
     * 显示选择哪个地图的对话框
     */
    fun showNavigationChooser(startLatLng: LatLng?, endLatLng: LatLng, endName: String) {
        // A null start point stops here before any dialog appears, even though the Amap path never
        // uses it.
        if (startLatLng == null) {
            ToastUtils.showLong("当前位置获取失败，无法进行导航!")
            return
        }

        // The dialog attaches to the topmost activity, and the item order fixes the which index
        // read in onMapChosen.
        AlertDialog.Builder(ActivityUtils.getTopActivity())
            .setItems(arrayOf("百度地图", "高德地图")) { dialog, which ->
                onMapChosen(startLatLng, endLatLng, endName, dialog, which)
            }
            .show()
    }

    /**
     * 用户选择了某个地图后的处理
     */
    private fun onMapChosen(
        startLatLng: LatLng,
        endLatLng: LatLng,
        endName: String,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        // which is the tapped item index: 0 runs the Baidu route, and 1 or any other value runs
        // Amap.
        if (which == 0) {
            openBaiduMapRoute(startLatLng, endLatLng, endName)
        } else {
            openAmapNavigation(endLatLng, endName)
        }
    }

    /**
     * 百度坐标(BD09)转高德坐标(GCJ-02)
     */
    fun convertBdToGcj(bd: LatLng): LatLng {
        val x = bd.longitude - 0.0065
        val y = bd.latitude - 0.006

        // The radius gets a sine correction from y and the angle a cosine correction from x, then
        // both are turned back into x and y.
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * PI * 3000.0 / 180.0)
        val theta = atan2(y, x) - 0.000003 * cos(x * PI * 3000.0 / 180.0)

        val gcjLng = z * cos(theta)
        val gcjLat = z * sin(theta)

        // LatLng takes latitude first, so the sine-derived value comes before the cosine-derived
        // one.
        return LatLng(gcjLat, gcjLng)
    }

    /**
     * 打开百度地图路线规划
     */
    fun openBaiduMapRoute(startLatLng: LatLng, endLatLng: LatLng, endName: String) {
        val para = RouteParaOption()
            .startName("我的位置")
            .startPoint(startLatLng)
            .endName(endName)
            .endPoint(endLatLng)
        try {
            // Any exception thrown while opening the route is caught and shown as the
            // install-or-version toast.
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, Utils.getApp())
        } catch (e: Exception) {
            ToastUtils.showLong("您尚未安装百度地图或地图版本过低")
        }
    }

    /**
     * 打开高德地图导航 - 使用隐式 Intent 方式
     */
    fun openAmapNavigation(endLatLng: LatLng, endName: String) {
        val packageName = "com.autonavi.minimap"
        if (AppUtils.isAppInstalled(packageName)) {
            // Only the destination is converted and sent, so the start point never reaches the
            // URI.
            val gcjLatLng = convertBdToGcj(endLatLng)
            val sb = StringBuffer("androidamap://navi")
            // The destination name is URI-encoded so spaces or an ampersand in it cannot split the
            // query, and dev=0 is a fixed value.
            sb.append("?sourceApplication=${AppUtils.getAppName()}")
                .append("&poiname=${Uri.encode(endName)}")
                .append("&lat=${gcjLatLng.latitude}")
                .append("&lon=${gcjLatLng.longitude}")
                .append("&dev=0")

            val intent = Intent().apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                // Setting the package keeps the intent from resolving to any other app that claims
                // the same scheme.
                setPackage(packageName)
                data = Uri.parse(sb.toString())
            }
            ActivityUtils.getTopActivity().startActivity(intent)
        } else {
            ToastUtils.showLong("您尚未安装高德地图或地图版本过低")
        }
    }
}
