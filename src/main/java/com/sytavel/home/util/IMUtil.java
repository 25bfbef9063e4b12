/*
 * Wraps the Hyphenate chat SDK as a lazily created singleton: it runs the login chain, keeps a
 * global message listener, reads and changes do-not-disturb settings, and turns notification
 * messages or offline push extras into screen launches. Login is a chain of asynchronous
 * callbacks: checkIMLoginStatus, getImConfig, MyApplication.initHx, getImToken, then
 * loginToServer. A first successful login may then page every conversation and its history down
 * from the server. The listeners passed to checkIMLoginStatus are kept in fields and read later by
 * those callbacks, so they must be set before the chain starts. The static imLoginSuccess flag
 * decides whether message-listener registration and push-driven jumps wait 3000 ms or run at once.
 * Push handling reads either the intent extras t, f, m, e and g or, when f is missing, a JSON text
 * cut out of the bundle's string form, and picks a chat screen, an H5 page or a route-named native
 * screen.
 */
package com.sytavel.home.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sytavel.MyApplication;
import com.sytavel.bean.PushDataBean;
import com.sytavel.bean.PushDataInfo;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.bean.ChatTokenBean;
import com.sytavel.chat.section.av.MultipleVideoActivity;
import com.sytavel.chat.section.av.VideoCallActivity;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.section.group.MemberAttributeBean;
import com.sytavel.chat.section.message.SystemMsgsActivity;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.FoldGroupActivity;
import com.sytavel.home.TodoApprovalActivity;
import com.sytavel.home.TodoClockinActivity;
import com.sytavel.home.TodoGroupActivity;
import com.sytavel.home.TodoNotificationActivity;
import com.sytavel.home.bean.IMConfigInfo;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMFetchMessageOption;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.base.EaseCallUserInfo;
import com.hyphenate.easeui.manager.EaseThreadManager;
import com.hyphenate.exceptions.HyphenateException;
import com.sobot.chat.conversation.SobotChatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM相关工具类
 */
public class IMUtil {

    public static final String TAG = "IMUtil";
    /**
     * Written once under the class lock in INSTANCE(). It is volatile so that a thread which sees
     * it non-null also sees the fully constructed object, which double-checked locking relies on.
     */
    private static volatile IMUtil instance = null;
    /**
     * Only the login callbacks in loginToServer set this, and only to true; that includes the
     * error path when the SDK still reports a session. Nothing in this class sets it back to
     * false. onMessageReceived and pushHandler read it to choose a delay of 0 or 3000 ms.
     */
    public static boolean imLoginSuccess = false; // 环信是否登录成功

