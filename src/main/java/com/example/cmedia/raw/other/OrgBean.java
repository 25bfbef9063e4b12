/*
 * Organization entry: a label behind a getter and setter, plus public fields for an admin flag
 * (false by default), xxOrgId and an int total.
 */
package com.example.cmedia.raw.other;

public class OrgBean {

    private String label;

    public boolean isAdmin = false;

    public String xxOrgId;

    public int total;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
