/*
 * Data object for one processing record of an interaction: its id, the interaction id, an
 * operation status string, a message, and the creation time in raw and formatted form. The status,
 * message and both time getters override IPoliticsProgress methods, while the id accessors are
 * plain getters and setters.
 */
package com.example.cmedia.raw.other;

public class InteractionprocessList implements IPoliticsProgress {

    /**
     * id
     */
    private int id;
    /**
     * 线程id
     */
    private int interactionId;
    /**
     * 阅读的 operation_status
     */
    private String operationStatus;
    /**
     * 记录内容
     */
    private String message;
    /**
     * 创建时间
     */
    private String createTime;
    private String createTime_format;

    @Override
    public String getCreateTime_format() {
        return createTime_format;
    }

    public void setCreateTime_format(String createTime_format) {
        this.createTime_format = createTime_format;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setInteractionId(int interactionId) {
        this.interactionId = interactionId;
    }

    public int getInteractionId() {
        return interactionId;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    @Override
    public String getOperationStatus() {
        return operationStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public String getCreateTime() {
        return createTime;
    }

}
