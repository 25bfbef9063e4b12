/*
 * Holds one decoration application's details as fields with a getter and setter each, and no logic
 * of its own. Most values are Strings, two are ints and five are typed as Object, so how a value
 * reads depends on its declared type. The ints default to 0 when never set, while the Strings and
 * Objects default to null. Accessors appear in a different order from the fields, so look a
 * property up by name rather than by position.
 */
package com.sytavel.http.bean.response;

public class DecorateApplyDetailResp {

    /**
     * id and applyStatus are primitive ints, so an unset value reads as 0 and can't be told apart
     * from a real 0.
     */
    private int id;
    private int applyStatus;
    private String ownerId;
    /**
     * applyerType, stageId, unitNo, buildId and groundNo are declared as Object, so they hold
     * whatever value is assigned and callers must check the runtime type before casting.
     */
    private Object applyerType;
    private String decorationItems;
    private String decorationCompany;
    private String workerName;
    private String workerTel;
    private String approveDesc;
    private Object stageId;
    /**
     * certificateId, certificateUrl and certificateName are three separate Strings, and nothing
     * here keeps them consistent with one another.
     */
    private String certificateId;
    private String certificateUrl;
    private String certificateName;
    private String deptId;
    private String ownerTel;
    private Object unitNo;
    private String suggest;
    private String decorationName;
    private String updateTime;
    private String updateId;
    private String createTime;
    private String creatorId;
    private String domainId;
    private String parkId;
    private Object buildId;
    private String roomId;
    private String ownerName;
    private String roomName;
    private Object groundNo;

    /**
     * itemName is a separate value from decorationItems and decorationName; nothing here fills one
     * from another.
     */
    private String itemName;

    /**
     * Returns the Object as stored. A caller expecting a String or a number should check with
     * instanceof first, because a wrong cast throws ClassCastException.
     */
    public Object getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(Object unitNo) {
        this.unitNo = unitNo;
    }

    public String getDecorationItems() {
        return decorationItems;
    }

    public void setDecorationItems(String decorationItems) {
        this.decorationItems = decorationItems;
    }

    public Object getGroundNo() {
        return groundNo;
    }

    public void setGroundNo(Object groundNo) {
        this.groundNo = groundNo;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public void setOwnerTel(String ownerTel) {
        this.ownerTel = ownerTel;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getDecorationCompany() {
        return decorationCompany;
    }

    public void setDecorationCompany(String decorationCompany) {
        this.decorationCompany = decorationCompany;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Returns 0 if setId was never called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getStageId() {
        return stageId;
    }

    public void setStageId(Object stageId) {
        this.stageId = stageId;
    }

    public String getApproveDesc() {
        return approveDesc;
    }

    public void setApproveDesc(String approveDesc) {
        this.approveDesc = approveDesc;
    }

    public Object getApplyerType() {
        return applyerType;
    }

    public void setApplyerType(Object applyerType) {
        this.applyerType = applyerType;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Object getBuildId() {
        return buildId;
    }

    public void setBuildId(Object buildId) {
        this.buildId = buildId;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getWorkerTel() {
        return workerTel;
    }

    public void setWorkerTel(String workerTel) {
        this.workerTel = workerTel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getDecorationName() {
        return decorationName;
    }

    public void setDecorationName(String decorationName) {
        this.decorationName = decorationName;
    }

    /**
     * Returns the raw int. This class gives its values no meaning, and 0 is also what an unset
     * status reads as.
     */
    public int getApplyStatus() {
        return applyStatus;
    }

    /**
     * Accepts any int, with no range check.
     */
    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
