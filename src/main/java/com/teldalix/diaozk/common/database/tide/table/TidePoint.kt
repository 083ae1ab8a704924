/*
 * A tide-station record that can pass between Android components as a Parcelable. writeToParcel
 * writes it field by field, and CREATOR rebuilds it through the full constructor.
 */
package com.teldalix.diaozk.common.database.tide.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class TidePoint() : Parcelable {
    var id: Long = 0

    /** 点位名称 */
    var name: String = ""

    /** 纬度 */
    var lat: String = ""

    /** 经度 */
    var lng: String = ""

    /** 省级行政区代码 */
    var province_code: String = ""

    /** 地市级行政区代码 */
    var city_code: String = ""

    /** 县区级行政区代码 */
    var area_code: String = ""

    /**
     * Sets every property after the no-argument constructor has set defaults, and createFromParcel
     * depends on this argument order.
     */
    constructor(
        id: Long,
        name: String,
        lat: String,
        lng: String,
        province_code: String,
        city_code: String,
        area_code: String,
    ) : this() {
        this.id = id
        this.name = name
        this.lat = lat
        this.lng = lng
        this.province_code = province_code
        this.city_code = city_code
        this.area_code = area_code
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A parcel carries no field names, so this write order must match the reads in
     * createFromParcel, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeString(province_code)
        parcel.writeString(city_code)
        parcel.writeString(area_code)
    }

    companion object CREATOR : Parcelable.Creator<TidePoint> {
        override fun createFromParcel(parcel: Parcel): TidePoint {
            return TidePoint(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TidePoint?> {
            return arrayOfNulls(size)
        }
    }
}
