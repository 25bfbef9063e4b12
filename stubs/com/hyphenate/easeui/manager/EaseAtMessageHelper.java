// Stand-in for EaseIMKit's EaseAtMessageHelper (com.hyphenate.easeui.manager), not the vendor
// SDK: remembers the groups with a received message that mentions the logged-in user (its
// "em_at_list" attribute names the user, or is "ALL").
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EaseAtMessageHelper {
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
    public static final String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    private static EaseAtMessageHelper instance;
    /**
     * This stub keeps these groups only in memory, so they are lost with the process, unlike
     * EaseIMKit, which also saves them through EasePreferenceManager.
     */
    private final Set<String> atMeGroups = new HashSet<>();

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    public boolean isAtMeMsg(EMMessage message) {
        if (message == null || message.direct() != EMMessage.Direct.RECEIVE) {
            return false;
        }
        Object at = message.getAttributes().get(MESSAGE_ATTR_AT_MSG);
        String me = EMClient.getInstance().getCurrentUser();
        if (at == null || me == null) {
            return false;
        }
        if (at instanceof JSONArray) {
            JSONArray list = (JSONArray) at;
            for (int i = 0; i < list.length(); i++) {
                if (me.equals(list.optString(i))) {
                    return true;
                }
            }
            return false;
        }
        String s = at.toString();
        return MESSAGE_ATTR_VALUE_AT_MSG_ALL.equalsIgnoreCase(s) || s.equals(me);
    }

    public synchronized void parseMessages(List<EMMessage> messages) {
        for (EMMessage m : messages) {
            if (m.getChatType() == EMMessage.ChatType.GroupChat && isAtMeMsg(m)) {
                atMeGroups.add(m.getTo());
            }
        }
    }

    public synchronized boolean hasAtMeMsg(String groupId) {
        return atMeGroups.contains(groupId);
    }

    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }

    public synchronized Set<String> getAtMeGroups() {
        return new HashSet<>(atMeGroups);
    }
}
