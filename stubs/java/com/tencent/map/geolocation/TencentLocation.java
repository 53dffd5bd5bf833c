/*
 * Stand-in for the Tencent location SDK's TencentLocation: one fix, parsed from the setting that
 * TencentLocationManager reads ("latitude,longitude,province,city,address").
 */
package com.tencent.map.geolocation;

public class TencentLocation {

    public static final int ERROR_OK = 0;
    public static final int ERROR_NETWORK = 1;

    static final TencentLocation NONE = new TencentLocation(0, 0, "", "", "");

    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String address;

    TencentLocation(double latitude, double longitude, String province, String city, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.address = address;
    }

    /**
     * Any null, short or non-numeric setting gives the shared NONE, which TencentLocationManager
     * tests by identity; the split limit of 5 keeps commas in the address, so "1,2,P,C,A, B" gives
     * address "A, B".
     */
    static TencentLocation fromSetting(String setting) {
        if (setting == null) {
            return NONE;
        }
        String[] parts = setting.split(",", 5);
        if (parts.length < 5) {
            return NONE;
        }
        try {
            return new TencentLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts[2].trim(), parts[3].trim(), parts[4].trim());
        } catch (NumberFormatException e) {
            return NONE;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
