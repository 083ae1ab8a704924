/*
 * Lets the user pick a fishing spot address on a map and returns it to the caller. A one-shot
 * device location fix centres the map, and from then on each finished map pan or zoom
 * reverse-geocodes the new centre into selectedAddress. A search screen launched through
 * resultLauncher can replace that address instead. Confirming sends the current selectedAddress
 * back as the activity result. The map status listener and geocoder are only set up after the
 * first fix that carries an address, so reverse geocoding does nothing before then.
 */
package com.teldalix.diaozk.feature.fishing_pond.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.kongzue.dialogx.dialogs.InputDialog
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.common.location.SelectedAddressModel
import app.ui.binding.FishingSpotAddBinding
import app.ui2.onClick
import location.LocationHelper
import multistate.MultiStateView

class AddFishingSpotActivity : BaseActivity<FishingSpotAddBinding>() {

    /**
     * Created lazily in startLocation and kept for the activity's lifetime so that onDestroy can
     * stop it.
     */
    private var locationClient: LocationClient? = null
    /**
     * Makes onLocated set up the map listener and geocoder only once, even if more fixes arrive.
     */
    private var firstLocate = true
    /**
     * The first located position, which the return-to-current-location button recentres on; it
     * stays null until a fix with an address arrives.
     */
    private var currentLatLng: LatLng? = null
    private var geoCoder: GeoCoder? = null
    /**
     * The address confirmSelection returns. It is written by reverse geocoding or by the search
     * screen, whichever finished last, and stays null until one of them succeeds.
     */
    private var selectedAddress: SelectedAddressModel? = null

    /**
     * Registered as a field initializer so it exists before the activity starts. A cancelled
     * search, or a result without the extra, leaves the current selection unchanged.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val address: SelectedAddressModel? = data.getParcelableExtra("selectedAddress")
                if (address != null) {
                    showAddressText(false, address.name)
                    this@AddFishingSpotActivity.selectedAddress = address
                }
            }
        }
    }

    override fun onCreateAppBarView(): View? {
        return null
    }

    override fun onCreateMultiStateView(): MultiStateView? {
        return null
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        initViews()
        // Shows the buttons with empty text straight away; confirming does nothing until
        // selectedAddress is set.
        showAddressText(false, "")

        if (LocationHelper.hasLocationPermission()) {
            startLocation()
        } else {
            showPermissionDenied()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    private fun showPermissionDenied() {
    }

    /**
     * Changes only the displayed text, not selectedAddress, so a confirm after editing still
     * returns the last geocoded or searched address. Returning false lets DialogX close the
     * dialog.
     */
    private fun applyEditedAddress(dialog: InputDialog, v: View?, input: String?): Boolean {
        binding.locationText.setText(input)
        return false
    }

    private fun showEditAddressDialog() {
        val dialog = InputDialog("修改地址", "", "确定", "取消")
        dialog.setInputText(binding.locationText.text.toString())
        dialog.setOkButtonClickListener { d, v, s -> applyEditedAddress(d, v, s) }
            .show()
    }

