/*
 * Holds four counts for the mine section, countCustomerMessage, countActivityCollection,
 * countIntegral and countServiceOrder, each kept as a String. A caller must parse them to do
 * arithmetic; for example, Integer.parseInt on the sample's "3" gives 3. A caller must also handle
 * null for any value that was never set.
 */
package com.sytavel.http.bean.response;

/**
 * 我的模块数字总览
 */
public class MineCountResp {
//    "countCustomerMessage": "2",
//            "countActivityCollection": "3",
//            "countIntegral": "4",
//            "countServiceOrder": "5"
    private String countCustomerMessage;
    private String countActivityCollection;
    private String countIntegral;
    private String countServiceOrder;

    public String getCountCustomerMessage() {
        return countCustomerMessage;
    }

    public void setCountCustomerMessage(String countCustomerMessage) {
        this.countCustomerMessage = countCustomerMessage;
    }

    public String getCountActivityCollection() {
        return countActivityCollection;
    }

    public void setCountActivityCollection(String countActivityCollection) {
        this.countActivityCollection = countActivityCollection;
    }

    public String getCountIntegral() {
        return countIntegral;
    }

    public void setCountIntegral(String countIntegral) {
        this.countIntegral = countIntegral;
    }

    public String getCountServiceOrder() {
        return countServiceOrder;
    }

    public void setCountServiceOrder(String countServiceOrder) {
        this.countServiceOrder = countServiceOrder;
    }
}
