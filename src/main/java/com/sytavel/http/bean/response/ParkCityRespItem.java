/*
 * Holds one city entry: three String values plus a select flag that a caller can toggle through
 * setSelect.
 */
package com.sytavel.http.bean.response;

public class ParkCityRespItem {
    /**
     * A primitive boolean, so it starts false and can never be null, unlike the String fields.
     */
    private boolean select;
    private String cityCode;
    private String cityName;
    private String imageUrl;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
