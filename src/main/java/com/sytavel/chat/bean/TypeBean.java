/*
 * Holds a type name and code. The selection marker is an int rather than a boolean, so it takes
 * whatever values callers assign.
 */
package com.sytavel.chat.bean;

public class TypeBean {
    private String typeName;
    private String typeCode;
    private int selected;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
