// Stand-in for the Baidu location SDK's LocationClientOption: the coordinate system of the fixes
// ("bd09ll" as the map uses, "gcj02" the SDK's default, or "wgs84"), the interval between fixes
// (under 1000 ms: one fix only) and whether fixes carry an address.
package com.baidu.location;

public class LocationClientOption {
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean isNeedAddress;

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
