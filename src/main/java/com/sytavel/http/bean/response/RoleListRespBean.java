/*
 * Nests a role list and a user type inside DataBean, and the outer class itself has no fields or
 * methods, so callers work with DataBean instances directly.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class RoleListRespBean {
    public static class DataBean {
        private List<RoleListBean> roleList;
        private String userType;

        public List<RoleListBean> getRoleList() {
            return roleList;
        }

        public void setRoleList(List<RoleListBean> roleList) {
            this.roleList = roleList;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        /**
         * Each entry pairs a roleId with an appId as strings, and nothing links or deduplicates
         * entries in the list.
         */
        public static class RoleListBean {
            private String roleId;
            private String appId;

            public String getRoleId() {
                return roleId;
            }

            public void setRoleId(String roleId) {
                this.roleId = roleId;
            }

            public String getAppId() {
                return appId;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }
        }
    }
}
