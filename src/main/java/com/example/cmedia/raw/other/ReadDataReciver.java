package com.example.cmedia.raw.other;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a read count: how many reads the content has now (reads), how much this read
 * added (virtualIncrement) and its chat room, if it has one. Not an ArticleItemReciver, which
 * EventBus would hand to the detail page's article subscriber as well.
 */
public class ReadDataReciver extends BaseMessageReciver {
    public String reads;
    public ChatRoom chatRoom;
    public long virtualIncrement;

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        JSONObject data = obj != null ? obj.optJSONObject("data") : null;
        if (data == null) {
            return;
        }
        reads = data.optString("reads", reads);
        virtualIncrement = data.optLong("virtualIncrement", 1);
        JSONObject room = data.optJSONObject("chatRoom");
        if (room != null) {
            chatRoom = new ChatRoom();
            chatRoom.isOpen = room.optInt("isOpen", room.optBoolean("isOpen") ? 1 : 0) == 1;
            chatRoom.id = room.optString("id");
        }
    }

    /**
     * The read count as a number; 0 when reads is empty or not a number.
     */
    public long getReadsCount() {
        try {
            return Long.parseLong(reads.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static class ChatRoom {
        public boolean isOpen;
        public String id;
    }
}
