/*
 * Binds one conversation row for the standard conversation list, filling in the avatar, name,
 * preview, time, unread count and labels, and wiring the row's swipe actions. Every bind first
 * resets the views it may change, because row holders are recycled between conversations. The
 * swipe buttons close the swipe layout and then pass the row's info and position to the optional
 * OnMessageListener, whose owner does the actual pin or mute. A tap on the row body opens
 * ChatActivity for the conversation. A saved unsent draft replaces the last-message preview unless
 * an @-mention label is already showing.
 */
package com.sytavel.chat.fragment.conversation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.sytavel.R;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.home.util.TodoHelper;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.manager.EaseAtMessageHelper;
import com.hyphenate.easeui.manager.EasePreferenceManager;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.provider.EaseConversationInfoProvider;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.Date;

public class ConversationDelegate extends DefaultConversationDelegate {
    /**
     * Null until setOnMessageListener is called; each swipe button checks it and only closes the
     * swipe when it is absent.
     */
    private OnMessageListener messageListener;

    public void setOnMessageListener(OnMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public ConversationDelegate(EaseConversationSetStyle setModel) {
        super(setModel);
    }

    /**
     * Claims any item whose payload is an EMConversation, whatever its chat type; a null item or
     * any other payload returns false.
     */
    @Override
    public boolean isForViewType(EaseConversationInfo item, int position) {
        if(item != null && item.getInfo() instanceof EMConversation) {
            return true;
        }
        return false;
    }

    @Override
    protected void onBindConViewHolder(ViewHolder holder, int position, EaseConversationInfo bean) {
        // This list offers no delete action, so the delete button stays hidden on every bind.
        holder.delete.setVisibility(View.GONE);
        final EMConversation item = (EMConversation) bean.getInfo();
        Context context = holder.itemView.getContext();
        // A press that lands while the swipe menu is open only closes the menu and consumes the
        // event, so the row body does not also receive it.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction()==MotionEvent.ACTION_DOWN&&holder.drag_view.getOpenStatus() == SwipeLayout.Status.Open){
                    holder.drag_view.close();
                    return true;
                }
                return false;
            }
        });
        // 置顶
        holder.top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swipe is closed before the listener runs, so the row snaps back even when no
                // listener is set.
                holder.drag_view.close();
                if(ConversationDelegate.this.messageListener!=null){
                    messageListener.makeTop(bean,position);
                }
            }
        });
        // 免打扰
        holder.disturbs.setOnClickListener(v -> {
            holder.drag_view.close();
            if(ConversationDelegate.this.messageListener!=null){
                messageListener.refuse(bean,position);
            }
        });
        // 跳转
        String uername=item.conversationId();
        // Opens the chat screen with the conversation id and a chat type derived from the
        // conversation's type.
        holder.listIteaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item instanceof EMConversation) {
                    holder.drag_view.close();
                    ChatActivity.actionStart(context, item.conversationId(), EaseCommonUtils.getChatType(item));
                }
            }
        });
        // 置顶设置
        holder.listIteaseLayout.setBackground(!TextUtils.isEmpty(item.getExtField()) ? ContextCompat.getDrawable(context, R.drawable.ease_conversation_top_bg) : null);

        //显示at
        holder.mentioned.setVisibility(View.GONE);
        // Each branch sets both avatarRes and name; for example, a group that is not in the local
        // group manager is shown under its raw conversation id.
        int avatarRes;
        String name;
        if(item.getType() == EMConversation.EMConversationType.GroupChat) {
            //显示有人@了自己的标志并设置此群组conversation的avatar和name
            if(EaseAtMessageHelper.get().hasAtMeMsg(uername)){
                holder.mentioned.setText(R.string.were_mentioned);
                holder.mentioned.setVisibility(View.VISIBLE);
            }
            avatarRes = R.drawable.chat_group_icon;
            EMGroup group = EMClient.getInstance().groupManager().getGroup(uername);
            name = group != null ? group.getGroupName() : uername;
        }else if(item.getType() == EMConversation.EMConversationType.ChatRoom) {
            avatarRes = R.drawable.ease_chat_room_icon;
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(uername);
            // A room with a missing or empty name also falls back to the conversation id.
            name = (room != null && !TextUtils.isEmpty(room.getName())) ? room.getName():uername;
        } else {
            avatarRes = R.drawable.chat_icon_min_avater;
            name = EaseUserUtils.getDisplayName(uername);
        }
        holder.avatar.setImageResource(avatarRes);
        holder.name.setText(name);
        // default avatar for the conversation type, if a provider supplies one
        EaseConversationInfoProvider provider = EaseIM.getInstance().getConversationInfoProvider();
        // When a provider exists and returns a drawable for this type name, Glide replaces the
        // resource avatar and uses that resource again if the load fails.
        if(provider != null) {
            Drawable defaultDrawable = provider.getDefaultTypeAvatar(item.getType().name());
            if(defaultDrawable != null) {
                Glide.with(holder.mContext).load(defaultDrawable).error(avatarRes).into(holder.avatar);
            }
        }
        // For one-to-one chats a user avatar URL from the profile provider is loaded on top; if it
        // fails, Glide falls back to whatever drawable the view holds at that moment.
        if(item.getType() == EMConversation.EMConversationType.Chat) {
            EaseUserProfileProvider userProvider = EaseIM.getInstance().getUserProvider();
            if(userProvider != null) {
                EaseUser user = userProvider.getUser(uername);
                if(user != null && !TextUtils.isEmpty(user.getAvatar())) {
                    Drawable drawable = holder.avatar.getDrawable();
                    Glide.with(holder.mContext).load(user.getAvatar()).error(drawable).into(holder.avatar);
                }
            }
        }

        // The unread count is shown only when the style does not hide unread dots.
        if(!setModel.isHideUnreadDot()) {
            showUnreadNum(holder, item.getUnreadMsgCount());
        }

        EMMessage lastMessage = item.getLastMessage();
        if(lastMessage != null) {
            holder.message.setText(EaseSmileUtils.getSmiledText(context, TodoHelper.getMessageDigest4OVU(lastMessage, context)));
            holder.time.setText(EaseDateUtils.getTimestampString(context, new Date(lastMessage.getMsgTime())));
            // The failure marker appears only for outgoing messages whose last send failed;
            // incoming messages never show it.
            if(lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                holder.mMsgState.setVisibility(View.VISIBLE);
            } else {
                holder.mMsgState.setVisibility(View.GONE);
            }
        } else {
            // With no last message the preview, time and marker are cleared, so a recycled row
            // keeps no text from its previous conversation.
            holder.message.setText("");
            holder.time.setText("");
            holder.mMsgState.setVisibility(View.GONE);
        }

        // A draft is looked up only when no @-mention label is showing; if one exists, it replaces
        // the preview text and reuses the mentioned label.
        if(holder.mentioned.getVisibility() != View.VISIBLE) {
            // show and set draft message
            String draft = EasePreferenceManager.getInstance().getUnSendMsgInfo(uername);
            if (!TextUtils.isEmpty(draft)){
                holder.mentioned.setText(R.string.were_not_send_msg);
                holder.message.setText(draft);
                holder.mentioned.setVisibility(View.VISIBLE);
            }
        }
    }
}
