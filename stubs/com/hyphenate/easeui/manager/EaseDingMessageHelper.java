// Stand-in for EaseIMKit's EaseDingMessageHelper (com.hyphenate.easeui.manager), not the vendor
// SDK. A "ding" (read-receipt) group message carries the attribute "EMConversationRequireAck";
// the users who acknowledged it are kept per message id and reported to its listener.
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EaseDingMessageHelper {
    public static final String KEY_DING = "EMConversationRequireAck";
    private static EaseDingMessageHelper instance;
    private final Map<String, Set<String>> ackUsers = new HashMap<>();
    private final Map<String, IAckUserUpdateListener> listeners = new HashMap<>();

    public interface IAckUserUpdateListener {
        void onUpdate(List<String> userList);
    }

    public static synchronized EaseDingMessageHelper get() {
        if (instance == null) {
            instance = new EaseDingMessageHelper();
        }
        return instance;
    }

    public boolean isDingMessage(EMMessage message) {
        return message != null && message.getChatType() == EMMessage.ChatType.GroupChat
                && message.getBooleanAttribute(KEY_DING, false);
    }

    public synchronized void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
        if (message == null) {
            return;
        }
        if (listener == null) {
            listeners.remove(message.getMsgId());
        } else {
            listeners.put(message.getMsgId(), listener);
        }
    }

    /** Records that the user read the message and tells its listener the full list. */
    public void handleGroupReadAck(String msgId, String user) {
        IAckUserUpdateListener l;
        List<String> users;
        synchronized (this) {
            Set<String> s = ackUsers.get(msgId);
            if (s == null) {
                s = new LinkedHashSet<>();
                ackUsers.put(msgId, s);
            }
            s.add(user);
            users = new ArrayList<>(s);
            l = listeners.get(msgId);
        }
        if (l != null) {
            l.onUpdate(users);
        }
    }

    public synchronized List<String> getAckUsers(EMMessage message) {
        Set<String> s = ackUsers.get(message.getMsgId());
        return s == null ? new ArrayList<>() : new ArrayList<>(s);
    }
}
