package com.teldalix.diaozk.feature.weather.address

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.WeatherAddressListBinding
import app.ui2.onClick
import app.weather3.WeatherAddressItemBinder
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.module.select_city.SelectCityActivity
import kotlinx.coroutines.launch
import location.AddressStore

/**
 * 我的城市: the selected city with its weather of the day. Tapping it keeps it selected; the add
 * button picks a city on the city screen, which becomes the selected city; deleting it selects the next place.
 */
class WeatherAddressListFragment : BaseFragment<WeatherAddressListBinding>() {
    private val viewModel by activityViewModels<WeatherAddressViewModel>()

    private val selectCityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        AddressStore.handleSelectCityResult(result.data?.getParcelableExtra("result"))
        showAddresses()
    }

    override fun onCreateAppBarView() = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        val itemBinder = WeatherAddressItemBinder(viewModel)
        binding.rv.linear().setup {
            itemBinder.setRequestListener(this)
            onBind { itemBinder.addCallback(this) }
            onClick(R.id.item_layout) {
                AddressStore.setSelectedAddress(getModel())
                requireActivity().finish()
            }
            onClick(R.id.iv_delete) {
                // The city leaves the places, the next place becoming the chosen one; the only place stays.
                val city = getModel<SelectedAddressModel>()
                AddressStore.getAddressList().firstOrNull { it != city }?.let(AddressStore::setSelectedAddress)
                showAddresses()
            }
        }
        binding.ivAdd.onClick {
            selectCityLauncher.launch(Intent(requireActivity(), SelectCityActivity::class.java))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cityWeatherStateFlow.collect { binding.rv.adapter?.notifyDataSetChanged() }
        }
        showAddresses()
    }

    private fun showAddresses() {
        binding.rv.models = listOfNotNull<SelectedAddressModel>(AddressStore.getSelectedAddress())
        // One request for every saved place, so both lists of the screen find their weather.
        viewModel.requestCityWeather(AddressStore.getAddressList())
    }
}
