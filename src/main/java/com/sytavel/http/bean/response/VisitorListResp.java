/*
 * Holds a list of visitor entries. Each entry is a plain set of appointment and approval fields
 * with paired getters and setters and no logic.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class VisitorListResp {
    /**
     * Null until set. getData returns the same list object that was passed to setData, so changes
     * made through either reference show in both.
     */
    private List<VisitorItem> data;

    public List<VisitorItem> getData() {
        return data;
    }

    public void setData(List<VisitorItem> data) {
        this.data = data;
    }

    /**
     * Static nested, so an entry can be created without an outer response object.
     */
    public static class VisitorItem {
        private String visitorName;
        private String visitorMobile;
        /**
         * The picture address is a plain string and is not checked here.
         */
        private String headimgurl;
        /**
         * Primitive int fields read 0 when never set. This class gives their values no meaning.
         */
        private int entranceGuardType;
        /**
         * The date and times are kept as text. Nothing here parses or compares them, so any format
         * or start-before-end rule must be handled by callers.
         */
        private String appointmentDate;
        private String appointmentTime;
        private String appointmentEndTime;
        private String entranceGuardName;
        private int approveStatus;
        private String id;

        public String getVisitorName() {
            return visitorName;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public String getVisitorMobile() {
            return visitorMobile;
        }

        public void setVisitorMobile(String visitorMobile) {
            this.visitorMobile = visitorMobile;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getEntranceGuardType() {
            return entranceGuardType;
        }

        public void setEntranceGuardType(int entranceGuardType) {
            this.entranceGuardType = entranceGuardType;
        }

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public void setAppointmentDate(String appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getAppointmentEndTime() {
            return appointmentEndTime;
        }

        public void setAppointmentEndTime(String appointmentEndTime) {
            this.appointmentEndTime = appointmentEndTime;
        }

        public String getEntranceGuardName() {
            return entranceGuardName;
        }

        public void setEntranceGuardName(String entranceGuardName) {
            this.entranceGuardName = entranceGuardName;
        }

        public int getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(int approveStatus) {
            this.approveStatus = approveStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
