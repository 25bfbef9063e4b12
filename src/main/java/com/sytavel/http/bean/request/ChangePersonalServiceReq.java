/*
 * Holds a customer user id, a park id, a record id and a serviceIds string for one change.
 */
package com.sytavel.http.bean.request;

public class ChangePersonalServiceReq {
    private String customerUserId;
    private String parkId;
    /**
     * Kept as one string; the class neither splits it nor checks separators, duplicates or empty
     * entries.
     */
    private String serviceIds;
    private String id;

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

    public String getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(String serviceIds) {
        this.serviceIds = serviceIds;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
