/*
 * Holds one build entry: a String buildId, a buildName, and an int flag, each with a getter and a
 * setter.
 */
package com.sytavel.http.bean.response;

public class GetAddressListResp {
    private String buildId;
    private String buildName;
    /**
     * Being a primitive int, it reads as 0 when never set, so an unset flag cannot be told apart
     * from an explicit 0.
     */
    private int flag;

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
