// Stand-in for AMap search's RegeocodeAddress (com.amap.api.services.geocoder), not the vendor SDK.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String formatAddress;
    private String province;
    private String city;
    private String district;
    /**
     * The township stays empty here. AMap fills it in from the lookup.
     */
    private String township = "";

    public RegeocodeAddress(String formatAddress, String province, String city, String district) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }
}
