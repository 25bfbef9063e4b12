/*
 * Holds two id-and-name pairs, one for a type and one for a deposit, all strings null until set. A
 * caller reads whichever pair its list populated.
 */
package com.sytavel.ums.bean;

import java.io.Serializable;

/**
 * 住户 360 筛选的类型项（缴费类型或押金类型）
 */
public class ILIDaBean implements Serializable {

    private String typeId;
    private String typeName;
    /**
     * The deposit pair is independent of the type pair; setting one never touches the other.
     */
    private String depositId;
    private String depositName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDepositId() {
        return depositId;
    }

    public void setDepositId(String depositId) {
        this.depositId = depositId;
    }

    public String getDepositName() {
        return depositName;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }
}
