/*
 * Shows places near the device's current position as a list and returns the one the user taps to
 * the caller. On creation, the activity reads any earlier choice from the intent, sets up the
 * list, creates a geocoder with itself as listener, and asks LocationHelper for a position. A
 * successful position is reverse-geocoded, and the geocoder's callback builds the list models.
 * Tapping a row returns that model under the same "selectedAddress" key with RESULT_OK and
 * finishes; the geocoder is released in onDestroy.
 */
package com.teldalix.diaozk.feature.publish

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.blankj.utilcode.util.LogUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import app.ui.binding.MapSelectPoiItemInfoBinding
import app.ui.binding.SelectPoiBinding
import app.ui2.dpToPx
import app.ui2.onClick
import location.LocationHelper

class SelectPoiActivity : BaseActivity<SelectPoiBinding>(), OnGetGeoCoderResultListener {
    /**
     * Place passed in by the caller, used only to show the check icon on the row with the same
     * name.
     */
    private var selectedPoi: SelectPoiModel? = null
    /**
     * Late-initialised in onPageViewCreated, so onDestroy checks isInitialized before releasing
     * it.
     */
    private lateinit var geoCoder: GeoCoder

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setTitle("位置")

        selectedPoi = intent.getParcelableExtra("selectedAddress")

        setupRecyclerView()

        geoCoder = GeoCoder.newInstance()
        geoCoder.setOnGetGeoCodeResultListener(this)

        // Reverse-geocode the located coordinates ("lon,lat") to list nearby POIs
        LocationHelper.requestLocation { result ->
            if (LocationHelper.locationResult.value == null) {
                // Stores this result in the shared LocationHelper only when nothing is stored yet,
                // so an existing value is kept.
                LocationHelper.setResult(result)
            }
            if (result.isSuccess) {
                // Index 0 is longitude and index 1 is latitude, while LatLng takes latitude first,
                // so "116.4,39.9" becomes LatLng(39.9, 116.4).
                val lonLat = result.getOrThrow().lonLat.split(",")
                geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(LatLng(lonLat[1].toDouble(), lonLat[0].toDouble())))
            }
        }
    }

    fun setupRecyclerView() {
        binding.rv.linear()
            .divider {
                setColor(Color.parseColor("#EEEEEE"))
                setDivider(0.5f.dpToPx(), false)
                setMargin(15f.dpToPx(), 15f.dpToPx(), false)
            }
            .setup {
                addType<SelectPoiModel>(R.layout.map_select_poi_item_info)

                onBind {
                    val binding = getBinding<MapSelectPoiItemInfoBinding>()
                    val itemData = getModel<SelectPoiModel>()

                    // Rows without coordinates, such as the fixed first row, hide the address
                    // line.
                    binding.poiAddr.isVisible = itemData.latLng != null
                    binding.poiName.text = itemData.name
                    binding.poiAddr.text = itemData.address

                    // Matching is by name only, so rows that share the selected name all show the
                    // check icon.
                    binding.icChoice.isVisible = selectedPoi != null && itemData.name == selectedPoi?.name


                    itemView.onClick {
                        val intent = Intent().apply {
                            // The model is read when the row is clicked, so it is that row's
                            // current item.
                            putExtra("selectedAddress", getModel<SelectPoiModel>())
                        }
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
    }

    override fun onDestroy() {
        if (::geoCoder.isInitialized) {
            geoCoder.destroy()
        }
        super.onDestroy()
    }

    override fun onGetGeoCodeResult(result: GeoCodeResult?) {

    }

    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        val res = arrayListOf<SelectPoiModel>()
        // This first row lets the user pick no location; it has no coordinates or address parts
        // and is added even when the lookup fails.
        res.add(SelectPoiModel("不显示当前位置", null, null, null, null, null))
        result?.takeIf { it.error == SearchResult.ERRORNO.NO_ERROR && it.addressDetail != null }?.let {
            val addressDetail = it.addressDetail
            // The district row's address is the city text directly followed by the district text.
            res.add(SelectPoiModel(addressDetail.district, addressDetail.city + addressDetail.district, it.location, addressDetail.city, addressDetail.district, addressDetail.streetNumber))
            it.poiList?.forEach { poi ->
                res.add(SelectPoiModel(poi.name, poi.address, poi.location, addressDetail.city, addressDetail.district, addressDetail.streetNumber))
                LogUtils.d(poi.area, poi.toString())
            }
        }

        // Replacing the models redraws the whole list; until this callback runs, the list has no
        // rows.
        binding.rv.models = res
    }
}
