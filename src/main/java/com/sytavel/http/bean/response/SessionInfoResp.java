/*
 * Holds a logged-in session's user data: names, ids, icons, a list of enterprises, a list of
 * projects, the last-used enterprise and project, and a nested base user record. All values are
 * plain strings or nested beans set through setters, and nothing here links the pieces, so
 * lastLoginInfo may name an enterprise or project absent from the lists. parkId exists both at the
 * top level and inside baseUser's webInfo, as two separate fields that can differ.
 */
package com.sytavel.http.bean.response;

import java.util.List;

/**
 * A new instance has every field null, including lastLoginInfo and baseUser, so a chained read
 * such as getBaseUser().getWebInfo().getParkId() needs a null check at each step.
 */
public class SessionInfoResp {
    private String nickName;
    private String personName;
    private String loginName;
    /**
     * This top-level parkId is separate from the parkId in BaseUserBean.WebInfoBean, and setting
     * one leaves the other unchanged.
     */
    private String parkId;
    private String parkUserId;
    private LastLoginInfoBean lastLoginInfo;
    private List<EnterpriseListBean> enterpriseList;
    private String mid;
    /**
     * userIcon and avatarUrl are two independent string fields, and the bean does not fall back
     * from one to the other.
     */
    private String userIcon;
    private String domainId;
    private String avatarUrl;
    private BaseUserBean baseUser;
    private List<ProjectListBean> projectList;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkUserId() {
        return parkUserId;
    }

    public void setParkUserId(String parkUserId) {
        this.parkUserId = parkUserId;
    }

    public LastLoginInfoBean getLastLoginInfo() {
        return lastLoginInfo;
    }

    public void setLastLoginInfo(LastLoginInfoBean lastLoginInfo) {
        this.lastLoginInfo = lastLoginInfo;
    }

    /**
     * Returns the stored list itself, or null when unset, so edits made through it change this
     * bean.
     */
    public List<EnterpriseListBean> getEnterpriseList() {
        return enterpriseList;
    }

    public void setEnterpriseList(List<EnterpriseListBean> enterpriseList) {
        this.enterpriseList = enterpriseList;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public BaseUserBean getBaseUser() {
        return baseUser;
    }

    public void setBaseUser(BaseUserBean baseUser) {
        this.baseUser = baseUser;
    }

    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectListBean> projectList) {
        this.projectList = projectList;
    }

    /**
     * One enterprise entry, pairing an enterpriseId with its enterpriseName as strings.
     */
    public static class EnterpriseListBean {
        private String enterpriseId;
        private String enterpriseName;

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }
    }

    public static class ProjectListBean {
        private String projectId;
        private String projectName;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }

    /**
     * Holds the last-used enterprise and project ids and names in their own fields, not as
     * references into enterpriseList or projectList, so they are not updated when those lists
     * change.
     */
    public static class LastLoginInfoBean {
        private String lastEnterpriseId;
        private String lastEnterpriseName;
        private String lastProjectId;
        private String lastProjectName;

        public String getLastEnterpriseId() {
            return lastEnterpriseId;
        }

        public void setLastEnterpriseId(String lastEnterpriseId) {
            this.lastEnterpriseId = lastEnterpriseId;
        }

        public String getLastEnterpriseName() {
            return lastEnterpriseName;
        }

        public void setLastEnterpriseName(String lastEnterpriseName) {
            this.lastEnterpriseName = lastEnterpriseName;
        }

        public String getLastProjectId() {
            return lastProjectId;
        }

        public void setLastProjectId(String lastProjectId) {
            this.lastProjectId = lastProjectId;
        }

        public String getLastProjectName() {
            return lastProjectName;
        }

        public void setLastProjectName(String lastProjectName) {
            this.lastProjectName = lastProjectName;
        }
    }

    /**
     * Holds only a WebInfoBean reference, which is null until setWebInfo is called.
     */
    public static class BaseUserBean {
        private WebInfoBean webInfo;

        public WebInfoBean getWebInfo() {
            return webInfo;
        }

        public void setWebInfo(WebInfoBean webInfo) {
            this.webInfo = webInfo;
        }

        /**
         * Holds one parkId string, separate from the top-level parkId.
         */
        public static class WebInfoBean {
            private String parkId;

            public String getParkId() {
                return parkId;
            }

            public void setParkId(String parkId) {
                this.parkId = parkId;
            }
        }
    }
}
