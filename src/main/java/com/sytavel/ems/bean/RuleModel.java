/*
 * Serializable inspection rule as shown in a list: two button values, a task id, an orbit id, the
 * rule id and its display name. Only getInsWayId does more than return its field.
 */
package com.sytavel.ems.bean;

import com.elvivia.lib_comview.utils.StringUtils;

import java.io.Serializable;

public class RuleModel implements Serializable {
    /**
     * The int fields default to 0 when never set.
     */
    private int firstButton;
    private int secondButton;
    private int insTaskId;//是否被执行过
    private String orbitId;//此任务的巡检次数
    private String insWayId;//敬老院巡点
    private String wayName;//敬老院巡点


    public int getInsTaskId() {
        return insTaskId;
    }

    public void setInsTaskId(int insTaskId) {
        this.insTaskId = insTaskId;
    }

    public String getWayName() {
        return wayName;
    }

    public void setWayName(String wayName) {
        this.wayName = wayName;
    }

    public String getInsWayId() {
        // Whatever StringUtils.isEmpty treats as empty is replaced with "" and written back to the
        // field. The first read can therefore change the object's state, and later reads return
        // that "".
        if(StringUtils.isEmpty(insWayId)){
            insWayId = "";
        }
        return insWayId;
    }

    public void setInsWayId(String insWayId) {
        this.insWayId = insWayId;
    }

    public String getOrbitId() {
        return orbitId;
    }

    public void setOrbitId(String orbitId) {
        this.orbitId = orbitId;
    }

    public int getFirstButton() {
        return firstButton;
    }

    public void setFirstButton(int firstButton) {
        this.firstButton = firstButton;
    }

    public int getSecondButton() {
        return secondButton;
    }

    public void setSecondButton(int secondButton) {
        this.secondButton = secondButton;
    }

}
