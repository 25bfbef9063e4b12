/*
 * Holds one node of a flat tree record: its own id, a parent reference in pid, a numeric level,
 * display text, and the department name, park id and park name, all strings except level.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 部门（或设备故障类型）树的一个节点，按 pid 与 level 逐级展开
 */
public class ChooseDeptModel implements Serializable {

    private String id;
    private String pid;
    /**
     * A primitive int, so a node whose level was never set reads as 0 rather than null.
     */
    private int level;
    private String text;
    private String deptName;
    /**
     * The park id and name travel with each node, so a picked node already carries its park.
     */
    private String parkId;
    private String parkName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }
}
