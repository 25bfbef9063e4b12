// Stand-in for EaseIMKit's EaseCommonUtils (com.hyphenate.easeui.utils), not the vendor SDK.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {

    /** The upper-case first letter of the name's pinyin, or "#" when it is not A-Z. */
    public static String getLetter(String name) {
        String pinyin = HanziToPinyin.getPinyin(name);
        if (pinyin.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** 1 for a single chat, 2 for a group, 3 for a chat room. */
    public static int getChatType(EMConversation conversation) {
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            return 2;
        } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            return 3;
        }
        return 1;
    }

    public static EMMessage.ChatType getChatType(int chatType) {
        if (chatType == 2) {
            return EMMessage.ChatType.GroupChat;
        } else if (chatType == 3) {
            return EMMessage.ChatType.ChatRoom;
        }
        return EMMessage.ChatType.Chat;
    }

    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == 3) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    /** A one-line summary of the message for lists: its text, or a bracketed kind. */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null || message.getBody() == null) {
            return "";
        }
        // The labels are fixed Chinese strings and the context goes unused in this stub, unlike
        // EaseIMKit, which reads them from string resources.
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VIDEO:
                return "[视频]";
            case VOICE:
                return "[语音]";
            case LOCATION:
                return "[位置] " + ((EMLocationMessageBody) message.getBody()).getAddress();
            case FILE:
                return "[文件] " + ((EMFileMessageBody) message.getBody()).getFileName();
            case CUSTOM:
                return "[" + ((EMCustomMessageBody) message.getBody()).event() + "]";
            default:
                return "";
        }
    }
}
