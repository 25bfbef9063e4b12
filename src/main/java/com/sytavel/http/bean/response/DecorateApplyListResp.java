/*
 * Holds one page of decoration applications from the list response. The paging counters sit on the
 * outer object, and each application is a DataBean in data. Every getter returns its field as
 * stored and every setter overwrites it with no checks, so all meaning lies in the values that
 * were filled in. Field names match the keys shown in the sample comments.
 */
package com.sytavel.http.bean.response;

import java.util.List;

/**
 * 裝修申请列表接口返回
 */
public class DecorateApplyListResp {

    /**
     * pageTotal : 3
     * pageIndex : 1
     * start : 0
     * pageSize : 20
     * totalCount : 51
     */

    private int pageTotal;
    /**
     * The sample values fit pageTotal = totalCount / pageSize rounded up (51 / 20 gives 3) and
     * start = (pageIndex − 1) × pageSize (page 1 gives 0). As ints, these counters read 0 if never
     * set.
     */
    private int pageIndex;
    private int start;
    private int pageSize;
    private int totalCount;
    /**
     * Stays null until setData is called, so check for null as well as emptiness before iterating.
     * getData hands back this same list, so changing it changes this object.
     */
    private List<DataBean> data;

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Counts entries across all pages, not just those in data; in the sample, 51 entries in pages
     * of 20 leave 11 on page 3.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One decoration application. The fields typed Object (unitNo, groundNo, itemName, stageId,
     * applyerType, buildId) can hold any object, so a caller must check the runtime type before
     * casting. Every other field is a String, apart from the two ints id and applyStatus.
     */
    public static class DataBean {
        /**
         * unitNo : 201
         * decorationItems : 装修内容1;装修内容2
         * groundNo : INT000000031
         * certificateId : 1149255102661160963
         * creatorId : 10451a66-6206-43bb-acbf-5a9b9bbf63c1
         * ownerId : d1f9208960a446a99c65377c5010ba67
         * parkId : adf30f04b9c140238d54f13b04bcf38d
         * roomId : 5640d1dbdfb14e85a0e7d8e733836a60,083d174984f6439da8e0f87b75bb01f3
         * updateId : MSTER
         * itemName : 1049;1050
         * id : 33
         * stageId : 40
         * approveDesc : 装修申请已通过
         * applyerType : 3
         * updateTime : 2018-11-21 16:04:43
         * buildId : 188f297e10014e22b2234f7eeb9992cf
         * suggest : 提交
         * domainId : 00000000000000000000000000000001
         * roomName : INT—771—303——B会议室;INT—773—306——E会议室
         * createTime : 2018-11-21 16:04:42
         * decorationName : info_data
         * applyStatus : 2
         */

        private Object unitNo;
        /**
         * Several items share one string; the sample joins two of them with a semicolon, so split
         * on ';' to list them.
         */
        private String decorationItems;
        private Object groundNo;
        private String certificateId;
        private String creatorId;
        /**
         * ownerTel, ownerName, workerName, workerTel, deptId, decorationCompany and certificateUrl
         * do not appear in the sample comment; like all fields here, they read null until set.
         */
        private String ownerTel;
        private String certificateUrl;
        private String ownerId;
        private String decorationCompany;
        private String parkId;
        /**
         * The sample packs two room ids joined by a comma, while roomName joins its two names with
         * a semicolon, so split each on its own separator.
         */
        private String roomId;
        private String updateId;
        /**
         * Typed Object; the sample shows semicolon-joined text, so confirm it is a String before
         * splitting it.
         */
        private Object itemName;
        private String ownerName;
        /**
         * As an int, this reads 0 when never set.
         */
        private int id;
        private Object stageId;
        private String approveDesc;
        private Object applyerType;
        private String deptId;
        /**
         * Times are kept as text in the sample's year-month-day hour:minute:second form; parse
         * them before any date arithmetic.
         */
        private String updateTime;
        private Object buildId;
        private String suggest;
        private String domainId;
        private String roomName;
        private String workerTel;
        private String createTime;
        private String workerName;
        private String decorationName;
        /**
         * An int status code that reads 0 when never set; this class defines no constants for its
         * values.
         */
        private int applyStatus;

        public Object getUnitNo() {
            return unitNo;
        }

        /**
         * Accepts any object, so either a number or text fits; getUnitNo returns it unchanged.
         */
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

        public Object getItemName() {
            return itemName;
        }

        public void setItemName(Object itemName) {
            this.itemName = itemName;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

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

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }
    }
}
