/*
 * Holds one hot-search entry as three public strings, addTime, hotName and orderFlag, with plain
 * getters and setters, a no-argument constructor and one that sets all three fields.
 */
package com.example.cmedia.raw.other;

public class SearchHotWordItem {

    public String addTime ;
    public String hotName ;
    public String orderFlag ;

    public SearchHotWordItem() {
    }

    public SearchHotWordItem(String addTime, String hotName, String orderFlag) {
        this.addTime = addTime;
        this.hotName = hotName;
        this.orderFlag = orderFlag;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getHotName() {
        return hotName;
    }

    public void setHotName(String hotName) {
        this.hotName = hotName;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }
}
