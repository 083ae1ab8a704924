/*
 * Shows a pond on a Baidu map with a marker and an info window that holds its name, a shortened
 * address and a navigate button, and hands routing off to an external map app. The name, address
 * and a "lon,lat" string come from intent extras set by launch, are read lazily, and pondLatLng
 * parses the coordinates. The navigate button first requires a current location from LogConfig,
 * then opens a two-item chooser whose index selects either Baidu's driving route plan or a URI
 * intent aimed at the com.autonavi.minimap package. The map view's lifecycle is forwarded in
 * onResume, onPause and onDestroy.
 */
package com.teldalix.diaozk.feature.fishing_pond.detail

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.base.CommonAppBarLayout
import app.common.LogConfig
import app.ui.binding.MapNavigationBinding
import app.toast.ToastUtils

class FishPondNavigationMapActivity : BaseActivity<MapNavigationBinding>() {
    private lateinit var map: BaiduMap

    private val currentIcon: BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(R.drawable.icon_point_curr)

    private val freeIcon: BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(R.drawable.icon_point_free)

    /**
     * lazy defers reading the intent until first use, because the activity has no intent yet while
     * its fields are being initialised.
     */
    private val pondNameLazy = lazy { intent.getStringExtra("pondName") ?: "" }
    private val pondName by pondNameLazy

    private val pondAddressLazy =
        lazy { intent.getStringExtra("pondAddress") ?: "" }
    private val pondAddress by pondAddressLazy

    private val pondLonLatLazy =
        lazy { intent.getStringExtra("lonLat") ?: "" }
    private val pondLonLat by pondLonLatLazy

    /**
     * The extra stores longitude first, while LatLng takes latitude first, so "120.1,30.2" becomes
     * LatLng(30.2, 120.1); it is re-parsed on each access and throws if the string lacks a comma
     * or holds non-numbers.
     */
    private val pondLatLng: LatLng
        get() {
            val split = pondLonLat.split(",")
            return LatLng(split[1].toDouble(), split[0].toDouble())
        }

    companion object {
        /**
         * The top activity serves as the context that starts this screen, so the caller needs no
         * context of its own.
         */
        fun launch(name: String, address: String, lonLat: String) {
            ActivityUtils.getTopActivity().run {
                val intent = Intent(this, FishPondNavigationMapActivity::class.java)
                intent.putExtra("pondName", name)
                intent.putExtra("pondAddress", address)
                intent.putExtra("lonLat", lonLat)
                startActivity(intent)
            }
        }
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // An empty name or empty coordinates closes the page before pondLatLng is parsed; an empty
        // address is allowed.
        if (pondLonLat.isEmpty() || pondName.isEmpty()) {
            ToastUtils.showLong("参数异常")
            finish()
            return
        }

        (appBarView as? CommonAppBarLayout)?.setTitle(pondName)

        map = binding.map.map
        map.isMyLocationEnabled = true

        val targetLatLng = pondLatLng
        val markerOptions = MarkerOptions().position(targetLatLng).icon(freeIcon).draggable(false)
        map.addOverlay(markerOptions)
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(markerOptions.position))

        val floatView = LayoutInflater.from(this)
            .inflate(R.layout.fishfarm_map_nav_fragment, null)
        floatView.findViewById<TextView>(R.id.fishfarm_title)!!.text = pondName
        // For example, a 15-character address shows its first 12 characters plus "...", and one of
        // 12 or fewer is shown unchanged.
        val address =
            if (pondAddress.length > 12) pondAddress.substring(0, 12) + "..." else pondAddress
        floatView.findViewById<TextView>(R.id.fishfarm_address)!!.text = address
        floatView.findViewById<View>(R.id.nav_map)!!.setOnClickListener {
            startNavigation()
        }

        // -60 is the InfoWindow's vertical offset from the marker position.
        val mInfoWindow = InfoWindow(floatView, markerOptions.position, -60)
        map.showInfoWindow(mInfoWindow)
    }

    /**
     * which is the chooser index: 0 is the first item (Baidu) and 1 is the second; no other index
     * can come from the two-item list.
     */
    private fun onChooseMapApp(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        val lng = pondLatLng
        val curLonLat = LogConfig.getCurrentLocation()

        // The current location uses the same "lon,lat" order as the pond extra, so index 1 becomes
        // latitude.
        val currLatLng = curLonLat.split(",").run {
            LogUtils.d(LogConfig.getCurrentLocation())
            LatLng(this[1].toDouble(), this[0].toDouble())
        }

        when (which) {
            0 -> { // 百度
                val para = RouteParaOption()
                    .startPoint(currLatLng)
                    .startName("我的位置")
                    .endPoint(lng)
                    .endName(pondName)

                // This exception covers a Baidu map app that is missing or too old, and the user
                // gets a toast instead of a crash.
                try {
                    BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, applicationContext)
                } catch (e: BaiduMapAppNotSupportNaviException) {
                    e.printStackTrace()
                    ToastUtils.showLong("您尚未安装百度地图或地图版本过低")
                }
            }
            1 -> { // 高德
                // The route intent is built only when the target package is installed; otherwise a
                // toast is shown.
                if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
                    // Start and destination are passed as separate lat/lon values from the parsed
                    // LatLngs, and only the pond name is URI-encoded.
                    val uri: Uri = Uri.parse(
                        "amapuri://route/plan/?sourceApplication=diaoyu&slat=${currLatLng.latitude}&slon=${currLatLng.longitude}&sname=我的位置&dlat=${lng.latitude}&dlon=${lng.longitude}&dname=${Uri.encode(pondName)}&dev=0&t=0"
                    )
                    val intent = Intent("android.intent.action.VIEW", uri)
                    intent.setPackage("com.autonavi.minimap")
                    // Any failure to start the app is only logged, so the screen stays open.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ToastUtils.showLong("您尚未安装高德地图或地图版本过低")
                }
            }
        }
    }

    private fun startNavigation() {
        val curLonLat = LogConfig.getCurrentLocation()
        // Returning here on an empty location means onChooseMapApp runs only after a non-empty
        // location string was seen.
        if (TextUtils.isEmpty(curLonLat)) {
            ToastUtils.showLong("当前位置获取失败，无法进行导航!")
            return
        }

        run {
            val builder = AlertDialog.Builder(this)
            builder.setItems(
                arrayOf<CharSequence>("百度地图", "高德地图")
            ) { dialog, which -> onChooseMapApp(dialog, which) }.create().show()
        }
    }

    override fun onDestroy() {
        // The map view is destroyed and both marker bitmaps are freed before the base class
        // finishes tearing down the activity.
        binding.map.onDestroy()
        currentIcon.recycle()
        freeIcon.recycle()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }
}
