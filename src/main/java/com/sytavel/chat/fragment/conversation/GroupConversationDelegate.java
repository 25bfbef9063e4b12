/*
 * Binds one conversation row for the group conversation list, with swipe actions for pin, mute
 * toggle and delete that are forwarded to an optional OnMessageListener. The mute state comes from
 * a per-conversation string flag held by ChatHelper: "true" shows the canceltop button instead of
 * top and turns unread counts into a bare dot. The fragment's refuse handler flips that same flag,
 * so the next bind shows the other button. The rest of the bind follows the standard delegate: the
 * name and avatar depend on the chat type, then the last-message preview, the failure marker and
 * an unsent draft, with every visible field reset on each bind because holders are recycled.
 */
package com.sytavel.chat.fragment.conversation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.sytavel.R;
import com.sytavel.chat.ChatHelper;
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

public class GroupConversationDelegate extends DefaultConversationDelegate {
    /**
     * Stays null until setOnMessageListener is called; each button handler checks it before
     * forwarding the action.
     */
    private OnMessageListener messageListener;

    public GroupConversationDelegate(EaseConversationSetStyle setModel) {
        super(setModel);
    }
    public void setOnMessageListener(OnMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Accepts any non-null item whose payload is an EMConversation; null items and other payloads
     * return false.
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
        Context context=holder.itemView.getContext();
        boolean isright = true ;

         // With click-to-close on, tapping the open swipe layout closes it.
         holder.drag_view.setClickToClose(true);
        // Labels and backgrounds are set here, on each bind, so the disturbs view carries the pin
        // label in blue and calls makeTop, while the top view carries the mute label in red and
        // calls refuse.
        holder.disturbs.setBackgroundResource(R.drawable.background_blue);
        holder.disturbs.setText("置顶");
        holder.top.setText("免打扰");
        holder.top.setBackgroundResource(R.drawable.background_red);

        // Unlike the standard delegate, this list shows the delete action.
        holder.delete.setVisibility(View.VISIBLE);
        final EMConversation item = (EMConversation) bean.getInfo();
        // While the swipe menu is open, a down press only closes the menu and is consumed, so the
        // row body never sees that tap.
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
       // 免打扰
        holder.top.setOnClickListener(new View.OnClickListener() {
            // Top and canceltop both call refuse, which flips the mute flag; only one of the two
            // is visible, as chosen from the flag further down.
            @Override
            public void onClick(View view) {
                holder.drag_view.close();
                if(GroupConversationDelegate.this.messageListener!=null){
                    messageListener.refuse(bean,position);
                }
            }
        });
        // Shown in place of top when the conversation's flag is "true"; refuse toggles the flag,
        // so both buttons run the same action.
        holder.canceltop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.drag_view.close();
                if(GroupConversationDelegate.this.messageListener!=null){
                    messageListener.refuse(bean,position);
                }
            }
        });
        //置顶
        holder.drag_view.setClickToClose(true);
        // Pin action: closes the swipe and asks the listener to pin this row at its current
        // adapter position.
        holder.disturbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.drag_view.close();
                if(GroupConversationDelegate.this.messageListener!=null){
                    messageListener.makeTop(bean,position);
                }
            }
        });
        //删除
        holder.delete.setOnClickListener(new View.OnClickListener() {
            // Delete is only forwarded; removing the row and its data is left to the listener.
            @Override
            public void onClick(View view) {
                holder.drag_view.close();
                if(GroupConversationDelegate.this.messageListener!=null){
                    messageListener.delete(bean,position);
                }
            }
        });
        // 跳转
        String uername=item.conversationId();
        // Opens ChatActivity with the conversation id and a chat type derived from the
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

        //显示at
        holder.mentioned.setVisibility(View.GONE);
        int avatarRes;
        String name;
        // For groups not found in the local group manager, the name falls back to
        // ChatHelper.getGroupName rather than to the raw id.
        if(item.getType() == EMConversation.EMConversationType.GroupChat) {
            //显示有人@了自己的标志并设置此群组conversation的avatar和name
            if(EaseAtMessageHelper.get().hasAtMeMsg(uername)){
                holder.mentioned.setText(R.string.were_mentioned);
                holder.mentioned.setVisibility(View.VISIBLE);
            }
            avatarRes = R.drawable.chat_group_icon;
            EMGroup group = EMClient.getInstance().groupManager().getGroup(uername);
            if (null != group) {
                name = group.getGroupName();
            } else {
                name = ChatHelper.getInstance().getGroupName(uername);
            }
        }else if(item.getType() == EMConversation.EMConversationType.ChatRoom) {
            avatarRes = R.drawable.ease_chat_room_icon;
            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(uername);
            // A room that is missing or has an empty name is labelled with the conversation id.
            name = (room != null && !TextUtils.isEmpty(room.getName())) ? room.getName():uername;
        } else {
            avatarRes = R.drawable.chat_icon_min_avater;
            name = EaseUserUtils.getDisplayName(uername);
        }
        holder.avatar.setImageResource(avatarRes);
        holder.name.setText(name);
        // default avatar for the conversation type, if a provider supplies one
        EaseConversationInfoProvider provider = EaseIM.getInstance().getConversationInfoProvider();
        // A drawable for the type name from the info provider replaces the resource avatar; if the
        // load fails, Glide shows the resource again.
        if(provider != null) {
            Drawable defaultDrawable = provider.getDefaultTypeAvatar(item.getType().name());
            if(defaultDrawable != null) {
                Glide.with(holder.mContext).load(defaultDrawable).error(avatarRes).into(holder.avatar);
            }
        }
        // One-to-one chats may load a profile avatar URL; on failure Glide falls back to the
        // drawable the view holds when the load starts.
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
        // Any value other than the exact string "true", including null, is treated as not muted
        // and shows the top button.
        String isRefuned =ChatHelper.getInstance().getRefuned(item.conversationId());
        if(TextUtils.equals(isRefuned,"true")){
            holder.canceltop.setVisibility(View.VISIBLE);
            holder.top.setVisibility(View.GONE);
        }else{
            holder.canceltop.setVisibility(View.GONE);
            holder.top.setVisibility(View.VISIBLE);
        }

        // Muted and unmuted conversations display unread state differently, and neither does so
        // when the style hides unread dots.
        if(!setModel.isHideUnreadDot()) {
            Log.e("GroupDelete", "isnoPush:"+item.conversationId());
            // Muted with unread messages, for example 5: both count texts are cleared, so only a
            // dot without a number is shown.
            if (TextUtils.equals(isRefuned,"true")){
                if(item.getUnreadMsgCount() > 0){
                    holder.mUnreadMsgNumber.setText("");
                    holder.unreadMsgNumberRight.setText("");
                    // Because isright is always true, the expression equals whether the style
                    // places the dot on the RIGHT.
                    showUnreadRight(holder,setModel.getUnreadDotPosition() == EaseConversationSetStyle.UnreadDotPosition.RIGHT? isright : !isright);
                }else{
                    // A muted conversation with zero unread messages hides both count views.
                    holder.mUnreadMsgNumber.setVisibility(View.GONE);
                    holder.unreadMsgNumberRight.setVisibility(View.GONE);
                }
            }else{

                // Unmuted conversations show the numeric count, as in the standard list.
                showUnreadNum(holder, item.getUnreadMsgCount());
            }
        }

        EMMessage lastMessage = item.getLastMessage();
        if(lastMessage != null) {
            holder.message.setText(EaseSmileUtils.getSmiledText(context, TodoHelper.getMessageDigest4OVU(lastMessage, context)));
            holder.time.setText(EaseDateUtils.getTimestampString(context, new Date(lastMessage.getMsgTime())));
            // Marks only outgoing last messages whose send failed.
            if(lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                holder.mMsgState.setVisibility(View.VISIBLE);
            } else {
                holder.mMsgState.setVisibility(View.GONE);
            }
        } else {
            // With no last message the preview, time and marker are cleared, so a recycled row
            // keeps nothing from its previous conversation.
            holder.message.setText("");
            holder.time.setText("");
            holder.mMsgState.setVisibility(View.GONE);
        }

        // A draft is only applied when no @-mention label is showing; it then replaces the preview
        // text under the "not sent" label.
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
