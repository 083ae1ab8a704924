/*
 * Holds a chosen place (name, address, coordinates, city, district, street number) as a Parcelable
 * so it can be passed in Intents or Bundles. writeToParcel and the Parcel constructor read and
 * write the same six fields in the same order, and CREATOR uses that constructor to rebuild
 * instances. The second constructor builds a value directly from its parts.
 */
package com.teldalix.diaozk.feature.publish;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class SelectPoiModel implements Parcelable {

    public String name;
    public String address;
    public LatLng latLng;
    public String city;
    public String district;
    public String streetNumber;

    public SelectPoiModel(String name, String address, LatLng latLng, String city, String district, String streetNumber) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.city = city;
        this.district = district;
        this.streetNumber = streetNumber;
    }

    @Override
    public int describeContents() {
        // Returns zero, since none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order name, address, latLng, city, district, streetNumber must match the reads
        // in the Parcel constructor; swapping two fields would silently give each the other's
        // value.
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeParcelable(this.latLng, flags);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.streetNumber);
    }

    public SelectPoiModel(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        // LatLng's own class loader is passed so the map SDK's Parcelable class can be found when
        // the parcel is read back.
        this.latLng = in.readParcelable(LatLng.class.getClassLoader());
        this.city = in.readString();
        this.district = in.readString();
        this.streetNumber = in.readString();
    }

    public static final Parcelable.Creator<SelectPoiModel> CREATOR = new Parcelable.Creator<SelectPoiModel>() {
        @Override
        public SelectPoiModel createFromParcel(Parcel source) {
            return new SelectPoiModel(source);
        }

        @Override
        public SelectPoiModel[] newArray(int size) {
            return new SelectPoiModel[size];
        }
    };

    @Override
    public String toString() {
        return "SelectPoiModel{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", latLng=" + latLng +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                '}';
    }

}
