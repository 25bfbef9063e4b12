// Stand-in for EaseIMKit's EaseIM (com.hyphenate.easeui), not the vendor SDK: starts the IM
// client and keeps the app's user and conversation providers.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.provider.EaseConversationInfoProvider;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

public class EaseIM {
    private static EaseIM instance;
    private Context context;
    private EaseUserProfileProvider userProvider;
    private EaseConversationInfoProvider conversationInfoProvider;
    private EaseAvatarOptions avatarOptions;

    public static synchronized EaseIM getInstance() {
        if (instance == null) {
            instance = new EaseIM();
        }
        return instance;
    }

    /** Forgets the instance, its context and providers (EMClient.reset). */
    public static synchronized void reset() {
        instance = null;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        if (this.context != null) {
            return true;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMClient.getInstance().init(this.context, options == null ? new EMOptions() : options);
        return true;
    }

    public Context getContext() {
        return context;
    }

    public EaseIM setUserProvider(EaseUserProfileProvider provider) {
        userProvider = provider;
        return this;
    }

    public EaseUserProfileProvider getUserProvider() {
        return userProvider;
    }

    public EaseIM setConversationInfoProvider(EaseConversationInfoProvider provider) {
        conversationInfoProvider = provider;
        return this;
    }

    public EaseConversationInfoProvider getConversationInfoProvider() {
        return conversationInfoProvider;
    }

    public EaseIM setAvatarOptions(EaseAvatarOptions options) {
        avatarOptions = options;
        return this;
    }

    public EaseAvatarOptions getAvatarOptions() {
        return avatarOptions;
    }
}
