// Stand-in for the Easemob IM SDK's EMChatRoom (com.hyphenate.chat), not the vendor SDK.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing adds to admins, so getAdminList is always empty, and the description stays empty; the
 * SDK fills both from its server.
 */
public class EMChatRoom {
    private final String id;
    private String name;
    private String description = "";
    private String owner;
    private final List<String> members = new ArrayList<>();
    private final List<String> admins = new ArrayList<>();

    EMChatRoom(String id, String name, String owner) {
        this.id = id;
        this.name = name;
        this.owner = owner;
        if (owner != null) {
            members.add(owner);
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public synchronized List<String> getMemberList() {
        return new ArrayList<>(members);
    }

    public synchronized int getMemberCount() {
        return members.size();
    }

    public synchronized List<String> getAdminList() {
        return new ArrayList<>(admins);
    }

    synchronized void addMember(String user) {
        if (!members.contains(user)) {
            members.add(user);
        }
    }

    synchronized void removeMember(String user) {
        members.remove(user);
    }
}
