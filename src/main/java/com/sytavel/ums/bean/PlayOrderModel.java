/*
 * Holds one draft of a task item's execution, keyed by an order id and a task id, with a finish
 * flag, content and a description, all stored as text. It is a plain Serializable bean with no
 * logic.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 任务工单某一任务项的执行草稿，离线时存入 table_save_play_order
 */
public class PlayOrderModel implements Serializable {

    private String orderId;
    private String taskId;
    /**
     * The finish state is a String rather than a boolean, so checks must compare text, and null
     * means unset.
     */
    private String isFinish;
    private String content;
    private String description;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
