/*
 * Holds three string values that the only constructor sets together and setters can replace one at
 * a time; nothing checks or converts them.
 */
package com.solmedex.ovucomponents.bean;

public class XCardIndustrialEcosystemInfo {
    /**
     * jzcs (String, optional): 驻厂个数 ,
     * yqsl (String, optional): 邀请商量 ,
     * fwqy (String, optional): 服务区域
     */
    private String jzcs;
    private String yqsl;
    private String fwqy;

    /**
     * There is no no-argument constructor, so every instance must be given all three values,
     * though any may be null.
     */
    public XCardIndustrialEcosystemInfo(String jzcs, String yqsl, String fwqy) {
        this.jzcs = jzcs;
        this.yqsl = yqsl;
        this.fwqy = fwqy;
    }

    public String getJzcs() {
        return jzcs;
    }

    public void setJzcs(String jzcs) {
        this.jzcs = jzcs;
    }

    public String getYqsl() {
        return yqsl;
    }

    public void setYqsl(String yqsl) {
        this.yqsl = yqsl;
    }

    public String getFwqy() {
        return fwqy;
    }

    public void setFwqy(String fwqy) {
        this.fwqy = fwqy;
    }
}
