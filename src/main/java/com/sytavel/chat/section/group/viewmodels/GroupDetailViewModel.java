/*
 * Backs the group detail page with one LiveData per operation. Each method starts a chat SDK call
 * and reports through its own observable as a Resource success or error; offPushObservable is the
 * exception and carries only true or false. Both the async SDK callbacks and the IO-thread work
 * publish with postValue, so results arrive on the main thread, and only the latest value is kept
 * if several are posted close together. Member nicknames fetched or set here are also written into
 * ChatHelper's per-group attribute cache, merged into any bean already cached so its avatar is
 * kept. getMessageChangeObservable returns the app-wide LiveDataBus.
 */
package com.sytavel.chat.section.group.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.common.livedatas.LiveDataBus;
import com.sytavel.chat.common.net.Resource;
import com.sytavel.chat.section.group.MemberAttributeBean;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群详情页的数据：群组信息、群公告、免打扰、聊天记录清空、我的群昵称
 */
public class GroupDetailViewModel extends ViewModel {
    /** 群成员属性中群昵称的键 */
    private static final String KEY_NICK_NAME = "nickName";

    private final MutableLiveData<Resource<EMGroup>> groupObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<String>> announcementObservable = new MutableLiveData<>();
    /**
     * Emits after an announcement change: success carries the new text and error carries the
     * failure; getGroupAnnouncement never posts here.
     */
    private final MutableLiveData<Resource<String>> refreshObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> leaveGroupObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> blockGroupMessageObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> unblockGroupMessageObservable = new MutableLiveData<>();
    /**
     * Plain Boolean: true after the push setting is saved, false on any HyphenateException, with
     * no error details.
     */
    private final MutableLiveData<Boolean> offPushObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> clearHistoryObservable = new MutableLiveData<>();
    /**
     * Maps user id to the cached bean after a successful fetch; setMemberAttributeObservable
     * carries the same shape for one user after a set.
     */
    private final MutableLiveData<Resource<Map<String, MemberAttributeBean>>> fetchMemberAttributeObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<Map<String, MemberAttributeBean>>> setMemberAttributeObservable = new MutableLiveData<>();

    public LiveData<Resource<EMGroup>> getGroupObservable() {
        return groupObservable;
    }

    public LiveData<Resource<String>> getAnnouncementObservable() {
        return announcementObservable;
    }

    public LiveData<Resource<String>> getRefreshObservable() {
        return refreshObservable;
    }

    public LiveDataBus getMessageChangeObservable() {
        return LiveDataBus.get();
    }

    public LiveData<Resource<Boolean>> getLeaveGroupObservable() {
        return leaveGroupObservable;
    }

    public LiveData<Resource<Boolean>> blockGroupMessageObservable() {
        return blockGroupMessageObservable;
    }

    public LiveData<Resource<Boolean>> unblockGroupMessage() {
        return unblockGroupMessageObservable;
    }

    public LiveData<Boolean> offPushObservable() {
        return offPushObservable;
    }

    public LiveData<Resource<Boolean>> getClearHistoryObservable() {
        return clearHistoryObservable;
    }

    public LiveData<Resource<Map<String, MemberAttributeBean>>> getFetchMemberAttributeObservable() {
        return fetchMemberAttributeObservable;
    }

    public LiveData<Resource<Map<String, MemberAttributeBean>>> setMemberAttributeObservable() {
        return setMemberAttributeObservable;
    }

