/*
 * Holds the values for publishing a listing: customerUserId and parkId, area, contain, name,
 * photos, position with map coordinates, price, useFor, id, creator contact and viewScope. All
 * fifteen fields are Strings passed through direct accessors. None is parsed, bounded or checked
 * against another, and each reads null until set.
 */
package com.sytavel.http.bean.request;

public class PublishFieldReq {
    private String customerUserId;
    private String parkId;
    /**
     * area and contain are text, so values like "120" or "120 m2" are both kept verbatim; no unit
     * or number is extracted.
     */
    private String area;
    private String contain;
    private String name;
    private String photos;
    private String position;
    /**
     * The coordinates are Strings with no numeric conversion or range check in this class.
     */
    private String mapLat;
    private String mapLng;
    /**
     * price is text, and no currency, decimal or sign rules apply here.
     */
    private String price;
    private String useFor;
    /**
     * id is independent of customerUserId and parkId, so setting one never changes another.
     */
    private String id;
    /**
     * creatorName and creatorPhone are stored on their own, separate from customerUserId, and
     * nothing derives one from the other.
     */
    private String creatorName;
    private String creatorPhone;
    private String viewScope;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getContain() {
        return contain;
    }

    public void setContain(String contain) {
        this.contain = contain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getUseFor() {
        return useFor;
    }

    public void setUseFor(String useFor) {
        this.useFor = useFor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getViewScope() {
        return viewScope;
    }

    public void setViewScope(String viewScope) {
        this.viewScope = viewScope;
    }
}
