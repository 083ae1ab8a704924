/*
 * Shows the areas of one city as a divided list and returns the tapped area's code to
 * SelectCityActivity. onPageViewCreated reads the province and city arguments, then installs the
 * linear layout, the divider and the click adapter. loadData then queries areas by the city's code
 * on an IO dispatcher and hands the mapped models to runUpdate on the main dispatcher. The city
 * field must be set before loadData runs, because loadAreas reads it.
 */
package com.teldalix.diaozk.module.select_city

import adapter.ItemAdapter
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cityselect.SelectCityResultFactory
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.common.database.region.table.RegionTableArea
import com.teldalix.diaozk.module.select_city.model.CityItemModel
import coroutine.withIo
import coroutine.withMain
import app.ui2.dpToPx
import kotlinx.coroutines.launch
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import region.RegionRepository
import app.ui.binding.SelectCityListBinding

class AreaListFragment : BaseFragment<SelectCityListBinding>() {

    private object AreaDividerConfig {
        /**
         * Draws a 0.5 dp horizontal line between rows, inset 15 dp on both sides.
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
        // Only a SelectCityActivity host receives the result; under any other activity the tap
        // does nothing.
        this.activity.let {
            if (it is SelectCityActivity) it.setResultAndFinish(SelectCityResultFactory.fromCode(item.code))
        }
    }

    private lateinit var province: CityItemModel
    lateinit var city: CityItemModel

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Both arguments are required, and a missing key throws at the non-null assertion. The
        // keys match the ones CityListFragment puts in its bundle.
        province = arguments?.getParcelable<CityItemModel>("province")!!
        city = arguments?.getParcelable<CityItemModel>("city")!!
        binding.rvList.let { it.linear() }
            .let { it.divider(AreaDividerConfig::configureDivider) }
        ItemAdapter().also {
            it.setOnItemClick { onItemClick(this) }
        }.let {
            binding.rvList.adapter = it
        }
    }

    override fun loadData() {
        this.lifecycleScope.launch {
            withIo {
                loadAreas()
            }.let {
                withMain {
                    runUpdate(it)
                }
            }
        }
    }

    /**
     * Maps each area row to one CityItemModel in query order, copying name, code and location. A
     * city with no areas yields an empty list and so an empty screen.
     */
    private fun loadAreas(): List<CityItemModel> {
        val cityCode = city.code
        val regionRepository: RegionRepository = RegionRepository
        val areas: List<RegionTableArea> = regionRepository.listAreasByCityCode(cityCode)
        val newItems: ArrayList<CityItemModel> = ArrayList(areas.size)
        for (area: RegionTableArea in areas) {
            val model: CityItemModel = CityItemModel()
            model.name = area.name
            model.code = area.code
            model.location = area.location
            newItems.add(model)
        }
        return newItems
    }

    private fun runUpdate(data: List<CityItemModel>) {
        // Assigning models replaces the whole list, so it must happen on the main thread, which
        // loadData ensures through withMain.
        binding.rvList.models = data
    }

}
