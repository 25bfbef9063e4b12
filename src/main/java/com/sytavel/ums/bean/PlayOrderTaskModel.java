/*
 * Bundles a remark, one TaskModel and a list of PartsListModel entries into one Serializable
 * object; each setter stores the value it is given.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 派单model
 */
public class PlayOrderTaskModel implements Serializable {

    private String remark;
    private TaskModel task;
    /**
     * The setter stores the list reference it receives without copying, so edits made through
     * getPartsList change this model too.
     */
    private List<PartsListModel> partsList;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public TaskModel getTask() {
        return task;
    }

    public void setTask(TaskModel task) {
        this.task = task;
    }

    public List<PartsListModel> getPartsList() {
        return partsList;
    }

    public void setPartsList(List<PartsListModel> partsList) {
        this.partsList = partsList;
    }
}
