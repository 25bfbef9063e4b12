// Stand-in for EaseIMKit's OnConversationLoadListener (com.hyphenate.easeui.modules.conversation.interfaces), not the vendor SDK.
package com.hyphenate.easeui.modules.conversation.interfaces;

import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.List;

public interface OnConversationLoadListener {
    void loadDataFinish(List<EaseConversationInfo> data);

    default void loadDataFail(String message) {
    }
}
