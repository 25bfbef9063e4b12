/*
 * Plain mutable holder pairing a department's id and name with the id and name of its park. Each
 * accessor reads or writes its field directly with no checks, so any of the four may be null until
 * set.
 */
package com.sytavel.bean;

public class EmsDepartmentInfoBean {
    private String emsDepartmentName;
    private String emsDepartmentId;
    /**
     * Park id sits beside the department id, and nothing here checks that the department belongs
     * to that park.
     */
    private String emsParkId;
    private String emsParkName;
    public String getEmsDepartmentName() {
        return emsDepartmentName;
    }

    public void setEmsDepartmentName(String emsDepartmentName) {
        this.emsDepartmentName = emsDepartmentName;
    }

    public String getEmsDepartmentId() {
        return emsDepartmentId;
    }

    public void setEmsDepartmentId(String emsDepartmentId) {
        this.emsDepartmentId = emsDepartmentId;
    }

    public String getEmsParkId() {
        return emsParkId;
    }

    public void setEmsParkId(String emsParkId) {
        this.emsParkId = emsParkId;
    }

    public String getEmsParkName() {
        return emsParkName;
    }

    public void setEmsParkName(String emsParkName) {
        this.emsParkName = emsParkName;
    }
}
