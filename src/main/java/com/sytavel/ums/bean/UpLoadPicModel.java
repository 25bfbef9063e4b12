/*
 * Groups local photo paths to upload with an owner id, a step id and a type code, all stored as
 * text.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 离线工单同步时待上传的一组本地照片（type 1 应急工单，2 计划工单的某一步骤）
 */
public class UpLoadPicModel implements Serializable {

    private String id;
    private String stepId;
    /**
     * type is a String, so the codes listed above are compared as text, for example "1" rather
     * than 1.
     */
    private String type;
    /**
     * May be null until set; the list is returned as is.
     */
    private List<String> file;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getFile() {
        return file;
    }

    public void setFile(List<String> file) {
        this.file = file;
    }
}
