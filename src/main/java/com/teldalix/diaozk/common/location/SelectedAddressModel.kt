/*
 * Holds one chosen address, either picked by hand or from positioning, and can be passed between
 * Android components as a Parcelable; equality depends only on the address name.
 */
package com.teldalix.diaozk.common.location

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class SelectedAddressModel(
    // 是手动选择还是定位获取
    var isFromLocation: Boolean = false,
    // 地址名称
    var name: String = "",
    // 经纬度
    var lonLat: String = "",
    // 城市code
    var cityCode: String = "",
    // 城市名称
    var cityName: String = "",
    // 区县名
    var areaName: String = "",
) : Parcelable {
    /**
     * Two models with the same name are equal even when their coordinates or city differ: for
     * example, two "A" entries with different lonLat values count as one entry in a set.
     */
    override fun equals(other: Any?): Boolean {
        return other is SelectedAddressModel && (this === other || this.name == other.name)
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
