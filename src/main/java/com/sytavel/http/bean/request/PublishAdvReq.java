/*
 * Gathers the data for one ad entry: creator details, park, name and code, photos, location,
 * pricing, traffic and scope. All seventeen fields are Strings written and read through direct
 * accessors. No method parses, validates or relates them, so each reads null until its setter
 * runs.
 */
package com.sytavel.http.bean.request;

public class PublishAdvReq {
    private String creatorId;
    private String parkId;
    private String adName;
    private String adCode;
    /**
     * photos is a single String rather than a collection, and this class does no splitting.
     */
    private String photos;
    private String position;
    /**
     * Latitude and longitude are kept as text, so no numeric conversion or range check (for
     * example latitude within -90 to 90) happens here.
     */
    private String mapLat;
    private String mapLng;
    /**
     * price, reducedPrice and reduceInfo are independent Strings. Nothing checks that reducedPrice
     * is lower than price, so price "100" with reducedPrice "120" is stored as given.
     */
    private String price;
    private String peoplesStream;
    private String adType;
    /**
     * creatorName and creatorPhone are set separately from creatorId, and no lookup fills them
     * from it.
     */
    private String creatorName;
    private String creatorPhone;
    private String id;
    /**
     * viewScope is free text with no allowed set enforced here.
     */
    private String viewScope;
    private String reducedPrice;
    private String reduceInfo;

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMapLat() {
        return mapLat;
    }

    public void setMapLat(String mapLat) {
        this.mapLat = mapLat;
    }

    public String getMapLng() {
        return mapLng;
    }

    public void setMapLng(String mapLng) {
        this.mapLng = mapLng;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPeoplesStream() {
        return peoplesStream;
    }

    public void setPeoplesStream(String peoplesStream) {
        this.peoplesStream = peoplesStream;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorPhone() {
        return creatorPhone;
    }

    public void setCreatorPhone(String creatorPhone) {
        this.creatorPhone = creatorPhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getViewScope() {
        return viewScope;
    }

    public void setViewScope(String viewScope) {
        this.viewScope = viewScope;
    }

    public String getReducedPrice() {
        return reducedPrice;
    }

    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public String getReduceInfo() {
        return reduceInfo;
    }

    public void setReduceInfo(String reduceInfo) {
        this.reduceInfo = reduceInfo;
    }
}
