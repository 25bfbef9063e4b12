/*
 * Holds one field entry as twelve text values: map coordinates, area, a contain value, name,
 * position, price, photos, a use, the creator's name and phone, and a view scope. All are null
 * until set and are stored without any check.
 */
package com.sytavel.http.bean.response;

public class EditMyFieldResp {
    /**
     * Latitude and longitude are text, so they keep their exact digits but must be parsed before
     * any numeric use; they are set separately, and nothing checks that both are present.
     */
    private String mapLat;
    private String mapLng;
    private String area;
    private String contain;
    private String name;
    /**
     * A text position sits alongside the coordinates; nothing keeps the two in agreement.
     */
    private String position;
    private String price;
    private String photos;
    private String useFor;
    private String creatorName;
    private String phone;
    private String viewScope;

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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getViewScope() {
        return viewScope;
    }

    public void setViewScope(String viewScope) {
        this.viewScope = viewScope;
    }
}
