/*
 * Pairs a display label with a value, both given at construction and replaceable through setters.
 * There is no no-argument constructor.
 */
package com.sytavel.home.bean;

public class LabelTypeInfo {
    private String label;
    private String value;

    public LabelTypeInfo(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
