/*
 * Shows coastal cities in a list and passes the tapped city's code on to the port list.
 * onPageViewCreated builds the adapter and a linear list with dividers. loadData reads the cities
 * on the IO dispatcher, maps each one to a CityItemModel, and assigns the models on the main
 * thread. A tap navigates to tidePointList with the city code as an argument.
 */
package com.teldalix.diaozk.feature.tide.select_city

import adapter.ItemAdapter
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.module.select_city.model.CityItemModel
import app.ui.binding.SelectCityListBinding
import app.ui2.dpToPx
import coroutine.withMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.navigate
import region.RegionRepository

class TideCityListFragment : BaseFragment<SelectCityListBinding>() {
    /**
     * Assigned in onPageViewCreated; because it is lateinit, reading it before then throws.
     */
    private lateinit var mAdapter: ItemAdapter

    /**
     * 城市列表点击
     */
    private fun onItemClick(vh: BindingAdapter.BindingViewHolder) {
        val item = vh.getModel<CityItemModel>()
        val args = Bundle().apply {
            // TidePointListFragment reads its city id from this same tideCityId key, so the two
            // names must stay equal.
            putString("tideCityId", item.code)
        }
        navigate(R.id.tidePointList, args)
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setTitle("切换沿海城市")
        mAdapter = ItemAdapter().apply {
            setOnItemClick {
                onItemClick(this)
            }
        }
        binding.rvList.apply {
            linear().divider {
                orientation = DividerOrientation.HORIZONTAL
                setColor("#EEEEEE")
                setDivider(0.5f.dpToPx(), false)
                includeVisible = true
                setMargin(15f.dpToPx(), 15f.dpToPx(), false)
            }.adapter = mAdapter
        }
    }

    override fun loadData() {
        // The repository read runs off the main thread; views are touched only inside withMain.
        this.lifecycleScope.launch(Dispatchers.IO) {
            val data = RegionRepository.listCitiesExcludingRoot();
            val modelList = data.map {
                val item = CityItemModel()
                // The city code becomes the row's code, which a tap later passes on as tideCityId.
                item.code = it.code
                item.name = it.name
                return@map item
            }
            withMain {
                binding.rvList.models = modelList
            }
        }
    }
}
