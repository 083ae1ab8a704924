// Stand-in for the Baidu location SDK's BDLocation: one fix (point, accuracy and, when the option
// asks for it, the address), or a failed fix whose coordinates are Double.MIN_VALUE as the SDK
// reports them.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    float radius;
    int locType = TypeServerError;
    boolean hasAddr;
    String city;
    String district;
    String addrStr;
    String cityCode;
    String adCode;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public boolean hasAddr() {
        return hasAddr;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
