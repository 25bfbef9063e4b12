package com.sytavel.home.bean;

import java.util.List;

public class TodoNotificationMsgInfo {

    /**
     * setRecords stores the list it is handed, and the field is null until that happens.
     */
    private List<RecordsData> records;

    public List<RecordsData> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsData> records) {
        this.records = records;
    }

    /**
     * Static, so a record is built without an outer instance. Each field is public and also has an
     * accessor, and both paths reach the same value.
     */
    public static class RecordsData {

        public String messageTitle;
        public String messageContent;
        public String accessType;
        public String h5;
        public String id;
        public String flowName;
        /**
         * This is held as a String, so sorting by it as text differs from numeric order once the
         * lengths differ; for example "999" sorts after "1000".
         */
        public String createTimeLong;
        public String isDetail;
        public String dutyDeptName;
        public String dutyUsername;
        public String requestEndDate;
        public String superviseUsername;
        public String groupIcon;
        public String messageType;
        public String router;
        public String isRichText; //是否是富文本 0 是 1不是
        public String richTitle; //富文本标题
        public String richText; //富文本内容
        public String businessCode;
        public String receiveTime;
        public String businessName;
        public String appUrl;


        /**
         * The accessors are not in field order. Each getter and setter touches only the field with
         * the same name.
         */
        public String getIsDetail() {
            return isDetail;
        }

        public void setIsDetail(String isDetail) {
            this.isDetail = isDetail;
        }

        public String getDutyDeptName() {
            return dutyDeptName;
        }

        public void setDutyDeptName(String dutyDeptName) {
            this.dutyDeptName = dutyDeptName;
        }

        public String getDutyUsername() {
            return dutyUsername;
        }

        public void setDutyUsername(String dutyUsername) {
            this.dutyUsername = dutyUsername;
        }

        public String getRequestEndDate() {
            return requestEndDate;
        }

        public void setRequestEndDate(String requestEndDate) {
            this.requestEndDate = requestEndDate;
        }

        public String getSuperviseUsername() {
            return superviseUsername;
        }

        public void setSuperviseUsername(String superviseUsername) {
            this.superviseUsername = superviseUsername;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getCreateTimeLong() {
            return createTimeLong;
        }

        public void setCreateTimeLong(String createTimeLong) {
            this.createTimeLong = createTimeLong;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFlowName() {
            return flowName;
        }

        public void setFlowName(String flowName) {
            this.flowName = flowName;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getAccessType() {
            return accessType;
        }

        public void setAccessType(String accessType) {
            this.accessType = accessType;
        }

        public String getH5() {
            return h5;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }

        public String getRouter() {
            return router;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(String receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getBusinessCode() {
            return businessCode;
        }

        public void setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
        }

        public String getIsRichText() {
            return isRichText;
        }

        public void setIsRichText(String isRichText) {
            this.isRichText = isRichText;
        }

        public String getRichTitle() {
            return richTitle;
        }

        public void setRichTitle(String richTitle) {
            this.richTitle = richTitle;
        }

        public String getRichText() {
            return richText;
        }

        public void setRichText(String richText) {
            this.richText = richText;
        }

        public String getGroupIcon() {
            return groupIcon;
        }

        public void setGroupIcon(String groupIcon) {
            this.groupIcon = groupIcon;
        }
    }
}