    public static final String IM_TODO_APPROVAL = "dae90cf3868f81a0921a5d7f02ce60e7";
    public static final String IM_TODO_NOTIFICATION = "dae90cf3868f81a0921a5d7f02ce60e6";
    public static final String IM_TODO_SIGNIN = "32eda3d99f2770d0c8e952875c42dd07";
    public static final String IM_TODO_CHAT_GROUP = "23cb881ef4f656dbe3b9bfdd2b688185";
    public static final String IM_TODO_GROUP = "3564d5302478f3a61ddeddc52a8b6047";
    public static final String IM_TODO_JOIN_GROUP = "6c983cadc5fcabfa838c7f02b949f150";
    public static final String IM_TODO_O = "9f00b6b47d3734cd1af28ef39dab7e47";

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both passed the outer test from each creating an instance.
     */
    public static IMUtil INSTANCE() {
        if (instance == null) {
            synchronized (IMUtil.class) {
                if (instance == null) {
                    instance = new IMUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 校验IM的登录状态
     *
     * @param context                         上下文
     * @param onIMLoginToServerSuccess        IM登录监听
     * @param onAsyncFetchHistoryMessagesSuccess 获取消息漫游列表监听
     */
    public void checkIMLoginStatus(Context context, OnIMLoginToServerSuccess onIMLoginToServerSuccess, OnAsyncFetchHistoryMessagesSuccess onAsyncFetchHistoryMessagesSuccess) {
        // 校验环信是否登录
        this.onIMLoginToServerSuccess = onIMLoginToServerSuccess;
        // These listeners are only read later: by loginToServer on success, and by
        // doAsyncFetchHistoryMessages at the end of each conversation's paging. Each call
        // therefore replaces the listeners of the previous caller, and a callback already in
        // flight notifies whichever listener is stored when it fires.
        this.onAsyncFetchHistoryMessagesSuccess = onAsyncFetchHistoryMessagesSuccess;
        // When the SDK already has a session, nothing is requested and neither stored listener is
        // called from here. A caller waiting for onIMLoginSuccess gets no callback in that case
        // and has to check isLoggedIn itself.
        if (!isLoggedIn()) {
            getImConfig(context);
        }
    }

    /**
     * 获取IM的登录状态
     */
    public boolean isLoggedIn() {
        // Asks the SDK on every call instead of reading imLoginSuccess, so it reflects the live
        // session. jump2ChatPage and jump2NativePage rely on this when a delayed jump fires, and
        // the login error callback uses it to accept an existing session.
        boolean isLoggedIn = EMClient.getInstance().isLoggedIn();
        Log.e(TAG, "是否已经登录IM: " + isLoggedIn);
        return isLoggedIn;
    }

    /**
     * 获取环信配置信息接口
     */
    public void getImConfig(Context context) {
        Log.e(TAG, "尝试从服务器获取IM初始化配置");
        // Every outcome of the config request ends in initHx followed by getImToken, so a failed
        // or empty response still lets login go ahead. Only a response that carries data changes
        // MyApplication.imConfigData first.
        RetrofitFactory.getInstance(context)
                .create(RequestService.class)
                .getConfig4IM()
                .enqueue(new MyCallback<Result<IMConfigInfo>>(context) {
                    @Override
                    protected void onSuccess(Result<IMConfigInfo> resp) {
                        Log.e(TAG, "获取环信IM配置成功");
                        if (resp != null && resp.getData() != null) {
                            Log.e(TAG, "appKey: " + resp.getData().getAppKey());
                            Log.e(TAG, "restServer: " + resp.getData().getRestServer());
                            Log.e(TAG, "getChatServer: " + resp.getData().getChatServer());
                            Log.e(TAG, "getChatPort: " + resp.getData().getChatPort());
                            Log.e("MyApplication", "数据不为空...<使用当前接口返回的配置>");
                            // Assigned before initHx so that SDK initialization sees the app key
                            // and server addresses just logged. On the empty and failure paths,
                            // initHx runs with whatever imConfigData already holds.
                            MyApplication.imConfigData = resp.getData();
                            MyApplication.getInstance().initHx();
                            getImToken(context);
                        } else {
                            Log.e("MyApplication", "数据为空...<使用默认配置>");
                            MyApplication.getInstance().initHx();
                            getImToken(context);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        Log.e(TAG, "获取环信IM配置失败");
                        MyApplication.getInstance().initHx();
                        getImToken(context);
                    }

                    // The body is empty, so this outcome neither calls initHx nor requests an IM
                    // token, and the login chain goes no further from here.
                    @Override
                    public void onTokenOut() {

                    }
                });
    }

    /**
     * 获取环信登录用户名和token信息接口
     */
    public void getImToken(Context context) {
        Log.e(TAG, "尝试从服务器获取登录IM用户名和token");
        // Reached only from getImConfig's callbacks, that is, after initHx. With data, it stores
        // the roaming switch, the IM user name and the tenant name in SPUtils, then logs in. On
        // failure or empty data it only logs, so the chain stops and imLoginSuccess keeps its
        // value.
        RetrofitFactory.getInstance(context)
                .create(RequestService.class)
                .getImTokenUsingGET()
                .enqueue(new MyCallback<Result<ChatTokenBean>>(context) {
                    @Override
                    protected void onSuccess(Result<ChatTokenBean> resp) {
                        if (resp != null && resp.getData() != null) {
                            ChatTokenBean tokenBean = resp.getData();
                            Log.e(TAG, "从服务器获取登录用户名和token成功--userName：" + tokenBean.getUserName());
                            // These are persisted copies. loginToServer still reads the roaming
                            // switch from the bean passed to it, not from SPUtils, so a stale
                            // stored value cannot change this login's sync decision.
                            SPUtils.save("ovu_im_roam", tokenBean.getRoamMsg());
                            SPUtils.save("userName", tokenBean.getUserName()); // 将IM用户名写入SP方便其他地方取用
                            SPUtils.save("organLongName", tokenBean.getImRelation().getOrganLongName()); // 将租户名称写入SP方便其他地方取用
                            Log.e(TAG, "IM漫游开关：" + tokenBean.getRoamMsg());
                            loginToServer(tokenBean);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        Log.e(TAG, "从服务器获取登录IM信息失败");
                    }

                });

    }

    /**
     * 环信IM登录请求
     *
     * @param resp token请求的回调
     */
    private void loginToServer(ChatTokenBean resp) {
        Log.e(TAG, "尝试登录IM");
        // Logs in with the user name and server-issued access token rather than a password. The
        // callbacks below run when the SDK answers, not before this method returns, so callers
        // must not expect imLoginSuccess to change synchronously.
        EMClient.getInstance().loginWithToken(resp.getUserName(), resp.getAccessToken(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // The caller's listener runs before imLoginSuccess is set, so code inside
                // onIMLoginSuccess still reads false on the first login. It runs on whatever
                // thread the SDK delivers this callback on.
                if (onIMLoginToServerSuccess != null) {
                    onIMLoginToServerSuccess.onIMLoginSuccess();
                }
                Log.e(TAG, "登录IM onSuccess");
                imLoginSuccess = true;
                Log.e(TAG, "🚀...>>>...IM登录成功，更新IM登录状态值~!@");
                // A full roaming sync runs only while the persisted im_get_local flag is false.
                // getConversationsData sets that flag after the last conversation page, so later
                // logins skip the sync until something resets the flag.
                if (!SPUtils.getBooleanNotClear("im_get_local")) {
                    Log.e(TAG, "需要从IM服务器拉取消息漫游~!@");
                    // 消息漫游开关为on时才拉取漫游消息
                    String roamMsg = resp.getRoamMsg();
                    // Only the exact lowercase value "on" enables the sync. For example, "ON", an
                    // empty string or null all skip it, because TextUtils.equals compares exactly
                    // and treats null as unequal.
                    if (roamMsg != null && TextUtils.equals("on", roamMsg)) {
                        Log.e(TAG, "已开启消息漫游~!@");
                        asyncFetchConversationsFromServer(); // 漫游消息-向IM服务器请求会话数据
                    } else {
                        Log.e(TAG, "未开启消息漫游~!@");
                    }
                } else {
                    Log.e(TAG, "无需从IM服务器拉取消息漫游~!@");
                }
            }

            @Override
            public void onError(int code, String error) {
                // A failed login still counts as success when the SDK reports a live session,
                // which covers logging in again while already logged in. This path neither calls
                // the caller's listener nor starts the roaming sync. Any other error leaves
                // imLoginSuccess unchanged and has no retry.
                Log.e(TAG, "登录IM onError code: " + code + ", msg: " + error);
                // 已登录时重复登录会报错，此时仍视为登录成功
                if (isLoggedIn()) {
                    imLoginSuccess = true;
                    Log.e(TAG, "🚀...>>>...IM登录成功（之前已经登录成功，重复登录会报错），更新IM登录状态值~!@");
                }
            }
        });
    }

    /**
     * 设置消息为已读状态,并更新环信内存消息体
     *
     * @param conversationId 会话ID
     */
    public void setMessagesAsRead(String conversationId) {
        // getConversation returns null when the SDK holds no conversation with this id. The unread
        // check skips the mark call when there is nothing to clear, so an already-read
        // conversation is left untouched.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        // 获取当前会话的未读数非零
        if (conversation != null && conversation.getUnreadMsgCount() > 0) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * 注册消息监听，IM未登录时延迟3秒后再注册
     */
    public void onMessageReceived() {
        Log.e(TAG, "<注册消息监听>...onMessageReceived: ");
        // When login has not yet succeeded, registration is put off by 3000 ms, for example when
        // this is called during start-up before loginToServer's callback has run. After the delay,
        // the listener is registered whether or not login has finished by then.
        long delayTime = 0;
        if (!imLoginSuccess) { //IM未登录，延迟3s后再注册消息监听
            Log.e(TAG, "IM未登录~!@");
            delayTime = 3000;
        }
        Log.e(TAG, "delayTime:" + delayTime);

        // The no-argument Handler binds to the calling thread's Looper. This method must therefore
        // be called from a thread that has one, such as the main thread, or the constructor
        // throws.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failure from the SDK call is only logged. There is no retry, so a failed
                    // registration leaves incoming messages unobserved until this method is called
                    // again.
                    EMClient.getInstance().chatManager().addMessageListener(messageListener);
                    Log.e(TAG, "success...<注册消息监听>...onMessageReceived");
                } catch (Exception e) {
                    Log.e(TAG, "error...<注册消息监听>...onMessageReceived: " + e.getMessage());
                }

            }
        }, delayTime);

    }

    /**
     * 全局消息监听
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // 循环遍历当前收到的消息
            Log.e(TAG, "...>>>...onMessageReceived~!@");
            for (int i = 0; i < messages.size(); i++) {
                Log.e(TAG, "message content: " + messages.toString());
                EMMessage message = messages.get(i);
                Log.e(TAG, "MsgId: " + message.getMsgId());
                Log.e(TAG, "MsgType: " + message.getType());
                List<String> foldConversationIds = TodoHelper.INSTANCE().getFoldConversationIds();
                // 消息发往折叠的会话时，创建折叠群会话
                if (foldConversationIds.contains(message.getTo())) {
                    // getTo is the receiver id, which for a group message is the group id, so
                    // group conversations listed as folded match the check above. A batch with
                    // several such messages calls createConversation once for each of them.
                    TodoHelper.INSTANCE().createConversation(IMUtil.IM_TODO_CHAT_GROUP, EMConversation.EMConversationType.GroupChat, "fold_group");
                }
            }
            // A persisted flag recording that some message has arrived. It is set for every batch,
            // including one where no message went to a folded conversation.
            SPUtils.saveBoolean("isReceivedIM", true);
            BaseEvent baseEvent = new BaseEvent();
            baseEvent.data = "update_msg";
            EventBus.getDefault().post(baseEvent);
            Log.e(TAG, "（收到IM消息）实时更新会话列表的消息内容~!@");
        }
    };

    /**
     * 移除消息监听
     */
    public void removeMessageListener() {
        // Removal only undoes a registration that has already run. A registration still waiting on
        // onMessageReceived's delayed post will add the listener after this call returns.
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
    }

    /**
     * Paging cursor for the conversation list, shared across calls. Each successful page stores
     * the server's next cursor here, and an empty cursor ends the pass. After an error it keeps
     * the last page's cursor, so the next call resumes from that page rather than from the start.
     */
    private String nextCursor = ""; //游标

    /**
     * 异步从服务器分页获取会话列表，并拉取各会话的历史消息
     */
    public void asyncFetchConversationsFromServer() {
        // Entry point for the roaming sync, started by loginToServer. Paging begins from whatever
        // nextCursor holds, which is the empty string the first time.
        Log.e(TAG, "开始从IM服务器同步消息");
        getConversationsData();
    }

    private void getConversationsData() {
        // SDK 分页获取会话列表，异步获取，每页50条
        Log.e(TAG, "getConversationsData");
        // Requests 50 conversations per page and calls itself until the server returns an empty
        // cursor. Example: 120 conversations give pages of 50, 50 and 20, so three requests run
        // and im_get_local is saved after the third.
        EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(50, nextCursor, new EMValueCallBack<EMCursorResult<EMConversation>>() {
            @Override
            public void onSuccess(EMCursorResult<EMConversation> value) {
                Log.e(TAG, "从IM服务器同步消息onSuccess: " + value.getData().size());
                List<EMConversation> data = value.getData();
                for (int i = 0; i < data.size(); i++) {
                    EMConversation conversation = data.get(i);
                    Log.e(TAG, "onSuccess: " + conversation.conversationId());
                    // 拉取每个会话的漫游消息
                    getConversationMsg(conversation);
                }
                // The next page is requested right after this page's history fetches are started,
                // without waiting for them. Histories therefore load in parallel, and im_get_local
                // can be saved while some of them are still running.
                nextCursor = value.getCursor();
                if (!TextUtils.isEmpty(nextCursor)) {
                    getConversationsData();
                } else {
                    // Saved with the NotClear variant, the same one loginToServer reads with
                    // getBooleanNotClear, so later logins see the sync as done.
                    SPUtils.saveBooleanNotClear("im_get_local", true);
                }
            }

            // An error stops the pass without setting im_get_local, so the next login runs the
            // sync again. It starts from the cursor kept in nextCursor, not from the first page.
            @Override
            public void onError(int error, String errorMsg) {
                Log.e(TAG, "从IM服务器同步消息errorMsg: " + errorMsg);
            }
        });
    }

    /**
     * Starts history paging for one conversation at an empty cursor, with 40 messages per page and
     * a fresh list to collect them. setIsSave(true) asks the SDK to keep the fetched messages
     * locally, so they are available from the local store afterwards.
     */
    private void getConversationMsg(EMConversation conversation) {
        Log.e(TAG, "开始获取会话历史消息");
        EMFetchMessageOption fetchMessageOption = new EMFetchMessageOption();
        fetchMessageOption.setIsSave(true);
        List<EMMessage> list = new ArrayList<>();
        doAsyncFetchHistoryMessages(conversation.conversationId(), conversation.getType(), 40, "", fetchMessageOption, list);
    }

    /**
     * 分页异步拉取会话的历史消息，直到游标为空
     *
     * @param conversationId 会话id
     * @param type           会话类型
     * @param pageSize       每页条数
     * @param cursor         起始游标
     * @param option         拉取选项
     * @param temp           已拉取的消息
     */
    private void doAsyncFetchHistoryMessages(String conversationId, EMConversation.EMConversationType type, int pageSize, String cursor, EMFetchMessageOption option, List<EMMessage> temp) {
        // Recursive paging: each page's messages are appended to temp, and while the server
        // returns a cursor the next page is requested with the same id, type, page size and
        // option. Example: a conversation with 95 messages gives pages of 40, 40 and 15, and temp
        // holds 95 messages before the listener runs. The listener from checkIMLoginStatus is
        // therefore called once per conversation, not once for the whole sync.
        EMClient.getInstance().chatManager().asyncFetchHistoryMessages(conversationId, type, pageSize, cursor, option, new EMValueCallBack<EMCursorResult<EMMessage>>() {
            @Override
            public void onSuccess(EMCursorResult<EMMessage> value) {
                Log.e(TAG, conversationId + "---value漫游消息获取onSuccess---" + value.getData().size());
                if (value != null) {
                    List<EMMessage> data = value.getData();
                    if (data != null && data.size() > 0) {
                        temp.addAll(data);
                    }
                    // This local cursor is separate from the nextCursor field, so paging through
                    // one conversation's history does not disturb paging through the conversation
                    // list.
                    String nextCursor = value.getCursor();
                    if (!TextUtils.isEmpty(nextCursor)) {
                        doAsyncFetchHistoryMessages(conversationId, type, pageSize, nextCursor, option, temp);
                    } else {
                        Log.e(TAG, conversationId + "---漫游消息获取onSuccess---" + temp.size());
                        if (onAsyncFetchHistoryMessagesSuccess != null) {
                            onAsyncFetchHistoryMessagesSuccess.onFetchMsgSuccess();
                        }
                    }
                }

            }

            // An error ends this conversation's paging silently, and the listener call for this
            // conversation never happens. Other conversations keep paging independently.
            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    /**
     * Caps badge text at 999. For example, 999 gives "999" and 1000 gives "999+". Zero and
     * negative counts come back as their plain digits, so -1 gives "-1".
     */
    public String parseBadgerNum(int unReadNum) {
        if (unReadNum <= 999) {
            return String.valueOf(unReadNum);
        } else {
            return "999+";
        }
    }

    /**
     * 判断地址是否与接口服务地址同一主机
     */
    private static boolean isBaseUrlHost(String url) {
        // Compares only the hosts of the given URL and HttpUrl.BASE_URL, ignoring letter case. A
        // URL without a host, such as a relative path, yields null here and so false. The push
        // handlers use this to decide whether an absolute URL may carry the stored token.
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(String.valueOf(HttpUrl.BASE_URL)).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }


    /**
     * 当app在后台，收到消息通知时的跳转页面逻辑（旧版本）
     *
     * @param message 消息体
     * @param context 上下文
     * @return 处理结果
     */
    public Intent getIntentOld(EMMessage message, Context context) {
        // Builds, but does not start, the launch Intent for a notification message, and returns
        // null when nothing matches. Call pushes go to the call screens, extern data to an H5 page
        // or a route-named screen, and anything else to the chat page. On the chat path it also
        // starts getIMUserInfo for the sender, which finishes after the Intent has been returned.
        Log.e(TAG, "(App进入后台收到消息通知)...>>>...getLaunchIntentOld: " + message.toString() + "  message.getChatType():" + message.getChatType()
                + "  message.getType():" + message.getType() + "  getCallType():" + EaseCallKit.getInstance().getCallType() + " getAttributes:" + message.getAttributes().toString());
        Intent intent = null;
        String messageFrom = message.getFrom();
        Log.e(TAG, "messageFrom: " + messageFrom);
        // optJSONObject returns null both when the key is absent and when its value is not a JSON
        // object. Either case falls through to the plain chat branch at the end.
        JSONObject jsonObject = new JSONObject(message.getAttributes());
        final JSONObject em_apns_ext = jsonObject.optJSONObject("em_apns_ext");

        if (em_apns_ext != null) {
            Log.e(TAG, "getIntent:音视频通话、自定义消息推送~!@");
            // optBoolean and optInt default to false and 0 when their keys are missing, so a
            // missing isCallPush means a non-call push. A call type matching none of the three
            // codes leaves the Intent null.
            boolean isCallPush = em_apns_ext.optBoolean("isCallPush");
            if (isCallPush) {
                Log.e(TAG, "getIntent: 通话类消息~!@");
                int callType = em_apns_ext.optInt("type");
                if (callType == EaseCallType.SINGLE_VOICE_CALL.code || callType == EaseCallType.SINGLE_VIDEO_CALL.code) {
                    // 单人语音、视频
                    intent = new Intent(context, VideoCallActivity.class);
                }
                if (callType == EaseCallType.CONFERENCE_CALL.code) {
                    // 多人通话/视频通话
                    intent = new Intent(context, MultipleVideoActivity.class);
                }
            } else {
                Log.e(TAG, "getIntent: 非通话类消息~!@");
                // 非呼叫相关消息推送处理方式,extern中携带了消息推送的属性配置
                String extern = em_apns_ext.optString("extern");
                Log.e(TAG, "系统自定义消息" + extern.toString());
                // optString gives an empty string for a missing key, so a push without extern
                // takes the chat branch below.
                if (!TextUtils.isEmpty(extern)) {
                    Log.e(TAG, "getIntent: 业务类消息~!@");
                    try {
                        // 业务消息解析处理
                        JSONObject externJson = new JSONObject(extern);
                        String accessType = externJson.optString("accessType");
                        String h5ORrouter = externJson.optString("h5OrRouter");
                        Log.e(TAG, "accessType: " + accessType + " " + h5ORrouter);
                        // accessType "1" passes h5OrRouter to the H5 screen unchanged as key_url.
                        // The push handlers differ here: they rewrite the URL and may insert the
                        // stored token.
                        if (accessType.equals("1")) {
                            Log.e(TAG, "getIntent: H5地址跳转");
                            intent = new Intent(context, CommH5WithTitleAty.class);
                            intent.putExtra("key_url", h5ORrouter);
                            intent.putExtra("key_title", "");
                        }
                        if (accessType.equals("2")) {
                            Log.e(TAG, "getIntent: 路由跳转");
                            if (h5ORrouter.equals("PENDING_APPROVE")) {
                                intent = new Intent(context, TodoApprovalActivity.class);
                            }
                            if (h5ORrouter.equals("OVU_AI_SERVICE")) {
                                intent = new Intent(context, SobotChatActivity.class);// 进入智齿客服聊天页面
                                Bundle bundle = new Bundle();
                                // The support-chat launch parameters come from SobotUtil and
                                // travel inside a nested Bundle stored under
                                // sobot_bundle_information.
                                bundle.putSerializable("sobot_bundle_info", SobotUtil.INSTANCE().getInformation()); //设置启动参数
                                intent.putExtra("sobot_bundle_information", bundle);
                            }
                            if (h5ORrouter.equals("OVU_IM_GROUP")) {
                                intent = new Intent(context, FoldGroupActivity.class);
                            }
                            if (h5ORrouter.equals("OVU_SUPERVISE")) {
                                intent = new Intent(context, TodoGroupActivity.class);// 进入待办群聊界面
                                intent.putExtra("conversationId", messageFrom);
                            }
                            if (h5ORrouter.equals("OVU_NOTIFICATION")) {
                                intent = new Intent(context, TodoNotificationActivity.class);// 打开通知群
                                intent.putExtra("conversationId", messageFrom);
                            }
                            if (h5ORrouter.equals("OVU_GROUP_IN")) {
                                intent = new Intent(context, SystemMsgsActivity.class);// 打开入群通知
                                intent.putExtra("conversationId", messageFrom);
                            }
                            if (h5ORrouter.equals("ATTENDANCE_SIGNIN")) {
                                intent = new Intent(context, TodoClockinActivity.class);// 打开打卡群
                                intent.putExtra("conversationId", messageFrom);
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed extern JSON is only printed, and this message then yields a
                        // null Intent.
                        e.printStackTrace();
                    }

                } else {
                    Log.e(TAG, "getIntent: 聊天类消息~!@");
                    String f_or_g;
                    int chatType;
                    // A one-to-one message opens the conversation named by its sender, with
                    // chatType 1. Any other chat type opens the conversation named by its
                    // receiver, which is the group id, with chatType 2.
                    if (message.getChatType().equals(EMMessage.ChatType.Chat)) {
                        Log.e(TAG, "单聊~!@");
                        f_or_g = messageFrom;
                        chatType = 1;
                    } else {
                        Log.e(TAG, "群聊~!@");
                        f_or_g = message.getTo();
                        chatType = 2;
                    }
                    Log.e(TAG, "f or g: " + f_or_g);

                    // 预加载发送方用户信息
                    getIMUserInfo(messageFrom, new OnIMUserInfoSuccess() {
                        // Runs on the main thread after getIMUserInfo has stored the sender's
                        // nickname and avatar in EaseCallKit. It only logs, and the Intent below
                        // is returned without waiting for it.
                        @Override
                        public void onIMUserInfoSuccess(EMUserInfo userInfo) {
                            Log.e(TAG, "onIMUserInfoSuccess: " + (userInfo == null ? null : userInfo.getNickname()));
                        }
                    });

                    Log.e(TAG, "跳转聊天页~!@");
                    intent = new Intent(context, ChatActivity.class)
                            .putExtra("conversationId", f_or_g)
                            .putExtra("chatType", chatType);
                }
            }
        } else {// 无推送扩展字段，按聊天消息处理
            Log.e(TAG, "getIntent: 聊天类消息~!@");
            String f_or_g;
            int chatType;
            if (message.getChatType().equals(EMMessage.ChatType.Chat)) {
                Log.e(TAG, "单聊~!@");
                f_or_g = messageFrom;
                chatType = 1;
            } else {
                Log.e(TAG, "群聊~!@");
                f_or_g = message.getTo();
                chatType = 2;
            }
            Log.e(TAG, "f or g: " + f_or_g);

            // 预加载发送方用户信息
            getIMUserInfo(messageFrom, new OnIMUserInfoSuccess() {
                @Override
                public void onIMUserInfoSuccess(EMUserInfo userInfo) {
                    Log.e(TAG, "onIMUserInfoSuccess: " + (userInfo == null ? null : userInfo.getNickname()));
                }
            });

            Log.e(TAG, "跳转聊天页~!@");
            intent = new Intent(context, ChatActivity.class)
                    .putExtra("conversationId", f_or_g)
                    .putExtra("chatType", chatType);
        }
        return intent;
    }

    /**
     * 当app在后台，收到消息通知时的跳转页面逻辑
     *
     * @param message 消息体
     * @param context 上下文
     * @return 处理结果
     */
    public Intent getIntent(EMMessage message, Context context) {
        // Routes like getIntentOld, except that extern is read before the call check and is only
        // logged for call pushes. Returns null when the call type, accessType or route name
        // matches nothing, or when extern is malformed. The caller decides whether and when to
        // start the Intent.
        Log.e(TAG, "~~~ getLaunchIntent: " + message.toString() + "  message.getChatType():" + message.getChatType()
                + "  message.getType():" + message.getType() + "  getCallType():" + EaseCallKit.getInstance().getCallType() + " getAttributes:" + message.getAttributes().toString());
        Intent intent = null;
        String messageFrom = message.getFrom();
        Log.e(TAG, "messageFrom: " + messageFrom);
        JSONObject jsonObject = new JSONObject(message.getAttributes());
        final JSONObject em_apns_ext = jsonObject.optJSONObject("em_apns_ext");
        if (em_apns_ext != null) {
            Log.e(TAG, "getIntent:音视频通话、自定义消息推送~!@");
            boolean isCallPush = em_apns_ext.optBoolean("isCallPush");
            String extern = em_apns_ext.optString("extern");
            Log.e(TAG, "extern: " + extern);
            if (isCallPush) {
                Log.e(TAG, "getIntent: 通话类消息~!@");
                int callType = em_apns_ext.optInt("type");
                if (callType == EaseCallType.SINGLE_VOICE_CALL.code || callType == EaseCallType.SINGLE_VIDEO_CALL.code) {
                    // 单人语音、视频
                    intent = new Intent(context, VideoCallActivity.class);
                }
                if (callType == EaseCallType.CONFERENCE_CALL.code) {
                    // 多人通话/视频通话
                    intent = new Intent(context, MultipleVideoActivity.class);
                }
            } else {
                // A non-empty extern marks a business push even if the message also carries chat
                // content. An empty one falls through to the chat page.
                if (!TextUtils.isEmpty(extern)) {
                    // 非呼叫相关消息推送处理方式,extern中携带了消息推送的属性配置
                    Log.e(TAG, "getIntent: 业务类消息~!@");
                    try {
                        // 业务消息解析处理
                        JSONObject externJson = new JSONObject(extern);
                        String accessType = externJson.optString("accessType");
                        String h5ORrouter = externJson.optString("h5OrRouter");
                        Log.e(TAG, "accessType: " + accessType + " " + h5ORrouter);
                        if (accessType.equals("1")) {
                            Log.e(TAG, "getIntent: H5地址跳转");
                            intent = new Intent(context, CommH5WithTitleAty.class);
                            intent.putExtra("key_url", h5ORrouter);
                            intent.putExtra("key_title", "");
                        }
                        if (accessType.equals("2")) {
                            Log.e(TAG, "getIntent: 路由跳转");
                            if (h5ORrouter.equals("PENDING_APPROVE")) {
                                intent = new Intent(context, TodoApprovalActivity.class);
                            }
                            if (h5ORrouter.equals("OVU_AI_SERVICE")) {
                                intent = new Intent(context, SobotChatActivity.class);// 进入智齿客服聊天页面
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("sobot_bundle_info", SobotUtil.INSTANCE().getInformation()); //设置启动参数
                                intent.putExtra("sobot_bundle_information", bundle);
                            }
                            if (h5ORrouter.equals("OVU_IM_GROUP")) {
                                intent = new Intent(context, FoldGroupActivity.class);
                            }
                            if (h5ORrouter.equals("OVU_SUPERVISE")) {
                                intent = new Intent(context, TodoGroupActivity.class);// 进入待办群聊界面
                                intent.putExtra("conversationId", messageFrom);
                            }
                            if (h5ORrouter.equals("OVU_NOTIFICATION")) {
                                intent = new Intent(context, TodoNotificationActivity.class);// 打开通知群
                                intent.putExtra("conversationId", messageFrom);
                            }
                            if (h5ORrouter.equals("OVU_GROUP_IN")) {
                                intent = new Intent(context, SystemMsgsActivity.class);// 打开入群通知
                                intent.putExtra("conversationId", messageFrom);
                            }
                            if (h5ORrouter.equals("ATTENDANCE_SIGNIN")) {
                                intent = new Intent(context, TodoClockinActivity.class);// 打开打卡群
                                intent.putExtra("conversationId", messageFrom);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String f_or_g;
                    int chatType;
                    Log.e(TAG, "getIntent: 聊天类消息~!@");
                    // Picks the conversation id and chatType 1 or 2 the same way as the branch
                    // below, for messages without em_apns_ext.
                    if (message.getChatType().equals(EMMessage.ChatType.Chat)) {
                        Log.e(TAG, "单聊~!@");
                        f_or_g = messageFrom;
                        chatType = 1;
                    } else {
                        Log.e(TAG, "群聊~!@");
                        f_or_g = message.getTo();
                        chatType = 2;
                    }
                    Log.e(TAG, "f or g: " + f_or_g);

                    // 预加载发送方用户信息
                    getIMUserInfo(messageFrom, new OnIMUserInfoSuccess() {
                        @Override
                        public void onIMUserInfoSuccess(EMUserInfo userInfo) {
                            Log.e(TAG, "onIMUserInfoSuccess: " + (userInfo == null ? null : userInfo.getNickname()));
                        }
                    });

                    Log.e(TAG, "跳转聊天页~!@");
                    intent = new Intent(context, ChatActivity.class).putExtra("conversationId", f_or_g).putExtra("chatType", chatType);
                }
            }
        } else {// 无推送扩展字段，按聊天消息处理
            // Messages without push extension data, which includes ordinary chat messages, always
            // get a ChatActivity Intent. Only the em_apns_ext branches can therefore return null.
            Log.e(TAG, "getIntent: 聊天类消息~!@");
            String f_or_g;
            int chatType;
            if (message.getChatType().equals(EMMessage.ChatType.Chat)) {
                Log.e(TAG, "单聊~!@");
                f_or_g = messageFrom;
                chatType = 1;
            } else {
                Log.e(TAG, "群聊~!@");
                f_or_g = message.getTo();
                chatType = 2;
            }
            Log.e(TAG, "f or g: " + f_or_g);

            // 预加载发送方用户信息
            getIMUserInfo(messageFrom, new OnIMUserInfoSuccess() {
                @Override
                public void onIMUserInfoSuccess(EMUserInfo userInfo) {
                    Log.e(TAG, "onIMUserInfoSuccess: " + (userInfo == null ? null : userInfo.getNickname()));
                }
            });

            Log.e(TAG, "跳转聊天页~!@");
            intent = new Intent(context, ChatActivity.class).putExtra("conversationId", f_or_g).putExtra("chatType", chatType);
        }
        return intent;
    }

    /**
     * 获取免打扰的群组ID
     */
    public List<String> getNoPushGroups() {
        // Returns the SDK's list when there is one, and an empty list in place of null. Callers
        // such as isNoPush can then call contains without a null check.
        List<String> noPush = EMClient.getInstance().pushManager().getNoPushGroups();
        Log.e(TAG, "getNoPushGroups: " + noPush);
        if (noPush != null) {
            return noPush;
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * 获取免打扰的单聊ID
     */
    public List<String> getNoPushUsers() {
        // Uses the same null handling as getNoPushGroups, for one-to-one conversations.
        List<String> noPush = EMClient.getInstance().pushManager().getNoPushUsers();
        Log.e(TAG, "getNoPushUsers: " + noPush);
        if (noPush != null) {
            return noPush;
        } else {
            return new ArrayList<>();
        }

    }

    /**
     * 设置用户消息免打扰状态
     */
    public void setUserPushConfig(String conversationId, boolean noPush) {
        // Runs on EaseThreadManager's IO thread because the SDK call is synchronous and throws
        // HyphenateException. The caller gets no result, and a failure is only printed, leaving
        // the setting as it was.
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            List<String> needToAdd = new ArrayList<>();
            needToAdd.add(conversationId);
            try {
                EMClient.getInstance().pushManager().updatePushServiceForUsers(needToAdd, noPush);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 设置群组消息免打扰状态
     */
    public void setGroupPushConfig(String conversationId, boolean noPush) {
        // The group counterpart of setUserPushConfig, with the same one-element list and the same
        // silent failure handling.
        EaseThreadManager.getInstance().runOnIOThread(() -> {
            List<String> needToAdd = new ArrayList<>();
            needToAdd.add(conversationId);
            try {
                EMClient.getInstance().pushManager().updatePushServiceForGroup(needToAdd, noPush);
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 获取是否是免打扰状态
     *
     * @param convType       会话类型
     * @param conversationId 会话id
     */
    public boolean isNoPush(EMConversation.EMConversationType convType, String conversationId) {
        // Reads the SDK's current do-not-disturb lists on every call. Any type other than Chat or
        // GroupChat, such as a chat room, gives false.
        boolean isNoPush = false;
        if (convType == EMConversation.EMConversationType.Chat) { //单聊
            List<String> noPushUsers = getNoPushUsers();
            isNoPush = noPushUsers.contains(conversationId);
        }
        if (convType == EMConversation.EMConversationType.GroupChat) { //群聊
            List<String> noPushGroups = getNoPushGroups();
            isNoPush = noPushGroups.contains(conversationId);
        }
        return isNoPush;
    }

    /**
     * 修改会话免打扰状态
     *
     * @param convType       会话类型
     * @param conversationId 会话id
     * @param noPush         是否开启免打扰
     */
    public void setNoPush(EMConversation.EMConversationType convType, String conversationId, boolean noPush) {
        // Dispatches to the user or group setter by type, and ignores other types. The change is
        // applied later on the IO thread, so an isNoPush call made right after this may still
        // report the previous state.
        Log.e(TAG, "setNoPush: " + convType + " conversationId: " + conversationId + " noPush: " + noPush);
        if (convType == EMConversation.EMConversationType.Chat) { //单聊
            setUserPushConfig(conversationId, noPush);
        }
        if (convType == EMConversation.EMConversationType.GroupChat) { //群聊
            setGroupPushConfig(conversationId, noPush);
        }
    }

    /**
     * 解析是否有IM通知数据
     *
     * @param intent 意图
     * @param context 上下文
     */
    public void pushHandlerOld(Intent intent, Activity context) {
        // Reads the offline push extras and starts the target screen at once with
        // FLAG_ACTIVITY_NEW_TASK, without waiting for or checking the IM login. Nothing happens
        // when f is empty. Without e, it opens the chat page, using g with chatType 2 when g is
        // present. With e, it parses the business JSON; malformed JSON is printed and nothing
        // starts.
        Log.e(TAG, "...>>>...pushHandlerOld: ");
        // ----------------下面是离线消息处理------------
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            try {
                String t = bundle.getString("t");
                String f = bundle.getString("f");
                String m = bundle.getString("m");
                // e and g are all that steer the choice below, together with f; g is present only
                // for group messages.
                String e = bundle.getString("e");
                String g = bundle.getString("g");
                // t 消息类型
                // f 会话id
                // m 消息体
                // e 自定义推送数据
                // g 群组id,群聊时才有
                if (!TextUtils.isEmpty(f)) {
                    // The Intent has no component until a branch calls setClass. The check after
                    // the branches uses this to detect that nothing matched.
                    Intent nintent = new Intent();
                    if (TextUtils.isEmpty(e)) {// 聊天类消息
                        if (TextUtils.isEmpty(g)) {
                            nintent.setClass(context, ChatActivity.class);
                            nintent.putExtra("conversationId", f);
                            nintent.putExtra("chatType", 1);
                        } else {
                            nintent.setClass(context, ChatActivity.class);
                            nintent.putExtra("conversationId", g);
                            nintent.putExtra("chatType", 2);
                        }
                    } else {// 业务类消息
                        JSONObject externJson = new JSONObject(e);
                        String accessType = externJson.optString("accessType");
                        String h5ORrouter = externJson.optString("h5OrRouter");
                        Log.e(TAG, "accessType: " + accessType + " " + h5ORrouter);
                        if (accessType.equals("1")) {
                            Log.e(TAG, "getIntent: H5地址跳转");
                            nintent.setClass(context, CommH5WithTitleAty.class);
                            // The push handlers share this URL rewrite. After handleOAUrlPath,
                            // each literal "=token" is replaced with the stored token. An absolute
                            // http or https URL keeps the token-filled form only when its host is
                            // the API host; otherwise it uses the handleOAUrlPath result, with
                            // "=token" still literal. Other text is appended to HttpUrl.BASE_URL.
                            String url = OAUtils.handleOAUrlPath(h5ORrouter);
                            String url_new = url.replace("=token", "=" + SPUtils.get("token"));
                            if (url_new.startsWith("http:") || url_new.startsWith("https:")) {
                                url = isBaseUrlHost(url_new) ? url_new : url;
                                h5ORrouter = url;
                            } else if (url_new.startsWith("/")) {
                                // A leading slash is dropped and every "ovu-zuul/" removed before
                                // BASE_URL is prefixed. Example: "/ovu-zuul/app/page?k=token"
                                // becomes "app/page?k=" plus the stored token, and key_url is
                                // BASE_URL followed by that.
                                url_new = url_new.substring(1);
                                if (url_new.contains("ovu-zuul/")) {
                                    url_new = url_new.replaceAll("ovu-zuul/", "");
                                }
                                url = HttpUrl.BASE_URL + url_new;
                                h5ORrouter = url_new;
                            } else {
                                url = HttpUrl.BASE_URL + url_new;
                                h5ORrouter = url_new;
                            }
                            nintent.putExtra("key_url", url);
                            nintent.putExtra("key_title", "");
                        }
                        if (accessType.equals("2")) {
                            Log.e(TAG, "getIntent: 路由跳转");
                            if (h5ORrouter.equals("PENDING_APPROVE")) {
                                nintent.setClass(context, TodoApprovalActivity.class);
                            }
                            if (h5ORrouter.equals("OVU_AI_SERVICE")) {
                                nintent.setClass(context, SobotChatActivity.class);// 进入智齿客服聊天页面
                                Bundle sobotBundle = new Bundle();
                                sobotBundle.putSerializable("sobot_bundle_info", SobotUtil.INSTANCE().getInformation()); //设置启动参数
                                nintent.putExtra("sobot_bundle_information", sobotBundle);
                            }
                            if (h5ORrouter.equals("OVU_IM_GROUP")) {
                                nintent.setClass(context, FoldGroupActivity.class);
                            }
                            if (h5ORrouter.equals("OVU_SUPERVISE")) {
                                nintent.setClass(context, TodoGroupActivity.class);// 进入待办群聊界面
                                nintent.putExtra("conversationId", f);
                            }
                            if (h5ORrouter.equals("OVU_NOTIFICATION")) {
                                nintent.setClass(context, TodoNotificationActivity.class);// 打开通知群
                                nintent.putExtra("conversationId", f);
                            }
                            if (h5ORrouter.equals("OVU_GROUP_IN")) {
                                nintent.setClass(context, SystemMsgsActivity.class);// 打开入群通知
                                nintent.putExtra("conversationId", f);
                            }
                            if (h5ORrouter.equals("ATTENDANCE_SIGNIN")) {
                                nintent.setClass(context, TodoClockinActivity.class);// 打开打卡群
                                nintent.putExtra("conversationId", f);
                            }
                        }
                    }
                    // No branch matched, for example accessType "2" with an unknown route, or an
                    // accessType other than "1" and "2", so nothing is launched.
                    if (nintent.getComponent() == null) {
                        return;
                    }
                    nintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(nintent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析是否有IM通知数据
     */
    public void pushHandler(Intent intent, Activity context) {
        // ----------------下面是离线消息处理------------
        Log.e(TAG, "<离线消息通知处理>...pushHandler: ");
        // Handles the offline push that opened the activity, and launches its target after a
        // delay. When f is present, e is parsed as an object: a recognised business route opens a
        // native or H5 screen through jump2NativePage, and otherwise the chat page opens through
        // jump2ChatPage. When f is missing, the push data are cut from the bundle's string form
        // and parsed in two formats. Each jump waits 3000 ms while imLoginSuccess is false, and
        // the session is checked again when the jump fires.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            Log.e(TAG, "离线消息入参: " + bundle);
            try {
                String t = bundle.getString("t");
                String f = bundle.getString("f");
                String m = bundle.getString("m");
                String e = bundle.getString("e");
                String g = bundle.getString("g");
                Log.e(TAG, "参数t: " + t);
                Log.e(TAG, "参数f: " + f);
                Log.e(TAG, "参数m: " + m);
                Log.e(TAG, "参数e: " + e);
                Log.e(TAG, "参数g: " + g);

                // t 消息类型
                // f 会话id
                // m 消息体
                // e 自定义推送数据
                // g 群组id,群聊时才有
                boolean isNeedNewBeam = false; // 跳转前是否需要IM已登录
                // isNeedNewBeam, declared above, starts false. It becomes true only for the
                // OVU_IM_GROUP, OVU_SUPERVISE, OVU_NOTIFICATION, OVU_GROUP_IN and
                // ATTENDANCE_SIGNIN routes, and jump2NativePage then requires a live session
                // before starting those screens.
                if (!TextUtils.isEmpty(f)) {
                    Log.e(TAG, "f不为空~!@");
                    Intent nintent = new Intent();
                    nintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    boolean isBizJump = false; // 是否是业务跳转
                    PushDataInfo.PushBizInfo bizInfo = null;
                    if (!TextUtils.isEmpty(e)) {
                        Log.e(TAG, "bizModel不为空（e）");
                        try {
                            // A parse failure only leaves bizInfo null, which sends the push to
                            // the chat page instead of a business screen.
                            bizInfo = new Gson().fromJson(e, PushDataInfo.PushBizInfo.class);
                            Log.e(TAG, "em_alert_title:" + bizInfo.getEm_alert_title());
                            Log.e(TAG, "accessType:" + bizInfo.getAccessType());
                            Log.e(TAG, "h5OrRouter:" + bizInfo.getH5OrRouter());
                        } catch (Exception error) {
                            Log.e(TAG, "解析消息内容异常: " + error.getMessage());
                        }
                    } else {
                        Log.e(TAG, "e为空~!@");
                    }

                    boolean isBizParams = false; // 是否匹配到可跳转的页面
                    // A business jump needs both accessType and h5OrRouter to be present. If
                    // either is missing, the push is treated as chat and opens ChatActivity.
                    if (bizInfo != null && bizInfo.getH5OrRouter() != null && bizInfo.getAccessType() != null) { // 业务跳转
                        Log.e(TAG, "业务跳转~!@");
                        isBizJump = true;
                        String accessType = bizInfo.getAccessType();
                        String h5ORrouter = bizInfo.getH5OrRouter();
                        Log.e(TAG, "accessType: " + accessType + ", appUrl: " + h5ORrouter);

                        // Both accessType checks also require a non-empty h5OrRouter. An empty
                        // route matches neither, and the jump then stops at the isBizParams check.
                        if (accessType.equals("1") && h5ORrouter.length() > 0) {
                            isBizParams = true;
                            Log.e(TAG, "getIntent: H5地址跳转");
                            nintent.setClass(context, CommH5WithTitleAty.class);
                            String url = OAUtils.handleOAUrlPath(h5ORrouter);
                            String url_new = url.replace("=token", "=" + SPUtils.get("token"));
                            if (url_new.startsWith("http:") || url_new.startsWith("https:")) {
                                url = isBaseUrlHost(url_new) ? url_new : url;
                                h5ORrouter = url;
                            } else if (url_new.startsWith("/")) {
                                url_new = url_new.substring(1);
                                if (url_new.contains("ovu-zuul/")) {
                                    url_new = url_new.replaceAll("ovu-zuul/", "");
                                }
                                url = HttpUrl.BASE_URL + url_new;
                                h5ORrouter = url_new;
                            } else {
                                url = HttpUrl.BASE_URL + url_new;
                                h5ORrouter = url_new;
                            }
                            nintent.putExtra("key_url", url);
                            nintent.putExtra("key_title", "");
                        }
                        if (accessType.equals("2") && h5ORrouter.length() > 0) {
                            Log.e(TAG, "getIntent: 路由跳转");
                            if (h5ORrouter.equals("PENDING_APPROVE")) {
                                nintent.setClass(context, TodoApprovalActivity.class);
                                isBizParams = true;
                            }
                            if (h5ORrouter.equals("OVU_AI_SERVICE")) {
                                nintent.setClass(context, SobotChatActivity.class);// 进入智齿客服聊天页面
                                Bundle sobotBundle = new Bundle();
                                sobotBundle.putSerializable("sobot_bundle_info", SobotUtil.INSTANCE().getInformation()); //设置启动参数
                                nintent.putExtra("sobot_bundle_information", sobotBundle);
                                isBizParams = true;
                            }
                            // Routes from here down open conversation-based screens, so they set
                            // isNeedNewBeam. The route names differ, so at most one of these ifs
                            // sets the class.
                            if (h5ORrouter.equals("OVU_IM_GROUP")) {
                                nintent.setClass(context, FoldGroupActivity.class);
                                isBizParams = true;
                                isNeedNewBeam = true;
                            }
                            if (h5ORrouter.equals("OVU_SUPERVISE")) {
                                nintent.setClass(context, TodoGroupActivity.class);// 进入待办群聊界面
                                nintent.putExtra("conversationId", f);
                                isBizParams = true;
                                isNeedNewBeam = true;
                            }
                            if (h5ORrouter.equals("OVU_NOTIFICATION")) {
                                nintent.setClass(context, TodoNotificationActivity.class);// 打开通知群
                                nintent.putExtra("conversationId", f);
                                isBizParams = true;
                                isNeedNewBeam = true;
                            }
                            if (h5ORrouter.equals("OVU_GROUP_IN")) {
                                nintent.setClass(context, SystemMsgsActivity.class);// 打开入群通知
                                nintent.putExtra("conversationId", f);
                                isBizParams = true;
                                isNeedNewBeam = true;
                            }
                            if (h5ORrouter.equals("ATTENDANCE_SIGNIN")) {
                                nintent.setClass(context, TodoClockinActivity.class);// 打开打卡群
                                nintent.putExtra("conversationId", f);
                                isBizParams = true;
                                isNeedNewBeam = true;
                            }
                        }
                    }
                    // Once a push counts as a business jump, an unmatched route returns here
                    // instead of falling back to the chat page.
                    if (isBizJump) {
                        if (!isBizParams) { // 参数存在问题
                            Log.e(TAG, "参数有误，不可跳转~!@");
                            return;
                        }
                        long delayTime = 0;
                        if (!imLoginSuccess) { //IM未登录，延迟3s后再跳转
                            Log.e(TAG, "IM未登录~!@");
                            delayTime = 3000;
                        }
                        Log.e(TAG, "delayTime:" + delayTime);
                        jump2NativePage(nintent, context, delayTime, isNeedNewBeam);
                    } else {
                        Log.e(TAG, "聊天跳转~!@");
                        // Without g the push is one-to-one, and f is the conversation id. With g
                        // it is a group message, and g is opened with chatType 2.
                        if (TextUtils.isEmpty(g)) {
                            Log.e(TAG, "单聊~!@");
                            Log.e(TAG, "会话id:" + f);
                            nintent.setClass(context, ChatActivity.class);
                            nintent.putExtra("conversationId", f);
                            nintent.putExtra("chatType", 1);
                        } else {
                            Log.e(TAG, "群聊~!@");
                            Log.e(TAG, "群组id:" + g);
                            nintent.setClass(context, ChatActivity.class);
                            nintent.putExtra("conversationId", g);
                            nintent.putExtra("chatType", 2);
                        }

                        long delayTime = 0;
                        if (!imLoginSuccess) { //IM未登录，延迟3s后再跳转
                            Log.e(TAG, "IM未登录~!@");
                            delayTime = 3000;
                        }
                        Log.e(TAG, "delayTime:" + delayTime);
                        // Example: a group push with f and g set and no e, handled before login
                        // has succeeded. It gets chatType 2 with g as conversationId and waits
                        // 3000 ms; the chat then opens only if isLoggedIn is true at that moment.
                        jump2ChatPage(nintent, context, delayTime);
                    }
                } else {// f为空时从通知extras字符串的content中解析推送数据
                    Log.e(TAG, "f为空~!@");
                    Log.e(TAG, "extra: " + bundle.getString("extra"));
                    Log.e(TAG, "key_message: " + bundle.getString("key_message"));
                    Log.e(TAG, "messageId: " + bundle.getString("messageId"));
                    // Fallback when the extras carry no f. The push data are taken from the
                    // Bundle's toString text: the part after the first "content=", up to the first
                    // ",description=" that follows it. If either marker is missing, the method
                    // returns without launching anything.
                    String string = bundle.toString();
                    String[] split = string.split("content=");
                    if (split.length < 2) {
                        Log.e(TAG, "消息通知string中不包含content=字串，故不做任何操作");
                        return;
                    }
                    String[] split1 = split[1].split(",description=");
                    if (split1.length < 2) {
                        return;
                    }
                    String str2 = split1[0];
                    Log.e(TAG, "str2: " + str2);
                    // The first and last characters of the captured text are dropped, so a text of
                    // length 7 becomes length 5. The text must be longer than 2 characters both
                    // before and after trimming, or nothing is parsed.
                    if (str2.length() > 2) { // 去掉首尾字符
                        String str3 = str2.substring(1, str2.length() - 1);
                        Log.e(TAG, "str3: " + str3);
                        if (str3.length() > 2) {
                            Gson gson = new Gson();
                            boolean hasParsed = false; // 按e为对象的格式是否解析成功
                            try {
                                // First attempt: PushDataInfo, whose e field is an object. If Gson
                                // throws, for example because e is a JSON string rather than an
                                // object, hasParsed stays false and the string format below is
                                // tried.
                                PushDataInfo pushDataInfo = gson.fromJson(str3, PushDataInfo.class);
                                Log.e(TAG, "f: " + pushDataInfo.getF());
                                Log.e(TAG, "t: " + pushDataInfo.getT());
                                Log.e(TAG, "m: " + pushDataInfo.getM());
                                Log.e(TAG, "g: " + pushDataInfo.getG());
                                Log.e(TAG, "e: " + pushDataInfo.getE());
                                String gId = pushDataInfo.getG(); // 群ID
                                String fId = pushDataInfo.getF(); // 会话ID
                                PushDataInfo.PushBizInfo pushBizInfo = pushDataInfo.getE();
                                Log.e(TAG, "消息推送数据解析成功（e为对象）");
                                // An empty f in the parsed data means nothing is launched. The
                                // parse still counts as successful, so the string format below is
                                // not tried.
                                if (!TextUtils.isEmpty(fId)) {
                                    Log.e(TAG, "f_不为空~!@");
                                    // Gson leaves absent fields null, so a push without accessType
                                    // or h5OrRouter takes the chat branch here.
                                    if (pushBizInfo != null && pushBizInfo.getH5OrRouter() != null && pushBizInfo.getAccessType() != null) {
                                        Log.e(TAG, "业务跳转~!@");
                                        Intent nintent = new Intent();
                                        nintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        String accessType = pushBizInfo.getAccessType();
                                        String h5ORrouter = pushBizInfo.getH5OrRouter();
                                        Log.e(TAG, "accessType: " + accessType + ", appUrl: " + h5ORrouter);

                                        boolean isBizParams = false; // 是否匹配到可跳转的页面
                                        if (accessType.equals("1") && h5ORrouter.length() > 0) {
                                            isBizParams = true;
                                            Log.e(TAG, "getIntent: H5地址跳转");
                                            nintent.setClass(context, CommH5WithTitleAty.class);
                                            String url = OAUtils.handleOAUrlPath(h5ORrouter);
                                            String url_new = url.replace("=token", "=" + SPUtils.get("token"));
                                            if (url_new.startsWith("http:") || url_new.startsWith("https:")) {
                                                url = isBaseUrlHost(url_new) ? url_new : url;
                                                h5ORrouter = url;
                                            } else if (url_new.startsWith("/")) {
                                                url_new = url_new.substring(1);
                                                if (url_new.contains("ovu-zuul/")) {
                                                    url_new = url_new.replaceAll("ovu-zuul/", "");
                                                }
                                                url = HttpUrl.BASE_URL + url_new;
                                                h5ORrouter = url_new;
                                            } else {
                                                url = HttpUrl.BASE_URL + url_new;
                                                h5ORrouter = url_new;
                                            }
                                            nintent.putExtra("key_url", url);
                                            nintent.putExtra("key_title", "");
                                        }
                                        if (accessType.equals("2") && h5ORrouter.length() > 0) {
                                            Log.e(TAG, "getIntent: 路由跳转");
                                            if (h5ORrouter.equals("PENDING_APPROVE")) {
                                                nintent.setClass(context, TodoApprovalActivity.class);
                                                isBizParams = true;
                                            }
                                            if (h5ORrouter.equals("OVU_AI_SERVICE")) {
                                                nintent.setClass(context, SobotChatActivity.class);// 进入智齿客服聊天页面
                                                Bundle sobotBundle = new Bundle();
                                                sobotBundle.putSerializable("sobot_bundle_info", SobotUtil.INSTANCE().getInformation()); //设置启动参数
                                                nintent.putExtra("sobot_bundle_information", sobotBundle);
                                                isBizParams = true;
                                            }
                                            if (h5ORrouter.equals("OVU_IM_GROUP")) {
                                                nintent.setClass(context, FoldGroupActivity.class);
                                                isBizParams = true;
                                                isNeedNewBeam = true;
                                            }
                                            if (h5ORrouter.equals("OVU_SUPERVISE")) {
                                                nintent.setClass(context, TodoGroupActivity.class);// 进入待办群聊界面
                                                nintent.putExtra("conversationId", fId);
                                                isBizParams = true;
                                                isNeedNewBeam = true;
                                            }
                                            if (h5ORrouter.equals("OVU_NOTIFICATION")) {
                                                nintent.setClass(context, TodoNotificationActivity.class);// 打开通知群
                                                nintent.putExtra("conversationId", fId);
                                                isBizParams = true;
                                                isNeedNewBeam = true;
                                            }
                                            if (h5ORrouter.equals("OVU_GROUP_IN")) {
                                                nintent.setClass(context, SystemMsgsActivity.class);// 打开入群通知
                                                nintent.putExtra("conversationId", fId);
                                                isBizParams = true;
                                                isNeedNewBeam = true;
                                            }
                                            if (h5ORrouter.equals("ATTENDANCE_SIGNIN")) {
                                                nintent.setClass(context, TodoClockinActivity.class);// 打开打卡群
                                                nintent.putExtra("conversationId", fId);
                                                isBizParams = true;
                                                isNeedNewBeam = true;
                                            }
                                        }
                                        // As in the branch that reads e from the extras, an
                                        // unmatched business route ends handling without opening
                                        // the chat page.
                                        if (!isBizParams) { // 参数存在问题
                                            Log.e(TAG, "参数有误，不可跳转~!@");
                                            return;
                                        }
                                        long delayTime = 0;
                                        if (!imLoginSuccess) { //IM未登录，延迟3s后再跳转
                                            Log.e(TAG, "IM未登录~!@");
                                            delayTime = 3000;
                                        }
                                        Log.e(TAG, "delayTime:" + delayTime);
                                        jump2NativePage(nintent, context, delayTime, isNeedNewBeam);
                                    } else {   //聊天跳转
                                        Intent nintent = new Intent();
                                        nintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Log.e(TAG, "聊天跳转~!@");
                                        if (TextUtils.isEmpty(gId)) {
                                            Log.e(TAG, "单聊~!@");
                                            Log.e(TAG, "会话id:" + fId);
                                            nintent.setClass(context, ChatActivity.class);
                                            nintent.putExtra("conversationId", fId);
                                            nintent.putExtra("chatType", 1);
                                        } else {
                                            Log.e(TAG, "群聊~!@");
                                            Log.e(TAG, "群组id:" + gId);
                                            nintent.setClass(context, ChatActivity.class);
                                            nintent.putExtra("conversationId", gId);
                                            nintent.putExtra("chatType", 2);
                                        }
                                        Log.e(TAG, "延时跳转聊天页面: ");
                                        long delayTime = 0;
                                        if (!imLoginSuccess) { //IM未登录，延迟3s后再跳转
                                            Log.e(TAG, "IM未登录~!@");
                                            delayTime = 3000;
                                        }
                                        Log.e(TAG, "delayTime:" + delayTime);
                                        jump2ChatPage(nintent, context, delayTime);
                                    }
                                }
                                // Set only when the branches above finish without an exception. A
                                // return inside them leaves the method directly, so this point is
                                // not reached in that case.
                                hasParsed = true;
                            } catch (Exception exc) {
                                Log.e(TAG, "解析消息内容异常: " + exc.getMessage());
                            }
                            if (hasParsed) {
                                Log.e(TAG, "数据解析成功，后续操作不再执行~!@");
                            } else {
                                // e为对象的格式解析失败时，按e为字符串的格式解析
                                try {
                                    // Second attempt: PushDataBean, whose e is a JSON string. It
                                    // is parsed with JSONObject into a PushBizInfo so that the
                                    // same routing applies.
                                    PushDataBean pushDataBean = gson.fromJson(str3, PushDataBean.class);
                                    Log.e(TAG, "f: " + pushDataBean.getF());
                                    Log.e(TAG, "t: " + pushDataBean.getT());
                                    Log.e(TAG, "m: " + pushDataBean.getM());
                                    Log.e(TAG, "g: " + pushDataBean.getG());
                                    Log.e(TAG, "e: " + pushDataBean.getE());
                                    String g1 = pushDataBean.getG();
                                    String f1 = pushDataBean.getF();
                                    String stringE = pushDataBean.getE();
                                    Log.e(TAG, "消息推送数据解析成功（e为字符串）");
                                    PushDataInfo.PushBizInfo pushBizInfo_new = null;
                                    if (stringE != null && stringE.length() > 0) {
                                        Log.e(TAG, "e不为空");
                                        // optString turns missing keys into empty strings, not
                                        // null, so any non-empty e leads to the business branch
                                        // below. With both keys missing, neither accessType check
                                        // matches and the method returns without opening the chat
                                        // page.
                                        JSONObject externJson = new JSONObject(stringE);
                                        String accessType = externJson.optString("accessType");
                                        String h5ORrouter = externJson.optString("h5OrRouter");
                                        pushBizInfo_new = new PushDataInfo.PushBizInfo();
                                        pushBizInfo_new.setAccessType(accessType);
                                        pushBizInfo_new.setH5OrRouter(h5ORrouter);
                                        Log.e(TAG, "e.accessType: " + pushBizInfo_new.getAccessType());
                                        Log.e(TAG, "e.h5OrRouter: " + pushBizInfo_new.getH5OrRouter());
                                    }
                                    // Unlike the object format, an empty f here returns before any
                                    // routing, even when e carried a route.
                                    if (TextUtils.isEmpty(f1)) {
                                        return;
                                    }
                                    Log.e(TAG, "f_不为空~!@");
                                    // Gson-parsed nulls cannot reach this check, since
                                    // pushBizInfo_new is built from optString results. Only an
                                    // empty or absent e sends this push to the chat branch.
                                    if (pushBizInfo_new != null && pushBizInfo_new.getH5OrRouter() != null && pushBizInfo_new.getAccessType() != null) {
                                        Log.e(TAG, "业务跳转~!@");
                                        Intent nintent = new Intent();
                                        nintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        String accessType = pushBizInfo_new.getAccessType();
                                        String h5ORrouter = pushBizInfo_new.getH5OrRouter();
                                        Log.e(TAG, "accessType: " + accessType + ", appUrl: " + h5ORrouter);
                                        boolean isBizParams = false; // 是否匹配到可跳转的页面

                                        if (accessType.equals("1") && h5ORrouter.length() > 0) {
                                            isBizParams = true;
                                            Log.e(TAG, "getIntent: H5地址跳转");
                                            nintent.setClass(context, CommH5WithTitleAty.class);
                                            String url = OAUtils.handleOAUrlPath(h5ORrouter);
                                            String url_new = url.replace("=token", "=" + SPUtils.get("token"));
                                            if (url_new.startsWith("http:") || url_new.startsWith("https:")) {
                                                url = isBaseUrlHost(url_new) ? url_new : url;
                                                h5ORrouter = url;
                                            } else if (url_new.startsWith("/")) {
                                                url_new = url_new.substring(1);
                                                if (url_new.contains("ovu-zuul/")) {
                                                    url_new = url_new.replaceAll("ovu-zuul/", "");
                                                }
                                                url = HttpUrl.BASE_URL + url_new;
                                                h5ORrouter = url_new;
                                            } else {
                                                url = HttpUrl.BASE_URL + url_new;
                                                h5ORrouter = url_new;
                                            }
                                            nintent.putExtra("key_url", url);
                                            nintent.putExtra("key_title", "");
                                        }
                                        if (accessType.equals("2") && h5ORrouter.length() > 0) {
                                            Log.e(TAG, "getIntent: 路由跳转");
                                            if (h5ORrouter.equals("PENDING_APPROVE")) {
                                                nintent.setClass(context, TodoApprovalActivity.class);
                                                isBizParams = true;
                                            }
                                            if (h5ORrouter.equals("OVU_AI_SERVICE")) {
                                                nintent.setClass(context, SobotChatActivity.class);// 进入智齿客服聊天页面
                                                Bundle sobotBundle = new Bundle();
                                                sobotBundle.putSerializable("sobot_bundle_info", SobotUtil.INSTANCE().getInformation()); //设置启动参数
                                                nintent.putExtra("sobot_bundle_information", sobotBundle);
                                                isBizParams = true;
                                            }
                                            if (h5ORrouter.equals("OVU_IM_GROUP")) {
                                                nintent.setClass(context, FoldGroupActivity.class);
                                                isBizParams = true;
                                                isNeedNewBeam = true;
                                            }
                                            if (h5ORrouter.equals("OVU_SUPERVISE")) {
                                                nintent.setClass(context, TodoGroupActivity.class);// 进入待办群聊界面
                                                nintent.putExtra("conversationId", f1);
                                                isBizParams = true;
                                                isNeedNewBeam = true;
                                            }
                                            if (h5ORrouter.equals("OVU_NOTIFICATION")) {
                                                nintent.setClass(context, TodoNotificationActivity.class);// 打开通知群
                                                nintent.putExtra("conversationId", f1);
                                                isBizParams = true;
                                                isNeedNewBeam = true;
                                            }
                                            if (h5ORrouter.equals("OVU_GROUP_IN")) {
                                                nintent.setClass(context, SystemMsgsActivity.class);// 打开入群通知
                                                nintent.putExtra("conversationId", f1);
                                                isBizParams = true;
                                                isNeedNewBeam = true;
                                            }
                                            if (h5ORrouter.equals("ATTENDANCE_SIGNIN")) {
                                                nintent.setClass(context, TodoClockinActivity.class);// 打开打卡群
                                                nintent.putExtra("conversationId", f1);
                                                isBizParams = true;
                                                isNeedNewBeam = true;
                                            }

                                        } else {
                                            // Any accessType other than "2", or an empty route,
                                            // clears isNeedNewBeam. An H5 jump set up just above
                                            // therefore does not wait for an IM session.
                                            isNeedNewBeam = false;
                                        }
                                        if (!isBizParams) { // 参数存在问题
                                            Log.e(TAG, "参数有误，不可跳转~!@");
                                            return;
                                        }
                                        long delayTime = 0;
                                        if (!imLoginSuccess) { //IM未登录，延迟3s后再跳转
                                            Log.e(TAG, "IM未登录~!@");
                                            delayTime = 3000;
                                        }
                                        Log.e(TAG, "delayTime:" + delayTime);
                                        jump2NativePage(nintent, context, delayTime, isNeedNewBeam);
                                    } else {   //聊天跳转
                                        Intent nintent = new Intent();
                                        nintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Log.e(TAG, "聊天跳转~!@");
                                        if (TextUtils.isEmpty(g1)) {
                                            Log.e(TAG, "单聊~!@");
                                            Log.e(TAG, "会话id:" + f1);
                                            nintent.setClass(context, ChatActivity.class);
                                            nintent.putExtra("conversationId", f1);
                                            nintent.putExtra("chatType", 1);
                                        } else {
                                            Log.e(TAG, "群聊~!@");
                                            Log.e(TAG, "群组id:" + g1);
                                            nintent.setClass(context, ChatActivity.class);
                                            nintent.putExtra("conversationId", g1);
                                            nintent.putExtra("chatType", 2);
                                        }
                                        Log.e(TAG, "延时跳转聊天页面: ");
                                        long delayTime = 0;
                                        if (!imLoginSuccess) { //IM未登录，延迟3s后再跳转
                                            Log.e(TAG, "IM未登录~!@");
                                            delayTime = 3000;
                                        }
                                        Log.e(TAG, "delayTime:" + delayTime);
                                        jump2ChatPage(nintent, context, delayTime);
                                    }
                                } catch (Exception exc) {
                                    Log.e(TAG, "解析消息内容异常: " + exc.getMessage());
                                }
                            }
                        }
                    }
                }
            } catch (Exception error) {
                // Catches anything thrown outside the inner try blocks. The push is then ignored
                // and no screen opens.
                Log.e(TAG, "离线消息通知处理失败: " + error.getMessage());
                error.printStackTrace();
            }
        }
    }

    /**
     * 延时跳转页面（聊天类）
     * @param intent           意图
     * @param context          上下文
     * @param delayTimeMillis  延时时间
     */
    public void jump2ChatPage(Intent intent, Activity context, long delayTimeMillis) {
        // Schedules a chat-page launch that runs only if the SDK has a session when the delay
        // ends. A null Intent is ignored.
        Log.e(TAG, "jump2ChatPage: " + delayTimeMillis);
        if (intent == null) {
            return;
        }
        // runOnUiThread makes sure the Handler below is built on the main thread, whose Looper the
        // no-argument constructor needs, whatever thread called this method.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 在主线程中进行跳转操作
                Log.e(TAG, "即将在主线程中进行跳转操作（0s or 3s后）: ");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 跳转聊天页面
                        if (!isLoggedIn()) {
                            // The session is checked when the delay ends, not when the jump was
                            // scheduled. If the SDK has no session by then, the jump is dropped
                            // with no retry.
                            Log.e(TAG, "IM未登录...<不跳转到聊天页>");
                            return;
                        }
                        Log.e(TAG, "跳转聊天页~!@");
                        try {
                            // Launch failures, such as a missing activity declaration, are only
                            // logged.
                            context.startActivity(intent);
                        } catch (Exception exc) {
                            Log.e(TAG, "跳转页面失败~!@");
                        }
                    }
                }, delayTimeMillis);
            }
        });

    }

    /**
     * 延时跳转页面（非聊天类）
     * @param intent           意图
     * @param context          上下文
     * @param delayTimeMillis  延时时间
     * @param needIM           是否需要登录IM后才能跳转
     */
    public void jump2NativePage(Intent intent, Activity context, long delayTimeMillis, boolean needIM) {
        // Same scheduling as jump2ChatPage, except that the session check applies only when needIM
        // is true.
        Log.e(TAG, "jump2NativePage: " + delayTimeMillis);
        if (intent == null) {
            Log.e(TAG, "intent为空，不跳转");
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 在主线程中进行跳转操作
                Log.e(TAG, "即将在主线程中进行跳转操作（0s or 3s后）: ");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Targets built with needIM false, such as H5 pages, approvals and support
                        // chat, open even without a session. The others follow the same drop rule
                        // as jump2ChatPage.
                        if (isLoggedIn() || !needIM) {
                            Log.e(TAG, "跳转聊天页~!@");
                            try {
                                context.startActivity(intent);
                            } catch (Exception exc) {
                                Log.e(TAG, "跳转页面失败~!@");
                            }
                        } else {
                            Log.e(TAG, "IM未登录...<不跳转到原生页>");
                            return;
                        }
                    }
                }, delayTimeMillis);
            }
        });

    }

    /**
     * 获取指定用户与当前用户的昵称、头像，并缓存未保存过的用户属性
     *
     * @param noticeMsg            要查询的用户ID
     * @param onIMUserSuccess      获取完成监听
     */
    public void getIMUserData(String noticeMsg, OnIMUserSuccess onIMUserSuccess) {
        // Fetches the nickname and avatar for the given id and for the current user in a single
        // request.
        String[] ids = {noticeMsg, EMClient.getInstance().getCurrentUser()};
        EMUserInfo.EMUserInfoType[] types = new EMUserInfo.EMUserInfoType[]{EMUserInfo.EMUserInfoType.NICKNAME, EMUserInfo.EMUserInfoType.AVATAR_URL};
        EMClient.getInstance().userInfoManager().fetchUserInfoByAttribute(ids, types, new EMValueCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> data) {
                // Only the ids the server returns are visited, so an id missing from the response
                // gets no cache entry.
                for (Map.Entry<String, EMUserInfo> entry : data.entrySet()) {
                    Log.e(TAG, entry.getKey() + "===getData====" + entry.getValue());
                    EMUserInfo userInfo = entry.getValue();
                    MemberAttributeBean memberAttributeBean = ChatHelper.getInstance().getSingleAttribute(entry.getKey());
                    // An attribute is cached only when none exists for that id. An existing entry
                    // is kept even if the server now returns a different nickname or avatar.
                    if (memberAttributeBean == null) {
                        Log.e(TAG, "memberAttributeBean: " + userInfo.toString());
                        memberAttributeBean = new MemberAttributeBean();
                        memberAttributeBean.setNickName(userInfo.getNickname());
                        memberAttributeBean.setAvatarurl(userInfo.getAvatarUrl());
                        ChatHelper.getInstance().saveSingleAttribute(entry.getKey(), memberAttributeBean);
                    }
                }
                // The listener runs on the thread the SDK delivers this result on, whereas
                // getIMUserInfo posts to the main thread. On error it is never called.
                if (onIMUserSuccess != null) {
                    onIMUserSuccess.onIMUserSuccess();
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    /**
     * 得到用户信息接口
     *
     * @param userName   用户名
     * @param onIMUserInfoSuccess IM用户信息接口监听
     */
    public void getIMUserInfo(String userName, OnIMUserInfoSuccess onIMUserInfoSuccess) {
        String[] ids = {userName};
        // Stores the user's nickname and avatar in EaseCallKit's config under this id, for use by
        // the call screens. It then posts the listener to the main thread.
        EMClient.getInstance().userInfoManager().fetchUserInfoByUserId(ids, new EMValueCallBack<Map<String, EMUserInfo>>() {
            @Override
            public void onSuccess(Map<String, EMUserInfo> value) {
                // userInfo is null when the server returned nothing for this id. The EaseCallKit
                // entry is then left as it was, and the listener still receives null.
                EMUserInfo userInfo = value.get(userName);
                if (userInfo != null) {
                    EaseCallUserInfo callUserInfo = new EaseCallUserInfo();
                    callUserInfo.setNickName(userInfo.getNickname());
                    callUserInfo.setHeadImage(userInfo.getAvatarUrl());
                    EaseCallKit.getInstance().getCallKitConfig().setUserInfo(userName, callUserInfo);
                }
                // Posted through the main Looper, so the listener can update views no matter which
                // thread the SDK used.
                if (onIMUserInfoSuccess != null) { // 确保在主线程中回调
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onIMUserInfoSuccess.onIMUserInfoSuccess(userInfo);
                        }
                    });
                }
            }

            // On error the listener is not called at all, so callers must not wait on it.
            @Override
            public void onError(int error, String errorMsg) {

            }
        });
    }


    // ------------------------------------------------------------------------------
    private OnIMLoginToServerSuccess onIMLoginToServerSuccess;
    /**
     * Set only through checkIMLoginStatus, and null until then. While they are null, the login and
     * history callbacks skip their notifications.
     */
    private OnAsyncFetchHistoryMessagesSuccess onAsyncFetchHistoryMessagesSuccess;
    /**
     * getIMUserData and getIMUserInfo take their listeners as parameters with these same names.
     * The methods call those parameters.
     */
    private OnIMUserSuccess onIMUserSuccess;
    private OnIMUserInfoSuccess onIMUserInfoSuccess;

    /**
     * Called from loginToServer's success callback before imLoginSuccess becomes true. It is not
     * called when the login error path accepts an existing session.
     */
    public interface OnIMLoginToServerSuccess {

        void onIMLoginSuccess();
    }

    /**
     * Called once per conversation, when that conversation's history paging ends with an empty
     * cursor.
     */
    public interface OnAsyncFetchHistoryMessagesSuccess {

        void onFetchMsgSuccess();
    }

    public interface OnIMUserSuccess {

        void onIMUserSuccess();
    }

    /**
     * Receives null when the server returned no info for the requested user. getIMUserInfo
     * delivers it on the main thread.
     */
    public interface OnIMUserInfoSuccess {

        void onIMUserInfoSuccess(EMUserInfo userInfo);
    }

    public interface UnReadNumCallback {
        void onSuccess(int unReadNum);
    }

}
