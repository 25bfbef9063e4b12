/*
 * Binds one conversation row whose EaseConversationInfo carries an EMConversation. The adapter
 * checks isForViewType, inflates through onCreateViewHolder and calls onBindViewHolder, which
 * forwards to the protected onBindConViewHolder so subclasses can extend or replace it. The shared
 * style object decides whether and where the unread count appears. The ViewHolder exposes every
 * view, swipe buttons included, for subclasses to fill and wire.
 */
package com.sytavel.chat.fragment.conversation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.sytavel.R;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationSetStyle;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.Date;

/**
 * 会话列表的行：布局 chat_item_conversation（可左滑出置顶、免打扰、删除按钮）。
 * 默认显示会话名、最后一条消息、时间与未读数；子类按会话类型重写绑定
 */
public class DefaultConversationDelegate {
    protected EaseConversationSetStyle setModel;

    public DefaultConversationDelegate(EaseConversationSetStyle setModel) {
        this.setModel = setModel;
    }

    public boolean isForViewType(EaseConversationInfo item, int position) {
        // A null item or any other payload type returns false; onBindConViewHolder casts the
        // payload to EMConversation.
        return item != null && item.getInfo() instanceof EMConversation;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_conversation, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, int position, EaseConversationInfo bean) {
        onBindConViewHolder(holder, position, bean);
    }

    protected void onBindConViewHolder(ViewHolder holder, int position, EaseConversationInfo bean) {
        EMConversation item = (EMConversation) bean.getInfo();
        holder.name.setText(EaseUserUtils.getDisplayName(item.conversationId()));
        // Only a subclass can show the mention marker again after this call.
        holder.mentioned.setVisibility(View.GONE);
        // When the style hides the unread dot, neither unread view is touched, so both keep their
        // earlier state.
        if (!setModel.isHideUnreadDot()) {
            showUnreadNum(holder, item.getUnreadMsgCount());
        }
        EMMessage lastMessage = item.getLastMessage();
        // With no last message, both digest and time are blanked, which also clears text left by a
        // recycled row.
        holder.message.setText(lastMessage == null ? "" : EaseCommonUtils.getMessageDigest(lastMessage, holder.mContext));
        holder.time.setText(lastMessage == null ? "" : EaseDateUtils.getTimestampString(holder.mContext, new Date(lastMessage.getMsgTime())));
        // The failure icon appears only when the last message was sent from this side and failed.
        holder.mMsgState.setVisibility(lastMessage != null && lastMessage.direct() == EMMessage.Direct.SEND
                && lastMessage.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
    }

    /**
     * 未读数显示在列表样式指定的一侧（左侧头像角标或右侧），超过99显示"99+"
     */
    protected void showUnreadNum(ViewHolder holder, int unreadMsgCount) {
        boolean right = setModel.getUnreadDotPosition() == EaseConversationSetStyle.UnreadDotPosition.RIGHT;
        // With RIGHT and 5 unread, the right view shows "5" and the avatar badge is hidden; 120
        // shows "99+"; 0 hides both views.
        TextView shown = right ? holder.unreadMsgNumberRight : holder.mUnreadMsgNumber;
        TextView hidden = right ? holder.mUnreadMsgNumber : holder.unreadMsgNumberRight;
        hidden.setVisibility(View.GONE);
        if (unreadMsgCount > 0) {
            shown.setText(unreadMsgCount > 99 ? "99+" : String.valueOf(unreadMsgCount));
            shown.setVisibility(View.VISIBLE);
        } else {
            shown.setVisibility(View.GONE);
        }
    }

    /**
     * 只显示一个未读红点（不带数字）：isRight 为 true 时在右侧，否则在头像角上
     */
    protected void showUnreadRight(ViewHolder holder, boolean isRight) {
        // Exactly one of the two views becomes visible; their text is not changed here.
        holder.unreadMsgNumberRight.setVisibility(isRight ? View.VISIBLE : View.GONE);
        holder.mUnreadMsgNumber.setVisibility(isRight ? View.GONE : View.VISIBLE);
    }

    /**
     * Looks up every row view once by id; an id absent from the inflated layout leaves its field
     * null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        public SwipeLayout drag_view;
        public View listIteaseLayout;
        public ImageView avatar;
        public TextView mUnreadMsgNumber;
        public TextView unreadMsgNumberRight;
        public TextView name;
        public TextView time;
        public ImageView mMsgState;
        public TextView mentioned;
        public TextView message;
        public TextView top;
        public TextView canceltop;
        public TextView disturbs;
        public TextView delete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            drag_view = itemView.findViewById(R.id.drag_view);
            listIteaseLayout = itemView.findViewById(R.id.list_itease_layout);
            avatar = itemView.findViewById(R.id.avatar);
            mUnreadMsgNumber = itemView.findViewById(R.id.unread_msg_number);
            unreadMsgNumberRight = itemView.findViewById(R.id.unread_msg_number_right);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            mMsgState = itemView.findViewById(R.id.msg_state);
            mentioned = itemView.findViewById(R.id.mentioned);
            message = itemView.findViewById(R.id.message);
            top = itemView.findViewById(R.id.top);
            canceltop = itemView.findViewById(R.id.canceltop);
            disturbs = itemView.findViewById(R.id.disturbs);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
