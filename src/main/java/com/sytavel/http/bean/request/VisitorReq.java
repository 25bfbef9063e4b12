/*
 * Mutable holder for visitor record fields: strings for appointment date, approve status, owner
 * id, park id, visitor name and id, plus integer paging values. No accessor checks or converts its
 * input.
 */
package com.sytavel.http.bean.request;

public class VisitorReq {
    /**
     * Kept as a String, so no date format is parsed or enforced here.
     */
    private String appointmentDate;
    private String approveStatus;
    private String ownerId;
    /**
     * Primitive int, so an unset page index reads as 0 rather than null; negative values are
     * stored unchanged.
     */
    private int pageIndex;
    /**
     * Defaults to 0 when never set; a zero page size is stored like any other value.
     */
    private int pageSize;
    private String parkId;
    private String visitorName;
    private String id;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
