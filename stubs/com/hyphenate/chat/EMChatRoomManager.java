// Stand-in for the Easemob IM SDK's EMChatRoomManager (com.hyphenate.chat), not the vendor SDK.
// Chat rooms are kept in memory; joining a room that does not exist yet creates it.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * A join creates a missing room with the joiner as its owner. Leaving is immediate and in memory,
 * with no server call and no callback.
 */
public class EMChatRoomManager {
    private final EMClient client;
    private final Map<String, EMChatRoom> rooms = new HashMap<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public synchronized EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        final String user = client.getCurrentUser();
        client.post(() -> {
            if (user == null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
                return;
            }
            EMChatRoom room;
            synchronized (EMChatRoomManager.this) {
                room = rooms.get(roomId);
                if (room == null) {
                    room = new EMChatRoom(roomId, roomId, user);
                    rooms.put(roomId, room);
                }
                room.addMember(user);
            }
            callback.onSuccess(room);
        });
    }

    public synchronized void leaveChatRoom(String roomId) {
        EMChatRoom room = rooms.get(roomId);
        if (room != null) {
            room.removeMember(client.getCurrentUser());
        }
    }
}
