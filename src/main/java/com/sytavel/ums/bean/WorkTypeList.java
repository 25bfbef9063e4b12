/*
 * Forms a tree of work types. Each node keeps id, text, pid, TOP_ID and other strings, plus a
 * child list of the same type that is created on the first getNodes call.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkTypeList implements Serializable{
    private int DATA_STATUS;
    private String id;
    private String DOMAIN_ID;
    private String text;
    private String pid;
    private String WORKTYPE_NO;
    private String TOP_ID;
    private List<WorkTypeList> nodes;

    public String getTOP_ID() {
        return TOP_ID;
    }

    public void setTOP_ID(String TOP_ID) {
        this.TOP_ID = TOP_ID;
    }

    public List<WorkTypeList> getNodes() {
        // Lazily creates an empty list, so callers can add children without a null check and build
        // a tree of any depth.
        if (nodes == null) {
            nodes = new ArrayList<>();
        }
        return nodes;
    }

    /**
     * Null is allowed here: the next getNodes call replaces it with a new empty list.
     */
    public void setNodes(List<WorkTypeList> nodes) {
        this.nodes = nodes;
    }

    public int getDATA_STATUS() {
        return DATA_STATUS;
    }

    public void setDATA_STATUS(int DATA_STATUS) {
        this.DATA_STATUS = DATA_STATUS;
    }

    /**
     * Accessor names differ from the field names: getID/setID use id and the WORKTYPE_NAME pair
     * uses text, so field-based and accessor-based mapping see different keys.
     */
    public String getID() {
        return id;
    }

    public void setID(String ID) {
        this.id = ID;
    }

    public String getWORKTYPE_NAME() {
        return text;
    }

    public void setWORKTYPE_NAME(String WORKTYPE_NAME) {
        this.text = WORKTYPE_NAME;
    }

    public String getWORKTYPE_NO() {
        return WORKTYPE_NO;
    }

    public void setWORKTYPE_NO(String WORKTYPE_NO) {
        this.WORKTYPE_NO = WORKTYPE_NO;
    }

    public String getDOMAIN_ID() {
        return DOMAIN_ID;
    }

    public void setDOMAIN_ID(String DOMAIN_ID) {
        this.DOMAIN_ID = DOMAIN_ID;
    }
}
