package com.sytavel.home.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;

import com.sytavel.HomeActivity;
import com.sytavel.bean.CountOwnerMessageInfo;
import com.sytavel.bean.CountOwnerNotificationMessageInfo;
import com.sytavel.chat.bean.requestparameter.MyGroup;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.section.chat.fragment.ChatFoldFragment;
import com.sytavel.chat.section.message.SystemMsgsActivity;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.h5.fragment.CommH5WithTitleFragment;
import com.sytavel.home.FoldGroupActivity;
import com.sytavel.home.TodoApprovalActivity;
import com.sytavel.home.TodoClockinActivity;
import com.sytavel.home.TodoGroupActivity;
import com.sytavel.home.TodoNotificationActivity;
import com.sytavel.home.bean.MessageGroupListInfo;
import com.sytavel.home.fragment.TodoApprovalFragment;
import com.sytavel.home.fragment.TodoNotificationFragment;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.EMLog;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodoHelper {

    private Context mContext;

    /**
     * volatile is needed for double-checked locking, so another thread never sees a half-built
     * instance.
     */
    private volatile static TodoHelper instance = null;

    private int allUnreadNum = 0;
    private OnMessageListener listener;

    /**
     * 单例模式
     **/
    public static TodoHelper INSTANCE() {
        if (instance == null) {
            synchronized (TodoHelper.class) {
                // A second check inside the lock is needed because two threads can both pass the
                // outer check.
                if (instance == null) {
                    instance = new TodoHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The context is used for every later request, date format and activity start. It must be set
     * before those calls, and since the helper is a singleton, the last caller's context is used
     * by all.
     */
    public TodoHelper with(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    public interface OnMessageListener {
        void onMessageSuccess(List<MessageGroupListInfo.DataBean> regularList, List<MessageGroupListInfo.DataBean> dataList, int allUnreadNum);
    }

    public interface OnPermissionGroupListener {
        void onPermissionGroupSuccess(List<String> groupIds, List<MyGroup> list);
    }

    public static final String TAG = "TodoHelper";


    /**
     * This fetches one notification summary, merges it into the matching unRegularList rows, then
     * hands over to getConversationsV3.
     */
    public void getConversationsV4(List<MessageGroupListInfo.DataBean> regularList, List<MessageGroupListInfo.DataBean> unRegularList, String labelType, OnMessageListener listener) {
        Log.e(TAG, "getConversationsV4~!@");
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getCountOwnerNotificationNew()
                .enqueue(new MyCallback<Result<CountOwnerNotificationMessageInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<CountOwnerNotificationMessageInfo> response) {
                        if (response != null && response.getData() != null) {
                            CountOwnerNotificationMessageInfo ownerMessageInfo = response.getData();
                            for (MessageGroupListInfo.DataBean dataBean : unRegularList) {
                                if (dataBean.getId().equals(ownerMessageInfo.getGroupId())) {
                                    dataBean.setUnreadMsgCount(ownerMessageInfo.getNoReadCount());
                                    dataBean.setHandleNum(ownerMessageInfo.getReadCount());
                                    dataBean.setMsgTime(ownerMessageInfo.getTime());
                                    dataBean.setMsgContent(ownerMessageInfo.getTitle());
                                    Log.e(TAG, "...>>>设置非固定模块[" + dataBean.getGroupName() + "]消息内容[" + ownerMessageInfo.getTitle() + "]未读数[" +
                                            ownerMessageInfo.getNoReadCount() + "]时间[" + ownerMessageInfo.getTime() + "]成功");
                                    // The list passes walk only local conversations that have
                                    // messages. A server count alone would therefore never be
                                    // matched to a row, so a placeholder conversation is created
                                    // when there is either an unread or a read count. With both at
                                    // 0, none is made.
                                    if (ownerMessageInfo.getNoReadCount() > 0 || ownerMessageInfo.getReadCount() > 0) {
                                        //待办和通知模块，如果消息为0，则需要获取conversationId
                                        createConversation(ownerMessageInfo.getGroupId(), EMConversation.EMConversationType.Chat, "todo_notification");
                                    }
                                }
                            }
                        }

                        // The chain continues to V3 after the counts from this response are
                        // written into the rows. It also continues on failure, so the list refresh
                        // never depends on this call. Nothing here touches allUnreadNum.
                        getConversationsV3(regularList, unRegularList, labelType, listener);
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        getConversationsV3(regularList, unRegularList, labelType, listener);
                    }
                });
    }

    public void getConversationsV3(List<MessageGroupListInfo.DataBean> regularList, List<MessageGroupListInfo.DataBean> unRegularList, String labelType, OnMessageListener listener) {
        Log.e(TAG, "getConversationsV3~!@");
        // The listener is kept in a field because the final callback fires several asynchronous
        // hops later, in getMessageListDataV3. A second call before the first finishes replaces
        // it, and both results go to the newer listener.
        this.listener = listener;
        // The shared total is reset only here and in getConversations. Every helper below adds to
        // it, so calling a helper outside these flows adds to the previous total.
        allUnreadNum = 0;
        RetrofitFactory.getInstance(mContext).create(RequestService.class).countOwnerMessage()
                .enqueue(new MyCallback<Result<List<CountOwnerMessageInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<CountOwnerMessageInfo>> response) {
                        if (response != null && response.getData() != null) {
                            for (CountOwnerMessageInfo ownerMessageInfo : response.getData()) {
                                for (MessageGroupListInfo.DataBean dataBean : regularList) {
                                    if (dataBean.getId().equals(ownerMessageInfo.getGroupId())) {
                                        int num = ownerMessageInfo.getNum();
                                        //获取汇总所有区域的消息
                                        allUnreadNum += num;
                                        dataBean.setUnreadMsgCount(num);
                                        dataBean.setMsgTime(ownerMessageInfo.getTime());
                                        dataBean.setMsgContent(ownerMessageInfo.getTitle());
                                        Log.e(TAG, "设置固定模块[" + dataBean.getGroupName() + "]消息内容[" + ownerMessageInfo.getTitle() + "]未读数[" +
                                                ownerMessageInfo.getNum() + "]时间[" + ownerMessageInfo.getTime() + "]成功");
                                    }
                                }
                                for (MessageGroupListInfo.DataBean dataBean : unRegularList) {
                                    // Only group type "2" rows take server counts here. For label
                                    // type 3 rows with any count, a placeholder conversation is
                                    // made for the same reason as in V4.
                                    if (dataBean.getGroupType().equals("2") && dataBean.getId().equals(ownerMessageInfo.getGroupId())) {
                                        dataBean.setUnreadMsgCount(ownerMessageInfo.getNum());
                                        dataBean.setHandleNum(ownerMessageInfo.getHandleNum());
                                        dataBean.setMsgTime(ownerMessageInfo.getTime());
                                        dataBean.setMsgContent(ownerMessageInfo.getTitle());
                                        Log.e(TAG, "设置非固定模块[" + dataBean.getGroupName() + "]消息内容[" + ownerMessageInfo.getTitle() + "]未读数[" +
                                                ownerMessageInfo.getNum() + "]时间[" + ownerMessageInfo.getTime() + "]成功");
                                        if (dataBean.getLabelType() == 3 && (ownerMessageInfo.getNum() > 0 || ownerMessageInfo.getHandleNum() > 0)) {
                                            //待办和通知模块，如果消息为0，则需要获取conversationId
                                            createConversation(ownerMessageInfo.getGroupId(), EMConversation.EMConversationType.Chat, "todo_category");
                                        }
                                    }
                                }
                            }

                            // A failed or empty permission request still calls back with empty
                            // lists, so the chain always goes on. If countOwnerMessage fails,
                            // nothing further runs and the listener is never called.
                            getPermissionGroup(-1, "", new OnPermissionGroupListener() {
                                @Override
                                public void onPermissionGroupSuccess(List<String> groupIds, List<MyGroup> groupList) {
                                    // The ids are joined with commas, so ["a","b"] gives "a,b" and
                                    // an empty list gives "".
                                    String ids = "";
                                    for (int i = 0; i < groupIds.size(); i++) {
                                        if (TextUtils.isEmpty(ids)) {
                                            ids = groupIds.get(i);
                                        } else {
                                            ids = ids + "," + groupIds.get(i);
                                        }
                                    }

                                    // This must be saved before getMessageListDataV3, because
                                    // getFoldConversationList reads it back from storage when the
                                    // fold row is built.
                                    SPUtils.saveStringNotClear("PERMISSION_GROUP_IDS", ids);

                                    // This runs before the list build, which reads local
                                    // conversations and matches the fold conversation by id.
                                    queryHasFoldGroup(groupIds);
                                    getMessageListDataV3(regularList, unRegularList, groupIds);
                                }
                            });
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {

                    }
                });
    }

    /**
     * 获取权限内群组id集合
     */
    public void getPermissionGroup(int type, String groupName, OnPermissionGroupListener listener) {
        // Success yields ids in response order. Null data and failure both yield empty lists, so a
        // non-null listener never gets null. A null listener drops the result.
        RetrofitFactory.getInstance(mContext).create(RequestService.class).myGourpList(type, 0, groupName)
                .enqueue(new MyCallback<Result<List<MyGroup>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<MyGroup>> response) {
                        if (response != null && response.getData() != null) {
                            List<MyGroup> list = response.getData();
                            List<String> groupIds = new ArrayList<>();
                            for (MyGroup group : list) {
                                groupIds.add(group.getId());
                            }
                            if (listener != null) {
                                listener.onPermissionGroupSuccess(groupIds, list);
                            }
                        } else {
                            ArrayList<String> groupIds = new ArrayList<>();
                            ArrayList<MyGroup> list = new ArrayList<>();
                            if (listener != null) {
                                listener.onPermissionGroupSuccess(groupIds, list);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        Log.i(TAG, "onFail: ");
                        ArrayList<String> groupIds = new ArrayList<>();
                        ArrayList<MyGroup> list = new ArrayList<>();
                        if (listener != null) {
                            listener.onPermissionGroupSuccess(groupIds, list);
                        }
                    }
                });
    }

    /**
     * The unfixed list is built in three blocks: pinned rows, then unpinned type "2" rows with
     * server unread, then the rest. Each block is sorted newest first on its own, so a newer item
     * in a later block still follows older items in an earlier one. The blocks do not overlap:
     * pinned state splits the first from the rest, and an unread count of zero or more than zero
     * splits the second from the third.
     */
    private void getMessageListDataV3(List<MessageGroupListInfo.DataBean> regularList, List<MessageGroupListInfo.DataBean> unRegularList, List<String> groupIds) {
        Log.e(TAG, ">>>...getMessageListDataV3~!@");
        List<MessageGroupListInfo.DataBean> unFixedlist = new ArrayList<>();

        //获取会话列表(已按照时间降序)
        List<EMConversation> conversationList = EMClient.getInstance().chatManager().getAllConversationsBySort();
        //获取置顶消息事件会话列表
        List<MessageGroupListInfo.DataBean> pinnedConversationList = getPinnedConversation(conversationList, unRegularList, groupIds);
        Collections.sort(pinnedConversationList, new Comparator<MessageGroupListInfo.DataBean>() {
            @Override
            public int compare(MessageGroupListInfo.DataBean d1, MessageGroupListInfo.DataBean d2) {
                // Comparing d2 with d1 sorts newest first. Long.compare avoids the overflow that
                // subtraction could cause. Collections.sort is stable, so equal timestamps keep
                // the conversation order.
                return Long.compare(d2.getTimestamp(), d1.getTimestamp());
            }
        });
        //1.添加所有置顶事件会话到列表
        unFixedlist.addAll(pinnedConversationList);


        //获取非置顶待办类会话列表
        List<MessageGroupListInfo.DataBean> unreadTodoConversationList = getUnreadTodoConversation(conversationList, unRegularList);
        Collections.sort(unreadTodoConversationList, new Comparator<MessageGroupListInfo.DataBean>() {
            @Override
            public int compare(MessageGroupListInfo.DataBean d1, MessageGroupListInfo.DataBean d2) {
                return Long.compare(d2.getTimestamp(), d1.getTimestamp());
            }
        });
        //2.添加所有非置顶待办类(有未读数)会话到列表
        unFixedlist.addAll(unreadTodoConversationList);

        //获取非置顶新消息相关事件会话列表
        List<MessageGroupListInfo.DataBean> noPinnedConversationWithNewMsgEventList = getNoPinnedWithOtherConversation(conversationList, regularList, unRegularList, groupIds);
        /*
          按照时间倒序排列-此时间包含了会话的的新消息事件时间
         */
        Collections.sort(noPinnedConversationWithNewMsgEventList, new Comparator<MessageGroupListInfo.DataBean>() {
            @Override
            public int compare(MessageGroupListInfo.DataBean d1, MessageGroupListInfo.DataBean d2) {
                return Long.compare(d2.getTimestamp(), d1.getTimestamp());
            }
        });
        //3.添加其余所有非置顶会话到列表(按时间降序)
        unFixedlist.addAll(noPinnedConversationWithNewMsgEventList);


        //4.执行回调
        if (listener != null) {
            // regularList is returned as the same list, filled in place, alongside the new unfixed
            // list.
            listener.onMessageSuccess(regularList, unFixedlist, allUnreadNum);
        }
    }

    /**
     * 获取非置顶会话-新消息相关事件
     *
     * @param conversationList
     * @param regularList
     * @param unRegularList
     * @param groupIds
     * @return
     */
    private List<MessageGroupListInfo.DataBean> getNoPinnedWithOtherConversation(List<EMConversation> conversationList, List<MessageGroupListInfo.DataBean> regularList, List<MessageGroupListInfo.DataBean> unRegularList, List<String> groupIds) {
        // Pinned conversations, including those with an ext field set, are handled by
        // getPinnedConversation and skipped here. getLastMessage is read only after the check that
        // the conversation has messages.
        List<MessageGroupListInfo.DataBean> noPinnedlist = new ArrayList<>();

        for (EMConversation conversation : conversationList) {
            if (isPanned(conversation)) continue;
            if (conversation.getAllMessages().size() > 0) {
                String username = conversation.conversationId();
                EMMessage lastMessage = conversation.getLastMessage();
                // The display string is kept for the UI, and the raw millis go into the timestamp
                // for sorting.
                String msgTime = EaseDateUtils.getTimestampString(mContext, new Date(lastMessage.getMsgTime()));//消息时间
                int unreadMsgCount = conversation.getUnreadMsgCount();//未读数
                EMMessage.Type type = lastMessage.getType();
                Log.i("xxx", "消息类型>>>>: " + type + "  " + "conversationId>>>>:" + username);

                if (lastMessage.getType() == EMMessage.Type.CUSTOM) {
                    EMCustomMessageBody messageBody = (EMCustomMessageBody) lastMessage.getBody();
                    Map<String, String> int_params = messageBody.getParams();
                    String str = parseCustomMsgContent(messageBody);
                    Log.i("xxx", "自定义消息的键值对>>>>: " + int_params + "  自定义消息内容解析结果>>>>: " + str + "  事件类型>>>>: " + messageBody.event()
                            + "  是否置顶>>>>: " + conversation.isPinned() + "  未读消息数量>>>>: " + unreadMsgCount + "  是否群聊>>>>: " + conversation.isGroup()
                            + "  拓展字段>>>>: " + conversation.getExtField() + "  接收消息的时间>>>>: " + msgTime + " " + lastMessage.getMsgTime());

                    /*
                      3.1需要置顶的事件
                     */
                    if (messageBody.event().equals("approval_tips") || messageBody.event().equals("user_join")) {
                        MessageGroupListInfo.DataBean dataBean = new MessageGroupListInfo.DataBean();
                        dataBean.setId(username);
                        dataBean.setType(conversation.getType());
                        dataBean.setPinned(conversation.isPinned());//是否置顶
                        dataBean.setMsgContent(str);//消息内容
                        dataBean.setMsgTime(msgTime);
                        dataBean.setTimestamp(lastMessage.getMsgTime());
                        dataBean.setConversation(conversation);
                        dataBean.setUnreadMsgCount(unreadMsgCount);
                        if (conversation.isGroup()) {//群聊
                            // Groups outside the permitted ids are neither listed nor counted.
                            // Folded groups are skipped here and reach the total only through the
                            // fold row.
                            if (groupIds.contains(username)) {
                                if (!getFoldConversationIds().contains(username)) {
                                    //被折叠的群聊id不添加
                                    if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                        //非免打扰，显示到未读数中
                                        dataBean.setNoPush(false);
                                        //获取汇总所有区域的消息
                                        allUnreadNum += conversation.getUnreadMsgCount();
                                    } else {
                                        dataBean.setNoPush(true);
                                    }
                                    Log.i("ttt", "dataList-add-群聊: " + dataBean.getId());
                                    noPinnedlist.add(dataBean);
                                }
                            }
                        } else {//独聊
                            if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                //非免打扰，显示到未读数中
                                dataBean.setNoPush(false);
                                //获取汇总所有区域的消息
                                allUnreadNum += conversation.getUnreadMsgCount();
                            } else {
                                dataBean.setNoPush(true);
                            }
                            Log.i("ttt", "dataList-add-单聊: " + dataBean.getId());
                            noPinnedlist.add(dataBean);
                        }
                    }

                    /*
                      3.2固定模块非置顶事件更新处理
                     */
                    for (MessageGroupListInfo.DataBean dataBean : regularList) {
                        // Rows with this id keep their server values from V3 and get neither local
                        // content nor a local count. Other fixed rows add the local unread count
                        // whatever their mute state.
                        if (dataBean.getId().equals(username) && !dataBean.getId().equals("dae90cf3868f81a0921a5d7f02ce60e7")) {
                            //获取汇总所有区域的消息
                            allUnreadNum += conversation.getUnreadMsgCount();
                            dataBean.setMsgContent(str);
                            dataBean.setMsgTime(msgTime);
                            dataBean.setTimestamp(lastMessage.getMsgTime());
                            dataBean.setUnreadMsgCount(unreadMsgCount);
                        }
                    }

                    /*
                      3.3非固定模块非置顶事件更新处理
                     */
                    for (MessageGroupListInfo.DataBean dataBean : unRegularList) {
                        if (dataBean.getId().equals(username)) {
                            dataBean.setType(conversation.getType());
                            dataBean.setPinned(conversation.isPinned());//是否置顶
                            dataBean.setConversation(conversation);
                            // Type "2" rows take their unread count from the server, not from the
                            // local conversation. Only rows with 0 unread and a positive handle
                            // count are listed here, so the sum below adds nothing. Rows with
                            // unread above 0 come from getUnreadTodoConversation instead.
                            if (dataBean.getGroupType().equals("2")) {
                                //待办类事件,未读数为0且待处理数大于0时添加
                                if (dataBean.getUnreadMsgCount() == 0 && dataBean.getHandleNum() > 0) {
                                    if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                        //非免打扰，显示到未读数中
                                        //获取汇总所有区域的消息
                                        allUnreadNum += dataBean.getUnreadMsgCount();
                                        dataBean.setNoPush(false);
                                    } else {
                                        dataBean.setNoPush(true);
                                    }
                                    Log.i("ttt", "dataList-add-待办: " + dataBean.getId());
                                    noPinnedlist.add(dataBean);
                                }
                            } else {
                                // The fold row is built only when the last message in the fold
                                // conversation is a fold_group event. Any other last message there
                                // falls to the generic branch below.
                                if (username.equals("23cb881ef4f656dbe3b9bfdd2b688185") && messageBody.event().equals("fold_group")) {
                                    //创建折叠群聊模块
                                    getAllFoldConversation(dataBean, conversation, noPinnedlist);
                                } else if (username.equals("dae90cf3868f81a0921a5d7f02ce60e6")) {
                                    // This row keeps its existing text and time. Only mute state
                                    // and its own stored unread count are applied.
                                    if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                        //非免打扰，显示到未读数中
                                        //获取汇总所有区域的消息
                                        allUnreadNum += dataBean.getUnreadMsgCount();
                                        dataBean.setNoPush(false);
                                    } else {
                                        dataBean.setNoPush(true);
                                    }
                                    noPinnedlist.add(dataBean);
                                } else {//更新其他非待办类事件
                                    if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                        //非免打扰，显示到未读数中
                                        //获取汇总所有区域的消息
                                        allUnreadNum += conversation.getUnreadMsgCount();
                                        dataBean.setNoPush(false);
                                    } else {
                                        dataBean.setNoPush(true);
                                    }
                                    dataBean.setMsgContent(str);
                                    dataBean.setMsgTime(msgTime);
                                    dataBean.setTimestamp(lastMessage.getMsgTime());
                                    dataBean.setUnreadMsgCount(unreadMsgCount);
                                    Log.i("ttt", "dataList-add-通知: " + dataBean.getId());
                                    noPinnedlist.add(dataBean);
                                }
                            }

                        }
                    }

                } else {//非自定义消息处理
                    // Emoji codes are converted, but toString keeps only the text, so any spans
                    // are dropped.
                    Spannable str = EaseSmileUtils.getSmiledText(mContext, getMessageDigest4OVU(lastMessage, mContext));
                    Log.i("xxx", "非自定义-消息内容>>>>: " + str + "  拓展字段>>>>: " + conversation.getExtField()
                            + "  是否置顶>>>>: " + conversation.isPinned() + "  未读消息数量>>>>: " + unreadMsgCount + "  是否群聊>>>>: " + conversation.isGroup()
                            + "  接收消息的时间>>>>: " + msgTime + " " + lastMessage.getMsgTime());

                    MessageGroupListInfo.DataBean dataBean = new MessageGroupListInfo.DataBean();
                    dataBean.setType(conversation.getType());
                    dataBean.setPinned(conversation.isPinned());//是否置顶
                    dataBean.setId(username);
                    dataBean.setMsgContent(str.toString());
                    dataBean.setMsgTime(msgTime);
                    dataBean.setTimestamp(lastMessage.getMsgTime());
                    dataBean.setUnreadMsgCount(unreadMsgCount);
                    dataBean.setConversation(conversation);
                    if (conversation.isGroup()) {
                        if (groupIds.contains(username)) {
                            if (!getFoldConversationIds().contains(username)) {
                                //被折叠的群聊id不添加
                                if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                    //非免打扰，显示到未读数中
                                    dataBean.setNoPush(false);
                                    //获取汇总所有区域的消息
                                    allUnreadNum += conversation.getUnreadMsgCount();
                                } else {
                                    dataBean.setNoPush(true);
                                }
                                Log.i("ttt", "dataList-add-非自定义群聊: " + dataBean.getId());
                                noPinnedlist.add(dataBean);
                            } else {
                                // A folded group is only logged here. Its messages reach the list
                                // through the fold row.
                                Log.i("ttt", "getNoPinnedWithOtherConversation: " + username);
                            }
                        }
                    } else {
                        if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                            //非免打扰，显示到未读数中
                            dataBean.setNoPush(false);
                            //获取汇总所有区域的消息
                            allUnreadNum += conversation.getUnreadMsgCount();
                        } else {
                            dataBean.setNoPush(true);
                        }
                        Log.i("ttt", "dataList-add-非自定义单聊: " + dataBean.getId());
                        noPinnedlist.add(dataBean);
                    }
                }
            }
        }
        Log.i("xxx", "非置顶会话-获取非置顶(没有未读消息的待办类与通知类/IM单聊与群聊)会话列表: " + noPinnedlist);
        return noPinnedlist;
    }

    /**
     * 获取非置顶且有未读消息的通知类会话
     *
     * @param conversationList
     * @param unRegularList
     * @return
     */
    private List<MessageGroupListInfo.DataBean> getUnreadNotifyConversation(List<EMConversation> conversationList, List<MessageGroupListInfo.DataBean> unRegularList) {
        List<MessageGroupListInfo.DataBean> noPinnedlist = new ArrayList<>();

        for (EMConversation conversation : conversationList) {
            if (conversation.getAllMessages().size() > 0) {
                String username = conversation.conversationId();
                EMMessage lastMessage = conversation.getLastMessage();
                String msgTime = EaseDateUtils.getTimestampString(mContext, new Date(lastMessage.getMsgTime()));//消息时间
                Log.i(TAG, "接收消息的时间>>>>: " + msgTime);
                int unreadMsgCount = conversation.getUnreadMsgCount();//未读数
                if (lastMessage.getType() == EMMessage.Type.CUSTOM) {
                    EMCustomMessageBody messageBody = (EMCustomMessageBody) lastMessage.getBody();
                    String str = parseCustomMsgContent(messageBody);
                    Log.i(TAG, "自定义消息内容解析结果: " + str);

                    if (!conversation.isPinned()) {
                        //非置顶
                        for (MessageGroupListInfo.DataBean dataBean : unRegularList) {
                            if (dataBean.getId().equals(username)) {
                                if (!dataBean.getGroupType().equals("2")) {
                                    if (unreadMsgCount > 0) {//只处理未读数大于0
                                        if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                            //非免打扰，显示到未读数中
                                            //获取汇总所有区域的消息
                                            allUnreadNum += conversation.getUnreadMsgCount();
                                            dataBean.setNoPush(false);
                                        } else {
                                            dataBean.setNoPush(true);
                                        }
                                        dataBean.setMsgContent(str);
                                        dataBean.setMsgTime(msgTime);
                                        dataBean.setUnreadMsgCount(unreadMsgCount);
                                        dataBean.setType(conversation.getType());
                                        dataBean.setPinned(conversation.isPinned());//是否置顶
                                        dataBean.setConversation(conversation);
                                        noPinnedlist.add(dataBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Log.i(TAG, "非置顶会话-获取通知类(有未读消息的)会话列表: " + noPinnedlist.size());
        return noPinnedlist;
    }

    /**
     * 获取非置顶且有未读数的待办类会话
     *
     * @param conversationList
     * @param unRegularList
     * @return
     */
    private List<MessageGroupListInfo.DataBean> getUnreadTodoConversation(List<EMConversation> conversationList, List<MessageGroupListInfo.DataBean> unRegularList) {
        // Only custom last messages and type "2" rows with server unread above 0 are picked.
        // Content and time stay as V3 set them. Neither pass sets a timestamp on these rows, so
        // their order depends on the timestamp they already held.
        List<MessageGroupListInfo.DataBean> noPinnedlist = new ArrayList<>();

        for (EMConversation conversation : conversationList) {
            if (isPanned(conversation)) continue;
            if (conversation.getAllMessages().size() > 0) {
                String username = conversation.conversationId();
                EMMessage lastMessage = conversation.getLastMessage();
                String msgTime = EaseDateUtils.getTimestampString(mContext, new Date(lastMessage.getMsgTime()));//消息时间
                Log.i(TAG, "接收消息的时间>>>>: " + msgTime);
                if (lastMessage.getType() == EMMessage.Type.CUSTOM) {
                    EMCustomMessageBody messageBody = (EMCustomMessageBody) lastMessage.getBody();
                    String str = parseCustomMsgContent(messageBody);
                    Log.i(TAG, "自定义消息内容解析结果: " + str);

                    //非置顶
                    for (MessageGroupListInfo.DataBean dataBean : unRegularList) {
                        if (dataBean.getId().equals(username)) {
                            if (dataBean.getGroupType().equals("2")) {
                                if (dataBean.getUnreadMsgCount() > 0) {
                                    //只处理未读数大于0
                                    if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                        //非免打扰，显示到未读数中
                                        //获取汇总所有区域的消息
                                        allUnreadNum += dataBean.getUnreadMsgCount();
                                        dataBean.setNoPush(false);
                                    } else {
                                        dataBean.setNoPush(true);
                                    }
                                    dataBean.setType(conversation.getType());
                                    dataBean.setPinned(conversation.isPinned());//是否置顶
                                    dataBean.setConversation(conversation);
                                    noPinnedlist.add(dataBean);
                                }
                            }
                        }
                    }
                }
            }
        }
        Log.i(TAG, "非置顶会话-获取待办类(有未读消息的)会话列表: " + noPinnedlist.size());
        return noPinnedlist;
    }

    /**
     * 获取置顶会话
     *
     * @param conversationList
     * @param unRegularList
     * @return
     */
    private List<MessageGroupListInfo.DataBean> getPinnedConversation(List<EMConversation> conversationList, List<MessageGroupListInfo.DataBean> unRegularList,
                                                                      List<String> groupIds) {
        // This mirrors the unpinned pass, with two differences: type "2" rows are listed whatever
        // their counts, and fixed rows are not touched.
        List<MessageGroupListInfo.DataBean> pinnedlist = new ArrayList<>();

        for (EMConversation conversation : conversationList) {
            if (!isPanned(conversation)) continue;
            if (conversation.getAllMessages().size() > 0) {
                String username = conversation.conversationId();
                EMMessage lastMessage = conversation.getLastMessage();
                String msgTime = EaseDateUtils.getTimestampString(mContext, new Date(lastMessage.getMsgTime()));//消息时间
                Log.i(TAG, "接收消息的时间>>>>: " + msgTime);
                int unreadMsgCount = conversation.getUnreadMsgCount();//未读数
                if (lastMessage.getType() == EMMessage.Type.CUSTOM) {
                    EMCustomMessageBody messageBody = (EMCustomMessageBody) lastMessage.getBody();
                    String str = parseCustomMsgContent(messageBody);
                    Log.i(TAG, "自定义消息内容解析结果: " + str);

                    /*
                      3.1需要置顶的事件
                     */
                    if (messageBody.event().equals("approval_tips") || messageBody.event().equals("user_join")) {
                        MessageGroupListInfo.DataBean dataBean = new MessageGroupListInfo.DataBean();
                        dataBean.setId(username);
                        dataBean.setType(conversation.getType());
                        dataBean.setPinned(conversation.isPinned());//是否置顶
                        dataBean.setMsgContent(str);//消息内容
                        dataBean.setMsgTime(msgTime);
                        dataBean.setTimestamp(lastMessage.getMsgTime());
                        dataBean.setConversation(conversation);
                        dataBean.setUnreadMsgCount(unreadMsgCount);
                        if (conversation.isGroup()) {//群聊
                            if (groupIds.contains(username)) {
                                if (!getFoldConversationIds().contains(username)) {
                                    //被折叠的群聊id不添加
                                    if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                        //非免打扰，显示到未读数中
                                        dataBean.setNoPush(false);
                                        //获取汇总所有区域的消息
                                        allUnreadNum += conversation.getUnreadMsgCount();
                                    } else {
                                        dataBean.setNoPush(true);
                                    }
                                    pinnedlist.add(dataBean);
                                }
                            }
                        } else {//独聊
                            if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                //非免打扰，显示到未读数中
                                dataBean.setNoPush(false);
                                //获取汇总所有区域的消息
                                allUnreadNum += conversation.getUnreadMsgCount();
                            } else {
                                dataBean.setNoPush(true);
                            }
                            pinnedlist.add(dataBean);
                        }
                    }

                    /*
                      3.3非固定模块置顶事件更新处理
                     */
                    for (MessageGroupListInfo.DataBean dataBean : unRegularList) {
                        if (dataBean.getId().equals(username)) {
                            dataBean.setType(conversation.getType());
                            dataBean.setPinned(conversation.isPinned());//是否置顶
                            dataBean.setConversation(conversation);
                            if (dataBean.getGroupType().equals("2")) {
                                //待办类事件
                                if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                    //非免打扰，显示到未读数中
                                    //获取汇总所有区域的消息
                                    allUnreadNum += dataBean.getUnreadMsgCount();
                                    dataBean.setNoPush(false);
                                } else {
                                    dataBean.setNoPush(true);
                                }
                                pinnedlist.add(dataBean);
                            } else {
                                if (username.equals("23cb881ef4f656dbe3b9bfdd2b688185") && messageBody.event().equals("fold_group")) {
                                    //创建折叠群聊模块
                                    getAllFoldConversation(dataBean, conversation, pinnedlist);
                                } else if (username.equals("dae90cf3868f81a0921a5d7f02ce60e6")) {
                                    if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                        //非免打扰，显示到未读数中
                                        //获取汇总所有区域的消息
                                        allUnreadNum += dataBean.getUnreadMsgCount();
                                        dataBean.setNoPush(false);
                                    } else {
                                        dataBean.setNoPush(true);
                                    }
                                    pinnedlist.add(dataBean);
                                } else {
                                    if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                        //非免打扰，显示到未读数中
                                        //获取汇总所有区域的消息
                                        allUnreadNum += conversation.getUnreadMsgCount();
                                        dataBean.setNoPush(false);
                                    } else {
                                        dataBean.setNoPush(true);
                                    }
                                    dataBean.setMsgContent(str);
                                    dataBean.setMsgTime(msgTime);
                                    dataBean.setTimestamp(lastMessage.getMsgTime());
                                    dataBean.setUnreadMsgCount(unreadMsgCount);
                                    pinnedlist.add(dataBean);
                                }
                            }
                        }
                    }

                } else {//非自定义消息处理
                    Spannable str = EaseSmileUtils.getSmiledText(mContext, getMessageDigest4OVU(lastMessage, mContext));
                    MessageGroupListInfo.DataBean dataBean = new MessageGroupListInfo.DataBean();
                    dataBean.setType(conversation.getType());
                    dataBean.setPinned(conversation.isPinned());//是否置顶
                    dataBean.setId(username);
                    dataBean.setMsgContent(str.toString());
                    dataBean.setMsgTime(msgTime);
                    dataBean.setTimestamp(lastMessage.getMsgTime());
                    dataBean.setUnreadMsgCount(unreadMsgCount);
                    dataBean.setConversation(conversation);
                    if (conversation.isGroup()) {
                        if (groupIds.contains(username)) {
                            if (!getFoldConversationIds().contains(username)) {
                                //被折叠的群聊id不添加
                                if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                    //非免打扰，显示到未读数中
                                    dataBean.setNoPush(false);
                                    //获取汇总所有区域的消息
                                    allUnreadNum += conversation.getUnreadMsgCount();
                                } else {
                                    dataBean.setNoPush(true);
                                }
                                pinnedlist.add(dataBean);
                            }
                        }
                    } else {
                        if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                            //非免打扰，显示到未读数中
                            dataBean.setNoPush(false);
                            //获取汇总所有区域的消息
                            allUnreadNum += conversation.getUnreadMsgCount();
                        } else {
                            dataBean.setNoPush(true);
                        }
                        pinnedlist.add(dataBean);
                    }
                }
            }
        }
        return pinnedlist;
    }

    /**
     * 查询权限内被折叠的群聊是否有新消息，有则创建折叠群聊会话
     */
    private void queryHasFoldGroup(List<String> groupIds) {
        // For each permitted, folded group whose last message is newer than the stored delete
        // time, the fold conversation is ensured. A delete time of "1000" with a message at 1500
        // creates it; a message at 900 does not. An empty value always allows it.
        List<EMConversation> conversationList = EMClient.getInstance().chatManager().getAllConversationsBySort();
        for (EMConversation conversation : conversationList) {
            if (conversation.getAllMessages().size() > 0) {
                String username = conversation.conversationId();
                EMMessage lastMessage = conversation.getLastMessage();
                String msgTime = EaseDateUtils.getTimestampString(mContext, new Date(lastMessage.getMsgTime()));//消息时间
                Log.i(TAG, "接收消息的时间>>>>: " + msgTime);

                if (conversation.isGroup()) {//群聊
                    if (groupIds.contains(username)) {
                        String deleteTime = SPUtils.getStringNotClear("23cb881ef4f656dbe3b9bfdd2b688185");
                        // The stored value must be empty or a decimal long. Both this log and the
                        // check below parse it, and anything else makes Long.parseLong throw.
                        // Because the log parses it for every permitted group, this holds even for
                        // groups that are not folded.
                        Log.i(TAG, "queryHasFoldGroup---deleteTime: " + deleteTime + " lastMessage.getMsgTime():" + lastMessage.getMsgTime() + " " + (TextUtils.isEmpty(deleteTime) || lastMessage.getMsgTime() > Long.parseLong(deleteTime)));
                        if (getFoldConversationIds().contains(username)) {
                            if (TextUtils.isEmpty(deleteTime) || lastMessage.getMsgTime() > Long.parseLong(deleteTime)) {
                                //创建折叠群聊会话
                                createConversation("23cb881ef4f656dbe3b9bfdd2b688185", EMConversation.EMConversationType.GroupChat, "fold_group");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 解析EMCustomMessageBody的事件，处理显示内容
     *
     * @param messageBody
     * @return
     */
    public String parseCustomMsgContent(EMCustomMessageBody messageBody) {
        // This maps a custom event to its preview text, and unknown events give "". A missing key
        // yields null for the single-value events, and "null" inside the concatenated text for
        // event "1". The event itself must be non-null.
        Map<String, String> int_params = messageBody.getParams();
        Log.i(TAG, "自定义消息的键值对>>>>: " + int_params);
        String event = messageBody.event();
        String str_contentValue = "";
        if (event.equals("1")) {
            //督办任务通知事件
            str_contentValue = "你有新的督办任务待完成：" + int_params.get("superviseUsername") + "下达" + int_params.get("messageType") + "任务：" + int_params.get("messageTitle");
        }

        if (event.equals("2")) {
            //通知消息内容
            str_contentValue = int_params.get("messageContent");
        }
        //客服消息内容更改
        if (event.equals("customer_service")) {
            str_contentValue = int_params.get("messageContent");
        }
        //进群消息内容更改
        if (event.equals("group_invite")) {
            // Without createName, the fallback text stays. With it, the text names the creator.
            str_contentValue = "暂无最新的进群通知";
            String creator = int_params.get("createName");
            if (!TextUtils.isEmpty(creator)) {
                str_contentValue = "加群邀请来自：" + creator;
            }
        }
        //审批事件
        if (event.equals("approval_tips")) {
            str_contentValue = int_params.get("name");
        }
        if (event.equals("user_join")) {
            str_contentValue = "入群通知";
        }
        return str_contentValue;
    }

    /**
     * 获取所有折叠群聊模块(内容为被折叠群聊中的最新一条消息)
     *
     * @param d
     * @param conversation
     * @param dataList
     */
    private void getAllFoldConversation(MessageGroupListInfo.DataBean d, EMConversation conversation, List<MessageGroupListInfo.DataBean> dataList) {
        // The tally is a local that shadows the field of the same name, so the global total is
        // reached only through the explicit this. below. Groups A (unread 2, not muted) and B
        // (unread 5, muted) give a row count of 2, add 2 to the total and set noPush false. If
        // both are muted, the row shows 7, the total gets nothing, and noPush is true. An empty
        // fold list adds no row at all.
        int allUnreadNum = 0;
        //获取折叠群聊列表
        List<EMConversation> conversationList = getFoldConversationList();
        EMConversation chosenConversation = null;
        boolean hasEdit = false;
        // This stays true only when every folded group is muted, or when there are none. One
        // unmuted group is enough to count the row toward the total.
        boolean isGroupNoPush = true;
        //获取第一条有未读消息的群
        for (int a = 0; a < conversationList.size(); a++) {
            EMConversation groupConversation = conversationList.get(a);
            if (!hasEdit && groupConversation.getUnreadMsgCount() > 0) {//群聊有消息
                chosenConversation = groupConversation;
                hasEdit = true;
            }

            if (!IMUtil.INSTANCE().isNoPush(groupConversation.getType(), groupConversation.conversationId())) {
                isGroupNoPush = false;
            }
        }

        // When no folded group has unread messages, the first group in the list is used, which is
        // the same as taking element 0.
        if (chosenConversation == null) {
            for (int c = 0; c < conversationList.size(); c++) {
                EMConversation groupConversation = conversationList.get(c);
                if (!hasEdit) {
                    chosenConversation = groupConversation;
                    hasEdit = true;
                    continue;
                }
            }
        }

        if (!isGroupNoPush) {
            for (int b = 0; b < conversationList.size(); b++) {
                EMConversation groupConversation = conversationList.get(b);
                if (!IMUtil.INSTANCE().isNoPush(groupConversation.getType(), groupConversation.conversationId())) {
                    allUnreadNum += groupConversation.getUnreadMsgCount();
                }
            }

            this.allUnreadNum += allUnreadNum;
        } else {
            for (int c = 0; c < conversationList.size(); c++) {
                EMConversation groupConversation = conversationList.get(c);
                allUnreadNum += groupConversation.getUnreadMsgCount();
            }
        }

        if (chosenConversation != null) {
            EMMessage lastMessage = chosenConversation.getLastMessage();
            String msgTime = EaseDateUtils.getTimestampString(mContext, new Date(lastMessage.getMsgTime()));//消息时间
            Spannable str = EaseSmileUtils.getSmiledText(mContext, getMessageDigest4OVU(lastMessage, mContext));

            MessageGroupListInfo.DataBean dataBean = new MessageGroupListInfo.DataBean();
            // Id, type, pinned state and conversation come from the fold placeholder conversation.
            // Only the text, time and counts come from the chosen group.
            dataBean.setType(conversation.getType());
            dataBean.setPinned(conversation.isPinned());//是否置顶
            dataBean.setId(conversation.conversationId());
            dataBean.setMsgContent(str.toString());
            dataBean.setMsgTime(msgTime);
            dataBean.setTimestamp(lastMessage.getMsgTime());
            dataBean.setUnreadMsgCount(allUnreadNum);
            dataBean.setConversation(conversation);
            // This router makes toNextPageByAppUrl open FoldGroupActivity when the row is tapped.
            dataBean.setRouter("OVU_IM_GROUP");
            dataBean.setH5("");
            dataBean.setGroupName(d.getGroupName());
            dataBean.setGroupIcon(d.getGroupIcon());
            dataBean.setNoPush(isGroupNoPush);
            Log.i("ttt", "dataList-add-折叠群聊: " + dataBean.getId());
            dataList.add(dataBean);
        }
    }

    /**
     * 获取折叠群聊列表
     *
     * @return
     */
    private List<EMConversation> getFoldConversationList() {
        //获取权限内群组Ids
        String groupIds = SPUtils.getStringNotClear("PERMISSION_GROUP_IDS");
        // The permitted ids come from the last save in getConversationsV3, so the fold list
        // reflects that fetch rather than a new one.
        List<String> foldGroupIds = new ArrayList<String>(Arrays.asList(groupIds.split(",")));

        List<EMConversation> foldConversations = new ArrayList<>();
        List<EMConversation> conversationList = EMClient.getInstance().chatManager().getAllConversationsBySort();
        for (EMConversation conversation : conversationList) {
            if (conversation.getAllMessages().size() > 0) {
                String username = conversation.conversationId();
                if (getFoldConversationIds().contains(username)) {
                    //只添加权限内被折叠的群聊
                    if (foldGroupIds.contains(username)) {
                        foldConversations.add(conversation);
                    }
                }
            }
        }
        return foldConversations;
    }

    /**
     * This is the older flow, with no V4 summary and no permission prefetch. labelType must be
     * non-null, and "2" or "-1" includes chat and approval rows.
     */
    public void getConversations(List<MessageGroupListInfo.DataBean> regularList, List<MessageGroupListInfo.DataBean> unRegularList, String labelType, OnMessageListener listener) {
        this.listener = listener;
        allUnreadNum = 0;
        RetrofitFactory.getInstance(mContext).create(RequestService.class).countOwnerMessage()
                .enqueue(new MyCallback<Result<List<CountOwnerMessageInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<CountOwnerMessageInfo>> response) {
                        if (response != null && response.getData() != null) {
                            for (CountOwnerMessageInfo ownerMessageInfo : response.getData()) {
                                for (MessageGroupListInfo.DataBean regularBean : regularList) {
                                    if (regularBean.getId().equals(ownerMessageInfo.getGroupId())) {
                                        int num = ownerMessageInfo.getNum();
                                        //获取汇总所有区域的消息
                                        allUnreadNum += num;
                                        regularBean.setUnreadMsgCount(num);
                                        regularBean.setMsgTime(ownerMessageInfo.getTime());
                                        regularBean.setMsgContent(ownerMessageInfo.getTitle());
                                    }
                                }
                                for (MessageGroupListInfo.DataBean dataBean : unRegularList) {
                                    if (dataBean.getGroupType().equals("2") && dataBean.getId().equals(ownerMessageInfo.getGroupId())) {
                                        dataBean.setUnreadMsgCount(ownerMessageInfo.getNum());
                                        dataBean.setMsgTime(ownerMessageInfo.getTime());
                                        dataBean.setMsgContent(ownerMessageInfo.getTitle());
                                        if (dataBean.getLabelType() == 3 && (ownerMessageInfo.getNum() > 0 || ownerMessageInfo.getHandleNum() > 0)) {
                                            //待办和通知模块，如果消息为0，则需要获取conversationId
                                            createConversation(ownerMessageInfo.getGroupId(), EMConversation.EMConversationType.Chat, "todo_category");
                                        }
                                    }
                                }
                            }

                            // The list is built only when the response has data. A failure or null
                            // data never reaches the listener.
                            getMessageListData(regularList, unRegularList, labelType);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {

                    }
                });
    }

    /**
     * Unpinned group conversations are not listed. They are gathered and collapsed into the fixed
     * row with the fold id, while pinned ones are listed. The result is left in conversation order
     * with no extra sort. Type "2" rows are added whatever their counts.
     */
    private void getMessageListData(List<MessageGroupListInfo.DataBean> regularList, List<MessageGroupListInfo.DataBean> unRegularList, String labelType) {
        List<MessageGroupListInfo.DataBean> list = new ArrayList<>();
        List<MessageGroupListInfo.DataBean> unFixedlist = new ArrayList<>();
        List<EMConversation> conversationGroupList = new ArrayList<>();
        List<EMConversation> conversationList = EMClient.getInstance().chatManager().getAllConversationsBySort();
        for (EMConversation conversation : conversationList) {
            String username = conversation.conversationId();
            int unreadMsgCount = conversation.getUnreadMsgCount();
            if (conversation.getAllMessages().size() > 0) {
                EMMessage lastMessage = conversation.getLastMessage();
                String msgTime = EaseDateUtils.getTimestampString(mContext, new Date(lastMessage.getMsgTime()));//消息时间
                if (lastMessage.getType() == EMMessage.Type.CUSTOM) {

                    EMCustomMessageBody messageBody = (EMCustomMessageBody) lastMessage.getBody();
                    String event = messageBody.event();
                    String str_content = "";
                    Map<String, String> int_params = messageBody.getParams();
                    if (event.equals("1")) {
                        //督办任务通知事件
                        str_content = "你有新的督办任务待完成：" + int_params.get("superviseUsername") + "下达" + int_params.get("messageType") + "任务：" + int_params.get("messageTitle");
                    }

                    if (event.equals("2")) {
                        //通知消息内容更改
                        str_content = int_params.get("messageContent");
                    }
                    //客服消息内容更改
                    if (event.equals("customer_service")) {
                        str_content = int_params.get("messageContent");
                    }
                    //进群消息内容更改
                    if (event.equals("group_invite")) {
                        str_content = "暂无最新的进群通知";
                        String creator = int_params.get("createName");
                        if (!TextUtils.isEmpty(creator)) {
                            str_content = "加群邀请来自：" + creator;
                        }
                    }

                    //审批事件
                    if (labelType.equals("2") || labelType.equals("-1")) {
                        if (event.equals("approval_tips")) {
                            str_content = int_params.get("name");
                            MessageGroupListInfo.DataBean dataBean = new MessageGroupListInfo.DataBean();
                            dataBean.setId(username);
                            dataBean.setType(conversation.getType());
                            dataBean.setPinned(conversation.isPinned());//是否置顶
                            dataBean.setMsgContent(str_content);//消息内容
                            dataBean.setMsgTime(msgTime);
                            dataBean.setUnreadMsgCount(unreadMsgCount);
                            dataBean.setConversation(conversation);
                            if (conversation.isGroup()) {
                                //群聊
                                if (conversation.isPinned()) {
                                    if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                        //非免打扰，显示到未读数中
                                        dataBean.setNoPush(false);
                                        //获取汇总所有区域的消息
                                        allUnreadNum += conversation.getUnreadMsgCount();
                                    } else {
                                        dataBean.setNoPush(true);
                                    }
                                    unFixedlist.add(dataBean);
                                } else {
                                    conversationGroupList.add(conversation);
                                }
                            } else {
                                //独聊
                                if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                    //非免打扰，显示到未读数中
                                    dataBean.setNoPush(false);
                                    //获取汇总所有区域的消息
                                    allUnreadNum += conversation.getUnreadMsgCount();
                                } else {
                                    dataBean.setNoPush(true);
                                }
                                unFixedlist.add(dataBean);
                            }
                        }
                    }

                    for (MessageGroupListInfo.DataBean dataBean : regularList) {
                        if (dataBean.getId().equals(username) && !dataBean.getId().equals("dae90cf3868f81a0921a5d7f02ce60e7")) {
                            //获取汇总所有区域的消息
                            allUnreadNum += conversation.getUnreadMsgCount();
                            dataBean.setMsgContent(str_content);
                            dataBean.setMsgTime(msgTime);
                            dataBean.setUnreadMsgCount(unreadMsgCount);
                        }
                    }
                    for (MessageGroupListInfo.DataBean dataBean : unRegularList) {
                        if (dataBean.getId().equals(username)) {
                            if (dataBean.getGroupType().equals("2")) {
                                //待办类事件
                                if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                    //非免打扰，显示到未读数中
                                    //获取汇总所有区域的消息
                                    allUnreadNum += dataBean.getUnreadMsgCount();
                                    dataBean.setNoPush(false);
                                } else {
                                    dataBean.setNoPush(true);
                                }
                            } else {
                                if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                    //非免打扰，显示到未读数中
                                    //获取汇总所有区域的消息
                                    allUnreadNum += conversation.getUnreadMsgCount();
                                    dataBean.setNoPush(false);
                                } else {
                                    dataBean.setNoPush(true);
                                }
                                dataBean.setMsgContent(str_content);
                                dataBean.setMsgTime(msgTime);
                                dataBean.setUnreadMsgCount(unreadMsgCount);
                            }
                            dataBean.setType(conversation.getType());
                            dataBean.setPinned(conversation.isPinned());//是否置顶
                            dataBean.setConversation(conversation);
                            unFixedlist.add(dataBean);
                        }
                    }

                } else {
                    if (labelType.equals("2") || labelType.equals("-1")) {
                        Spannable str = EaseSmileUtils.getSmiledText(mContext, getMessageDigest4OVU(lastMessage, mContext));

                        MessageGroupListInfo.DataBean dataBean = new MessageGroupListInfo.DataBean();
                        dataBean.setType(conversation.getType());
                        dataBean.setPinned(conversation.isPinned());//是否置顶
                        dataBean.setId(username);
                        dataBean.setConversation(conversation);
                        if (conversation.isGroup()) {
                            if (conversation.isPinned()) {
                                dataBean.setMsgContent(str.toString());
                                dataBean.setMsgTime(msgTime);
                                dataBean.setUnreadMsgCount(unreadMsgCount);
                                if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                    //非免打扰，显示到未读数中
                                    dataBean.setNoPush(false);
                                    //获取汇总所有区域的消息
                                    allUnreadNum += conversation.getUnreadMsgCount();
                                } else {
                                    dataBean.setNoPush(true);
                                }
                                unFixedlist.add(dataBean);
                            } else {
                                conversationGroupList.add(conversation);
                            }
                        } else {
                            dataBean.setMsgContent(str.toString());
                            dataBean.setMsgTime(msgTime);

                            dataBean.setUnreadMsgCount(unreadMsgCount);
                            if (!IMUtil.INSTANCE().isNoPush(conversation.getType(), username)) {
                                //非免打扰，显示到未读数中
                                dataBean.setNoPush(false);
                                //获取汇总所有区域的消息
                                allUnreadNum += conversation.getUnreadMsgCount();
                            } else {
                                dataBean.setNoPush(true);
                            }
                            unFixedlist.add(dataBean);
                        }
                    }
                }
            }
        }

        RetrofitFactory.getInstance(mContext).create(RequestService.class).myGourpList(-1, 0, "")
                .enqueue(new MyCallback<Result<List<MyGroup>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<MyGroup>> response) {
                        List<String> noPushGroupIds = IMUtil.INSTANCE().getNoPushGroups();
                        if (response != null && response.getData() != null) {
                            List<MyGroup> list = response.getData();
                            List<String> groupIds = new ArrayList<>();
                            for (MyGroup group : list) {
                                groupIds.add(group.getId());
                            }

                            if (conversationGroupList.size() > 0) {
                                EMConversation conversation = null;
                                boolean hasEdit = false;
                                // This is a local that shadows the field. Only groups in the
                                // permission list that are not muted are counted, and the total is
                                // updated only when a preview conversation exists.
                                int allUnreadNum = 0;

                                for (int a = 0; a < conversationGroupList.size(); a++) {
                                    EMConversation groupConversation = conversationGroupList.get(a);
                                    String id = groupConversation.conversationId();
                                    if (groupIds.contains(id) && !noPushGroupIds.contains(id)) {
                                        if (!hasEdit && groupConversation.getUnreadMsgCount() > 0) {//群聊有消息
                                            conversation = groupConversation;
                                            hasEdit = true;
                                        }
                                        allUnreadNum += groupConversation.getUnreadMsgCount();
                                    }
                                }

                                if (conversation == null) {
                                    for (int a = 0; a < conversationGroupList.size(); a++) {
                                        EMConversation groupConversation = conversationGroupList.get(a);
                                        String id = groupConversation.conversationId();
                                        if (groupIds.contains(id) && !noPushGroupIds.contains(id)) {
                                            if (!hasEdit) {
                                                conversation = groupConversation;
                                                hasEdit = true;
                                            }
                                        }
                                    }
                                }

                                for (MessageGroupListInfo.DataBean dataBean : regularList) {
                                    if (dataBean.getId().equals("23cb881ef4f656dbe3b9bfdd2b688185")) {
                                        if (conversation != null) {
                                            EMMessage lastMessage = conversation.getLastMessage();
                                            String msgTime = EaseDateUtils.getTimestampString(mContext, new Date(lastMessage.getMsgTime()));//消息时间
                                            Spannable spannable = EaseSmileUtils.getSmiledText(mContext, getMessageDigest4OVU(lastMessage, mContext));
                                            dataBean.setMsgContent(spannable.toString());
                                            dataBean.setUnreadMsgCount(allUnreadNum);
                                            dataBean.setMsgTime(msgTime);
                                            dataBean.setType(EMConversation.EMConversationType.GroupChat);
                                            // The fold tally reaches the global total only through
                                            // this explicit field access.
                                            TodoHelper.this.allUnreadNum += allUnreadNum;
                                        }
                                    }
                                }
                            }
                        }

                        //执行回调
                        if (TodoHelper.this.listener != null) {
                            TodoHelper.this.listener.onMessageSuccess(regularList, unFixedlist, TodoHelper.this.allUnreadNum);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {

                    }
                });
    }

    public void createConversation(String username, EMConversation.EMConversationType type, String event) {
        Log.e(TAG, "createConversation: " + username);
        // Passing true creates the local conversation if it is missing. A conversation that
        // already holds messages is left alone, so repeated calls add at most one placeholder.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username, type, true);
        if (conversation.getAllMessages().size() > 0) {
            return;
        }
        // The placeholder is a real custom message sent through the chat manager. Its event string
        // is what the list passes read back, for example "fold_group" for the fold row.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("test_001", "this is custom msg content");
        EMCustomMessageBody body = new EMCustomMessageBody(event);
        body.setParams(stringStringMap);
        message.addBody(body);
        message.setTo(username);
        // Only GroupChat maps to a group message; every other conversation type is sent as a
        // single chat.
        if (type.equals(EMConversation.EMConversationType.GroupChat)) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void toNextPageByAppUrl(String router, String name, String H5, String groupId) {
        toNextPageByAppUrl(false, router, name, H5, groupId);
    }

    /**
     * The analytics point is always recorded first, even when the mini-program or permission
     * checks stop the jump. The conversation is marked read before any navigation happens.
     */
    public void toNextPageByAppUrl(boolean isFold, String router, String name, String H5, String groupId) {
        LogUtils.LogE(TAG, "<toNextPageByAppUrl>...服务名称(name)===>" + name + "，服务路由(key)===>" + router + "，H5地址(url)===>" + H5 + "，会话id(groupId)===>" + groupId);
        //  服务埋点记录
        XHelper.INSTANCE().init(mContext).point(name);

        if (AppUtil.needJumpMiniProgram(mContext, H5, router)) {
            return;
        }
        if (!AppUtil.checkPersonPermission(mContext, H5, router)) {
            return;
        }

        if (!TextUtils.isEmpty(groupId)) {
            IMUtil.INSTANCE().setMessagesAsRead(groupId);
        }


        // An empty router passes the fold flag on to jumpH5Page.
        if (TextUtils.isEmpty(router)) {
            //跳转H5
            Log.e(TAG, "appUrl(key)为空...<直接跳转H5>");
            jumpH5Page(isFold, name, H5);
        } else {
            switch (router) {
                case "ATTENDANCE_SIGNIN":
                    mContext.startActivity(new Intent(mContext, TodoClockinActivity.class).putExtra("conversationId", groupId));
                    break;

                case "OVU_GROUP_IN":
                    mContext.startActivity(new Intent(mContext, SystemMsgsActivity.class));
                    IMUtil.INSTANCE().setMessagesAsRead(groupId);
                    break;

                case "OVU_SUPERVISE":
                    mContext.startActivity(new Intent(mContext, TodoGroupActivity.class).putExtra("conversationId", groupId));
                    break;

                case "OVU_NOTIFICATION":
                    // The fold pane is used only when the fold flag is set and an expanded
                    // HomeActivity is the context. Otherwise an activity is started.
                    if (isFold && mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                        ((HomeActivity) mContext).foldStartFragment(TodoNotificationFragment.getInstance(groupId));
                    } else {
                        mContext.startActivity(new Intent(mContext, TodoNotificationActivity.class).putExtra("conversationId", groupId));
                    }
                    break;

                case "OVU_AI_SERVICE":
                    SobotUtil.INSTANCE().openZhichi(mContext);
                    IMUtil.INSTANCE().setMessagesAsRead(groupId);
                    break;

                case "OVU_IM_GROUP":
                    mContext.startActivity(new Intent(mContext, FoldGroupActivity.class));
                    break;

                case "PENDING_APPROVE":
                    if (isFold && mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                        ((HomeActivity) mContext).foldStartFragment(new TodoApprovalFragment());
                    } else {
                        mContext.startActivity(new Intent(mContext, TodoApprovalActivity.class));
                    }
                    break;

                case "IM_GROUP":
                    if (isFold && mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                        ((HomeActivity) mContext).foldStartFragment(ChatFoldFragment.actionStart(mContext, groupId, 2));
                    } else {
                        ChatActivity.actionStart(mContext, groupId, 2);
                    }
                    break;
                // The default branch calls jumpH5Page without the fold flag, so it always starts
                // an activity.
                default:
                    //跳转H5
                    jumpH5Page(name, H5);
                    break;
            }
        }
    }

    /**
     * 点击跳转对应的Next页面(key为需要跳转的页面，若没有的需要跳转对应H5)
     *
     * @param router
     * @param name
     * @param H5
     */
    public void toNextPage(String router, String name, String H5, String groupId, Boolean isToRecord, String pageName) {
        // isToRecord must be non-null, since unboxing a null Boolean throws.
        LogUtils.LogE(TAG, "<toNextPage>...服务名称(name)===>" + name + "，服务路由(key)===>" + router + "，H5地址(url)===>" + H5 + "，会话id(groupId)===>" + groupId);
        //  服务埋点记录
        if (isToRecord) {
            // An empty name becomes the fallback label. pageName "A" with name "B" records "A-B".
            String finalName = name != null && name.length() > 0 ? name : "未知服务";
            String finalPageName = pageName != null && pageName.length() > 0 ? pageName + "-" + finalName : finalName;
            XHelper.INSTANCE().init(mContext).point(finalPageName);
        }

        if (AppUtil.needJumpMiniProgram(mContext, H5, router)) {
            return;
        }
        if (!AppUtil.checkPersonPermission(mContext, H5, router)) {
            return;
        }

        if (!TextUtils.isEmpty(groupId)) {
            IMUtil.INSTANCE().setMessagesAsRead(groupId);
        }

        if (TextUtils.isEmpty(router)) {
            //跳转H5
            Log.e(TAG, "appUrl(key)为空...<直接跳转H5>");
            jumpH5Page(name, H5);
        } else {
            switch (router) {
                case "ATTENDANCE_SIGNIN":
                    mContext.startActivity(new Intent(mContext, TodoClockinActivity.class).putExtra("conversationId", groupId));
                    break;

                case "OVU_GROUP_IN":
                    mContext.startActivity(new Intent(mContext, SystemMsgsActivity.class));
                    IMUtil.INSTANCE().setMessagesAsRead(groupId);
                    break;

                case "OVU_SUPERVISE":
                    mContext.startActivity(new Intent(mContext, TodoGroupActivity.class).putExtra("conversationId", groupId));
                    break;

                case "OVU_NOTIFICATION":
                    mContext.startActivity(new Intent(mContext, TodoNotificationActivity.class).putExtra("conversationId", groupId));
                    break;

                case "OVU_AI_SERVICE":
                    SobotUtil.INSTANCE().openZhichi(mContext);
                    IMUtil.INSTANCE().setMessagesAsRead(groupId);
                    break;

                case "OVU_IM_GROUP":
                    mContext.startActivity(new Intent(mContext, FoldGroupActivity.class));
                    break;

                case "PENDING_APPROVE":
                    mContext.startActivity(new Intent(mContext, TodoApprovalActivity.class));
                    break;

                case "IM_GROUP":
                    ChatActivity.actionStart(mContext, groupId, 2);
                    break;
                default:
                    //跳转H5
                    jumpH5Page(name, H5);
                    break;
            }
        }
    }

    //跳转H5页面
    private void jumpH5Page(String name, String url) {
        jumpH5Page(false, name, url);
    }

    //跳转H5页面
    private void jumpH5Page(boolean isFold, String name, String url) {
        Log.e("TodoHelper", "jumpH5Page: " + name + ", H5Url:" + url);
        if (!StringUtils.isEmpty(url)) {
            url = OAUtils.handleOAUrlPath(url);
            if (OAUtils.needHandle4OA(url)) {
                //OA链接相关
                Log.e("AllService", "当前为OA链接故单独处理");
                // If the OA rewrite returns null or empty, the normalized url is used.
                String new_url = OAUtils.getFinalUrlForOA(url);
                if (new_url == null || new_url.length() <= 0) {
                    new_url = url;
                }
                url = new_url;
            }

            String tokenParam = "=" + SPUtils.get("token");
            // Every literal "=token" is replaced, so "p?t=token" with stored token "abc" becomes
            // "p?t=abc".
            String finalUrl = url.replace("=token", tokenParam);
            if (finalUrl.startsWith("http:") || finalUrl.startsWith("https:")) {
                if (isFold && mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                    ((HomeActivity) mContext).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mContext, finalUrl, name));
                } else {
                    CommH5WithTitleAty.startCommonH5(mContext, finalUrl, name);
                }
                //日志中隐藏token
                LogUtils.LogD("AllService", "Http、Https跳转H5:" + finalUrl.replace(tokenParam, "=***"));
            } else {
                // For relative urls, a leading slash is removed and then every "ovu-zuul/" is
                // removed before BASE_URL is prefixed. "/ovu-zuul/app/x" opens BASE_URL + "app/x".
                // Without a leading slash, the path is kept as is.
                if (finalUrl.startsWith("/")) {
                    finalUrl = finalUrl.substring(1);
                    if (finalUrl.contains("ovu-zuul/")) {
                        //去掉“ovu-zuul/”
                        finalUrl = finalUrl.replaceAll("ovu-zuul/", "");
                    }
                }
                //日志中隐藏token
                LogUtils.LogD("AllService", "没有Http、Https跳转H5:" + finalUrl.replace(tokenParam, "=***"));
                if (isFold && mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                    ((HomeActivity) mContext).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mContext, HttpUrl.BASE_URL + finalUrl, name));
                } else {
                    CommH5WithTitleAty.startCommonH5(mContext, HttpUrl.BASE_URL + finalUrl, name);
                }
            }
        } else {
            ToastUtil.showToast(mContext, "该版本不支持该功能");
        }
    }

    /**
     * 获取消息摘要内容
     */
    public static String getMessageDigest4OVU(EMMessage message, Context context) {
        String digest = "您有新的消息，点击查看";
        switch (message.getType()) {
            case LOCATION: { //位置消息
                digest = "[位置]";
                EMLocationMessageBody location = (EMLocationMessageBody) message.getBody();
                if (location != null) {
                    String locationAddress = location.getAddress();
                    if (locationAddress != null && locationAddress.length() > 0) {
                        digest = "[位置] " + locationAddress;
                    }
                }
                break;
            }
            case IMAGE: { //图片消息
                digest = "[图片]";
                break;
            }
            case VOICE: { //语音消息
                digest = "[语音]";
                EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) message.getBody();
                if (voiceMessageBody != null) {
                    int length = voiceMessageBody.getLength();
                    if (length > 0) {
                        // A length of 5 gives [语音] 5".
                        digest = "[语音] " + length + "\"";
                    }
                }
                break;
            }

            case VIDEO: { //视频消息
                digest = "[视频]";
                break;
            }
            case TXT: { //文本消息
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                digest = txtBody.getMessage();
                if (txtBody != null) {
                    if (message.getBooleanAttribute("is_voice_call", false)) {
                        digest = "[语音通话]" + txtBody.getMessage();
                    } else if (message.getBooleanAttribute("is_video_call", false)) {
                        digest = "[视频通话]" + txtBody.getMessage();
                    } else if (message.getBooleanAttribute("em_is_big_expression", false)) {
                        if (!TextUtils.isEmpty(txtBody.getMessage())) {
                            digest = EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context))
                                    .toString();
                        } else {
                            digest = "[动态表情]";
                        }
                    } else {
                        digest = EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context))
                                .toString();
                    }
                }
                break;
            }
            case FILE: { //文件消息
                digest = "[文件]";
                EMFileMessageBody fileMessageBody = (EMFileMessageBody) message.getBody();
                if (fileMessageBody != null) {
                    String fileName = fileMessageBody.getFileName();
                    if (fileName != null && fileName.length() > 0) {
                        digest = "[文件] " + fileName;
                    }
                }
                break;
            }
            case CUSTOM: { //自定义消息
                EMCustomMessageBody messageBody = (EMCustomMessageBody) message.getBody();
                String str = INSTANCE().parseCustomMsgContent(messageBody);
                // An empty or null parse result falls back to the default text.
                if (str != null && str.length() > 0) {
                    digest = str;
                } else {
                    digest = "您有新的消息，点击查看";
                }
                break;
            }
            case COMBINE: //组合消息
            case CMD: { //命令消息
                break;
            }
            default:
                EMLog.e("TodoHelper", "error, unknow type");
                return "您有新的消息，点击查看";
        }

        Log.e("TAG", "message text = " + digest);

        return digest;
    }

    /**
     * 设置会话的折叠状态
     */
    public void setFoldConversation(boolean isFold, String conversationId, EMConversation c) {
        List<String> foldConversationIds = getFoldConversationIds();
        Log.i(TAG, "setFoldConversation--折叠群聊id集合: " + foldConversationIds);
        if (isFold) {
            //添加到文件夹中
            foldConversationIds.add(conversationId);
            if (c != null) {
                // Marking the messages read at fold time means the fold row starts without this
                // group's old unread count.
                c.markAllMessagesAsRead();
                EMClient.getInstance().chatManager().asyncPinConversation(c.conversationId(), false, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // Folding clears the ext field, which together with the unpin
                                // above keeps the folded group out of the pinned path of isPanned.
                                // The call is posted to the main looper instead of being run in
                                // the callback.
                                c.setExtField("");
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.i("wangw", "置顶失败>>>>" + error);
                    }
                });
            }
            // Folding always ensures the fold conversation exists, so the fold row can appear in
            // the next list build.
            createConversation("23cb881ef4f656dbe3b9bfdd2b688185", EMConversation.EMConversationType.GroupChat, "fold_group");
        } else {
            //从文件夹中移除
            foldConversationIds.remove(conversationId);
        }

        // The ids are joined with commas, and an empty id at the front is absorbed by the isEmpty
        // check. A stored "a,b" with "c" folded saves "a,b,c", and a stored "" with "c" folded
        // saves "c". Duplicates are not checked, and remove drops only the first match.
        String ids = "";
        for (int a = 0; a < foldConversationIds.size(); a++) {
            if (TextUtils.isEmpty(ids)) {
                ids = foldConversationIds.get(a);
            } else {
                ids = ids + "," + foldConversationIds.get(a);
            }
        }

        Log.i(TAG, "setFoldConversation: " + ids);
        SPUtils.saveStringNotClear("FOLD_CONVERSATION_ID", ids);
    }

    public List<String> getFoldConversationIds() {
        String foldConversationId = SPUtils.getStringNotClear("FOLD_CONVERSATION_ID");
        Log.i(TAG, "getFoldConversationIds---foldConversationId: " + foldConversationId);
        // A new mutable list is built on every call, so callers may add or remove entries, but
        // nothing persists until setFoldConversation saves it. The list loops call this once per
        // conversation and re-read the stored value each time.
        List<String> foldGroupIds = new ArrayList<String>(Arrays.asList(foldConversationId.split(",")));
        Log.i(TAG, "getFoldConversationIds: " + foldGroupIds);
        return foldGroupIds;
    }

    /**
     * This is true only when the whole string parses as a long. "1500" gives true, "15.0" gives
     * false, and null gives false because parseLong throws NumberFormatException.
     */
    public boolean isTimestamp(String time) {
        try {
            Long.parseLong(time);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 是否置顶
     *
     * @param conversation
     * @return
     */
    public boolean isPanned(EMConversation conversation) {
        // A conversation counts as pinned if the SDK flag is set or if its ext field is non-empty.
        // Clearing the ext field is therefore part of taking a conversation out of the pinned
        // block.
        return conversation.isPinned() || !TextUtils.isEmpty(conversation.getExtField());
    }
}
