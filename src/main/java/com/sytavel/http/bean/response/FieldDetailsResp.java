/*
 * Holds details for one field entry as nine text values: contain, area, name, price, position,
 * phone, use, creator name and photos. Nothing is validated or derived, and each field is null
 * until set.
 */
package com.sytavel.http.bean.response;

public class FieldDetailsResp {
    private String contain;
    private String area;
    private String name;
    /**
     * Price and area are text, so any numeric use needs parsing and fails on null or non-numeric
     * input.
     */
    private String price;
    private String position;
    private String phone;
    private String useFor;
    private String creatorName;
    /**
     * One string for photos, not a list.
     */
    private String photos;

    public String getContain() {
        return contain;
    }

    public void setContain(String contain) {
        this.contain = contain;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUseFor() {
        return useFor;
    }

    public void setUseFor(String useFor) {
        this.useFor = useFor;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }
}
