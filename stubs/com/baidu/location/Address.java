// Stand-in for Baidu location's Address (com.baidu.location), not the vendor SDK.
package com.baidu.location;

public final class Address {
    public final String country;
    public final String province;
    public final String city;
    public final String cityCode;
    public final String district;
    public final String town;
    public final String street;
    public final String streetNumber;
    public final String adcode;
    /** The whole address in one line. */
    public final String address;

    private Address(Builder b) {
        country = b.country;
        province = b.province;
        city = b.city;
        cityCode = b.cityCode;
        district = b.district;
        town = b.town;
        street = b.street;
        streetNumber = b.streetNumber;
        adcode = b.adcode;
        address = b.address;
    }

    public static class Builder {
        private String country;
        private String province;
        private String city;
        private String cityCode;
        private String district;
        private String town;
        private String street;
        private String streetNumber;
        private String adcode;
        private String address;

        public Builder country(String v) {
            country = v;
            return this;
        }

        public Builder province(String v) {
            province = v;
            return this;
        }

        public Builder city(String v) {
            city = v;
            return this;
        }

        public Builder cityCode(String v) {
            cityCode = v;
            return this;
        }

        public Builder district(String v) {
            district = v;
            return this;
        }

        public Builder town(String v) {
            town = v;
            return this;
        }

        public Builder street(String v) {
            street = v;
            return this;
        }

        public Builder streetNumber(String v) {
            streetNumber = v;
            return this;
        }

        public Builder adcode(String v) {
            adcode = v;
            return this;
        }

        public Builder address(String v) {
            address = v;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
