/*
 * Lists the cities of one province. On a tap it either returns that city's code to
 * SelectCityActivity or opens the area list for it. onPageViewCreated reads the province argument
 * and sets up layout, divider and adapter. loadData loads cities by the province code on an IO
 * dispatcher and publishes them on the main dispatcher. The click handler picks the route by
 * counting the city's area rows, and passes province and city under the keys AreaListFragment
 * reads back.
 */
package com.teldalix.diaozk.module.select_city

import adapter.ItemAdapter
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cityselect.SelectCityResultFactory
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.common.database.region.table.RegionTableArea
import com.teldalix.diaozk.common.database.region.table.RegionTableCity
import com.teldalix.diaozk.module.select_city.model.CityItemModel
import app.region.table.RegionAreaTable
import coroutine.withIo
import kotlinx.coroutines.launch
import coroutine.withMain
import query.DatabaseProvider
import app.ui2.dpToPx
import com.drake.brv.annotaion.DividerOrientation
import navigation.navigate
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import region.RegionRepository
import app.ui.binding.SelectCityListBinding

class CityListFragment : BaseFragment<SelectCityListBinding>() {

    private object CityDividerConfig {
        /**
         * Same divider as the area list: 0.5 dp lines with 15 dp margins on each side.
         */
        fun configureDivider(decoration: DefaultDecoration) {
            decoration.orientation = DividerOrientation.HORIZONTAL
            decoration.setColor("#EEEEEE")
            decoration.setDivider(0.5f.dpToPx(), false)
            decoration.includeVisible = true
            decoration.setMargin(15f.dpToPx(), 15f.dpToPx(), false)
        }
    }

    private fun onItemClick(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<CityItemModel>()
        // The count query returns its value directly inside the click callback, before any
        // navigation or finishing. For example, a count of 0 finishes with the city's code, while
        // a count of 3 opens AreaListFragment.
        val regionTableArea = DatabaseProvider.selectCount()
            .from(RegionTableArea::class)
            .where(RegionAreaTable.cityCode.eq(item.code))
            .count(RegionRepository.getDatabase())
        // A city without areas is selected directly; otherwise its area list is opened
        if (regionTableArea < 1) {
            this.activity.let {
                // Only a SelectCityActivity host receives the result; otherwise the tap has no
                // effect.
                if (it is SelectCityActivity && it is SelectCityActivity) it.setResultAndFinish(
                    SelectCityResultFactory.fromCode(item.code)
                )
            }
        } else {
            val bundle = Bundle()
            bundle.putParcelable("province", province)
            bundle.putParcelable("city", item)
            // AreaListFragment reads both parcelables back with non-null assertions, so neither
            // key may be dropped or renamed here alone.
            navigate(R.id.areaListFragment, bundle)
        }
    }

    lateinit var province: CityItemModel

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // A missing province argument throws here, and loadCities later depends on this field
        // being set.
        province = arguments?.getParcelable<CityItemModel>("province")!!
        binding.rvList.let { it.linear() }
            .let { it.divider(CityDividerConfig::configureDivider) }
        ItemAdapter().also {
            it.setOnItemClick { onItemClick(this) }
        }.let {
            binding.rvList.adapter = it
        }
    }

    private fun initData() {
        this.lifecycleScope.launch {
            withIo {
                loadCities()
            }.let {
                withMain {
                    runUpdate(it)
                }
            }
        }
    }

    override fun loadData() {
        initData()
    }

    /**
     * Builds one model per city row in repository order, copying name, code and location. An empty
     * result leaves the list empty.
     */
    private fun loadCities(): List<CityItemModel> {
        val provinceCode = province.code
        val regionRepository: RegionRepository = RegionRepository
        val cities: List<RegionTableCity> = regionRepository.listCitiesByProvince(provinceCode)
        val newItems: ArrayList<CityItemModel> = ArrayList(cities.size)
        for (city: RegionTableCity in cities) {
            val model: CityItemModel = CityItemModel()
            model.name = city.name
            model.code = city.code
            model.location = city.location
            newItems.add(model)
        }
        return newItems
    }

    private fun runUpdate(data: List<CityItemModel>) {
        // Assigning models replaces the adapter's whole list; initData calls this through withMain
        // so it runs on the main thread.
        binding.rvList.models = data
    }

}
