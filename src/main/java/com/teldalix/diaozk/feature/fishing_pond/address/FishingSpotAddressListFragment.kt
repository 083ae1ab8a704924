/*
 * Shows the saved fishing spots from FishingSpotAddressCache, with rows drawn by
 * WeatherAddressItemBinder. Adding or deleting a spot writes the whole list back to the cache and
 * calls showAddresses, which rebinds the list and asks the shared view model for weather. Each new
 * weather state redraws the list, and tapping a row stores it in AddressStore and closes the
 * activity.
 */
package com.teldalix.diaozk.feature.fishing_pond.address

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.storage.FishingSpotAddressCache
import app.ui.binding.WeatherAddressListBinding
import app.ui2.onClick
import app.weather3.WeatherAddressItemBinder
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.weather.address.WeatherAddressViewModel
import kotlinx.coroutines.launch
import location.AddressStore

/**
 * 我的钓点: the saved fishing spots with their weather of the day. A spot is added on the map
 * (AddFishingSpotActivity), removed from its swipe menu, and tapping it selects it.
 */
class FishingSpotAddressListFragment : BaseFragment<WeatherAddressListBinding>() {
    /**
     * Scoped to the activity, so other fragments of the same activity share its weather state.
     */
    private val viewModel by activityViewModels<WeatherAddressViewModel>()

    /**
     * Registered as a property so it exists before the fragment starts. A cancelled result, or one
     * without a data extra, leaves the list unchanged.
     */
    private val addSpotLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val spot = result.data?.getParcelableExtra<SelectedAddressModel>("data")
        if (result.resultCode == Activity.RESULT_OK && spot != null) {
            FishingSpotAddressCache.saveSelectedAddresses(FishingSpotAddressCache.getSelectedAddresses() + spot)
            showAddresses()
        }
    }

    override fun onCreateAppBarView() = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // One binder serves every row and receives each bound holder through addCallback.
        val itemBinder = WeatherAddressItemBinder(viewModel)
        binding.rv.linear().setup {
            itemBinder.setRequestListener(this)
            onBind { itemBinder.addCallback(this) }
            onClick(R.id.item_layout) {
                AddressStore.setSelectedAddress(getModel())
                requireActivity().finish()
            }
            onClick(R.id.iv_delete) {
                val spot = getModel<SelectedAddressModel>()
                // List minus removes the first entry equal to the tapped model, and the shortened
                // list then replaces the saved one.
                FishingSpotAddressCache.saveSelectedAddresses(FishingSpotAddressCache.getSelectedAddresses() - spot)
                showAddresses()
            }
        }
        binding.ivAdd.onClick {
            addSpotLauncher.launch(Intent(requireActivity(), AddFishingSpotActivity::class.java))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs while the view exists. Any emission redraws every row, because the rows' binder
            // was given the view model and draws its weather from there.
            viewModel.cityWeatherStateFlow.collect { binding.rv.adapter?.notifyDataSetChanged() }
        }
        showAddresses()
    }

    private fun showAddresses() {
        binding.rv.models = FishingSpotAddressCache.getSelectedAddresses()
        // One request for every saved place, so both lists of the screen find their weather.
        viewModel.requestCityWeather(AddressStore.getAddressList())
    }
}
