/*
 * Receives actions from a row's swipe buttons, each with the row's conversation info and its
 * adapter position.
 */
package com.sytavel.chat.fragment.conversation;

import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

/**
 * 会话行左滑按钮的操作：置顶、免打扰、删除
 */
public interface OnMessageListener {
    void makeTop(EaseConversationInfo info, int position);

    void refuse(EaseConversationInfo info, int position);

    void delete(EaseConversationInfo info, int position);
}
