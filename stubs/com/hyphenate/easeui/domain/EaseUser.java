// Stand-in for EaseIMKit's EaseUser (com.hyphenate.easeui.domain), not the vendor SDK.
package com.hyphenate.easeui.domain;

import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.io.Serializable;

public class EaseUser implements Serializable {
    private String username;
    private String nickname;
    private String avatar;
    private String initialLetter;

    public EaseUser() {
    }

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** The nickname, or the user name when none is set. */
    public String getNickname() {
        return nickname == null || nickname.isEmpty() ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInitialLetter() {
        if (initialLetter == null) {
            initialLetter = EaseCommonUtils.getLetter(getNickname());
        }
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EaseUser && username != null && username.equals(((EaseUser) o).username);
    }

    @Override
    public int hashCode() {
        return username == null ? 0 : username.hashCode();
    }

    @Override
    public String toString() {
        return getNickname();
    }
}
