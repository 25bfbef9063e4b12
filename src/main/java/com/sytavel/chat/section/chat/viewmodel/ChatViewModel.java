/*
 * Holds chat-screen state as LiveData: a chat room lookup result and a delete result, exposed only
 * through read-only LiveData getters. getChatRoom checks the chat SDK's local room cache and posts
 * either success or a CHATROOM_INVALID_ID error with null data.
 */
package com.sytavel.chat.section.chat.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sytavel.chat.common.net.Resource;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;

/**
 * 聊天页的数据：聊天室信息、会话删除结果
 */
public class ChatViewModel extends ViewModel {
    private final MutableLiveData<Resource<Boolean>> deleteObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<EMChatRoom>> chatRoomObservable = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getDeleteObservable() {
        return deleteObservable;
    }

    public LiveData<Resource<EMChatRoom>> getChatRoomObservable() {
        return chatRoomObservable;
    }

    /**
     * 获取聊天室信息，聊天室不存在时返回错误
     */
    public void getChatRoom(String roomId) {
        EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(roomId);
        if (room != null) {
            // postValue lets the lookup run off the main thread; observers receive the value on
            // the main thread.
            chatRoomObservable.postValue(Resource.success(room));
        } else {
            chatRoomObservable.postValue(Resource.error(EMError.CHATROOM_INVALID_ID, null));
        }
    }
}
