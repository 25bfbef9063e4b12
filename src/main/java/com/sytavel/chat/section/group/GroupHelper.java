/*
 * Provides static checks of a group against the current SDK user, plus a display-name lookup in
 * the local group cache. A null group counts as neither owner nor admin.
 */
package com.sytavel.chat.section.group;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * 群组的身份判断与名称
 */
public class GroupHelper {

    /**
     * 当前用户是否为群主
     */
    public static boolean isOwner(EMGroup group) {
        return group != null && TextUtils.equals(group.getOwner(), EMClient.getInstance().getCurrentUser());
    }

    /**
     * 当前用户是否为管理员
     */
    public static boolean isAdmin(EMGroup group) {
        if (group == null) {
            return false;
        }
        List<String> adminList = group.getAdminList();
        // A null admin list counts as having no admins.
        return adminList != null && adminList.contains(EMClient.getInstance().getCurrentUser());
    }

    /**
     * 当前用户能否邀请成员：群主与管理员可以邀请
     */
    public static boolean isCanInvite(EMGroup group) {
        // Owners pass even when they are not in the admin list.
        return isOwner(group) || isAdmin(group);
    }

    /**
     * 群名称：本地没有该群组或群名为空时返回群ID
     */
    public static String getGroupName(String groupId) {
        // Reads only the local cache, so a group that has not been loaded, or one with an empty
        // name, shows its id.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group == null || TextUtils.isEmpty(group.getGroupName())) {
            return groupId;
        }
        return group.getGroupName();
    }
}
