/*
 * Mutable bean for an appointment request that joins a park, an entrance guard, a floor, an owner
 * and a visitor; each field is a string that its setter stores verbatim and its getter returns
 * unchanged.
 */
package com.sytavel.http.bean.request;

public class InviteReq {
    private String parkId;
    /**
     * The guard is described by three separate fields, id, name and type; the class keeps them
     * apart, so changing the id does not update the name or type.
     */
    private String entranceGuardId;
    private String entranceGuardName;
    /**
     * Date and time sit in two separate strings with no parsing, so combining or validating them
     * is left to whoever reads the bean.
     */
    private String appointmentDate;
    private String appointmentTime;
    private String entranceGuardType;
    /**
     * ownerId and ownerName, like visitorMobile and visitorName, are paired only by convention; no
     * setter touches the other half of its pair.
     */
    private String ownerId;
    private String ownerName;
    private String visitorMobile;
    private String visitorName;
    /**
     * Like every other field here, it is null until set.
     */
    private String floorId;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getEntranceGuardId() {
        return entranceGuardId;
    }

    public void setEntranceGuardId(String entranceGuardId) {
        this.entranceGuardId = entranceGuardId;
    }

    public String getEntranceGuardName() {
        return entranceGuardName;
    }

    public void setEntranceGuardName(String entranceGuardName) {
        this.entranceGuardName = entranceGuardName;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getEntranceGuardType() {
        return entranceGuardType;
    }

    public void setEntranceGuardType(String entranceGuardType) {
        this.entranceGuardType = entranceGuardType;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getVisitorMobile() {
        return visitorMobile;
    }

    public void setVisitorMobile(String visitorMobile) {
        this.visitorMobile = visitorMobile;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }
}
