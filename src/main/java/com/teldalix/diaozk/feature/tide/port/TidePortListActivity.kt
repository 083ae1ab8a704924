/*
 * Builds the port tide screen from two lists: the user's saved tide points, fetched from the
 * server each time the page resumes, and every known port sorted by distance from the selected
 * address. loadData gives the saved list its adapter and a placeholder. If a "lng,lat" address
 * exists, it also parses it into currentLatLng and computes the nearby list on the IO dispatcher.
 * queryMyCollectedTidePoints replaces the placeholder with the fetched points and asks
 * WeatherAddressViewModel for their weather, whose results are only printed. Both lists open the
 * detail page through openPortDetail.
 */
package com.teldalix.diaozk.feature.tide.port

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.tide.detail.TidePointDetailActivity
import com.teldalix.diaozk.feature.tide.select_city.SelectTidePointActivity
import com.teldalix.diaozk.feature.weather.address.WeatherAddressViewModel
import location.AddressStore
import coroutine.withIo
import app.common.LoadResult
import app.ui.binding.TidePortListBinding
import app.ui.setDrawableRight
import app.ui2.dpToPx
import app.ui2.onClick
import app.login2.UserInfoHelper
import tide.TideRepository
import util.geo.CollectedEmptyModel
import util.geo.CollectedNotLoginModel
import util.geo.NearPortModel
import network.RequestBuilder
import network.asHttpResult
import json.JsonHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TidePortListActivity : Hilt_TidePortListActivity<TidePortListBinding>() {

    /**
     * Sets up the app bar icons and the nearby-port adapter, then starts the resume refresh and
     * the weather collection; the saved list's adapter is set in loadCollectedPorts.
     */
    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setup {
            setTitle("港口潮汐")
            val container = rightContainer
            // Clears the right container first so only these two icons remain in it.
            container.removeAllViews()
            container.addView(ImageView(this@TidePortListActivity).apply {
                layoutParams = RelativeLayout.LayoutParams(dpToPx(44f), dpToPx(44f))
                val p = dpToPx(10f)
                setPadding(p, p, p, p)
                setImageResource(R.drawable.ic_tide_select_city)
                onClick {
                    startActivity(Intent(this@TidePortListActivity, SelectTidePointActivity::class.java))
                }
            })
            // Second icon opens PortMapActivity.
            container.addView(ImageView(this@TidePortListActivity).apply {
                layoutParams = RelativeLayout.LayoutParams(dpToPx(44f), dpToPx(44f)).apply {
                    marginEnd = dpToPx(5f)
                }
                val p = dpToPx(10f)
                setPadding(p, p, p, p)
                setImageResource(R.drawable.ic_tide_map)
                onClick {
                    startActivity(Intent(this@TidePortListActivity, PortMapActivity::class.java))
                }
            })
        }

        binding.rvPort.linear().divider {
            setDivider(1, true)
        }.setup {
            addType<NearPortModel>(R.layout.tide_port_near_point_item_layout)
            onBind {
                val model = getModel<NearPortModel>()
                val nameView = itemView.findViewById<TextView>(R.id.tv_name_cn)
                val distanceView = itemView.findViewById<TextView>(R.id.tv_distance)

                nameView.text = model.pName
                // Distance is in metres: 850.4 shows "850m" and 2340.0 shows "2.3km".
                // String.format uses the default locale, so the decimal separator can differ.
                val distanceText = if (model.distance < 1000) {
                    "${Math.round(model.distance)}m"
                } else {
                    String.format("%.1fkm", model.distance / 1000)
                }
                distanceView.text = distanceText
                itemView.onClick {
                    openPortDetail(model.pCode)
                }
            }
        }

        // Refresh the collected ports every time the page is resumed
        lifecycleScope.launch {
            // queryMyCollectedTidePoints only launches a network scope and returns, so each resume
            // triggers one request and this block ends at once.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                queryMyCollectedTidePoints()
            }
        }

        lifecycleScope.launch {
            // collectLatest drops work for an older emission when a newer one arrives.
            viewModel.cityWeatherStateFlow.collectLatest { result ->
                (result as? LoadResult.Success)?.let {
                    println("weatherResponse")
                }
                (result as? LoadResult.Error)?.exception?.let { error ->
                    println("weatherResponse $error")
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Falls back to an empty string when no address is selected.
        val locationPoint = AddressStore.getSelectedAddress()?.lonLat ?: ""
        // Runs before the early return so the saved list always gets its adapter and placeholder,
        // even with no location.
        loadCollectedPorts()
        // With no selected address, currentLatLng is never set and the nearby list does not load.
        if (locationPoint.isEmpty()) {
            return
        }
        // Stored as "lng,lat"
        val s = locationPoint.split(",")
        // "lng,lat" is swapped into LatLng(lat, lng), so "121.47,31.23" gives latitude 31.23 and
        // longitude 121.47. Input with fewer than two parts or a non-numeric part throws.
        currentLatLng = LatLng(s[1].toDouble(), s[0].toDouble())
        loadNearbyPortsList()
    }

    /**
     * Assigned only in loadData, and loadNearbyPortsList reads it, so that method must run only
     * after the assignment.
     */
    lateinit var currentLatLng: LatLng
    /**
     * Holds the saved list's models while it is collapsed. It is null while expanded and is reset
     * after each fetch.
     */
    private var collapsedItems: List<Any?>? = null
    val viewModel: WeatherAddressViewModel by viewModels()

    /**
     * Registers three item types. Only CollectionTidePointModel rows are bound; placeholder rows
     * return early because getModelOrNull yields null for them.
     */
    private fun loadCollectedPorts() {
        binding.rvCollected.linear().divider {
            setDivider(10, true)
        }.setup {
            addType<CollectedEmptyModel>(R.layout.tide_port_list_collected_item_empty)
            addType<CollectedNotLoginModel>(R.layout.tide_port_list_collected_not_login)
            addType<CollectionTidePointModel>(R.layout.tide_port_list_collected_item_layout)
            onBind {
                val model = getModelOrNull<CollectionTidePointModel>() ?: return@onBind
                itemView.findViewById<TextView>(R.id.tv_name_cn).text = model.cityName
                itemView.findViewById<TextView>(R.id.tv_tide).text = model.data?.now?.name ?: "-"
                itemView.findViewById<TextView>(R.id.tv_temperature).text = "${model.data?.now?.temp ?: "--"}°"
                itemView.onClick {
                    openPortDetail(model.cityId)
                }
            }
            onClick(R.id.ctl_not_login) {
                UserInfoHelper.login(context)
            }
        }

        // This placeholder stays until a fetch result replaces it.
        if (!UserInfoHelper.isLoggedIn()) {
            binding.rvCollected.models = listOf(CollectedNotLoginModel())
        } else {
            binding.rvCollected.models = listOf(CollectedEmptyModel())
        }
        binding.tvExpandState.onClick {
            toggleExpand()
        }
    }

    /**
     * The list counts as expanded when it has child views. Collapsing stashes its models and
     * clears the list; expanding puts the stash back and empties it.
     */
    private fun toggleExpand() {
        if (binding.rvCollected.childCount > 0) {
            collapsedItems = binding.rvCollected.models
            binding.rvCollected.models = null
            binding.tvExpandState.setDrawableRight(R.drawable.ic_collect_expand)
            binding.tvExpandState.text = "展开"
        } else {
            binding.rvCollected.models = collapsedItems
            collapsedItems = null
            binding.tvExpandState.setDrawableRight(R.drawable.ic_collect_collapse)
            binding.tvExpandState.text = "收起"
        }
    }

    private fun loadNearbyPortsList() {
        // Both nearby views stay hidden until the sorted list is ready.
        binding.nearContent.visibility = View.GONE
        binding.nearTitle.visibility = View.GONE
        lifecycleScope.launch {
            val models = withIo {
                val latLng = currentLatLng
                // A null port list gives no rows. A missing coordinate becomes 0.0, so distance is
                // measured to that value. Rows are sorted ascending, nearest first.
                TideRepository.sPortList.orEmpty().map { port ->
                    val portLng = port.lng ?: 0.0
                    val portLat = port.lat ?: 0.0
                    val distance = DistanceUtil.getDistance(latLng, LatLng(portLat, portLng))
                    NearPortModel(
                        pCode = port.portCode,
                        pName = port.portName,
                        distance = distance,
                        lng = portLng,
                        lat = portLat,
                        pImage = port.coverImage
                    )
                }.sortedBy {
                    it.distance
                }
            }
            binding.rvPort.models = models
            binding.nearContent.visibility = View.VISIBLE
            binding.nearTitle.visibility = View.VISIBLE
        }
    }

    fun openPortDetail(pointId: String) {
        // Does nothing when the code is unknown to TideRepository. Otherwise the found point is
        // passed to the detail page under the "tidePoint" extra.
        TideRepository.findTidePoint(pointId)?.apply {
            val intent = Intent(this@TidePortListActivity, TidePointDetailActivity::class.java)
            intent.putExtra("tidePoint", this)
            startActivity(intent)
        }
    }

    private fun queryMyCollectedTidePoints() {
        scopeNetLife {
            // Only page 1 is requested. mapCatching turns a negative code into a failure carrying
            // the server message, so onFailure covers both transport errors and rejected requests.
            val result = RequestBuilder.create("v1/weather/tidePointFavs")
                .page(1)
                .buildRequestModel()
                .asHttpResult(this).mapCatching { check(it.code >= 0) { it.message }; it }
            result.onSuccess { response ->
                val dataList = withIo {
                    // Parsing and enriching run on the IO dispatcher. Each entry takes its name
                    // from TideRepository when found, and coordinates from spLngLat: "120.1,30.2"
                    // gives lng 120.1 and lat 30.2, while "abc" gives 0.0 and 0.0. pCode is copied
                    // from cityId.
                    JsonHelper.getGson().fromJson(response.dataJsonArray, Array<CollectionTidePointModel>::class.java).toList().onEach { data ->
                        TideRepository.findTidePoint(data.cityId)?.apply {
                            data.cityName = name
                        }
                        data.lng = data.spLngLat.split(",").getOrNull(0)?.toDoubleOrNull() ?: 0.0
                        data.lat = data.spLngLat.split(",").getOrNull(1)?.toDoubleOrNull() ?: 0.0
                        data.pCode = data.cityId
                    }
                }
                // No saved points shows the empty placeholder.
                binding.rvCollected.models = dataList.ifEmpty {
                    listOf(CollectedEmptyModel())
                }
                // New data always shows expanded and discards any stash.
                collapsedItems = null
                binding.tvExpandState.setDrawableRight(R.drawable.ic_collect_collapse)
                binding.tvExpandState.text = "收起"
                // The toggle appears only when there are more than two saved points: 3 shows it, 2
                // hides it.
                binding.tvExpandState.visibility = if (dataList.size > 2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Weather is requested for the points' coordinates in list order; with no saved
                // points an empty list is passed.
                dataList.map {
                    SelectedAddressModel(lonLat = "${it.lng},${it.lat}")
                }.run {
                    viewModel.requestCityWeather(this)
                }
            }.onFailure {
                // Failure clears the list. Logged-out users then get the login placeholder, while
                // logged-in users are left with an empty list.
                binding.rvCollected.models = null
                if (!UserInfoHelper.isLoggedIn()) {
                    binding.rvCollected.models = listOf(CollectedNotLoginModel())
                }
            }
        }
    }
}
