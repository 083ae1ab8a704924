/*
 * Shows the ports of the city given by the tideCityId argument and opens the detail screen for the
 * tapped port. loadData fetches that city's tide points on the IO dispatcher and turns them into
 * CityItemModel rows, with each point's id stored as text in code. A tap looks the point up again
 * by that code, starts TidePointDetailActivity with it, and then finishes the host activity.
 */
package com.teldalix.diaozk.feature.tide.select_city

import adapter.ItemAdapter
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.tide.detail.TidePointDetailActivity
import com.teldalix.diaozk.module.select_city.model.CityItemModel
import app.ui.binding.SelectCityListBinding
import app.ui2.dpToPx
import coroutine.withMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tide.TideRepository

class TidePointListFragment : BaseFragment<SelectCityListBinding>() {
    /**
     * Read from the arguments on first use. requireArguments throws if the fragment has no
     * arguments, and a missing key yields an empty id.
     */
    private val tideCityId: String by lazy {
        requireArguments().getString("tideCityId", "")
    }
    private lateinit var mAdapter: ItemAdapter

    private fun onItemClick(vh: BindingAdapter.BindingViewHolder) {
        val item = vh.getModel<CityItemModel>()
        // If no point matches the code, the tap does nothing.
        TideRepository.findTidePoint(item.code)?.also {
            val intent = Intent(requireActivity(), TidePointDetailActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // With CLEAR_TOP, an existing detail activity in the task has the activities above
                // it removed instead of being stacked again.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The point object itself travels as the tidePoint extra, so its type must be one
                // that Intent extras accept.
                putExtra("tidePoint", it)
            }
            startActivity(intent)
            // Finishing the host closes the whole city-and-port picker once the detail screen has
            // been started.
            requireActivity().finish()
        }
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setTitle("港口")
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
        this.lifecycleScope.launch(Dispatchers.IO) {
            val data = TideRepository.listTidePoints(tideCityId);
            val modelList = data.map {
                val item = CityItemModel()
                // The id is turned into a string to fit CityItemModel.code, and findTidePoint gets
                // that string back when the row is tapped.
                item.code = it.id.toString()
                item.name = it.name
                return@map item
            }
            // RecyclerView models must be set on the main thread, so the rows computed on the IO
            // dispatcher are handed over here.
            withMain {
                binding.rvList.models = modelList
            }
        }
    }
}
