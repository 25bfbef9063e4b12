/*
 * Fetches one group from the chat server and publishes the result as a Resource through a LiveData
 * that the page observes. getGroup starts the asynchronous request, and its callback posts either
 * the group or the error code and message.
 */
package com.sytavel.chat.section.group.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sytavel.chat.common.net.Resource;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

/**
 * 群成员管理页的数据：群组信息
 */
public class GroupMemberAuthorityViewModel extends ViewModel {
    private final MutableLiveData<Resource<EMGroup>> groupObservable = new MutableLiveData<>();

    public LiveData<Resource<EMGroup>> getGroupObservable() {
        return groupObservable;
    }

    /**
     * 从服务器获取群组信息（含成员、管理员）
     */
    public void getGroup(String groupId) {
        // postValue is used so the callback can run on any thread, and observers get the value on
        // the main thread. Each call posts one more result.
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
}
