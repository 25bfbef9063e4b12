/*
 * Serializable model of one inspection item, holding id, name, description and address as strings.
 * The static mTasks list is a process-wide handoff shared by all instances; setmTasks stores the
 * caller's list reference without copying, so later edits to that list show up for readers.
 */
package com.sytavel.ems.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡检点的一个巡查项（getInsItem）；选中巡检点后整组经 mTasks 交给巡查任务页
 */
public class NewTaskModel implements Serializable {

    /**
     * The task list of the point just chosen on the map, handed to AroundMapTask3Aty.
     */
    public static List<NewTaskModel> mTasks = new ArrayList<>();

    public static void setmTasks(List<NewTaskModel> tasks) {
        // Readers must fetch mTasks after this call; a reference taken earlier still points to the
        // old list.
        mTasks = tasks;
    }

    private String insItemId;
    private String itemName;
    private String description;
    private String addr;

    public String getInsItemId() {
        return insItemId;
    }

    public void setInsItemId(String insItemId) {
        this.insItemId = insItemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
