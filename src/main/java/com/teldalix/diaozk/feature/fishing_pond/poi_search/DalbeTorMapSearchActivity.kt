/*
 * Shows a satellite Baidu map centred on the device's position and lets the user pick a place,
 * either from a search screen or by long-pressing the map, then marks it with a navigation info
 * window. onPageViewCreated either calls initMap or shows a no-permission placeholder whose button
 * requests permission and calls initMap once it is granted. initMap starts a LocationClient whose
 * listener takes a single fix, stores location and cityName, centres the map and stops the client.
 * Search results and reverse-geocode results both end in showPoi, which keeps one marker on the
 * map at a time.
 */
package com.teldalix.diaozk.feature.fishing_pond.poi_search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import android.widget.ZoomControls
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import app.ui.binding.FpSearchMapActivityBinding
import app.ui.binding.FishfarmMapNavFragmentBinding
import app.ui2.onClick
import app.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.LocationHelper
import app.router.LocationConfig
import app.ui2.dpToPx
import multistate.StateListener
import multistate.LoadState
import statusbar.StatusBarUtils
import app.navigation.MapNavigator

/**
 * 钓场地图搜索界面
 */
class DalbeTorMapSearchActivity : BaseActivity<FpSearchMapActivityBinding>() {

    companion object {
        /**
         * Uses the top activity as the context, so callers need no Context of their own.
         */
        fun launch() {
            val activity = ActivityUtils.getTopActivity()
            activity.startActivity(Intent(activity, DalbeTorMapSearchActivity::class.java))
        }
    }

    /**
     * 百度定位客户端
     */
    private var locationClient: LocationClient? = null

    /**
     * 当前经纬度
     */
    private var location: LatLng? = null

    /**
     * Geo搜索实例
     */
    private var geoCoder: GeoCoder? = null

    /**
     * 当前所在城市
     */
    private var cityName: String = ""

    /**
     * Returning null means no shared app bar; the layout's own header and back button take its
     * place.
     */
    override fun onCreateAppBarView(): View? {
        return null
    }

    override fun onResume() {
        // Forwards each lifecycle event to the MapView, which needs them to pause and resume its
        // rendering.
        binding.mapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Stops location updates and turns off the location layer before the MapView is destroyed,
        // so a late fix does not update a destroyed map.
        locationClient?.stop()
        binding.mapView.map.isMyLocationEnabled = false
        binding.mapView.onDestroy()
        locationClient = null
        geoCoder?.destroy()
        super.onDestroy()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Without permission the map is never set up, so locationClient and geoCoder stay null
        // until the user grants it from the placeholder.
        if (LocationHelper.hasLocationPermission()) {
            initMap()
        } else {
            multiStateView?.let {
                it.setStateLayoutRes(
                    LoadState.EMPTY,
                    R.layout.fp_satellite_no_permission
                )
                it.bindClick(LoadState.EMPTY, intArrayOf(R.id.ll_apply_permission)) {
                    requestLocationPermission()
                }
                it.bindClick(LoadState.EMPTY, intArrayOf(R.id.iv_holder_back)) {
                    onBackPressed()
                }
                it.setStateListener(object : StateListener {
                    override fun onStateChanged(state: LoadState, stateView: View, tag: Any?) {
                        if (state == LoadState.EMPTY) {
                            // The !! throws if the placeholder layout has no rl_holder_appbar
                            // view.
                            val rlHolderAppbarContainer =
                                stateView.findViewById<View>(R.id.rl_holder_appbar)!!
                            val layoutParams =
                                rlHolderAppbarContainer.layoutParams as ConstraintLayout.LayoutParams
                            // Pushes the placeholder's app bar below the status bar, matching the
                            // padding initMap gives the real header.
                            layoutParams.topMargin =
                                StatusBarUtils.getStatusBarHeight(this@DalbeTorMapSearchActivity)
                            rlHolderAppbarContainer.layoutParams = layoutParams
                        }
                    }
                })
                it.showState(LoadState.EMPTY)
            }
        }
    }

