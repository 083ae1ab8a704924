/*
 * Persists the chosen fishing spot addresses as one JSON list string in the default KvStorage.
 * Each save replaces the whole list, and a missing key reads as the text "[]".
 */
package app.storage

import storage.KvStorage
import com.teldalix.diaozk.common.location.SelectedAddressModel
import json.JsonHelper

object FishingSpotAddressCache {
    private const val addressListKey = "fishing_spot_address_list"

    fun getSelectedAddresses(): List<SelectedAddressModel>{
        val typeOf = JsonHelper.getListType(SelectedAddressModel::class.java)
        return JsonHelper.fromJson(
            KvStorage.getDefault().getString(addressListKey, "[]")
            ,typeOf)
    }

    fun saveSelectedAddresses(data: List<SelectedAddressModel>){
        KvStorage.getDefault().putString(addressListKey, JsonHelper.toJson(data))
    }


}
