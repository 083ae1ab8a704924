package app.storage

import location.AddressStore
import storage.KvStorage
import com.teldalix.diaozk.common.location.SelectedAddressModel

object PondCityCache {
    private const val pondCityKey = "pond_selected_city"

    /**
     * Falls back to AddressStore.getSelectedAddress() when the key is absent. A present key that
     * decodes to null throws NullPointerException through the !! operator.
     */
    fun getSelectedCity(): SelectedAddressModel?{
        return if (KvStorage.getDefault().containsKey(pondCityKey)){
            KvStorage.getDefault().decodeParcelable(pondCityKey, SelectedAddressModel::class.java)!!
        }else AddressStore.getSelectedAddress()
    }

    fun saveSelectedCity(selectedAddressModel: SelectedAddressModel){
        KvStorage.getDefault().encode(pondCityKey, selectedAddressModel)
    }


}
