// Stand-in for EaseIMKit's EasePreferenceManager (com.hyphenate.easeui.manager), not the vendor
// SDK: the unsent draft of each conversation, kept in memory.
package com.hyphenate.easeui.manager;

import java.util.HashMap;
import java.util.Map;

public class EasePreferenceManager {
    private static EasePreferenceManager instance;
    private final Map<String, String> drafts = new HashMap<>();

    public static synchronized EasePreferenceManager getInstance() {
        if (instance == null) {
            instance = new EasePreferenceManager();
        }
        return instance;
    }

    public synchronized void setUnSendMsgInfo(String conversationId, String draft) {
        if (draft == null || draft.isEmpty()) {
            drafts.remove(conversationId);
        } else {
            drafts.put(conversationId, draft);
        }
    }

    /** The draft, or "" when there is none. */
    public synchronized String getUnSendMsgInfo(String conversationId) {
        String d = drafts.get(conversationId);
        return d == null ? "" : d;
    }
}
