// Stand-in for the Easemob IM SDK's EMChatManager (com.hyphenate.chat), not the vendor SDK.
// Conversations are kept in memory per user ("the server" is this process). A sent message goes
// into the sender's conversation and, as a received copy, into each recipient's; listeners hear
// of messages that reach the logged-in user. Callbacks run on the main thread.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stores are keyed by user, so each account that logs in within this process sees only its own
 * conversations. None of it is written to disk, nothing goes over a network, and the callbacks
 * come on the main thread rather than on the SDK's own threads.
 */
public class EMChatManager {
    private final EMClient client;
    /** user -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private synchronized Map<String, EMConversation> storeOf(String user) {
        Map<String, EMConversation> s = stores.get(user);
        if (s == null) {
            s = new LinkedHashMap<>();
            stores.put(user, s);
        }
        return s;
    }

    private Map<String, EMConversation> own() {
        String user = client.getCurrentUser();
        return user == null ? new LinkedHashMap<>() : storeOf(user);
    }

    private synchronized EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> s = storeOf(user);
        EMConversation c = s.get(id);
        if (c == null) {
            c = new EMConversation(id, type);
            s.put(id, c);
        }
        return c;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        return EMConversation.msgType2ConversationType(message.getTo(), message.getChatType());
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation, or null when the logged-in user has none with this id. */
    public synchronized EMConversation getConversation(String id) {
        return own().get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation c = own().get(id);
        if (c == null && createIfNotExists && client.getCurrentUser() != null) {
            c = conversationOf(client.getCurrentUser(), id, type);
        }
        return c;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(own());
    }

    /** Pinned conversations first (latest pinned first), then by latest message, newest first. */
    public synchronized List<EMConversation> getAllConversationsBySort() {
        List<EMConversation> list = new ArrayList<>(own().values());
        Collections.sort(list, (a, b) -> {
            if (a.isPinned() != b.isPinned()) {
                return a.isPinned() ? -1 : 1;
            }
            if (a.isPinned()) {
                return Long.compare(b.getPinnedTime(), a.getPinnedTime());
            }
            return Long.compare(lastTime(b), lastTime(a));
        });
        return list;
    }

    private static long lastTime(EMConversation c) {
        EMMessage m = c.getLastMessage();
        return m == null ? 0 : m.getMsgTime();
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation c = own().remove(id);
        if (c != null && deleteMessages) {
            c.clearAllMessages();
        }
        return c != null;
    }

    public void deleteConversationFromServer(String id, EMConversation.EMConversationType type,
                                             boolean isDeleteServerMessages, EMCallBack callback) {
        // The server is this process, so the flag only decides whether the local messages are
        // cleared, and the type is ignored.
        boolean deleted = deleteConversation(id, isDeleteServerMessages);
        client.post(() -> {
            if (callback == null) {
                return;
            }
            if (deleted) {
                callback.onSuccess();
            } else {
                callback.onError(EMError.INVALID_PARAM, "conversation " + id + " not found");
            }
        });
    }

