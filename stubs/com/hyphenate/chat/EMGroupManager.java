// Stand-in for the Easemob IM SDK's EMGroupManager (com.hyphenate.chat), not the vendor SDK.
// Groups, their members and the members' custom attributes are kept in memory ("the server" is
// this process). A group message to a group id that was never created makes that group, owned by
// the sender. The app's backend keeps the groups it manages in step (serverUpdateGroup,
// serverDestroyGroup), as the real one does through the IM server.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EMGroupManager {
    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    /** groupId -> (member -> (key -> value)): the custom attributes members set in a group. */
    private final Map<String, Map<String, Map<String, String>>> memberAttributes = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    private String user() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }

    private synchronized EMGroup existing(String groupId) throws HyphenateException {
        EMGroup g = groups.get(groupId);
        if (g == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "group " + groupId + " does not exist");
        }
        return g;
    }

    /** The group from the local store (null when it is unknown). */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /** The groups the logged-in user belongs to. */
    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> list = new ArrayList<>();
        String user = client.getCurrentUser();
        for (EMGroup g : groups.values()) {
            if (user != null && g.getMembers().contains(user)) {
                list.add(g);
            }
        }
        return list;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        user();
        return existing(groupId);
    }

    /**
     * The fetchMembers flag is ignored, and the stored group comes back as it is. The SDK pulls
     * the member list from the server only when the flag is true.
     */
    public EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        return getGroupFromServer(groupId);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        user();
        return getAllGroups();
    }

    public void asyncGetJoinedGroupsFromServer(final EMValueCallBack<List<EMGroup>> callback) {
        client.post(() -> {
            try {
                callback.onSuccess(getJoinedGroupsFromServer());
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    /**
     * The reason, maxUsers and inviteNeedConfirm are ignored, and every listed user joins at once.
     * In the SDK, when invitations need confirmation, invitees join only after they accept.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option)
            throws HyphenateException {
        String owner = user();
        EMGroup g = new EMGroup(UUID.randomUUID().toString().replace("-", "").substring(0, 15), groupName, owner);
        g.setDescription(desc);
        if (option != null) {
            g.setExtension(option.extField);
        }
        if (allMembers != null) {
            for (String m : allMembers) {
                g.addMember(m);
            }
        }
        synchronized (this) {
            groups.put(g.getGroupId(), g);
        }
        return g;
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        user();
        EMGroup g = existing(groupId);
        for (String m : newMembers) {
            g.addMember(m);
        }
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        String user = user();
        EMGroup g = existing(groupId);
        if (!user.equals(g.getOwner()) && !g.getAdminList().contains(user)) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner or an admin can remove members");
        }
        g.removeMember(username);
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        String user = user();
        EMGroup g = existing(groupId);
        if (user.equals(g.getOwner())) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "the owner cannot leave the group");
        }
        g.removeMember(user);
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        String user = user();
        EMGroup g = existing(groupId);
        if (!user.equals(g.getOwner())) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner can destroy the group");
        }
        synchronized (this) {
            groups.remove(groupId);
        }
    }

    /**
     * Any logged-in user can rename the group here. In the SDK only the owner or an admin may.
     */
    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        user();
        existing(groupId).setGroupName(changedGroupName);
    }

    public void changeGroupDescription(String groupId, String description) throws HyphenateException {
        user();
        existing(groupId).setDescription(description);
    }

    public void updateGroupAnnouncement(String groupId, String announcement) throws HyphenateException {
        user();
        existing(groupId).setAnnouncement(announcement);
    }

    public EMGroup changeOwner(String groupId, String newOwner) throws HyphenateException {
        String user = user();
        EMGroup g = existing(groupId);
        if (!user.equals(g.getOwner())) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner can hand the group over");
        }
        g.setOwner(newOwner);
        return g;
    }

    /**
     * This has no permission check, so any logged-in user can make an admin. In the SDK only the
     * group owner can add admins.
     */
    public EMGroup addGroupAdmin(String groupId, String admin) throws HyphenateException {
        user();
        EMGroup g = existing(groupId);
        g.addAdmin(admin);
        return g;
    }

    /**
     * Like addGroupAdmin, this has no owner check here, unlike the SDK, where only the owner can
     * remove admins.
     */
    public EMGroup removeGroupAdmin(String groupId, String admin) throws HyphenateException {
        user();
        EMGroup g = existing(groupId);
        g.removeAdmin(admin);
        return g;
    }

    /** One page of member ids; the cursor is the index of the next page ("" after the last). */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        user();
        List<String> members = existing(groupId).getMembers();
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(members.size(), from + Math.max(1, pageSize));
        EMCursorResult<String> r = new EMCursorResult<>();
        r.setData(new ArrayList<>(from < to ? members.subList(from, to) : new ArrayList<>()));
        r.setCursor(to < members.size() ? String.valueOf(to) : "");
        return r;
    }

    public List<EMMucSharedFile> fetchGroupSharedFileList(String groupId, int pageNum, int pageSize)
            throws HyphenateException {
        user();
        List<EMMucSharedFile> files = existing(groupId).getShareFileList();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        int to = Math.min(files.size(), from + pageSize);
        return new ArrayList<>(from < to ? files.subList(from, to) : new ArrayList<>());
    }

    public void blockGroupMessage(String groupId) throws HyphenateException {
        user();
        existing(groupId).setMsgBlocked(true);
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        user();
        existing(groupId).setMsgBlocked(false);
    }

    public void asyncGetGroupFromServer(final String groupId, final EMValueCallBack<EMGroup> callback) {
        client.post(() -> {
            try {
                callback.onSuccess(getGroupFromServer(groupId));
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    /** Sets the logged-in user's own attributes (only) in a group, key by key. */
    public void asyncSetGroupMemberAttributes(final String groupId, final String userId,
                                              final Map<String, String> attributes, final EMCallBack callback) {
        client.post(() -> {
            try {
                String user = user();
                existing(groupId);
                if (!user.equals(userId)) {
                    throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "members set only their own attributes");
                }
                synchronized (this) {
                    Map<String, Map<String, String>> ofGroup = memberAttributes.get(groupId);
                    if (ofGroup == null) {
                        ofGroup = new LinkedHashMap<>();
                        memberAttributes.put(groupId, ofGroup);
                    }
                    Map<String, String> mine = ofGroup.get(userId);
                    if (mine == null) {
                        mine = new LinkedHashMap<>();
                        ofGroup.put(userId, mine);
                    }
                    mine.putAll(attributes);
                }
                callback.onSuccess();
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    /** The given keys (all when keys is empty) of the given members' attributes; members with none are left out. */
    public void asyncFetchGroupMembersAttributes(final String groupId, final List<String> userIds, final List<String> keys,
                                                 final EMValueCallBack<Map<String, Map<String, String>>> callback) {
        client.post(() -> {
            try {
                user();
                existing(groupId);
                Map<String, Map<String, String>> result = new LinkedHashMap<>();
                synchronized (this) {
                    Map<String, Map<String, String>> ofGroup = memberAttributes.get(groupId);
                    for (String id : userIds) {
                        Map<String, String> attrs = ofGroup == null ? null : ofGroup.get(id);
                        if (attrs == null) {
                            continue;
                        }
                        Map<String, String> picked = new LinkedHashMap<>();
                        for (Map.Entry<String, String> e : attrs.entrySet()) {
                            if (keys == null || keys.isEmpty() || keys.contains(e.getKey())) {
                                picked.put(e.getKey(), e.getValue());
                            }
                        }
                        result.put(id, picked);
                    }
                }
                callback.onSuccess(result);
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }

    /**
     * The IM server's side of a group the app's backend keeps (the stand-in backend calls this as
     * the real one calls the IM server): makes the group, or sets its name, description, owner,
     * admins and members to these.
     */
    public synchronized EMGroup serverUpdateGroup(String groupId, String groupName, String description, String owner,
                                                  List<String> admins, List<String> members) {
        EMGroup g = groups.get(groupId);
        if (g == null) {
            g = new EMGroup(groupId, groupName, owner);
            groups.put(groupId, g);
        }
        g.setGroupName(groupName);
        g.setDescription(description == null ? "" : description);
        g.setOwner(owner);
        for (String m : g.getMembers()) {
            if (!members.contains(m) && !m.equals(owner)) {
                g.removeMember(m);
            }
        }
        for (String m : members) {
            g.addMember(m);
        }
        g.addMember(owner);
        for (String a : g.getAdminList()) {
            if (!admins.contains(a)) {
                g.removeAdmin(a);
            }
        }
        for (String a : admins) {
            g.addAdmin(a);
        }
        return g;
    }

    /** The IM server's side of a group the app's backend dissolved: the group is gone. */
    public synchronized void serverDestroyGroup(String groupId) {
        groups.remove(groupId);
        memberAttributes.remove(groupId);
    }
}
