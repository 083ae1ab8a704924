package location

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.storage.FishingSpotAddressCache
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.module.select_city.model.SelectCityResult
import storage.KvStorage

/**
 * The app's selected address (a picked city or the located place), kept across restarts and
 * observable.
 */
object AddressStore {
    private const val selectedAddressKey = "selected_address"
    private var selected: MutableLiveData<SelectedAddressModel?>? = null

    /** Holds no value until an address is stored. */
    @Synchronized
    fun selectedAddress(): LiveData<SelectedAddressModel?> = selected ?: (
        KvStorage.getDefault().decodeParcelable(selectedAddressKey, SelectedAddressModel::class.java)
            ?.let { MutableLiveData<SelectedAddressModel?>(it) } ?: MutableLiveData()
    ).also { selected = it }

    fun getSelectedAddress(): SelectedAddressModel? = selectedAddress().value

    /**
     * Stores the address and tells the observers; from any thread.
     */
    fun setSelectedAddress(address: SelectedAddressModel) {
        KvStorage.getDefault().encode(selectedAddressKey, address)
        val live = selectedAddress() as MutableLiveData
        if (Looper.myLooper() == Looper.getMainLooper()) live.value = address else live.postValue(address)
    }

    /**
     * The selected address, then the user's fishing spots.
     */
    fun getAddressList(): List<SelectedAddressModel> =
        (listOfNotNull(getSelectedAddress()) + FishingSpotAddressCache.getSelectedAddresses()).distinct()

    /**
     * The city picked on the city screen, or null when it names none.
     */
    fun fromResult(result: SelectCityResult): SelectedAddressModel? {
        if (result.city_code.isEmpty()) return null
        return SelectedAddressModel(
            name = result.area_name.ifEmpty { result.city_name },
            lonLat = result.lon_lat,
            cityCode = result.city_code,
            cityName = result.city_name,
            areaName = result.area_name,
        )
    }

    fun handleSelectCityResult(result: SelectCityResult?) {
        result?.let(::fromResult)?.let(::setSelectedAddress)
    }
}
