// Stand-in for the Baidu search SDK's PoiInfo: one place (name, address, district, location),
// Parcelable so screens can return it through an Intent.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.StandInPlaces;
import com.baidu.mapapi.model.LatLng;

/**
 * Holds only name, address, area and location, and only these cross a Parcel; the SDK's PoiInfo
 * also carries uid, city and phone number.
 */
public class PoiInfo implements Parcelable {
    public String name;
    public String address;
    public String area;
    public LatLng location;

    public PoiInfo() {
    }

    public static PoiInfo of(StandInPlaces.Place place) {
        PoiInfo info = new PoiInfo();
        info.name = place.name;
        info.address = place.address;
        info.area = place.district;
        info.location = place.location;
        return info;
    }

    protected PoiInfo(Parcel in) {
        name = in.readString();
        address = in.readString();
        area = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(area);
        dest.writeParcelable(location, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel source) {
            return new PoiInfo(source);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };

    @Override
    public String toString() {
        return "PoiInfo{name=" + name + ", address=" + address + ", area=" + area + ", location=" + location + "}";
    }
}
