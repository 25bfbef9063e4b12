/*
 * Plain serializable holder for a nickname and an avatar URL; both start as null, the setters
 * store values without any checks, and toString prints both.
 */
package com.sytavel.chat.section.group;

import java.io.Serializable;

/**
 * 群成员属性（群昵称、头像），也用作单聊对象的昵称与头像缓存
 */
public class MemberAttributeBean implements Serializable {
    /**
     * Other classes here fill this from the "nickName" member attribute, or from the server user
     * name when that attribute is empty.
     */
    private String nickName;
    private String avatarurl;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    @Override
    public String toString() {
        return "MemberAttributeBean{nickName='" + nickName + "', avatarurl='" + avatarurl + "'}";
    }
}
