/*
 * Shows tide ports on a map and a panel of details for whichever port marker is tapped. Start-up
 * runs in a fixed order: it reads the starting point, sets up the map, then places a marker for
 * the user and one for each port, with the ports loaded off the main thread. The latitude and
 * longitude fields hold the current point. Picking a place in the search screen, using the refresh
 * button or panning the map each leads to a reverse geocode. Its callback then either takes the
 * returned position or moves the map back to the stored point after a zoom. The port panel
 * measures its distance from that stored point.
 */
package com.teldalix.diaozk.feature.tide.port

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.utils.DistanceUtil
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.common.database.tide.table.TidePoint
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.fishing_pond.address.LocationSearchActivity
import coroutine.withIo
import app.ui.binding.PortMapActivityBinding
import util.geo.DmsFormatter
import util.geo.GeoOffsetTransform
import kotlinx.coroutines.launch
import location.AddressStore
import region.RegionRepository
import statusbar.StatusBarUtils
import tide.TideRepository
import app.toast.ToastUtils
import app.router.ClickBinder
import util.DensityUtils
import java.text.DecimalFormat
import java.text.NumberFormat

class PortMapActivity : BaseActivity<PortMapActivityBinding>(), View.OnClickListener,
    OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener {

    /**
     * Assigned in initMap; the later !! uses depend on initMap running first.
     */
    private var baiduMap: BaiduMap? = null
    /**
     * The current point, changed by search results, the refresh button and reverse-geocode
     * callbacks; a value of 0 or below is treated as unset.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * The starting point read once in loadSavedLocation; the refresh button returns here, and only
     * does so when this latitude is above 0.
     */
    private var savedLatitude = 0.0
    private var savedLongitude = 0.0
    private var geoCoder: GeoCoder? = null
    private var baiduLocation: LocationModel? = null
    private var lastMarker: Marker? = null
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts.
     */
    private val locationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleLocationResult(result)
        }
    /**
     * Zoom level recorded when a map gesture starts, compared against the level when it finishes.
     */
    private var lastZoom = 0f
    private var zoomChanged = false

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Has to come before loadPorts, which places the user marker and location dot at
        // latitude/longitude.
        loadSavedLocation()
        applyStatusBarPadding()
        initMap() // 初始化百度地图
        setClickListeners() // 设置点击事件
        // Needs baiduMap, so it must follow initMap.
        loadPorts()
        setMarkerClickListener() // 点击监听
    }

    override fun onCreateAppBarView(): android.view.View? = null


    /**
     * Reads the stored address, whose lonLat string is "longitude,latitude". For example,
     * "121.5,31.2" gives longitude 121.5 and latitude 31.2. With a stored address but an empty
     * lonLat, all four coordinates stay 0, which leaves the refresh button inert.
     */
    private fun loadSavedLocation() {

        val savedLocation = AddressStore.getSelectedAddress()

        if (savedLocation != null) {
            val locationModel = LocationModel()
            locationModel.location = savedLocation.lonLat
            locationModel.name = savedLocation.cityName
            baiduLocation = locationModel

            if (!TextUtils.isEmpty(baiduLocation!!.location)) {
                longitude =
                    baiduLocation!!.location.split(",")[0].toDouble()
                latitude =
                    baiduLocation!!.location.split(",")[1].toDouble()
                savedLongitude = longitude
                savedLatitude = latitude
            }
        } else {
            // With no stored address, these fixed coordinates are used as both the current and the
            // saved point.
            latitude = 39.9151190770278
            longitude = 116.40396299999993
            savedLongitude = longitude
            savedLatitude = latitude
        }
    }

    private fun applyStatusBarPadding() {
        binding.ctlAppbar.setPadding(
            0, StatusBarUtils.getStatusBarHeight(this), 0, 0
        )
    }

    /**
     * Registers this activity as the geocoder listener and map-status listener, and starts at zoom
     * 8.
     */
    private fun initMap() {
        geoCoder = GeoCoder.newInstance()
        geoCoder!!.setOnGetGeoCodeResultListener(this)
        binding.mapView.showZoomControls(false)
        baiduMap = binding.mapView.map
        baiduMap!!.setMyLocationEnabled(true)
        baiduMap!!.setOnMapStatusChangeListener(this)
        val mapStatusUpdate =
            MapStatusUpdateFactory.zoomTo(8f)
        baiduMap!!.setMapStatus(mapStatusUpdate)
    }

    private fun setClickListeners() {
        ClickBinder.applyClickListener(
            binding.rlSearch,
            binding.llClose,
            binding.refreshLocationImg,
            listener = this
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Hides the search-result pin, resets to the saved point, and re-centres, which also
            // starts a reverse geocode.
            R.id.refresh_location_img -> if (savedLatitude > 0) {
                binding.locationImg.visibility = android.view.View.GONE
                latitude = savedLatitude
                longitude = savedLongitude
                moveToLocation(latitude, longitude)
            }

            R.id.rl_search -> {
                val locationIntent =
                    Intent(
                        this,
                        LocationSearchActivity::class.java
                    )
                locationLauncher.launch(locationIntent)
            }

            R.id.ll_close -> finish()
        }
    }

    /**
     * Reads the "selectedAddress" extra, whose lonLat is in the same "longitude,latitude" order.
     * The raw values go into latitude/longitude. The map is moved to the converted coordinates,
     * where index 1 of the returned array is read as latitude and index 0 as longitude. Cancelled
     * results and missing data are ignored.
     */
    private fun handleLocationResult(result: ActivityResult) {

        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data == null) return

            val selectedAddress = data.getParcelableExtra<SelectedAddressModel>(
                "selectedAddress"
            )

            if (selectedAddress != null) {
                val latLng = selectedAddress.lonLat.split(",")
                latitude = latLng[1].toDouble()
                longitude = latLng[0].toDouble()
                binding.locationImg.visibility = android.view.View.VISIBLE
                val location = GeoOffsetTransform.transformCoordinate(longitude, latitude)
                moveToLocation(
                    location[1], location[0]
                )
            }
        }
    }

    /**
     * Sets both the centre and zoom 8, then asks for a reverse geocode of that point; the answer
     * arrives in onGetReverseGeoCodeResult.
     */
    private fun moveToLocation(latitude: Double, longitude: Double) {
        val latLng = LatLng(latitude, longitude)
        val mapStatus = MapStatus.Builder()
            .target(latLng)
            .zoom(8f)
            .build()

        val mapStatusUpdate =
            MapStatusUpdateFactory.newMapStatus(mapStatus)
        if (baiduMap != null) {
            baiduMap!!.setMapStatus(mapStatusUpdate)
            val option = ReverseGeoCodeOption().location(latLng)
            geoCoder!!.reverseGeoCode(option)
        }
    }

    override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {}

    /**
     * If the last gesture kept the zoom, or the stored point is 0 or below, the stored point
     * follows the result: its location when an address came back, else 0,0. After a zoom change
     * with a positive stored point, the map is re-centred on that point instead, keeping the zoom.
     * For example, pinching from 8 to 10 re-centres, while a pan at 10 updates the point.
     */
    override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {
        if (!TextUtils.isEmpty(reverseGeoCodeResult.address)) {
            if (!zoomChanged || latitude <= 0 || longitude <= 0) {
                latitude = reverseGeoCodeResult.location.latitude
                longitude = reverseGeoCodeResult.location.longitude
            } else {
                val latLng = LatLng(latitude, longitude)
                val mapStatusUpdate =
                    MapStatusUpdateFactory.newLatLng(latLng)
                baiduMap!!.setMapStatus(mapStatusUpdate)
            }
        } else {
            if (!zoomChanged || latitude <= 0 || longitude <= 0) {
                latitude = 0.0
                longitude = 0.0
            } else {
                val latLng = LatLng(latitude, longitude)
                val mapStatusUpdate =
                    MapStatusUpdateFactory.newLatLng(latLng)
                baiduMap!!.setMapStatus(mapStatusUpdate)
            }
        }
    }

    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {}
    override fun onMapStatusChangeStart(mapStatus: MapStatus) {
        lastZoom = mapStatus.zoom
    }

    override fun onMapStatusChange(status: MapStatus?) {}
    /**
     * Sets zoomChanged from the zoom at gesture start, then reverse-geocodes the new centre so the
     * callback can apply the rule above.
     */
    override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
        zoomChanged = lastZoom != mapStatus.zoom
        lastZoom = mapStatus.zoom
        val option = ReverseGeoCodeOption().location(mapStatus.target)
        geoCoder!!.reverseGeoCode(option)
    }

    /**
     * The geocoder is released, then the map view, before the base class tears down.
     */
    override fun onDestroy() {
        geoCoder?.destroy()
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    /**
     * Places the location dot and the user marker synchronously. The tide points are then fetched
     * on the IO dispatcher, and their markers are added back on the main thread. Since the
     * coroutine runs in lifecycleScope, it is cancelled if the activity is destroyed first.
     */
    private fun loadPorts() {
        val locationData = MyLocationData.Builder()
            .latitude(latitude)
            .longitude(longitude)
            .build()

        baiduMap!!.setMyLocationData(locationData)
        addMarker(latitude, longitude, null)

        lifecycleScope.launch {
            val ports = withIo {
                TideRepository.listAllTidePoints()
            }
            addMarkers(ports)
        }
    }


    private fun addMarkers(list: List<TidePoint>) {
        for (point in list) {
            addMarker(
                point.lat.toDouble(),
                point.lng.toDouble(),
                point
            )
        }
    }

    /**
     * A null portInfo marks the user marker, drawn with the larger icon (25.5×34.5 dp). Port
     * markers use an 18×21 dp icon and carry their TidePoint in the extra bundle under "info",
     * which showPortInfoWindow reads back. lastMarker always ends up holding the most recently
     * added overlay.
     */
    private fun addMarker(lat: Double, lng: Double, portInfo: TidePoint?) {
        val latLng = LatLng(lat, lng)
        val markerOptions: MarkerOptions
        val bitmap: Bitmap?
        if (portInfo == null) {
            val icon = BitmapFactory.decodeResource(
                resources,
                R.drawable.location_icon_b
            )
            bitmap = scaleBitmap(
                icon, DensityUtils.dpToPx(25.5f),
                DensityUtils.dpToPx(34.5f)
            )
        } else {
            val icon = BitmapFactory.decodeResource(
                resources,
                R.drawable.blue_port
            )
            bitmap = scaleBitmap(
                icon, DensityUtils.dpToPx(18f),
                DensityUtils.dpToPx(21f)
            )
        }
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        markerOptions = MarkerOptions().position(latLng).icon(bitmapDescriptor)
        if (null != baiduMap) {
            lastMarker = baiduMap!!.addOverlay(markerOptions) as Marker
        }
        if (portInfo != null) {
            val bundle = Bundle()
            bundle.putParcelable("info", portInfo)
            lastMarker!!.extraInfo = bundle
        }
    }

    /**
     * Scales each axis on its own to reach the exact target size. For example, a 51×69 source
     * scaled to 34×46 uses factors of about 0.667 on both axes. A new filtered bitmap is returned
     * and the source is left as is.
     */
    fun scaleBitmap(
        bm: Bitmap,
        newWidth: Int,
        newHeight: Int
    ): Bitmap? {
        val width = bm.width
        val height = bm.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
    }

    private fun setMarkerClickListener() {
        // Every marker click goes to showPortInfoWindow, which returns true for all of them,
        // including the user marker, which has no extra info and so shows nothing.
        baiduMap!!.setOnMarkerClickListener { marker ->
            showPortInfoWindow(marker)
        }
    }

    /**
     * Rebuilds the panel from the TidePoint stored on the marker. The panel shows the port name,
     * the city found by city_code, the straight-line distance to the current point and the port's
     * position from DmsFormatter. The info window is anchored at the port with a vertical offset
     * of -100.
     */
    private fun showPortInfoWindow(marker: Marker): Boolean {
        val bundle = marker.extraInfo
        if (bundle != null) {
            val info = bundle.getParcelable<TidePoint>("info")
            if (info != null) {
                binding.locationImg.visibility =
                    android.view.View.GONE
                val portLatLng = LatLng(
                    info.lat.toDouble(), info.lng.toDouble()
                )
                val currentLatLng = LatLng(latitude, longitude)
                val infoView: View = LayoutInflater.from(baseContext)
                    .inflate(
                        R.layout.info_window_layout, null, false
                    )
                val tvPortName = infoView.findViewById<TextView>(R.id.tv_port_name)
                val tvCityName = infoView.findViewById<TextView>(R.id.tv_city_name)
                val tvLocation = infoView.findViewById<TextView>(R.id.tv_location)
                val tvView = infoView.findViewById<TextView>(R.id.tv_view)
                val rlView = infoView.findViewById<RelativeLayout>(R.id.rl_view)
                tvView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                tvPortName.text = info.name
                val nf: NumberFormat = DecimalFormat("#.00")
                val regionInfo = RegionRepository.findCityByCode(info.city_code)
                val cityName = regionInfo.name
                // DistanceUtil returns metres, so dividing by 1000 gives kilometres. With the
                // "#.00" format, 12345.6 m becomes "12.35".
                val distanceKm = DistanceUtil.getDistance(portLatLng, currentLatLng) / 1000
                tvCityName.text = "$cityName | " + nf.format(distanceKm) + "公里远"
                tvLocation.text = DmsFormatter.toDmsPair(
                    info.lng.toDouble(), info.lat.toDouble()
                )
                val infoWindow = InfoWindow(
                    infoView, portLatLng, -100
                )
                baiduMap!!.showInfoWindow(infoWindow)
                rlView.setOnClickListener { v -> onInfoWindowClick(v) }
            }
        }
        return true
    }

    private fun onInfoWindowClick(v: View) {
        ToastUtils.show("------")
    }
}
