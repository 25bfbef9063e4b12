/*
 * Identifies an issue by id together with a house id, a house name and a park id; all four strings
 * are set independently.
 */
package com.sytavel.http.bean.request;

public class CheckHouseDeleteQuestionReq {
    private String id;
    private String houseId;
    /**
     * Kept apart from houseId, so a name that does not match the id is stored as given.
     */
    private String houseName;
    private String parkId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }
}
