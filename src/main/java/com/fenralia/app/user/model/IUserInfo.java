package com.fenralia.app.user.model;

/**
 * What a login listener may read of the signed-in user.
 */
public interface IUserInfo {
    String getUserid();

    String getNickname();

    String getAvatar();

    String getMobile();

    boolean isLogin();
}
