// Stand-in for the Easemob IM SDK's EMUserInfoManager (com.hyphenate.chat), not the vendor SDK.
// User attributes are kept in memory; each user sets their own. The app's server registers its
// people with the IM server under their names: a user's nickname starts as the name the backend
// stand-in knows for that IM user (its organisation's people), when it runs in this process.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMUserInfoManager {
    private final EMClient client;
    private final Map<String, EMUserInfo> infos = new HashMap<>();

    EMUserInfoManager(EMClient client) {
        this.client = client;
    }

    private synchronized EMUserInfo infoOf(String userId) {
        EMUserInfo info = infos.get(userId);
        if (info == null) {
            info = new EMUserInfo(userId);
            info.setNickname(registeredName(userId));
            infos.put(userId, info);
        }
        return info;
    }

    /** The name the app's server registered for this IM user, or null. */
    private static String registeredName(String userId) {
        com.sytavel.backend.BackendServer server = com.sytavel.backend.BackendServer.get();
        if (server == null) {
            return null;
        }
        synchronized (server) {
            com.google.gson.JsonObject chat = server.state().getAsJsonObject("chat");
            com.google.gson.JsonObject organ = chat == null ? null : chat.getAsJsonObject("organ");
            if (organ == null || !organ.has("people")) {
                return null;
            }
            for (com.google.gson.JsonElement e : organ.getAsJsonArray("people")) {
                com.google.gson.JsonObject p = e.getAsJsonObject();
                if (p.has("workNumber") && userId.equals(p.get("workNumber").getAsString()) && p.has("userName")) {
                    return p.get("userName").getAsString();
                }
            }
        }
        return null;
    }

    public void fetchUserInfoByUserId(String[] userIds, EMValueCallBack<Map<String, EMUserInfo>> callback) {
        fetchUserInfoByAttribute(userIds, null, callback);
    }

    public void fetchUserInfoByAttribute(final String[] userIds, final EMUserInfo.EMUserInfoType[] types,
                                         final EMValueCallBack<Map<String, EMUserInfo>> callback) {
        // The answer comes only from this in-memory map, unlike the SDK, which fetches the users'
        // attributes from the IM server.
        client.post(() -> {
            if (userIds == null) {
                callback.onError(EMError.INVALID_PARAM, "no user ids");
                return;
            }
            Map<String, EMUserInfo> result = new HashMap<>();
            for (String id : userIds) {
                if (id != null) {
                    result.put(id, infoOf(id).copy(types));
                }
            }
            callback.onSuccess(result);
        });
    }

    public void updateOwnInfo(final EMUserInfo info, final EMValueCallBack<String> callback) {
        final String user = client.getCurrentUser();
        // The new values stay in this process's map and are never sent anywhere, unlike the SDK,
        // which uploads the logged-in user's attributes to the IM server.
        client.post(() -> {
            if (user == null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
                return;
            }
            EMUserInfo own = infoOf(user);
            synchronized (EMUserInfoManager.this) {
                own.setNickname(info.getNickname());
                own.setAvatarUrl(info.getAvatarUrl());
                own.setEmail(info.getEmail());
                own.setPhoneNumber(info.getPhoneNumber());
                own.setGender(info.getGender());
                own.setSignature(info.getSignature());
                own.setBirth(info.getBirth());
                own.setExt(info.getExt());
            }
            callback.onSuccess(user);
        });
    }

    public void updateOwnInfoByAttribute(final EMUserInfo.EMUserInfoType type, final String value,
                                         final EMValueCallBack<String> callback) {
        final String user = client.getCurrentUser();
        client.post(() -> {
            if (user == null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
                return;
            }
            synchronized (EMUserInfoManager.this) {
                infoOf(user).set(type, value);
            }
            callback.onSuccess(value);
        });
    }
}
