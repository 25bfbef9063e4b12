/*
 * Request holder pairing a card id with a data id. Both are set by the constructor and exposed
 * through getters and setters, with no checks on either value.
 */
package com.sytavel.homev2.bean;

public class FollowCardReq {

    private String cardId;
    private String dataId;


    public FollowCardReq( String cardId, String dataId) {

        this.cardId = cardId;
        this.dataId = dataId;

    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
