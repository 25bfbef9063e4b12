/*
 * Data holder for one level of an organisation listing: the nested DataBean pairs a list of
 * departments with a list of staff. Each element is a nested bean with plain getters and setters.
 * Nothing here fills, copies or checks the lists. getDeptList and getStaffList return whatever
 * reference was set, and null if none was, so callers must guard for null.
 */
package com.sytavel.pageservice.application.bean;

import java.util.List;

public class DeptAndStaffBean {
    public static class DataBean {
        /**
         * The setter stores the given list reference itself, so later changes through any holder
         * of that list show up here too.
         */
        private List<DeptListBean> deptList;
        private List<StaffListBean> staffList;

        public List<DeptListBean> getDeptList() {
            return deptList;
        }

        public void setDeptList(List<DeptListBean> deptList) {
            this.deptList = deptList;
        }

        public List<StaffListBean> getStaffList() {
            return staffList;
        }

        public void setStaffList(List<StaffListBean> staffList) {
            this.staffList = staffList;
        }

        public static class DeptListBean {
            private String id;
            private String name;
            /**
             * The staff count is held as a String. Any arithmetic or sorting needs an explicit
             * parse first, and nothing here guarantees the value is numeric.
             */
            private String staffNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStaffNum() {
                return staffNum;
            }

            public void setStaffNum(String staffNum) {
                this.staffNum = staffNum;
            }
        }

        /**
         * Has the same fields as ContactUserBean.DataBean, minus deptName and enterpriseName. The
         * two classes share no type, so converting between them is done field by field.
         */
        public static class StaffListBean {
            private String phone;
            private String avatarUrl;
            private String id;
            private String fullPath;
            private String jobName;
            private String nickName;
            /**
             * Primitive boolean that defaults to false when not set.
             */
            private boolean whetherContactUser;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFullPath() {
                return fullPath;
            }

            public void setFullPath(String fullPath) {
                this.fullPath = fullPath;
            }

            public String getJobName() {
                return jobName;
            }

            public void setJobName(String jobName) {
                this.jobName = jobName;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public boolean isWhetherContactUser() {
                return whetherContactUser;
            }

            public void setWhetherContactUser(boolean whetherContactUser) {
                this.whetherContactUser = whetherContactUser;
            }
        }
    }
}
