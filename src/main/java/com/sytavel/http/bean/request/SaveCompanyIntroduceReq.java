/*
 * Holds a company profile to save: loginId, cityCode, introduce text, logo, markerIds, url and id.
 * Each setter stores its String unchanged and each getter returns it, with no validation.
 */
package com.sytavel.http.bean.request;

public class SaveCompanyIntroduceReq {
    private String loginId;
    private String cityCode;
    private String introduce;
    private String logo;
    /**
     * markerIds is one String rather than a list, and this class neither splits nor checks it.
     */
    private String markerIds;
    /**
     * logo and url are plain text, and no address format is checked.
     */
    private String url;
    private String id;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMarkerIds() {
        return markerIds;
    }

    public void setMarkerIds(String markerIds) {
        this.markerIds = markerIds;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
