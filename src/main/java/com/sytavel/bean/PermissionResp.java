/*
 * Wraps one text value, sysValue, in a Serializable object with a getter and setter.
 */
package com.sytavel.bean;

import java.io.Serializable;

public class PermissionResp implements Serializable {
    /**
     * sysValue : 都是法人
     */

    private String sysValue;

    public String getSysValue() {
        return sysValue;
    }

    public void setSysValue(String sysValue) {
        this.sysValue = sysValue;
    }
}