    /**
     * The client and its listener are created once; the isStarted check keeps repeated calls from
     * starting it again.
     */
    private fun startLocation() {
        if (locationClient == null) {
            val option = LocationHelper.createLocationOption()
            locationClient = LocationClient(this, option)
            locationClient!!.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    // Seeds the shared LocationHelper result only if nothing has been stored yet,
                    // from any fix, with or without an address.
                    if (LocationHelper.locationResult.value == null &&
                        location != null
                    ) {
                        LocationHelper.updateLocation(location) { LocationHelper.setResult(it) }
                    }
                    // Fixes without an address are ignored and the client keeps running; the first
                    // one with an address unregisters the listener and stops the client, so
                    // location is taken only once.
                    if (location != null && location.hasAddr()) {
                        locationClient!!.unRegisterLocationListener(this)
                        locationClient!!.stop()
                        onLocated(location)
                    }
                }
            })
        }
        if (locationClient != null && !locationClient!!.isStarted) {
            locationClient!!.start()
        }
    }

    private fun onLocated(location: BDLocation) {
        if (firstLocate) {
            firstLocate = false
            setMapStatusListener()
            initGeoCoder()
            val latLng = LatLng(location.latitude, location.longitude)
            currentLatLng = latLng
            centerMap(latLng)
        }
    }

    private fun centerMap(latLng: LatLng) {
        // Zoom level 18 is a close street-level view; moving the map this way also fires the
        // status listener, which starts a reverse geocode.
        val mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 18f)
        binding.mapView.map.setMapStatus(mapStatusUpdate)
    }

    private fun setMapStatusListener() {
        binding.mapView.map.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(status: MapStatus?) {
                // Replaces the text with a loading message and hides the action buttons while the
                // map moves, so a half-finished position can't be confirmed.
                showAddressText(true, "")
            }

            override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
            }

            override fun onMapStatusChange(status: MapStatus?) {
            }

            override fun onMapStatusChangeFinish(status: MapStatus?) {
                if (status != null) {
                    // 在这里可以获取新的中心点坐标
                    val newCenter = status.target
                    // The geoCoder null check matters here because the geocoder is only created
                    // after the first fix.
                    geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(newCenter))
                }
            }
        })
    }

    private fun initGeoCoder() {
        geoCoder = GeoCoder.newInstance()
        geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                // TextUtils.isEmpty treats a null result or null address as empty, so the
                // force-unwrap below only runs on a non-null result.
                if (TextUtils.isEmpty(result?.address)) {
                    binding.locationText.setText("获取地址失败，请重新获取")
                    return
                }
                val address = result!!.address
                // Stored as a single "longitude,latitude" string, longitude first; for example
                // longitude 116.4 and latitude 39.9 give "116.4,39.9".
                val longitude = result.location.longitude.toString()
                val latitude = result.location.latitude.toString()
                // The numeric city code is stored as the area string.
                val area = result.cityCode.toString()
                selectedAddress = SelectedAddressModel(
                    false,
                    address,
                    "$longitude,$latitude",
                    area,
                    "",
                    ""
                )
                // Brings the action buttons back after the loading state set by the map listener.
                showAddressText(false, result.address)
            }
        })
    }

    /**
     * 显示地址信息
     */
    private fun showAddressText(setting: Boolean, address: String?) {
        if (setting) {
            binding.locationText.setText("正在获取你选择的地址...")
            // 隐藏确认、选择和修改按钮
            binding.tvConfirm.visibility = View.INVISIBLE
            binding.tvSelect.visibility = View.INVISIBLE
            binding.tvModify.visibility = View.INVISIBLE
        } else {
            binding.locationText.setText(address)
            // 显示确认、选择和修改按钮
            binding.tvConfirm.visibility = View.VISIBLE
            binding.tvSelect.visibility = View.VISIBLE
            binding.tvModify.visibility = View.VISIBLE

        }
    }

    private fun initViews() {
        binding.mapView.showZoomControls(false)
        // Recentres on the saved first fix and geocodes it directly; currentLatLng is null before
        // that fix, so the tap does nothing then.
        binding.ivReturnToCurrentLocation.onClick {
            currentLatLng?.apply {
                centerMap(this)
                geoCoder?.reverseGeoCode(
                    ReverseGeoCodeOption().location(this)
                )
            }
        }
        binding.tvModify.onClick {
            showEditAddressDialog()
        }
        binding.tvSelect.onClick {
            // 选择当前地址
            confirmSelection()
        }
        binding.tvConfirm.onClick {
            // 选择当前地址
            confirmSelection()
        }
        binding.llClose.onClick {
            finish()
        }
        // The search screen reports back through resultLauncher under the "selectedAddress" extra.
        binding.rlSearch.onClick {
            resultLauncher.launch(
                Intent(this, LocationSearchActivity::class.java)
            )
        }
    }

    private fun confirmSelection() {
        // Does nothing while no address is selected, so the confirm buttons cannot return an empty
        // result.
        selectedAddress?.let {
            val data = Intent()
            // The caller reads the result under the key "data", not the "selectedAddress" key used
            // by the search screen.
            data.putExtra("data", selectedAddress)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onDestroy() {
        // The location client and geocoder are released before the map view and super.onDestroy.
        // Setting geoCoder to null makes any later `geoCoder?.` call do nothing.
        locationClient?.stop()
        geoCoder?.destroy()
        geoCoder = null
        binding.mapView.onDestroy()
        super.onDestroy()
    }
}
