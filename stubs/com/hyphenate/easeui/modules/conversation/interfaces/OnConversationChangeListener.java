// Stand-in for EaseIMKit's OnConversationChangeListener (com.hyphenate.easeui.modules.conversation.interfaces), not the vendor SDK.
package com.hyphenate.easeui.modules.conversation.interfaces;

public interface OnConversationChangeListener {
    void notifyAllChange();

    void notifyItemChange(int position);

    void notifyItemRemove(int position);
}
