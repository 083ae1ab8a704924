/*
 * Shows all provinces in a list, filters it by the search text, and either returns the tapped
 * entry or opens the city list for it. loadData reads the provinces on an IO coroutine, maps each
 * row to a CityItemModel and switches to the main thread to show them. It also keeps a copy as
 * mDefaultDataList. Each text change replaces the list with repository search results, and
 * clearing the text brings the saved copy back. A tap hands a result to SelectCityActivity while a
 * filter is active; otherwise it checks that the province has cities before navigating.
 */
package com.teldalix.diaozk.module.select_city

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import statusbar.StatusBarUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.net.utils.withMain
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.common.database.region.table.RegionTableCity
import com.teldalix.diaozk.module.select_city.model.CityItemModel
import app.ui.binding.SelectProvinceFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.navigate
import query.DatabaseProvider
import region.RegionRepository
import app.region.table.RegionCityTable
import adapter.ItemAdapter
import cityselect.SelectCityResultFactory
import app.ui2.dpToPx
import app.ui2.onClick

class ProvinceListFragment : BaseFragment<SelectProvinceFragmentBinding>() {

    /**
     * Copy of the full province list that onFilterTextChanged restores when the filter is empty.
     * It stays null until loadData(list) has run, so clearing the text before that leaves the list
     * empty.
     */
    private var mDefaultDataList: List<CityItemModel>? = null

    private lateinit var mAdapter: ItemAdapter

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        binding.appBarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(requireActivity()) + 8f.dpToPx(), 0, 8f.dpToPx())
        mAdapter = ItemAdapter().apply {
            setOnItemClick { onItemClick(this) }
        }

        // Sets up a vertical linear layout with a divider decoration before the adapter is
        // attached.
        val view = binding.rvList.linear().divider { setupDivider() }
        view.adapter = mAdapter

        bindTextChangedListener()

        binding.cancel.onClick {
            requireActivity().onBackPressed()
        }
    }

    private fun DefaultDecoration.setupDivider() {
        orientation = DividerOrientation.HORIZONTAL
        setColor("#EEEEEE")
        // A divider 0.5dp thick, grey, with 15dp margins on both sides.
        setDivider(0.5f.dpToPx(), false)
        includeVisible = true
        setMargin(15f.dpToPx(), 15f.dpToPx(), false)
    }

    private fun bindTextChangedListener() {
        binding.searchFilterEdit.doAfterTextChanged {
            onFilterTextChanged(it.toString())
        }
    }

    private fun onFilterTextChanged(filter: String) {
        // An empty filter shows the saved full list. Any other text searches cities and areas
        // again on every change.
        if (filter.isEmpty()) {
            binding.rvList.models = mDefaultDataList
        } else {
            RegionRepository.searchCitiesAndAreas(filter).let {
                binding.rvList.models = it
            }
        }
    }

    private fun onItemClick(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel() as CityItemModel
        // 搜索模式
        if (binding.searchFilterEdit.text.toString().trim().isNotEmpty()) {
            // While searching, a tap builds a result from the item's code and finishes the host
            // activity. If the host is not a SelectCityActivity, the tap does nothing.
            val result = SelectCityResultFactory.fromCode(model.code)
            (activity as? SelectCityActivity)?.setResultAndFinish(result)
            return
        }

        // 查询所有县城
        val count = DatabaseProvider.selectCount()
            .from(RegionTableCity::class)
            .where(RegionCityTable.provinceCode.eq(model.code))
            .count(RegionRepository.getDatabase())
        // A province with no rows in the city table has nothing to drill into, so the tap is
        // ignored.
        if (count < 1) return

        val bundle = Bundle()
        // The city list fragment reads the chosen province under the key "province".
        bundle.putParcelable("province", model)
        navigate(this, R.id.cityListFragment, bundle)
    }

    override fun onCreateAppBarView(): View? = null

    override fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val list = RegionRepository.listAllProvinces().map {
                CityItemModel().apply { code = it.code; name = it.name }
            }
            // Views may only be touched on the main thread, so the list is handed back through
            // withMain.
            withMain { loadData(list) }
        }
    }

    fun loadData(list: List<CityItemModel>) {
        mDefaultDataList = list.toMutableList()
        binding.rvList.models = list
    }

}
