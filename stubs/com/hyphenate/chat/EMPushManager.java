// Stand-in for the Easemob IM SDK's EMPushManager (com.hyphenate.chat), not the vendor SDK.
// Keeps, per logged-in user, the groups and users whose messages are not pushed.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMPushManager {
    /** Which messages of a conversation are pushed: all, only those that mention the user, none. */
    public enum EMPushRemindType { ALL, MENTION_ONLY, NONE }

    private final EMClient client;
    private final Map<String, Set<String>> noPushGroups = new HashMap<>();
    private final Map<String, Set<String>> noPushUsers = new HashMap<>();

    EMPushManager(EMClient client) {
        this.client = client;
    }

    private Set<String> of(Map<String, Set<String>> map) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        Set<String> s = map.get(user);
        if (s == null) {
            s = new LinkedHashSet<>();
            map.put(user, s);
        }
        return s;
    }

    /** noPush true stops the push of these groups' messages, false starts it again. */
    public synchronized void updatePushServiceForGroup(List<String> groupIds, boolean noPush) throws HyphenateException {
        Set<String> s = of(noPushGroups);
        if (noPush) {
            s.addAll(groupIds);
        } else {
            s.removeAll(groupIds);
        }
    }

    public synchronized void updatePushServiceForUsers(List<String> userIds, boolean noPush) throws HyphenateException {
        Set<String> s = of(noPushUsers);
        if (noPush) {
            s.addAll(userIds);
        } else {
            s.removeAll(userIds);
        }
    }

    /** Null before anything was set for the logged-in user. */
    public synchronized List<String> getNoPushGroups() {
        Set<String> s = noPushGroups.get(client.getCurrentUser());
        return s == null ? null : new ArrayList<>(s);
    }

    public synchronized List<String> getNoPushUsers() {
        Set<String> s = noPushUsers.get(client.getCurrentUser());
        return s == null ? null : new ArrayList<>(s);
    }

    /**
     * Sets a conversation's do-not-disturb mode: NONE stops its push (as updatePushServiceForUsers /
     * ForGroup with true), any other remind type starts it again.
     */
    public void setSilentModeForConversation(final String conversationId, final EMConversation.EMConversationType type,
                                             final EMSilentModeParam param, final EMValueCallBack<EMSilentModeResult> callback) {
        client.post(() -> {
            try {
                boolean noPush = param.getRemindType() == EMPushRemindType.NONE;
                List<String> ids = Collections.singletonList(conversationId);
                if (type == EMConversation.EMConversationType.Chat) {
                    updatePushServiceForUsers(ids, noPush);
                } else {
                    updatePushServiceForGroup(ids, noPush);
                }
                callback.onSuccess(new EMSilentModeResult(conversationId, type, param.getRemindType()));
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getDescription());
            }
        });
    }
}
