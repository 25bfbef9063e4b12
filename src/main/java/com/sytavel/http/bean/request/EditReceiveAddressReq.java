package com.sytavel.http.bean.request;

public class EditReceiveAddressReq {
    private String buyerId;
    private String buyerAddress;
    private String receiverName;
    /**
     * The telephone is kept as free text, so no digit or length check happens here.
     */
    private String telephone;
    /**
     * This id is separate from buyerId, and the two can be set independently of each other.
     */
    private String id;

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
