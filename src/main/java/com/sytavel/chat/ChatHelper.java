/*
 * Sets up the Hyphenate IM client and keeps a local cache of display names and avatars for group
 * members and one-to-one contacts, plus a per-group mute flag. init builds the client options,
 * hands them to EaseIM, registers getUserInfo as the user provider and loads the cache from
 * SharedPreferences. Each later save rewrites the whole affected map as JSON. The two maps are
 * read and replaced only inside synchronized methods, so they share the instance lock.
 */
package com.sytavel.chat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.MyApplication;
import com.sytavel.chat.common.model.DemoModel;
import com.sytavel.chat.common.receiver.HeadsetReceiver;
import com.sytavel.chat.section.group.GroupHelper;
import com.sytavel.chat.section.group.MemberAttributeBean;
import com.sytavel.home.bean.IMConfigInfo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMPushManager;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 环信IM的初始化与本地缓存：群成员属性（群昵称、头像）、单聊对象的昵称头像、群组免打扰标记
 */
public class ChatHelper {
    private static final String TAG = "ChatHelper";
    private static final String SP_NAME = "chat_helper";
    private static final String KEY_GROUP_ATTRS = "group_member_attributes";
    private static final String KEY_SINGLE_ATTRS = "single_attributes";
    /**
     * The group id is appended to this prefix, so each group has its own mute entry.
     */
    private static final String KEY_REFUNED = "refuned_";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile ChatHelper instance;

    /**
     * This is set by init. Until then sp() falls back to the global app context, and if both are
     * null nothing is read or stored.
     */
    private Context context;
    private HeadsetReceiver headsetReceiver;
    private final DemoModel model = new DemoModel();
    private final Gson gson = new Gson();
    private final EaseAvatarOptions avatarOptions = new EaseAvatarOptions();
    /** groupId -> (userId -> attribute) */
    private Map<String, Map<String, MemberAttributeBean>> groupAttributes = new HashMap<>();
    /** userId -> attribute */
    private Map<String, MemberAttributeBean> singleAttributes = new HashMap<>();

    public static ChatHelper getInstance() {
        if (instance == null) {
            synchronized (ChatHelper.class) {
                if (instance == null) {
                    instance = new ChatHelper();
                }
            }
        }
        return instance;
    }

    private ChatHelper() {
        // The avatar shape is set once here. The same options object is handed to EaseIM in init
        // and returned by getEaseAvatarOptions.
        avatarOptions.setAvatarShape(1);
    }

    /**
     * 初始化环信SDK：使用服务器下发的配置（MyApplication.imConfigData），没有时使用默认配置
     */
    public synchronized void init(Context context) {
        // Prefers the application context so that the helper and the receiver registration do not
        // hold the caller's activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        options.setAcceptInvitationAlways(false);
        options.setRequireAck(true);
        options.setRequireDeliveryAck(false);
        IMConfigInfo config = MyApplication.imConfigData;
        // When no server config exists, the SDK keeps its defaults. Custom servers are used only
        // when both the REST and chat addresses are present, and DNS config is turned off for
        // them.
        if (config != null) {
            if (!TextUtils.isEmpty(config.getAppKey())) {
                options.setAppKey(config.getAppKey());
            }
            if (!TextUtils.isEmpty(config.getRestServer()) && !TextUtils.isEmpty(config.getChatServer())) {
                options.enableDNSConfig(false);
                options.setRestServer(config.getRestServer());
                options.setIMServer(config.getChatServer());
                options.setImPort(config.getChatPort());
            }
        }
        Log.e(TAG, "init appKey: " + options.getAppKey());
        EaseIM.getInstance().init(this.context, options);
        EaseIM.getInstance().setAvatarOptions(avatarOptions);
        // 会话列表与聊天页的昵称、头像取自本地缓存的用户属性
        EaseIM.getInstance().setUserProvider(this::getUserInfo);
        // Replaces both in-memory maps with what storage holds, so the provider registered above
        // answers from stored names.
        reLoadUserInfoFromDb();
        // 通话时提示耳机的插拔
        if (headsetReceiver == null) {
            headsetReceiver = new HeadsetReceiver();
            this.context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }
    }

