/*
 * Holds a user name, a roaming setting string, an access token and a nested relation object. That
 * nested object carries only an organization long name. Every field is null until it is set.
 */
package com.sytavel.chat.bean;

public class ChatTokenBean {
    private String userName;
    private String roamMsg;
    /**
     * This can be null, so callers reading getOrganLongName through it must check it first.
     */
    private ImRelationBean imRelation;
    private String accessToken;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRoamMsg() {
        return roamMsg;
    }

    public void setRoamMsg(String roamMsg) {
        this.roamMsg = roamMsg;
    }

    public ImRelationBean getImRelation() {
        return imRelation;
    }

    public void setImRelation(ImRelationBean imRelation) {
        this.imRelation = imRelation;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public static class ImRelationBean {
        private String organLongName;

        public String getOrganLongName() {
            return organLongName;
        }

        public void setOrganLongName(String organLongName) {
            this.organLongName = organLongName;
        }
    }
}
