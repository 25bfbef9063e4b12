/*
 * Plain data holder for one person's contact record, with getters and setters and no logic. Only
 * the nested DataBean carries fields; the outer class declares none. Its fields are those of
 * DeptAndStaffBean.DataBean.StaffListBean plus deptName and enterpriseName. The two types share no
 * supertype, so turning one into the other means copying field by field.
 */
package com.sytavel.pageservice.application.bean;

public class ContactUserBean {
    public static class DataBean {
        /**
         * This is a primitive boolean, so it reads false until set. Its getter uses the is-prefix
         * form, isWhetherContactUser.
         */
        private boolean whetherContactUser;
        private String nickName;
        private String jobName;
        private String deptName;
        /**
         * Held as a String. Nothing here parses or checks it.
         */
        private String id;
        private String avatarUrl;
        private String phone;
        private String fullPath;
        private String enterpriseName;

        public boolean isWhetherContactUser() {
            return whetherContactUser;
        }

        public void setWhetherContactUser(boolean whetherContactUser) {
            this.whetherContactUser = whetherContactUser;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFullPath() {
            return fullPath;
        }

        public void setFullPath(String fullPath) {
            this.fullPath = fullPath;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }
    }
}
