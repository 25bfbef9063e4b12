// Stand-in for EaseIMKit's EaseConversationInfo (com.hyphenate.easeui.modules.conversation.model),
// not the vendor SDK: one row of a conversation list (usually an EMConversation).
package com.hyphenate.easeui.modules.conversation.model;

import java.io.Serializable;

public class EaseConversationInfo implements Serializable, Comparable<EaseConversationInfo> {
    private Object info;
    private boolean isTop;
    private long timestamp;
    private boolean isSelected;
    private boolean isGroup;

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    /** Newest first. */
    @Override
    public int compareTo(EaseConversationInfo o) {
        return Long.compare(o.timestamp, timestamp);
    }
}
