/*
 * Holds a city entry as three empty-by-default strings that can be passed between Android
 * components as a Parcelable.
 */
package com.teldalix.diaozk.module.select_city.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CityItemModel(
        var code: String = "",
        var name: String = "",
        var location: String = ""
) : Parcelable
