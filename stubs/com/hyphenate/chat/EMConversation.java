// Stand-in for the Easemob IM SDK's EMConversation (com.hyphenate.chat), not the vendor SDK.
// The messages of one conversation of the logged-in user, kept in memory in time order.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom, DiscussionGroup, HelpDesk }

    public enum EMSearchDirection { UP, DOWN }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";
    private boolean pinned;
    private long pinnedTime;

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public static EMConversationType msgType2ConversationType(String username, EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversationType.GroupChat;
        } else if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversationType.ChatRoom;
        }
        return EMConversationType.Chat;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat || type == EMConversationType.ChatRoom;
    }

    /** Adds the message in time order; a message with an id already here replaces it. */
    synchronized void put(EMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                messages.set(i, message);
                return;
            }
        }
        int at = messages.size();
        while (at > 0 && messages.get(at - 1).getMsgTime() > message.getMsgTime()) {
            at--;
        }
        messages.add(at, message);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized EMMessage getLatestMessageFromOthers() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).direct() == EMMessage.Direct.RECEIVE) {
                return messages.get(i);
            }
        }
        return null;
    }

    public synchronized EMMessage getMessage(String messageId, boolean markAsRead) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(messageId)) {
                if (markAsRead) {
                    m.setUnread(false);
                }
                return m;
            }
        }
        return null;
    }

    /** Up to pageSize messages older than startMsgId (the newest ones when it is null or empty). */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(startMsgId)) {
                    end = i;
                    break;
                }
            }
        }
        int start = Math.max(0, end - pageSize);
        return new ArrayList<>(messages.subList(start, end));
    }

    /** Messages whose text contains the keyword, from the given sender if one is named. */
    public synchronized List<EMMessage> searchMsgFromDB(String keywords, long timeStamp, int maxCount, String from,
                                                        EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage m : messages) {
            if (timeStamp > 0 && (direction == EMSearchDirection.UP ? m.getMsgTime() > timeStamp : m.getMsgTime() < timeStamp)) {
                continue;
            }
            if (from != null && !from.isEmpty() && !from.equals(m.getFrom())) {
                continue;
            }
            if (m.getBody() instanceof EMTextMessageBody
                    && String.valueOf(((EMTextMessageBody) m.getBody()).getMessage()).contains(keywords)) {
                found.add(m);
            }
        }
        if (direction == EMSearchDirection.UP) {
            Collections.reverse(found);
        }
        return found.size() > maxCount && maxCount > 0 ? new ArrayList<>(found.subList(0, maxCount)) : found;
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) {
            if (m.isUnread() && m.direct() == EMMessage.Direct.RECEIVE) {
                n++;
            }
        }
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) {
            m.setUnread(false);
        }
    }

    public synchronized void markMessageAsRead(String messageId) {
        EMMessage m = getMessage(messageId, true);
        if (m != null) {
            m.setUnread(false);
        }
    }

    public void insertMessage(EMMessage message) {
        put(message);
    }

    public void appendMessage(EMMessage message) {
        put(message);
    }

    /**
     * This always returns true, and a message whose id is not yet present is added. The SDK's
     * return value reports whether the update succeeded.
     */
    public boolean updateMessage(EMMessage message) {
        put(message);
        return true;
    }

    public synchronized void removeMessage(String messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(messageId)) {
                messages.remove(i);
                return;
            }
        }
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String ext) {
        extField = ext == null ? "" : ext;
    }

    public boolean isPinned() {
        return pinned;
    }

    public long getPinnedTime() {
        return pinnedTime;
    }

    void setPinned(boolean pinned) {
        this.pinned = pinned;
        pinnedTime = pinned ? System.currentTimeMillis() : 0;
    }

    @Override
    public String toString() {
        return "EMConversation{id=" + id + ", type=" + type + ", messages=" + messages.size() + "}";
    }
}