    public void asyncPinConversation(String id, boolean isPinned, EMCallBack callback) {
        EMConversation c = getConversation(id);
        if (c != null) {
            c.setPinned(isPinned);
        }
        client.post(() -> {
            if (callback == null) {
                return;
            }
            if (c != null) {
                callback.onSuccess();
            } else {
                callback.onError(EMError.INVALID_PARAM, "conversation " + id + " not found");
            }
        });
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation c : own().values()) {
            c.markAllMessagesAsRead();
        }
    }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : own().values()) {
            n += c.getUnreadMsgCount();
        }
        return n;
    }

    public synchronized EMMessage getMessage(String messageId) {
        for (EMConversation c : own().values()) {
            EMMessage m = c.getMessage(messageId, false);
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    /** Stores the message in the logged-in user's conversation without sending it. */
    public void saveMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user != null && message != null) {
            conversationOf(user, message.conversationId(), typeOf(message)).put(message);
        }
    }

    /**
     * Sends the message: it shows in the sender's conversation at once and, once sent, in each
     * recipient's. Fails (status FAIL, callback onError) when no user is logged in.
     */
    public void sendMessage(final EMMessage message) {
        final String user = client.getCurrentUser();
        final EMCallBack callback = message.getMessageStatusCallback();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                client.post(() -> callback.onError(EMError.USER_NOT_LOGIN, "not logged in"));
            }
            return;
        }
        if (message.getTo() == null || message.getBody() == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                client.post(() -> callback.onError(EMError.MESSAGE_INVALID, "message has no receiver or body"));
            }
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.setDirection(EMMessage.Direct.SEND);
        message.setStatus(EMMessage.Status.INPROGRESS);
        conversationOf(user, message.getTo(), typeOf(message)).put(message);

        List<String> recipients = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            recipients.add(message.getTo());
        } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            // a group the server does not know reaches nobody (the message stays in the sender's conversation)
            EMGroup group = client.groupManager().getGroup(message.getTo());
            if (group != null) {
                recipients.addAll(group.getMembers());
            }
        } else {
            EMChatRoom room = client.chatroomManager().getChatRoom(message.getTo());
            if (room != null) {
                recipients.addAll(room.getMemberList());
            }
        }
        // Copies go straight into the recipients' stores and no listener is called. A recipient
        // who logs in later finds them already stored but is never notified, unlike delivery
        // through the SDK's server.
        for (String r : recipients) {
            if (r.equals(user)) {
                continue;
            }
            EMMessage copy = message.receivedCopy();
            String convId = message.getChatType() == EMMessage.ChatType.Chat ? user : message.getTo();
            conversationOf(r, convId, typeOf(message)).put(copy);
        }
        client.post(() -> {
            message.setStatus(EMMessage.Status.SUCCESS);
            message.setAcked(true);
            message.setDelivered(true);
            if (callback != null) {
                callback.onProgress(100, "sent");
                callback.onSuccess();
            }
        });
    }

    /**
     * Delivers a message from another user to the logged-in user, as the server would: it is
     * stored in the conversation and the message listeners are told.
     */
    public void receiveMessage(final EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null || message == null) {
            return;
        }
        message.setDirection(EMMessage.Direct.RECEIVE);
        message.setUnread(true);
        message.setStatus(EMMessage.Status.SUCCESS);
        conversationOf(user, message.conversationId(), typeOf(message)).put(message);
        client.post(() -> {
            List<EMMessage> list = Collections.singletonList(message);
            for (EMMessageListener l : listeners) {
                if (message.getType() == EMMessage.Type.CMD) {
                    l.onCmdMessageReceived(list);
                } else {
                    l.onMessageReceived(list);
                }
            }
        });
    }

    /**
     * The SDK limits recall to a time window and tells recipients through onMessageRecalled. Here
     * there is no time check: the message leaves every user's stores at once, and no listener
     * hears of it.
     */
    public void recallMessage(EMMessage message) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        if (!user.equals(message.getFrom())) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the sender can recall a message");
        }
        synchronized (this) {
            for (Map<String, EMConversation> s : stores.values()) {
                for (EMConversation c : s.values()) {
                    c.removeMessage(message.getMsgId());
                }
            }
        }
    }

    /** One page of the logged-in user's conversations; the cursor is the next index ("" after the last). */
    public void asyncFetchConversationsFromServer(int limit, String cursor,
                                                  EMValueCallBack<EMCursorResult<EMConversation>> callback) {
        page(getAllConversationsBySort(), limit, cursor, callback);
    }

    public void asyncFetchPinnedConversationsFromServer(int limit, String cursor,
                                                        EMValueCallBack<EMCursorResult<EMConversation>> callback) {
        List<EMConversation> pinned = new ArrayList<>();
        for (EMConversation c : getAllConversationsBySort()) {
            if (c.isPinned()) {
                pinned.add(c);
            }
        }
        page(pinned, limit, cursor, callback);
    }

    private void page(final List<EMConversation> all, final int limit, final String cursor,
                      final EMValueCallBack<EMCursorResult<EMConversation>> callback) {
        final String user = client.getCurrentUser();
        client.post(() -> {
            if (user == null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
                return;
            }
            // The cursor is a plain index into the sorted list, not a server token. With 25
            // conversations, limit 10 and cursor "20", the page holds items 20 to 24 and the next
            // cursor is empty. A limit below 1 counts as 1.
            int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
            int to = Math.min(all.size(), from + Math.max(1, limit));
            EMCursorResult<EMConversation> r = new EMCursorResult<>();
            r.setData(new ArrayList<>(from < to ? all.subList(from, to) : new ArrayList<>()));
            r.setCursor(to < all.size() ? String.valueOf(to) : "");
            callback.onSuccess(r);
        });
    }

    /**
     * One page of a conversation's history, newest first, older than the message id given as
     * cursor; the next cursor is the oldest id returned ("" after the last page).
     */
    public void asyncFetchHistoryMessages(final String conversationId, final EMConversation.EMConversationType type,
                                          final int pageSize, final String startMsgId, final EMFetchMessageOption option,
                                          final EMValueCallBack<EMCursorResult<EMMessage>> callback) {
        // The type and option arguments are ignored, so no fetch option filters the result. The
        // history is read from the in-memory conversation, not from a server.
        final String user = client.getCurrentUser();
        client.post(() -> {
            if (user == null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
                return;
            }
            EMConversation c = getConversation(conversationId);
            List<EMMessage> older = c == null ? new ArrayList<>() : c.loadMoreMsgFromDB(startMsgId, pageSize);
            List<EMMessage> page = new ArrayList<>(older);
            Collections.reverse(page);
            EMCursorResult<EMMessage> r = new EMCursorResult<>();
            r.setData(page);
            boolean more = !older.isEmpty() && c.loadMoreMsgFromDB(older.get(0).getMsgId(), 1).size() > 0;
            r.setCursor(more ? older.get(0).getMsgId() : "");
            callback.onSuccess(r);
        });
    }
}
