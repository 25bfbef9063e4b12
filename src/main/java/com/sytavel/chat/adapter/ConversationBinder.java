package com.sytavel.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.sytavel.MyApplication;
import com.sytavel.R;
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
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.Date;

/**
 * Binds conversation rows with a swipe layout. Text and avatar sizes are fixed in
 * onCreateViewHolder.
 */
public class ConversationBinder implements ItemViewBinder<EaseConversationInfo> {
    public EaseConversationSetStyle setModel;
    /**
     * Converts sp to pixels using the display's scaled density, which follows the user's font
     * scale. For example, 16sp at a scaled density of 3.0 gives 48px.
     */
    public static float sp2px(Context ctx, float spVal)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, ctx.getResources().getDisplayMetrics());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_conversation,parent,false);
        // A new style is built for every holder created. It must be assigned before
        // SelectedViewHolder is constructed, because that constructor reads this field.
        setModel = new EaseConversationSetStyle();
        float sp16px2 = sp2px(MyApplication.getgAppContext(), 16);
        setModel.setTitleTextSize(sp16px2);
        setModel.setTitleTextColor(ContextCompat.getColor(MyApplication.getgAppContext(), R.color.ease_conversation_color_item_name));
        float sp14px1 = sp2px(MyApplication.getgAppContext(), 14);
        setModel.setContentTextSize(sp14px1);
        setModel.setContentTextColor(ContextCompat.getColor(MyApplication.getgAppContext(), R.color.ease_conversation_color_item_message));
        float sp13px = sp2px(MyApplication.getgAppContext(), 13);
        setModel.setDateTextSize(sp13px);
        setModel.setDateTextColor(ContextCompat.getColor(MyApplication.getgAppContext(), R.color.ease_conversation_color_item_time));
        //Sets the content of the  @message attributes
        float sp14px = sp2px(MyApplication.getgAppContext(), 14);
        setModel.setMentionTextSize(sp14px);
        setModel.setMentionTextColor(ContextCompat.getColor(MyApplication.getgAppContext(), R.color.ease_conversation_color_item_mention));
        //The border color of the avatar
        setModel.setBorderColor(0);
        float sp13px1 = sp2px(MyApplication.getgAppContext(), 13);
        // Avatar size, radius and row height also use sp, so they grow with the font scale as
        // well.
        setModel.setAvatarSize(sp13px1);
        float sp30px = sp2px(MyApplication.getgAppContext(), 30);
        setModel.setAvatarRadius(sp30px);
        float sp75px = sp2px(MyApplication.getgAppContext(), 75);
        setModel.setItemHeight(sp75px);
        //Setting Unread Location
        setModel.setUnreadDotPosition(EaseConversationSetStyle.UnreadDotPosition.RIGHT);
        //Whether to show the message of the system message type
        setModel.setShowSystemMessage(true);
        return new SelectedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, EaseConversationInfo item, int position) {
        SelectedViewHolder selectedViewHolder = (SelectedViewHolder) holder;
        selectedViewHolder.bind(item);
        holder.itemView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // If the swipe layout is in the activated state, a touch-down closes it and
                // consumes the event, so that tap does not also act on the row. Otherwise the
                // touch passes on.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (((SelectedViewHolder) holder).drag_view.isActivated()) {
                        ((SelectedViewHolder) holder).drag_view.close();
                        return true;
                    }
                }
                return false;
            }
        });
            ((SelectedViewHolder) holder).top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((SelectedViewHolder) holder).drag_view.close();
                }
            });
    }


    @Override
    public Class<EaseConversationInfo> getItemType() {
        return EaseConversationInfo.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_selected;
    }

    class SelectedViewHolder extends RecyclerView.ViewHolder {

        SwipeLayout drag_view;
        public Context mContext;
        View mItemView;

        public ConstraintLayout listIteaseLayout;
        public EaseImageView avatar;
        public TextView mUnreadMsgNumber;
        public TextView unreadMsgNumberRight;
        public TextView name;
        public TextView time;
        public TextView message;
        public TextView mentioned;
        public ImageView mMsgState;
        private final Drawable bgDrawable;

        TextView disturbs;
        TextView top;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            this.mContext = itemView.getContext();
            top = itemView.findViewById(R.id.top);
            drag_view = itemView.findViewById(R.id.drag_view);
            drag_view.setClickToClose(true);
            disturbs = itemView.findViewById(R.id.disturbs);
            listIteaseLayout = itemView.findViewById(R.id.list_itease_layout);
            avatar = itemView.findViewById(R.id.avatar);
            mUnreadMsgNumber = itemView.findViewById(R.id.unread_msg_number);
            unreadMsgNumberRight = itemView.findViewById(R.id.unread_msg_number_right);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            mMsgState = itemView.findViewById(R.id.msg_state);
            mentioned = itemView.findViewById(R.id.mentioned);
            message = itemView.findViewById(R.id.message);
                EaseUserUtils.setUserAvatarStyle(avatar);

            // Zero means "not set" throughout this block, so a size of 0 or a colour value of 0 is
            // never applied.
            if(setModel != null) {

                float titleSize = setModel.getTitleTextSize();
                if(titleSize != 0) {
                    // The sizes are already in pixels, so they are applied with COMPLEX_UNIT_PX.
                    // Plain setTextSize would treat them as sp and scale them a second time.
                    name.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
                }
                int titleColor = setModel.getTitleTextColor();
                if(titleColor != 0) {
                    name.setTextColor(titleColor);
                }

                float contentSize = setModel.getContentTextSize();
                if(contentSize != 0) {
                    message.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
                }
                int contentColor = setModel.getContentTextColor();
                if(contentColor != 0) {
                    message.setTextColor(contentColor);
                }

                float dateSize = setModel.getDateTextSize();
                if(dateSize != 0) {
                    time.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateSize);
                }
                int dateColor = setModel.getDateTextColor();
                if(dateColor != 0) {
                    time.setTextColor(dateColor);
                }

                float mentionSize = setModel.getMentionTextSize();
                if(mentionSize != 0) {
                    mentioned.setTextSize(TypedValue.COMPLEX_UNIT_PX, mentionSize);
                }
                int mentionColor = setModel.getMentionTextColor();
                if(mentionColor != 0) {
                    mentioned.setTextColor(mentionColor);
                }

                float avatarSize = setModel.getAvatarSize();
                if(avatarSize != 0) {
                    ViewGroup.LayoutParams params = avatar.getLayoutParams();
                    // The float is truncated. For example, 13sp at a scaled density of 2.75 gives
                    // 35.75, so the avatar is 35px.
                    params.height = params.width = (int)avatarSize;
                }
                avatar.setShapeType(setModel.getShapeType());
                float borderWidth = setModel.getBorderWidth();
                if(borderWidth != 0) {
                    avatar.setBorderWidth((int)borderWidth);
                }
                int borderColor = setModel.getBorderColor();
                if(borderColor != 0) {
                    avatar.setBorderColor(borderColor);
                }
                float radius = setModel.getAvatarRadius();
                if(radius != 0) {
                    avatar.setRadius((int)radius);
                }
                float itemHeight = setModel.getItemHeight();
                if(itemHeight != 0) {
                    ViewGroup.LayoutParams params = itemView.getLayoutParams();
                    params.height = (int)itemHeight;
                }
                Drawable bgDrawable = setModel.getBgDrawable();
                if(bgDrawable != null) {
                    itemView.setBackground(bgDrawable);
                }

                mUnreadMsgNumber.setVisibility(setModel.isHideUnreadDot() ? View.GONE : View.VISIBLE);
                // The dot position decides which of the two badges is visible after construction.
                if(setModel.getUnreadDotPosition() == EaseConversationSetStyle.UnreadDotPosition.LEFT) {
                    mUnreadMsgNumber.setVisibility(View.VISIBLE);
                    unreadMsgNumberRight.setVisibility(View.GONE);
                }else {
                    mUnreadMsgNumber.setVisibility(View.GONE);
                    unreadMsgNumberRight.setVisibility(View.VISIBLE);
                }
            }

            // Read after the optional style background, so it holds whatever background is in
            // effect.
            bgDrawable = itemView.getBackground();
        }

        /**
         * handle big number
         * @param unreadCount
         */
        public String handleBigNum(int unreadCount) {
            String unreadCountText;
            // Caps the badge text. For example, 99 gives "99" and 100 gives "99+".
            if (unreadCount <= 99) {
                unreadCountText = String.valueOf(unreadCount);
            } else {
                unreadCountText = "99+";
            }
            return unreadCountText;
        }

        /**
         * Set whether the unread message is displayed on the right side
         * @param holder
         * @param isRight
         */
        public void showUnreadRight(ConversationBinder.SelectedViewHolder holder, boolean isRight) {
            // Exactly one of the two badges is visible after this call.
            if(isRight) {
                holder.mUnreadMsgNumber.setVisibility(View.GONE);
                holder.unreadMsgNumberRight.setVisibility(View.VISIBLE);
            }else {
                holder.mUnreadMsgNumber.setVisibility(View.VISIBLE);
                holder.unreadMsgNumberRight.setVisibility(View.GONE);
            }
        }

        public void showUnreadNum(ConversationBinder.SelectedViewHolder holder, int unreadMsgCount) {
            if (unreadMsgCount > 0) {
                // Both badges get the text, so whichever one is shown is current. A count of zero
                // or less hides both.
                holder.mUnreadMsgNumber.setText(handleBigNum(unreadMsgCount));
                holder.unreadMsgNumberRight.setText(handleBigNum(unreadMsgCount));
                showUnreadRight(holder,
                        setModel.getUnreadDotPosition() == EaseConversationSetStyle.UnreadDotPosition.RIGHT);
            } else {
                holder.mUnreadMsgNumber.setVisibility(View.GONE);
                holder.unreadMsgNumberRight.setVisibility(View.GONE);
            }
        }

        public void bind(EaseConversationInfo data) {
            // The info must be an EMConversation, or the cast throws. Its id serves as the user,
            // group or chat room id below.
            EMConversation conversation = (EMConversation) data.getInfo();
            Context context = mItemView.getContext();
            String username = conversation.conversationId();
            // A non-empty ext field marks the row with the top background. Passing null otherwise
            // clears that background from a recycled row.
            listIteaseLayout.setBackground(!TextUtils.isEmpty(conversation.getExtField()) ?
                    ContextCompat.getDrawable(context, R.drawable.ease_conversation_top_bg) : null);
            // Reset for recycled rows. The draft check below depends on this visibility.
            mentioned.setVisibility(View.GONE);

            String nickName;
            int defaultAvatarResId;
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                if (EaseAtMessageHelper.get().hasAtMeMsg(username)) {
                    mentioned.setText(R.string.were_mentioned);
                    mentioned.setVisibility(View.VISIBLE);
                }
                defaultAvatarResId = R.drawable.chat_group_icon;
                EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
                // Falls back to the raw id when the group is not available locally.
                nickName = (group != null) ? group.getGroupName() : username;
            } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                defaultAvatarResId = R.drawable.ease_chat_room_icon;
                EMChatRoom chatRoom = EMClient.getInstance().chatroomManager().getChatRoom(username);
                nickName = (chatRoom != null && !TextUtils.isEmpty(chatRoom.getName())) ? chatRoom.getName() : username;
            } else {
                defaultAvatarResId = R.drawable.chat_icon_min_avater;
                nickName = EaseUserUtils.getDisplayName(username);
            }
            // The type default is set first, so the row never keeps a recycled avatar while the
            // Glide loads below are pending.
            avatar.setImageResource(defaultAvatarResId);
            name.setText(nickName);

            EaseConversationInfoProvider infoProvider = EaseIM.getInstance().getConversationInfoProvider();
            if(infoProvider != null) {
                Drawable defaultTypeAvatar = infoProvider.getDefaultTypeAvatar(conversation.getType().name());
                if(defaultTypeAvatar != null) {
                    Glide.with(mItemView.getContext()).load(defaultTypeAvatar).error(defaultAvatarResId).into(avatar);
                }
            }

            if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                EaseUserProfileProvider userProfileProvider = EaseIM.getInstance().getUserProvider();
                if (userProfileProvider != null) {
                    EaseUser user = userProfileProvider.getUser(username);
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.getAvatar())) {
                            // If the user's avatar fails to load, the view falls back to whatever
                            // drawable it holds at this moment.
                            Drawable dra = avatar.getDrawable();
                            Glide.with(mContext).load(user.getAvatar())
                                    .error(dra)
                                    .into(avatar);
                        }
                    }
                }
            }

            // When the dot is hidden, the badge text and visibility are not touched here.
            if(!ConversationBinder.this.setModel.isHideUnreadDot()) {
                int unreadMsgCount = conversation.getUnreadMsgCount();
                showUnreadNum(this, unreadMsgCount);
            }

            //get the message content and show it
            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage != null) {
                message.setText(EaseSmileUtils.getSmiledText(context, TodoHelper.getMessageDigest4OVU(lastMessage,context)));
                time.setText(EaseDateUtils.getTimestampString(context, new Date(lastMessage.getMsgTime())));
                // The failure marker shows only for the user's own sent messages whose status is
                // FAIL.
                if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                    mMsgState.setVisibility(View.VISIBLE);
                } else {
                    mMsgState.setVisibility(View.GONE);
                }
            } else {
                // Cleared so a recycled row does not show another conversation's preview.
                message.setText("");
                time.setText("");
                mMsgState.setVisibility(View.GONE);
            }
            //Conversation not sent out
            if (mentioned.getVisibility() != View.VISIBLE) {
                String  draftDesc = EasePreferenceManager.getInstance().getUnSendMsgInfo(username);
                if(!TextUtils.isEmpty(draftDesc)) {
                    mentioned.setText(R.string.were_not_send_msg);
                    message.setText(draftDesc);
                    mentioned.setVisibility(View.VISIBLE);
                }
            }


        }
    }
}
