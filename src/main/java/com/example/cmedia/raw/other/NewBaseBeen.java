/*
 * Serializable holder of the tip-off server's answer code and description, reachable through
 * public fields or getters and setters.
 */
package com.example.cmedia.raw.other;

/**
 * Answer frame of the tip-off server: returnCode ("0000" = done) and returnDesc.
 */
public class NewBaseBeen implements java.io.Serializable {
    /**
     * A string, so "0000" must be compared with equals, not parsed.
     */
    public String returnCode;
    public String returnDesc;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }
}
