/*
 * Gathers one decoration application: a company and a name, an items string, the owner's id, name
 * and phone, park and room identifiers, a worker's name and phone, a certificate id and URL, and a
 * domain id. All fourteen are strings with plain getters and setters, so nothing here validates
 * phone formats, links the room id to its name or requires any field.
 */
package com.sytavel.http.bean.request;

public class ApplyDecorateReq {
    private String decorationCompany;
    private String decorationName;
    /**
     * Held as one string; any separator inside it is neither split nor checked by this class.
     */
    private String decorationItems;
    private String ownerId;
    private String ownerName;
    private String ownerTel;
    private String parkId;
    /**
     * Room id and room name are independent fields, so setting one never updates the other, and a
     * mismatched pair is stored as given.
     */
    private String roomId;
    private String roomName;
    private String workerName;
    private String workerTel;
    /**
     * The certificate id and URL are kept apart, and the URL is a bare string with no parsing or
     * format check.
     */
    private String certificateId;
    private String certificateUrl;
    /**
     * Set separately from parkId; no relation between the two is kept here.
     */
    private String domainId;

    public String getDecorationCompany() {
        return decorationCompany;
    }

    public void setDecorationCompany(String decorationCompany) {
        this.decorationCompany = decorationCompany;
    }

    public String getDecorationName() {
        return decorationName;
    }

    public void setDecorationName(String decorationName) {
        this.decorationName = decorationName;
    }

    public String getDecorationItems() {
        return decorationItems;
    }

    public void setDecorationItems(String decorationItems) {
        this.decorationItems = decorationItems;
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

    public String getOwnerTel() {
        return ownerTel;
    }

    public void setOwnerTel(String ownerTel) {
        this.ownerTel = ownerTel;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getWorkerTel() {
        return workerTel;
    }

    public void setWorkerTel(String workerTel) {
        this.workerTel = workerTel;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }
}
