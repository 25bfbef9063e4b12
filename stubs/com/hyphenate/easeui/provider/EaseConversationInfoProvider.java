// Stand-in for EaseIMKit's EaseConversationInfoProvider (com.hyphenate.easeui.provider), not the vendor SDK.
package com.hyphenate.easeui.provider;

import android.graphics.drawable.Drawable;

public interface EaseConversationInfoProvider {
    /** The default avatar for a conversation type name ("Chat", "GroupChat", "ChatRoom"), or null. */
    Drawable getDefaultTypeAvatar(String type);
}
