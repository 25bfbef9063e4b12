/*
 * Models a two-level choice of organisations and posts: each RoleData holds an organisation with a
 * list of OrgData entries, and RoleSelectInfo keeps the full roles list plus a separate tempRoles
 * list of OrgData. Selection and fold state live in public boolean fields on each object; nothing
 * here keeps a RoleData's isSelected in step with its entries' flags, so callers must update both
 * levels. Setters and the constructor store the list references they are given, so later changes
 * the caller makes to those lists show through.
 */
package com.sytavel.bean;

import java.util.List;

public class RoleSelectInfo {
    private List<RoleData> roles;
    /**
     * Typed with the nested OrgData class, so it holds second-level entries on their own, apart
     * from any RoleData.
     */
    private List<RoleData.OrgData> tempRoles;
    public List<RoleData> getRoles() {
        return roles;
    }

    public void setRoles(List<RoleData> roles) {
        this.roles = roles;
    }
    public List<RoleData.OrgData> getTempRoles() {
        return tempRoles;
    }

    public void setTempRoles(List<RoleData.OrgData> tempRoles) {
        this.tempRoles = tempRoles;
    }

    /**
     * Static nested, so it can be created without a RoleSelectInfo instance; its fields are
     * public, so the accessors and direct field access reach the same state.
     */
    public static class RoleData {
        public String organName;// 公司名中文
        public String organId;// 公司id
        public List<OrgData> orgList;
        public boolean isSelected;
        public boolean isUnfold;//是否展开

        /**
         * Takes every field at once; passing null for orgList leaves getOrgList returning null,
         * and callers iterating it must allow for that.
         */
        public RoleData(String organName, String organId, List<OrgData> orgList, boolean isSelected, boolean isUnfold) {
            this.organName = organName;
            this.organId = organId;
            this.orgList = orgList;
            this.isSelected = isSelected;
            this.isUnfold = isUnfold;
        }

        public boolean isUnfold() {
            return isUnfold;
        }

        public void setUnfold(boolean unfold) {
            isUnfold = unfold;
        }

        public String getOrganName() {
            return organName;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }


        public String getOrganId() {
            return organId;
        }

        public void setOrganId(String organId) {
            this.organId = organId;
        }

        public List<OrgData> getOrgList() {
            return orgList;
        }

        public void setOrgList(List<OrgData> orgList) {
            this.orgList = orgList;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Nested inside RoleData and also static, so code outside names it RoleData.OrgData.
         */
        public static class OrgData {
            /**
             * post : 普通职员
             * organId : 53
             * expireTime : 3022-04-13
             */

            public String organName;
            public String post;
            public String organId;
            public String expireTime;
            public boolean isSelected;
            /**
             * Held beside organId as a separate value; nothing here derives one from the other.
             */
            public String realOrganId;  //主公司ID
            public String userPositionId; //岗位ID

            public String getUserPositionId() {
                return userPositionId;
            }

            public void setUserPositionId(String userPositionId) {
                this.userPositionId = userPositionId;
            }

            public String getRealOrganId() {
                return realOrganId;
            }

            public void setRealOrganId(String realOrganId) {
                this.realOrganId = realOrganId;
            }

            public String getOrganName() {
                return organName;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            public String getOrganId() {
                return organId;
            }

            public void setOrganId(String organId) {
                this.organId = organId;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }
        }
    }
}
