/*
 * Shows a list of chat conversations as swipeable rows. Each row has a name, an avatar, a summary
 * of the last message, its time, a send-failure icon and an unread badge. Swiping reveals mute,
 * pin and delete actions. onBindViewHolder reads each conversation by position from the list the
 * host passed in, fills the row according to the conversation type and last message, and attaches
 * click handlers that capture that conversation. The actions change state through the chat SDK and
 * then call the host's OnRefreshListener to reload. Pinning also calls notifyDataSetChanged, but
 * the adapter itself never edits infoList. The listener should be set before rows are tapped, or
 * those refreshes are skipped.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.R;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.section.message.SystemMsgsActivity;
import com.sytavel.home.TodoClockinActivity;
import com.sytavel.home.util.IMUtil;
import com.sytavel.home.util.TodoHelper;
import com.sytavel.ums.util.AppUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMSilentModeParam;
import com.hyphenate.chat.EMSilentModeResult;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.manager.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Rows are removed or reordered only when the host updates infoList in onRefresh and notifies the
 * adapter. The delete action, for example, leaves the row in the list until the host does so.
 */
public class UnFixedModuleRvAdapter extends RecyclerView.Adapter<UnFixedModuleRvAdapter.BusinessDataViewHolder> {
    private Context mContext;
    /**
     * Held by reference and may be null; getItemCount treats null as an empty list.
     */
    private List<EMConversation> infoList;
    /**
     * Optional. When null, mute and delete results show only after something else rebinds the
     * rows, and pinning relies only on notifyDataSetChanged.
     */
    private OnRefreshListener onRefreshListener ;
    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        this.onRefreshListener = onRefreshListener ;
    }

    /**
     * The list reference itself is stored, so later edits the host makes to that same list appear
     * after a notify call.
     */
    public UnFixedModuleRvAdapter(Context mContext, List<EMConversation> infoList) {
        this.mContext = mContext;
        this.infoList = infoList;
    }

    @NonNull
    @Override
    public BusinessDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.todo_im_msg_swl_rv_item, parent, false);
        return new BusinessDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BusinessDataViewHolder holder, int position) {
        final EMConversation conversation = infoList.get(position);
        // The id tag is set before any asynchronous lookup starts. The user-info callback compares
        // against it, and a recycled holder gets a new tag, so a late callback for an old
        // conversation returns early.
        holder.itemView.setTag(conversation.conversationId());
        // Holders are reused, so the mention label is reset on every bind. Only a group chat with
        // an unread @-me message turns it back on.
        holder.mentioned_tv.setVisibility(View.GONE);
        // A conversation with no last message clears the message, time and failure icon, shows
        // its id as the name and clears the avatar.
        if (conversation.getLastMessage() != null) {
            final String username = conversation.conversationId();
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                if (EaseAtMessageHelper.get().hasAtMeMsg(username)) {
                    holder.mentioned_tv.setVisibility(View.VISIBLE);
                }
                EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                // Falls back to the raw conversation id when the group is not in the local group
                // cache.
                String groupName = group != null ? group.getGroupName() : username;
                holder.avatar_iv.setImageResource(R.drawable.chat_group_icon);
                holder.user_name_tv.setText(groupName);
            } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(username);
                // The room name is used only when the room is cached and its name is non-empty;
                // otherwise the id is shown.
                String roomName = (room != null && !TextUtils.isEmpty(room.getName())) ? room.getName() : username;
                holder.avatar_iv.setImageResource(R.drawable.chat_room_icon);
                holder.user_name_tv.setText(roomName);
            } else {
                if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                    // Filled in asynchronously. The callback writes into the holder captured here
                    // only while that holder still shows this conversation.
                    IMUtil.INSTANCE().getIMUserInfo(username, new IMUtil.OnIMUserInfoSuccess() {
                        @Override
                        public void onIMUserInfoSuccess(EMUserInfo userInfo) {
                            if (!username.equals(holder.itemView.getTag())) {
                                return;
                            }
                            RequestOptions requestOption = new RequestOptions()
                                    .placeholder(R.drawable.chat_single_icon)
                                    .error(R.drawable.chat_single_icon)
                                    .transform(new RoundedCorners(AppUtil.dip2px(mContext, 4)));
                            Glide.with(mContext)
                                    .load(userInfo.getAvatarUrl())
                                    .apply(requestOption)
                                    .into(holder.avatar_iv);
                            holder.user_name_tv.setText(userInfo.getNickname());
                        }
                    });
                } else {
                    String thumbnailUrl = ((EMImageMessageBody) conversation.getLastMessage().getBody()).getThumbnailUrl();
                    Glide.with(mContext).load(thumbnailUrl).into(holder.avatar_iv);
                    String userName = EaseUserUtils.getDisplayName(username);
                    holder.user_name_tv.setText(userName);
                }
            }
            // This is the same message already checked for null above, so the reads below cannot
            // hit a null message.
            EMMessage emMessage = conversation.getLastMessage();
            // 自定义消息
            if (emMessage.getType() == EMMessage.Type.CUSTOM) {
                EMCustomMessageBody messageBody = (EMCustomMessageBody) emMessage.getBody();
                Map<String, String> params = messageBody.getParams();
                String content = "";
                // Each event string is checked separately, and an event matches at most one of
                // them. Any other event leaves content empty, which still overwrites a recycled
                // row's old text.
                if (messageBody.event().equals("2")) {
                    String messageContent = params.get("messageContent"); // 消息内容
                    content = messageContent;
                }
                if (messageBody.event().equals("group_invite")) { // 群组邀请展示语
                    String createName = params.get("createName"); // 拉群人姓名
                    // With createName set, the text is the invite prefix followed by that name.
                    // With a null or empty createName, a fixed "no new invite" notice is shown
                    // instead.
                    content = !TextUtils.isEmpty(createName) ? "加群邀请来自：" + createName : "暂无最新的进群通知";
                }
                if (messageBody.event().equals("approval_tips")) { // 审批提示消息
                    String name = params.get("name"); // 审批通知名称
                    content = name;
                }
                holder.msg_tv.setText(content);
            } else {
                holder.msg_tv.setText(EaseSmileUtils.getSmiledText(mContext, TodoHelper.getMessageDigest4OVU(emMessage, mContext)));
            }
            // getMsgTime is in milliseconds, which is what Date expects. EaseDateUtils turns it
            // into the displayed timestamp text.
            holder.last_time_tv.setText(EaseDateUtils.getTimestampString(mContext, new Date(emMessage.getMsgTime())));
            // The failure icon is shown only for an outgoing message whose send failed. Incoming
            // messages and other statuses hide it.
            if (emMessage.direct() == EMMessage.Direct.SEND && emMessage.status() == EMMessage.Status.FAIL) {
                holder.msg_state.setVisibility(View.VISIBLE);
            } else {
                holder.msg_state.setVisibility(View.GONE);
            }
        } else {
            holder.msg_tv.setText("");
            holder.last_time_tv.setText("");
            holder.user_name_tv.setText(conversation.conversationId());
            holder.avatar_iv.setImageDrawable(null);
            holder.msg_state.setVisibility(View.GONE);
        }
        // 单个item的点击事件
        holder.swipe_layout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conversation.conversationId().equals("32eda3d99f2770d0c8e952875c42dd07")) {
                    mContext.startActivity(new Intent(mContext, TodoClockinActivity.class)
                            .putExtra("conversationId", conversation.conversationId()));
                } else if (conversation.conversationId().equals("6c983cadc5fcabfa838c7f02b949f150")) {
                    mContext.startActivity(new Intent(mContext, SystemMsgsActivity.class));
                    IMUtil.INSTANCE().setMessagesAsRead(conversation.conversationId());
                } else {
                    ChatActivity.actionStart(mContext, conversation.conversationId(), EaseCommonUtils.getChatType(conversation));
                }
            }
        });
        // The mute state decides the badge style. A muted conversation shows only a plain dot when
        // it has unread messages. An unmuted one shows the count text from parseBadgerNum. With 0
        // unread, both are hidden. With 5 unread and not muted, dot_num shows parseBadgerNum(5)
        // and dot_iv stays hidden.
        final boolean noPush = IMUtil.INSTANCE().isNoPush(conversation.getType(), conversation.conversationId());
        if (noPush) {//true，静默模式，false，响铃模式
            holder.dot_num.setVisibility(View.GONE); // 数值
            holder.dot_iv.setVisibility(conversation.getUnreadMsgCount() <= 0 ? View.GONE : View.VISIBLE); // 红点
            holder.no_disturbs_tv.setText("取消免打扰");
        } else {
            holder.dot_num.setText(IMUtil.INSTANCE().parseBadgerNum(conversation.getUnreadMsgCount())); // 数值
            holder.dot_num.setVisibility(conversation.getUnreadMsgCount() <= 0 ? View.GONE : View.VISIBLE);
            holder.dot_iv.setVisibility(View.GONE); // 红点
            holder.no_disturbs_tv.setText("免打扰");
        }
        // noPush was captured at bind time, so the click writes the opposite of what the row
        // currently shows. If the row has not been rebound since, a second tap sends the same
        // value again.
        holder.no_disturbs_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipe_layout.close();
                IMUtil.INSTANCE().setNoPush(conversation.getType(), conversation.conversationId() , !noPush);
                // The refresh is posted to the main looper and runs 800 ms after the mute state is
                // written, not immediately.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UnFixedModuleRvAdapter.this.onRefreshListener != null){
                            UnFixedModuleRvAdapter.this.onRefreshListener.onRefresh();
                        }
                    }
                }, 800);
            }
        });
        // The pin label reflects isPinned as read at bind time; onPinned rebinds the rows after a
        // successful change.
        holder.top_tv.setText(conversation.isPinned() ? "取消置顶" : "置顶");
        holder.top_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipe_layout.close();
                onPinned(conversation);
            }
        });
        holder.del_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.swipe_layout.close();
                // The local conversation is deleted first, with its messages (the flag is true).
                // The server-side delete then runs asynchronously, and its outcome is only logged
                // on success.
                EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                EMClient.getInstance().chatManager().deleteConversationFromServer(conversation.conversationId(), conversation.getType(), true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.i("ImAdapter", "服务端会话及其历史消息删除成功");
                    }

                    @Override
                    public void onError(int code, String error) {

                    }
                });
                Log.i("ImAdapter", "本地会话及历史消息删除成功");
                // The host refresh runs right away on the click thread, without waiting for the
                // server delete callback.
                if (UnFixedModuleRvAdapter.this.onRefreshListener != null) {
                    UnFixedModuleRvAdapter.this.onRefreshListener.onRefresh();
                }
            }
        });

    }

    /**
     * Toggles the pin: the target state is the opposite of isPinned as read at tap time. The SDK
     * callback is posted to the main looper before touching the conversation, the listener or the
     * adapter, because views may only change on the UI thread. On success, the pin time in
     * milliseconds is stored in the conversation's ext field when pinning, or an empty string when
     * unpinning. Both the host refresh and notifyDataSetChanged then run, so the label updates
     * even with no listener.
     */
    private void onPinned(EMConversation conversation) {
        final boolean isPinned = !conversation.isPinned();
        EMClient.getInstance().chatManager().asyncPinConversation(conversation.conversationId(), isPinned, new EMCallBack() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isPinned)
                            conversation.setExtField("" + System.currentTimeMillis());
                        else
                            conversation.setExtField("");
                        Log.i("ImAdapter", "置顶成功");
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                        UnFixedModuleRvAdapter.this.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // On failure the error is only logged. Nothing is rebound, so the row keeps its
                // current pin label.
                Log.i("ImAdapter", "置顶失败>>>>" + error);
            }
        });
    }

    private void onDisturbs(EMConversation conversation, EMSilentModeParam param) {

        EMClient.getInstance().pushManager().setSilentModeForConversation(conversation.conversationId(), conversation.getType(), param, new EMValueCallBack<EMSilentModeResult>() {
            @Override
            public void onSuccess(EMSilentModeResult value) {
                Log.i("ImAdapter", "onSuccess: " + value.toString());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.i("ImAdapter", "onError: " + errorMsg);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called with a null list.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Implemented by the host to reload the conversation list after a mute, delete or successful
     * pin.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Looks up each child view once when a row is inflated, so every later bind reuses these
     * references. dot_iv is a TextView used only as a visible or hidden dot.
     */
    static class BusinessDataViewHolder extends RecyclerView.ViewHolder {
        com.daimajia.swipe.SwipeLayout swipe_layout;
        com.xylink.uisdk.view.RoundedImageView avatar_iv;
        TextView user_name_tv, no_disturbs_tv, top_tv, del_tv;
        TextView last_time_tv, msg_tv, mentioned_tv, dot_num, dot_iv;
        ImageView msg_state;

        public BusinessDataViewHolder(@NonNull View itemView) {
            super(itemView);
            // The swipe layout's front surface takes row clicks, while the mute, pin and delete
            // views sit in the part revealed by swiping.
            swipe_layout = (com.daimajia.swipe.SwipeLayout) itemView.findViewById(R.id.drag_view);
            avatar_iv = (com.xylink.uisdk.view.RoundedImageView) itemView.findViewById(R.id.avatar_iv);
            user_name_tv = itemView.findViewById(R.id.user_name_tv);
            no_disturbs_tv = itemView.findViewById(R.id.no_disturbs_tv);
            top_tv = itemView.findViewById(R.id.top_tv);
            del_tv = itemView.findViewById(R.id.del_tv);
            last_time_tv = itemView.findViewById(R.id.last_time_tv);
            msg_tv = itemView.findViewById(R.id.msg_tv);
            mentioned_tv = itemView.findViewById(R.id.mentioned_tv);
            dot_num = itemView.findViewById(R.id.dot_num);
            dot_iv = itemView.findViewById(R.id.dot_iv);
            msg_state = itemView.findViewById(R.id.msg_state);
        }
    }
}
