/*
 * Holds one chosen person: a name, an id, a picture url, a department name and a type number. The
 * empty constructor leaves every field unset, and the four-argument constructor sets all fields
 * except deptName.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 选中的人员（责任人/协助人），经 Rxbus 带回派单页
 */
public class SelectPeople implements Serializable {

    private String name;
    private String id;
    private String url;
    private String deptName;
    private int peopletype;

    /**
     * Lets the bean be built empty and filled in through its setters.
     */
    public SelectPeople() {
    }

    /**
     * peopletype is an int chosen by the caller, and nothing here limits its range; deptName must
     * be set separately afterwards.
     */
    public SelectPeople(String name, String id, String url, int peopletype) {
        this.name = name;
        this.id = id;
        this.url = url;
        this.peopletype = peopletype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getPeopletype() {
        return peopletype;
    }

    public void setPeopletype(int peopletype) {
        this.peopletype = peopletype;
    }
}
