// Stand-in for the Baidu location SDK: one location result.
package com.baidu.location;

public class BDLocation {

    /** Located by GPS. */
    public static final int TypeGpsLocation = 61;
    /** No location: the criteria, such as the location permission, are not met. */
    public static final int TypeCriteriaException = 62;
    /** No location: the network failed. */
    public static final int TypeNetWorkException = 63;
    /** Located by the network. */
    public static final int TypeNetWorkLocation = 161;
    /** The location server failed; the other fields mean nothing. */
    public static final int TypeServerError = 167;

    private int locType;
    private String addrStr;
    private double latitude;
    private double longitude;

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /**
     * The address of the point, or null when none is known.
     */
    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