    /**
     * Returns null when neither the stored context nor the global app context exists. Every caller
     * checks for this and then skips its read or write.
     */
    private SharedPreferences sp() {
        Context c = context != null ? context : MyApplication.getgAppContext();
        return c == null ? null : c.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new EaseUser on each call. Example: user a1 is missing from the single map but
     * cached in group g1 with an empty nickname, so a1 gets the nickname a1 and g1's avatar. If no
     * map has a1, the user keeps only its name.
     */
    private synchronized EaseUser getUserInfo(String username) {
        EaseUser user = new EaseUser(username);
        MemberAttributeBean bean = getSingleAttribute(username);
        // 群聊消息的发送者：取群成员缓存中此人的昵称、头像
        for (Iterator<Map<String, MemberAttributeBean>> it = groupAttributes.values().iterator(); bean == null && it.hasNext(); ) {
            // The loop condition stops at the first group map that holds the user. HashMap order
            // decides which group wins when several groups have the same user.
            bean = it.next().get(username);
        }
        if (bean != null) {
            user.setNickname(TextUtils.isEmpty(bean.getNickName()) ? username : bean.getNickName());
            user.setAvatar(bean.getAvatarurl());
        }
        return user;
    }

    public DemoModel getModel() {
        return model;
    }

    public EaseAvatarOptions getEaseAvatarOptions() {
        return avatarOptions;
    }

    public EMGroupManager getGroupManager() {
        return EMClient.getInstance().groupManager();
    }

    public EMPushManager getPushManager() {
        return EMClient.getInstance().pushManager();
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return EMClient.getInstance().chatManager().getConversation(username, type, createIfNotExists);
    }

    /**
     * 群名称：本地群组缓存中的名称，没有缓存时返回群ID
     */
    public String getGroupName(String groupId) {
        return GroupHelper.getGroupName(groupId);
    }

    // ------------------------------- 群成员属性 -------------------------------

    public synchronized MemberAttributeBean getMemberAttribute(String groupId, String userId) {
        Map<String, MemberAttributeBean> members = groupAttributes.get(groupId);
        MemberAttributeBean bean = members == null ? null : members.get(userId);
        // Never returns null. A missing group or member yields a new empty bean, and that bean is
        // not stored.
        return bean == null ? new MemberAttributeBean() : bean;
    }

    /**
     * Creates the group's map on first use and replaces any earlier bean for the same user. It
     * then writes every group back to storage.
     */
    public synchronized void saveMemberAttribute(String groupId, String userId, MemberAttributeBean bean) {
        Map<String, MemberAttributeBean> members = groupAttributes.get(groupId);
        if (members == null) {
            members = new HashMap<>();
            groupAttributes.put(groupId, members);
        }
        members.put(userId, bean);
        store(KEY_GROUP_ATTRS, groupAttributes);
    }

    public synchronized void clearGroupMemberAttribute(String groupId) {
        // Writes to storage only when the group was cached, so clearing an unknown group does no
        // write.
        if (groupAttributes.remove(groupId) != null) {
            store(KEY_GROUP_ATTRS, groupAttributes);
        }
    }

    // ------------------------------- 单聊对象属性 -------------------------------

    public synchronized MemberAttributeBean getSingleAttribute(String userId) {
        // Returns null for an unknown user, unlike getMemberAttribute. getUserInfo relies on this
        // null to fall back to the group maps.
        return singleAttributes.get(userId);
    }

    public synchronized void saveSingleAttribute(String userId, MemberAttributeBean bean) {
        // A repeated user id replaces the earlier bean, and the whole map is rewritten.
        singleAttributes.put(userId, bean);
        store(KEY_SINGLE_ATTRS, singleAttributes);
    }

    /**
     * 从本地存储重新读取群成员属性与单聊对象属性
     */
    public synchronized void reLoadUserInfoFromDb() {
        SharedPreferences sp = sp();
        // With no context, the current in-memory maps are left unchanged.
        if (sp == null) {
            return;
        }
        Type groupType = new TypeToken<HashMap<String, HashMap<String, MemberAttributeBean>>>() {
        }.getType();
        Type singleType = new TypeToken<HashMap<String, MemberAttributeBean>>() {
        }.getType();
        // A missing key reads as an empty JSON object, so a fresh install gives empty maps. The
        // null checks below cover stored text that Gson parses to null.
        Map<String, Map<String, MemberAttributeBean>> groups = gson.fromJson(sp.getString(KEY_GROUP_ATTRS, "{}"), groupType);
        Map<String, MemberAttributeBean> singles = gson.fromJson(sp.getString(KEY_SINGLE_ATTRS, "{}"), singleType);
        groupAttributes = groups == null ? new HashMap<>() : groups;
        singleAttributes = singles == null ? new HashMap<>() : singles;
    }

    private void store(String key, Object value) {
        SharedPreferences sp = sp();
        if (sp != null) {
            // apply queues the write instead of waiting for it. The entire map is serialized under
            // one key each time.
            sp.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    // ------------------------------- 群免打扰 -------------------------------

    /**
     * 保存群组的免打扰标记（"true" / "false"）
     */
    public void saveRefuned(String groupId, String refuned) {
        SharedPreferences sp = sp();
        if (sp != null) {
            sp.edit().putString(KEY_REFUNED + groupId, refuned).apply();
        }
    }

    public String getRefuned(String groupId) {
        SharedPreferences sp = sp();
        // Returns the string exactly as saved, or an empty string when nothing was saved for this
        // group or no context exists.
        return sp == null ? "" : sp.getString(KEY_REFUNED + groupId, "");
    }
}
