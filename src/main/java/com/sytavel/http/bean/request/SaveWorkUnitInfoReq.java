/*
 * Collects the values for saving a work item: location (address, buildId, houseId, parkId),
 * description, importantLevel, loginId, stageId, work type id and name, pic and source. All twelve
 * fields are Strings written and read through direct accessors, with no validation, conversion or
 * cross-field rule. Each reads null until set.
 */
package com.sytavel.http.bean.request;

public class SaveWorkUnitInfoReq {
    private String address;
    /**
     * buildId, houseId and parkId are separate identifiers, and nothing checks that the house
     * belongs to the building or park.
     */
    private String buildId;
    private String description;
    private String houseId;
    /**
     * importantLevel is text, so no ordering or numeric range is enforced here.
     */
    private String importantLevel;
    private String loginId;
    private String stageId;
    /**
     * workTypeId and workTypeName are set independently and nothing derives the name from the id,
     * so a mismatched pair is stored as given.
     */
    private String workTypeId;
    private String workTypeName;
    private String pic;
    private String parkId;
    private String source;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getImportantLevel() {
        return importantLevel;
    }

    public void setImportantLevel(String importantLevel) {
        this.importantLevel = importantLevel;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getWorkTypeId() {
        return workTypeId;
    }

    public void setWorkTypeId(String workTypeId) {
        this.workTypeId = workTypeId;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
