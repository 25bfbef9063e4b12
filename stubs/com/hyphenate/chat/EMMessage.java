// Stand-in for the Easemob IM SDK's EMMessage (com.hyphenate.chat), not the vendor SDK.
// A message kept in memory: sender, receiver, body, attributes, time and state.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM, COMBINE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private static final AtomicLong LAST_TIME = new AtomicLong();

    private String msgId = UUID.randomUUID().toString().replace("-", "");
    private String from;
    private String to;
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private Direct direct;
    private Status status = Status.CREATE;
    private EMMessageBody body;
    private long msgTime = nextTime();
    private long localTime = msgTime;
    private boolean unread;
    private boolean acked;
    private boolean deliverAcked;
    private boolean listened;
    private int groupAckCount;
    private final Map<String, Object> attributes = new HashMap<>();
    private EMCallBack statusCallback;

    /** Strictly increasing milliseconds, so messages sent in one millisecond keep their order. */
    private static long nextTime() {
        while (true) {
            long now = System.currentTimeMillis();
            long last = LAST_TIME.get();
            long t = Math.max(now, last + 1);
            if (LAST_TIME.compareAndSet(last, t)) {
                return t;
            }
        }
    }

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.to = EMClient.getInstance().getCurrentUser();
        m.unread = true;
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = createSendMessage(Type.TXT);
        m.body = new EMTextMessageBody(content);
        m.to = to;
        return m;
    }

    /** Same as createTxtSendMessage. */
    public static EMMessage createTextSendMessage(String content, String to) {
        return createTxtSendMessage(content, to);
    }

    public static EMMessage createCustomSendMessage(String event, Map<String, String> params, String to) {
        EMMessage m = createSendMessage(Type.CUSTOM);
        EMCustomMessageBody b = new EMCustomMessageBody(event);
        b.setParams(params);
        m.body = b;
        m.to = to;
        return m;
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        EMMessage m = createSendMessage(Type.LOCATION);
        m.body = new EMLocationMessageBody(address, latitude, longitude);
        m.to = to;
        return m;
    }

    public static EMMessage createFileSendMessage(String path, String to) {
        EMMessage m = createSendMessage(Type.FILE);
        m.body = new EMFileMessageBody(path);
        m.to = to;
        return m;
    }

    /**
     * sendOriginal is ignored and the picture's path is kept as given. The SDK compresses the
     * image before upload unless sendOriginal is true.
     */
    public static EMMessage createImageSendMessage(String path, boolean sendOriginal, String to) {
        EMMessage m = createSendMessage(Type.IMAGE);
        m.body = new EMImageMessageBody(path);
        m.to = to;
        return m;
    }

    public static EMMessage createVoiceSendMessage(String path, int timeLength, String to) {
        EMMessage m = createSendMessage(Type.VOICE);
        m.body = new EMVoiceMessageBody(path, timeLength);
        m.to = to;
        return m;
    }

    /** A copy for the other side of the conversation: same id, body, attributes and time. */
    EMMessage receivedCopy() {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.msgId = msgId;
        m.from = from;
        m.to = to;
        m.chatType = chatType;
        m.body = body;
        m.msgTime = msgTime;
        m.localTime = localTime;
        m.status = Status.SUCCESS;
        m.unread = true;
        m.attributes.putAll(attributes);
        return m;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getUserName() {
        return direct == Direct.SEND ? to : from;
    }

    /** The conversation this message belongs to, as seen by the current user. */
    public String conversationId() {
        if (chatType != ChatType.Chat) {
            return to;
        }
        return direct == Direct.SEND ? to : from;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public long localTime() {
        return localTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isAcked() {
        return acked;
    }

    public void setAcked(boolean acked) {
        this.acked = acked;
    }

    public boolean isDelivered() {
        return deliverAcked;
    }

    public void setDelivered(boolean delivered) {
        deliverAcked = delivered;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    /** How many group members have read this message. */
    public int groupAckCount() {
        return groupAckCount;
    }

    public void setGroupAckCount(int count) {
        groupAckCount = count;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, long value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONArray value) {
        attributes.put(key, value);
    }

    public Map<String, Object> ext() {
        return attributes;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    private Object attr(String key) throws HyphenateException {
        if (!attributes.containsKey(key)) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + key + " not found");
        }
        return attributes.get(key);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        Object v = attr(key);
        return v == null ? null : v.toString();
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v == null ? defaultValue : v.toString();
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object v = attr(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + key + " is not an int");
        }
    }

    public int getIntAttribute(String key, int defaultValue) {
        try {
            return getIntAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public long getLongAttribute(String key) throws HyphenateException {
        Object v = attr(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + key + " is not a long");
        }
    }

    public long getLongAttribute(String key, long defaultValue) {
        try {
            return getLongAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanAttribute(String key) throws HyphenateException {
        Object v = attr(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return Boolean.parseBoolean(String.valueOf(v));
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        try {
            return getBooleanAttribute(key);
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object v = attr(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        try {
            return new JSONObject(String.valueOf(v));
        } catch (JSONException e) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + key + " is not a JSON object");
        }
    }

    public JSONArray getJSONArrayAttribute(String key) throws HyphenateException {
        Object v = attr(key);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        try {
            return new JSONArray(String.valueOf(v));
        } catch (JSONException e) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "attribute " + key + " is not a JSON array");
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
