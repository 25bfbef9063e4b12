/*
 * Holds a draft for one order: its id, the written content and photos, all strings null until set.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 应急工单执行的草稿（内容与照片），离线时存入 table_save_execute_order
 */
public class ExecuteOrderModel implements Serializable {

    private String orderId;
    private String content;
    /**
     * A single string, so any list of photos has to be packed into it and split out of it by the
     * caller.
     */
    private String photos;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }
}
