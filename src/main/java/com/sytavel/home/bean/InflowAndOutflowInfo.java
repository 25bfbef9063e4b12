/*
 * Carries one date's staff movement figures, all held as strings. The constructor fills the date,
 * outflow and inflow. The other four counts stay null until their setters run. No arithmetic
 * happens here, so a reader must parse any value before using it as a number.
 */
package com.sytavel.home.bean;

public class InflowAndOutflowInfo {

    private String bizDate;
    private String outflow;
    private String inflow;
    private String dimission; //离职人数
    private String mobilize;
    private String entry; //入职人数
    private String mobilizeIn;


    /**
     * Only three of the seven fields are set here; dimission, mobilize, entry and mobilizeIn start
     * as null, so a reader must check them before use.
     */
    public InflowAndOutflowInfo(String bizDate, String outflow, String inflow) {
        this.bizDate = bizDate;
        this.outflow = outflow;
        this.inflow = inflow;
    }

    public String getOutflow() {
        return outflow;
    }

    public void setOutflow(String outflow) {
        this.outflow = outflow;
    }

    public String getInflow() {
        return inflow;
    }

    public void setInflow(String inflow) {
        this.inflow = inflow;
    }

    public String getDimission() {
        return dimission;
    }

    public void setDimission(String dimission) {
        this.dimission = dimission;
    }

    public String getMobilize() {
        return mobilize;
    }

    public void setMobilize(String mobilize) {
        this.mobilize = mobilize;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getMobilizeIn() {
        return mobilizeIn;
    }

    public void setMobilizeIn(String mobilizeIn) {
        this.mobilizeIn = mobilizeIn;
    }

    public String getBizDate() {
        return bizDate;
    }

    public void setBizDate(String bizDate) {
        this.bizDate = bizDate;
    }
}
