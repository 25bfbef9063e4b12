/*
 * Plain holder for one organization's vehicle figures (carNum, totalCarMonthMoney,
 * totalCarMonthMileage) together with the unit strings feeUnit and kilUnit. Every value, numbers
 * included, is a String that is stored without parsing or checks, so callers convert them, for
 * example with NumberUtil.safeParseFloat, which yields 0 for blank or "-".
 */
package com.solmedex.ovucomponents.bean;

public class XCardVehicleManagementInfo {

    private String organId;
    private String organName;
    /**
     * The unit strings are stored apart from the figures, so a figure read on its own carries no
     * unit.
     */
    private String feeUnit;
    private String kilUnit;
    private String totalCarMonthMoney;
    private String carNum;
    private String totalCarMonthMileage;

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getFeeUnit() {
        return feeUnit;
    }

    public void setFeeUnit(String feeUnit) {
        this.feeUnit = feeUnit;
    }

    public String getKilUnit() {
        return kilUnit;
    }

    public void setKilUnit(String kilUnit) {
        this.kilUnit = kilUnit;
    }

    public String getTotalCarMonthMoney() {
        return totalCarMonthMoney;
    }

    public void setTotalCarMonthMoney(String totalCarMonthMoney) {
        this.totalCarMonthMoney = totalCarMonthMoney;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getTotalCarMonthMileage() {
        return totalCarMonthMileage;
    }

    public void setTotalCarMonthMileage(String totalCarMonthMileage) {
        this.totalCarMonthMileage = totalCarMonthMileage;
    }
}
