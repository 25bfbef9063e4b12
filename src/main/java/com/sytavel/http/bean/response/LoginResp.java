/*
 * Groups account data as a tree of passive holders: the top object keeps identifier, name, phone,
 * token and public key strings, plus one BaseUserBean with two nested info objects, one
 * LastLoginInfoBean and a list of EnterpriseListBean entries. Every class only stores and returns
 * what its setters receive, with nothing validated, parsed or copied, so each reference field
 * stays null and each int stays 0 until set. Callers walking the nesting need a null check at each
 * level.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class LoginResp {
    private String loginName;
    private String avatarUrl;
    /**
     * baseUser nests two more objects, so reaching a personId takes getBaseUser(), then
     * getYqtInfo() or getEmsInfo(), then getPersonId(), and any step may return null.
     */
    private BaseUserBean baseUser;
    /**
     * userId, yqtUserId and parkUserId are separate fields; no rule here ties them together, and
     * setting one leaves the others unchanged.
     */
    private String userId;
    private String yqtUserId;
    private String parkUserId;
    /**
     * token and publicKey are held as plain Strings exactly as set, with no encoding, expiry or
     * format handling in this class.
     */
    private String token;
    private String domainId;
    private String nickName;
    private String phone;
    /**
     * enabled is a String rather than a boolean, so callers compare its text instead of testing a
     * flag; this class fixes no set of values for it.
     */
    private String enabled;
    private LastLoginInfoBean lastLoginInfo;
    /**
     * Null until setEnterpriseList; an empty list and null are distinct, and the list is held by
     * reference.
     */
    private List<EnterpriseListBean> enterpriseList;
    private String publicKey;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getYqtUserId() {
        return yqtUserId;
    }

    public void setYqtUserId(String yqtUserId) {
        this.yqtUserId = yqtUserId;
    }

    public String getParkUserId() {
        return parkUserId;
    }

    public void setParkUserId(String parkUserId) {
        this.parkUserId = parkUserId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public LastLoginInfoBean getLastLoginInfo() {
        return lastLoginInfo;
    }

    public void setLastLoginInfo(LastLoginInfoBean lastLoginInfo) {
        this.lastLoginInfo = lastLoginInfo;
    }

    public List<EnterpriseListBean> getEnterpriseList() {
        return enterpriseList;
    }

    public void setEnterpriseList(List<EnterpriseListBean> enterpriseList) {
        this.enterpriseList = enterpriseList;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public static class EnterpriseListBean {
        private String enterpriseId;
        private String enterpriseName;
        /**
         * A primitive int, so an entry whose setter never ran reads 0 and cannot be told apart
         * from an explicit 0.
         */
        private int syncStatus;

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

        public int getSyncStatus() {
            return syncStatus;
        }

        public void setSyncStatus(int syncStatus) {
            this.syncStatus = syncStatus;
        }
    }

    /**
     * Serves only as a container for the two info objects, with no fields beyond them.
     */
    public static class BaseUserBean {
        private YqtInfoBean yqtInfo;
        private EmsInfoBean emsInfo;

        public YqtInfoBean getYqtInfo() {
            return yqtInfo;
        }

        public void setYqtInfo(YqtInfoBean yqtInfo) {
            this.yqtInfo = yqtInfo;
        }

        public EmsInfoBean getEmsInfo() {
            return emsInfo;
        }

        public void setEmsInfo(EmsInfoBean emsInfo) {
            this.emsInfo = emsInfo;
        }

        public static class YqtInfoBean {
            private String personId;

            public String getPersonId() {
                return personId;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }
        }

        /**
         * Holds idX alongside its own personId, which is independent of the personId in
         * YqtInfoBean.
         */
        public static class EmsInfoBean {
            private String idX;
            private String personId;

            public String getIdX() {
                return idX;
            }

            public void setIdX(String idX) {
                this.idX = idX;
            }

            public String getPersonId() {
                return personId;
            }

            public void setPersonId(String personId) {
                this.personId = personId;
            }
        }
    }

    /**
     * Keeps the last enterprise and project as id and name pairs; nothing here checks that
     * lastEnterpriseId appears in enterpriseList.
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
}
