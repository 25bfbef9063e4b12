// Stand-in for the Easemob IM SDK's EMGroup (com.hyphenate.chat), not the vendor SDK.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private String groupName;
    private String description = "";
    private String announcement = "";
    private String extension = "";
    private String owner;
    private final List<String> members = new ArrayList<>();
    private final List<String> admins = new ArrayList<>();
    private final List<String> muteList = new ArrayList<>();
    private boolean msgBlocked;
    private final List<EMMucSharedFile> sharedFiles = new ArrayList<>();

    EMGroup(String groupId, String groupName, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        if (owner != null) {
            members.add(owner);
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    void setGroupName(String name) {
        groupName = name;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getAnnouncement() {
        return announcement;
    }

    void setAnnouncement(String announcement) {
        this.announcement = announcement == null ? "" : announcement;
    }

    public String getExtension() {
        return extension;
    }

    void setExtension(String extension) {
        this.extension = extension == null ? "" : extension;
    }

    public String getOwner() {
        return owner;
    }

    void setOwner(String owner) {
        this.owner = owner;
        if (owner != null && !members.contains(owner)) {
            members.add(owner);
        }
    }

    /** Every member, owner first. */
    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    synchronized void addMember(String user) {
        if (user != null && !members.contains(user)) {
            members.add(user);
        }
    }

    synchronized void removeMember(String user) {
        members.remove(user);
        admins.remove(user);
    }

    public synchronized int getMemberCount() {
        return members.size();
    }

    public synchronized List<String> getAdminList() {
        return new ArrayList<>(admins);
    }

    synchronized void addAdmin(String user) {
        if (!admins.contains(user)) {
            admins.add(user);
        }
    }

    synchronized void removeAdmin(String user) {
        admins.remove(user);
    }

    public synchronized List<String> getMuteList() {
        return new ArrayList<>(muteList);
    }

    public boolean isMsgBlocked() {
        return msgBlocked;
    }

    void setMsgBlocked(boolean blocked) {
        msgBlocked = blocked;
    }

    public synchronized List<EMMucSharedFile> getShareFileList() {
        return new ArrayList<>(sharedFiles);
    }

    synchronized void addSharedFile(EMMucSharedFile file) {
        sharedFiles.add(file);
    }

    @Override
    public String toString() {
        return groupName;
    }
}
