/*
 * Bundles province, city and area codes and names with address and coordinate strings into one
 * Parcelable value, with every field defaulting to empty.
 */
package com.teldalix.diaozk.module.select_city.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SelectCityResult(
        var province_code: String = "",
        var city_code: String = "",
        var city_name: String = "",
        var area_code: String = "",
        var area_name: String = "",
        var address: String = "",
        var lon_lat: String = "",
        var simple_address: String = ""
) : Parcelable