    /**
     * 从服务器获取群组信息
     */
    public void getGroup(String groupId) {
        // Asynchronous SDK call; both outcomes are posted, and an error carries the SDK code and
        // message with null data.
        EMClient.getInstance().groupManager().asyncGetGroupFromServer(groupId, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup value) {
                groupObservable.postValue(Resource.success(value));
            }

            @Override
            public void onError(int error, String errorMsg) {
                groupObservable.postValue(Resource.error(error, errorMsg, null));
            }
        });
    }

    /**
     * 从服务器获取群公告
     */
    public void getGroupAnnouncement(String groupId) {
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                // Blocking fetch of the whole group from the server, so it runs on the IO thread,
                // and only the announcement is published.
                EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                announcementObservable.postValue(Resource.success(group.getAnnouncement()));
            } catch (HyphenateException e) {
                announcementObservable.postValue(Resource.error(e.getErrorCode(), e.getDescription(), null));
            }
        });
    }

    /**
     * 修改群公告，成功后通知刷新群信息
     */
    public void setGroupAnnouncement(String groupId, String announcement) {
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            try {
                EMClient.getInstance().groupManager().updateGroupAnnouncement(groupId, announcement);
                // On success the text is posted to announcementObservable and then to
                // refreshObservable; a failure posts only to refreshObservable, so the
                // announcement value stays as it was.
                announcementObservable.postValue(Resource.success(announcement));
                refreshObservable.postValue(Resource.success(announcement));
            } catch (HyphenateException e) {
                refreshObservable.postValue(Resource.error(e.getErrorCode(), e.getDescription(), null));
            }
        });
    }

    /**
     * 设置群组的消息免打扰，成功后 offPushObservable 为 true
     */
    public void updatePushServiceForGroup(String groupId, boolean noPush) {
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            List<String> groupIds = new ArrayList<>();
            // The SDK takes a list of group ids, so the single id is wrapped in one.
            groupIds.add(groupId);
            try {
                // Turning push off and turning it back on both post true on success, so this value
                // alone does not tell observers which state was set.
                EMClient.getInstance().pushManager().updatePushServiceForGroup(groupIds, noPush);
                offPushObservable.postValue(true);
            } catch (HyphenateException e) {
                offPushObservable.postValue(false);
            }
        });
    }

    /**
     * 清空群聊的本地聊天记录
     */
    public void clearHistory(String conversationId) {
        // Runs on the caller's thread; passing false as the last argument means no conversation is
        // created when none exists, which leads to the "no conversation" error.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(conversationId, EMConversation.EMConversationType.GroupChat, false);
        if (conversation == null) {
            clearHistoryObservable.postValue(Resource.error(EMError.GENERAL_ERROR, "no conversation", null));
            return;
        }
        conversation.clearAllMessages();
        // postValue is used even on the caller's thread, so observers see the result on the main
        // thread after this method returns.
        clearHistoryObservable.postValue(Resource.success(true));
    }

    /**
     * 获取成员在群中的属性（群昵称），并存入本地缓存
     */
    public void fetchGroupMemberAttribute(String groupId, String userId) {
        // Only the nickname key is requested, and only for one user.
        List<String> keys = Collections.singletonList(KEY_NICK_NAME);
        EMClient.getInstance().groupManager().asyncFetchGroupMembersAttributes(groupId, Collections.singletonList(userId), keys,
                new EMValueCallBack<Map<String, Map<String, String>>>() {
                    @Override
                    public void onSuccess(Map<String, Map<String, String>> value) {
                        Map<String, MemberAttributeBean> result = new HashMap<>();
                        for (Map.Entry<String, Map<String, String>> entry : value.entrySet()) {
                            // An existing cached bean is updated in place, so its avatar survives;
                            // a new bean starts with a null avatar.
                            MemberAttributeBean bean = ChatHelper.getInstance().getMemberAttribute(groupId, entry.getKey());
                            if (bean == null) {
                                bean = new MemberAttributeBean();
                            }
                            // The cached nickname is overwritten even when the server has none; an
                            // empty map {} for the user sets it to null.
                            bean.setNickName(entry.getValue().get(KEY_NICK_NAME));
                            ChatHelper.getInstance().saveMemberAttribute(groupId, entry.getKey(), bean);
                            result.put(entry.getKey(), bean);
                        }
                        // The result holds only the users present in the SDK reply, so an empty
                        // reply posts success with an empty map.
                        fetchMemberAttributeObservable.postValue(Resource.success(result));
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        fetchMemberAttributeObservable.postValue(Resource.error(error, errorMsg, null));
                    }
                });
    }

    /**
     * 设置我在群中的昵称，并存入本地缓存
     */
    public void setGroupMemberAttributes(String groupId, String userId, String nickName) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(KEY_NICK_NAME, nickName);
        EMClient.getInstance().groupManager().asyncSetGroupMemberAttributes(groupId, userId, attributes, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The cache is updated only after the server accepts the change, reusing any
                // cached bean so its avatar stays.
                MemberAttributeBean bean = ChatHelper.getInstance().getMemberAttribute(groupId, userId);
                if (bean == null) {
                    bean = new MemberAttributeBean();
                }
                bean.setNickName(nickName);
                ChatHelper.getInstance().saveMemberAttribute(groupId, userId, bean);
                Map<String, MemberAttributeBean> result = new HashMap<>();
                result.put(userId, bean);
                setMemberAttributeObservable.postValue(Resource.success(result));
            }

            @Override
            public void onError(int code, String error) {
                // On failure nothing is cached, and the error code and message are posted with
                // null data.
                setMemberAttributeObservable.postValue(Resource.error(code, error, null));
            }
        });
    }
}
