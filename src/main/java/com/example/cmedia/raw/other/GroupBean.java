package com.example.cmedia.raw.other;

/**
 * An organisation the user belongs to (api/yft/my_org): its id and name.
 */
public class GroupBean implements java.io.Serializable {
    public int id;
    public String orgName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