    /**
     * 请求定位权限
     */
    private fun requestLocationPermission() {
        LocationHelper.requestLocationPermission(true, object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                initMap()
            }

            override fun onDenied() {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Runs on lifecycleScope, so the delayed toast is dropped if the activity is
                    // destroyed within the 200 ms.
                    delay(200)
                    ToastUtils.showShort("申请定位权限失败")
                }
            }
        })
    }

    /**
     * 获取到定位权限后初始化地图
     */
    private fun initMap() {
        // Replaces the permission placeholder with the map content; this also covers the case
        // where permission was granted from the placeholder.
        multiStateView?.showState(LoadState.CONTENT)
        //设置头部区域padding
        binding.header.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        //返回按钮
        binding.backButton.setOnClickListener { onBackPressed() }
        //判断是否展示地图导航引导popup
        DalbeTorMapGuidePopup.showOnceIfNeeded()
        //地图类型
        binding.mapView.map.mapType = BaiduMap.MAP_TYPE_SATELLITE
        //显示定位图层
        binding.mapView.map.isMyLocationEnabled = true
        //定位客户端
        LocationClient(this).apply {
            // The listener must be registered before start() so that the first fix is not missed.
            locOption = LocationHelper.createLocationOption()
            //注册定位监听
            registerLocationListener(locationListener)
            locationClient = this
            //开启定位
            start()
        }
        binding.ivMyLoc.onClick {
            // Does nothing until the first fix has set location. Because the client stops after
            // one fix, this only re-centres on that cached point.
            location?.let { moveMap(it, true) }
        }
        onClick(binding.searchText, binding.searchLayout) {
            // cityName stays blank until a fix arrives, and also when the fix has no city, so
            // search is blocked in both cases.
            if (cityName.isBlank()) {
                ToastUtils.showShort("当前位置获取失败，无法使用此功能")
                return@onClick
            } else {
                val mIntent = Intent(this, DalbeTorPoiSearchActivity::class.java).apply {
                    putExtra("cityName", cityName)
                }
                poiSearchLauncher.launch(mIntent)
            }
        }
        //经纬度反查PoiInfo
        geoCoder = GeoCoder.newInstance().apply {
            setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
                override fun onGetGeoCodeResult(result: GeoCodeResult?) {}

                override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                    // A null result or any error code ends with a toast and leaves the current
                    // marker unchanged.
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        ToastUtils.showShort("没有找到检索结果")
                        return
                    }
                    // Maps the reverse-geocode result onto a PoiInfo: the formatted address
                    // becomes the title and the semantic description becomes the subtitle. Passing
                    // false leaves the camera where the user long-pressed.
                    showPoi(PoiInfo().apply {
                        location = result.location
                        name = result.address
                        address = result.sematicDescription
                    }, false)
                }
            })
        }
        //长按地图显示PoiInfo
        binding.mapView.map.setOnMapLongClickListener { latLng ->
            geoCoder?.reverseGeoCode(ReverseGeoCodeOption().apply { location(latLng) })
        }
    }

    /**
     * 定位结果监听
     */
    private val locationListener = object : BDAbstractLocationListener() {

        override fun onReceiveLocation(bdLocation: BDLocation?) {
            // The locate button is enabled even when the fix is unusable and rejected just below.
            binding.ivMyLoc.isEnabled = true
            //获取经纬度成功
            bdLocation ?: return
            // A fix whose longitude equals Double.MIN_VALUE is ignored. The client keeps running,
            // so a later callback can still deliver a position.
            if (bdLocation.longitude == Double.MIN_VALUE.toDouble()) {
                return
            }
            //缓存获取到的城市定位信息
            if (LocationHelper.locationResult.value == null) {
                // Writes to the shared location cache only when nothing is cached yet, so an
                // existing cached result is never overwritten.
                LocationHelper.updateLocation(bdLocation) { LocationHelper.setResult(it) }
            }
            //当前经纬度
            location = LatLng(bdLocation.latitude, bdLocation.longitude)
            //记录当前城市名称
            cityName = bdLocation.city ?: ""
            //显示定位记录
            binding.mapView.map.setMyLocationData(
                MyLocationData.Builder()
                    .accuracy(bdLocation.radius).latitude(location!!.latitude)
                    .longitude(location!!.longitude).build()
            )
            //移动到当前位置
            moveMap(location!!, false)
            //停止定位
            locationClient?.stop()
            //重新布局定位按钮位置
            repositionLocateButton()
        }

    }

    /**
     * 移动地图到指定位置，animate为false表示无动画跳转
     */
    private fun moveMap(latLng: LatLng, animate: Boolean) {
        // Always zooms to level 18 around the target, whether or not the move is animated.
        val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
            MapStatus.Builder().target(latLng).zoom(18f).build()
        )
        if (animate) {
            binding.mapView.map.animateMapStatus(mapStatusUpdate)
        } else {
            binding.mapView.map.setMapStatus(mapStatusUpdate)
        }
    }

    /**
     * POI类和查询检索
     */
    private val poiSearchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK with a "poiInfo" extra shows a marker; the default moveMap=true
            // centres the map on it.
            it.data?.getParcelableExtra<PoiInfo>("poiInfo")?.let { info -> showPoi(info) }
        }
    }

    /**
     * 在参数对应的Poi上展示marker
     * @param moveMap 是否移动地图
     */
    private fun showPoi(poiInfo: PoiInfo, moveMap: Boolean = true) {
        // Clearing first keeps a single marker on the map, replacing the one from any previous
        // search or long-press.
        binding.mapView.map.clear()
        if (moveMap) {
            moveMap(poiInfo.location, false)
        }
        val target = poiInfo.location
        val markerOption =
            MarkerOptions().position(target).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.icon_point_yujudian)
            )
        binding.mapView.map.addOverlay(markerOption)
        //地图导航
        val navView = LayoutInflater.from(this).inflate(R.layout.fishfarm_map_nav_fragment, null)
        val navBinding = FishfarmMapNavFragmentBinding.bind(navView)
        navBinding.fishfarmTitle.text = poiInfo.name
        navBinding.fishfarmAddress.text = poiInfo.address
        navBinding.navMap.onClick(200L) {
            // Passes the current fix as the start point, which is still null if no usable fix has
            // arrived yet.
            MapNavigator.showNavigationChooser(location, poiInfo.location, poiInfo.name)
        }
        binding.mapView.map.showInfoWindow(
            InfoWindow(
                navView,
                poiInfo.location,
                -markerOption.icon.bitmap.height
            )
        )
    }

    /**
     * 重新布局定位按钮位置
     */
    private fun repositionLocateButton() {
        //定位按钮尚未显示时按地图控件尺寸布局
        if (binding.ivMyLoc.visibility != View.VISIBLE) {
            // Runs only while the button is hidden, so it is sized once, from the ZoomControls
            // child of the map view.
            binding.mapView.forEach {
                if (it is ZoomControls) {
                    binding.ivMyLoc.apply {
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            // The button is made square, 2 dp narrower than the zoom controls, and
                            // placed 10 dp above them. For example, if 2f.dpToPx() gives 6 and the
                            // controls are 120 px wide, the button is 114 px by 114 px.
                            width = it.width - 2f.dpToPx()
                            height = it.width - 2f.dpToPx()
                            bottomMargin = it.height + 10f.dpToPx()
                            // Right-aligns the button with the zoom controls plus 1 dp. For
                            // example, with a screen width of 1080, controls ending at x=1050 and
                            // 1f.dpToPx() giving 3, the margin is 1080 - 1050 + 3 = 33.
                            rightMargin =
                                LocationConfig.screenWidth - it.right + 1f.dpToPx()
                        }
                        // Making the button visible stops the check above from running again, so
                        // later calls leave its layout alone.
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
