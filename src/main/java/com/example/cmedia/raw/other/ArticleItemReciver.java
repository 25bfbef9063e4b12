/*
 * Turns an article detail response into the fields below. The ArticleItem comes from data.meta
 * when that object exists, and otherwise from data itself. The ad position, chat room id, chat
 * room and components are read only when data is present. Each component is built by Gson and
 * keeps the JSON object it came from.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of an article detail request: the item read from data.meta (or data).
 */
public class ArticleItemReciver extends BaseMessageReciver {
    public ArticleItem articleItem;
    public int adPositionId;
    public String chatRoomId;
    // the article's chat room (data.chatRoom), when it has one
    public ReadDataReciver.ChatRoom chatRoom;
    public ArrayList<ComponentItem> components = new ArrayList<>();

    public ArticleItem getArticleItem() {
        return articleItem;
    }

    public void setArticleItem(ArticleItem articleItem) {
        this.articleItem = articleItem;
    }

    public int getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(int adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public ArrayList<ComponentItem> getComponents() {
        return components;
    }

    public void setComponents(ArrayList<ComponentItem> components) {
        this.components = components;
    }

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        if (obj == null) {
            return;
        }
        JSONObject data = obj.optJSONObject("data");
        // Without a meta object the whole data object is parsed as the article; when data is
        // absent, meta is null too.
        JSONObject meta = data != null && data.optJSONObject("meta") != null ? data.optJSONObject("meta") : data;
        articleItem = ArticleItem.parse(meta);
        if (data != null) {
            adPositionId = data.optInt("adPositionId");
            chatRoomId = data.optString("chatRoomId");
            JSONObject room = data.optJSONObject("chatRoom");
            if (room != null) {
                chatRoom = new ReadDataReciver.ChatRoom();
                // A non-numeric isOpen makes optInt use the fallback built from optBoolean, so
                // both 1 and true count as open.
                chatRoom.isOpen = room.optInt("isOpen", room.optBoolean("isOpen") ? 1 : 0) == 1;
                chatRoom.id = room.optString("id");
            }
            org.json.JSONArray list = data.optJSONArray("components");
            // Cleared first so reading a second response replaces the components instead of
            // appending to them.
            components.clear();
            for (int i = 0; list != null && i < list.length(); i++) {
                ComponentItem componentItem = new com.google.gson.Gson().fromJson(list.optJSONObject(i).toString(), ComponentItem.class);
                // Keeps the source object next to the Gson copy, so fields ComponentItem does not
                // map are still reachable.
                componentItem.orginDataObject = list.optJSONObject(i);
                components.add(componentItem);
            }
        }
    }
}
