/*
 * Renders message search results in a RecyclerView, one row per EMMessage, showing the sender's
 * name and avatar, a timestamp, a failed-send marker and a message digest with the search keyword
 * highlighted. Callers set the group id and keyword through the setters before rows bind, because
 * setData reads both fields for every row. For group and chat-room messages, the sender's display
 * data comes from group member attributes held by ChatHelper, falling back to values stored in
 * SPUtils for the current user. Other chats use single-user attributes. The digest is ellipsized
 * and highlighted after layout, once the text view has a width.
 */
package com.sytavel.chat.section.search.adapter;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.section.group.MemberAttributeBean;
import com.sytavel.home.util.TodoHelper;
import com.sytavel.utils.SPUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseBaseRecyclerViewAdapter;
import com.hyphenate.easeui.utils.EaseDateUtils;
import com.hyphenate.easeui.utils.EaseEditTextUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.xylink.uisdk.view.RoundedImageView;

import java.util.Date;

public class SearchMessageAdapter extends EaseBaseRecyclerViewAdapter<EMMessage> {

    /**
     * Group id used for member attribute lookups in group and chat-room rows; set through
     * setGroupId.
     */
    String mgroupId;
    /**
     * Search term that each digest is ellipsized around and highlighted with; the field is read
     * when the posted runnable runs, not when the row binds.
     */
    private String keyword;
    
    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the row gets the RecyclerView's layout params
        // without being added to it; the RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.chat_item_row_chat_history, parent, false);
        return new MessageViewHolder(inflate);
    }

    public void setGroupId(String groupId){
        this.mgroupId = groupId;
    }

    /**
     * Holds the views of one result row; initView looks them up once and setData rebinds them each
     * time the holder is reused for another message.
     */
    private class MessageViewHolder extends ViewHolder<EMMessage> {

        private TextView name;
        private TextView message;
        private TextView time;
        private TextView mentioned;
        private RoundedImageView avatar;
        private ImageView msg_state;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            avatar = findViewById(R.id.avatar);
            name = findViewById(R.id.name);
            time = findViewById(R.id.time);
            msg_state = findViewById(R.id.msg_state);
            mentioned = findViewById(R.id.mentioned);
            message = findViewById(R.id.message);
        }

        @Override
        public void setData(EMMessage item, int position) {

            EMMessage.ChatType type = item.getChatType();
            // Message time in milliseconds since epoch, turned into a Date and formatted by
            // EaseDateUtils.
            time.setText(EaseDateUtils.getTimestampString(mContext,new Date(item.getMsgTime())));
            if (type == EMMessage.ChatType.GroupChat || type == EMMessage.ChatType.ChatRoom) {
                Log.i("chatdebug", "setData: "+item.getFrom());
                // Boxed resource id, so Glide treats the local drawable as the model to load.
                Integer defaultAvatar = R.drawable.chat_icon_min_avater;
                // Attributes are keyed by group id and sender id; a null result means no stored
                // info for this member and takes the fallback branch below.
                MemberAttributeBean memberAttributeBean = ChatHelper.getInstance().getMemberAttribute(mgroupId, item.getFrom());
                Log.i("chatdebug", "setData-memberAttributeBean: "+memberAttributeBean + " SPUtils.JOB_CODE: "+ SPUtils.get("job_code"));
                if (memberAttributeBean!=null){
                    //有信息名称
                    if (memberAttributeBean.getNickName()!=null){
                        name.setText(memberAttributeBean.getNickName());
                    } else {
                        // Without a nickname, the sender is compared with the job_code stored in
                        // SPUtils; a match means the current user sent the message, so the locally
                        // stored chat name is shown instead of the raw sender id.
                        if(item.getFrom().equals(SPUtils.get("job_code"))){
                            name.setText(SPUtils.get("user_chat_name"));
                        }else{
                            name.setText(item.getFrom());
                        }
                    }
                    if (memberAttributeBean.getAvatarurl()!=null){
                        Glide.with(mContext).load(memberAttributeBean.getAvatarurl()).placeholder(R.drawable.chat_icon_min_avater).into(avatar);
                    } else {
                        // Same current-user check as for the name, here choosing the locally
                        // stored avatar URL.
                        if(item.getFrom().equals(SPUtils.get("job_code"))){
                            Glide.with(mContext).load(SPUtils.get("user_chat_avatar")).placeholder(R.drawable.chat_icon_min_avater).into(avatar);
                        }else{
                            // Only the default-avatar paths clear the border; the remote-avatar
                            // paths leave the border width untouched.
                            avatar.setBorderWidth(0);
                            Glide.with(mContext).load(defaultAvatar).into(avatar);
                        }
                    }
                } else {
                    //没有信息名称
                    name.setText(item.getUserName());
                    avatar.setBorderWidth(0);
                    Glide.with(mContext).load(defaultAvatar).into(avatar);
                }
            }else {
                // Sent and received messages are both looked up by sender id.
                if (item.direct() == EMMessage.Direct.SEND) {
                    // Name and avatar come straight from the sender's single-user attribute
                    // record, with the default avatar as Glide's placeholder while loading.
                    MemberAttributeBean memberAttributeBean = ChatHelper.getInstance().getSingleAttribute(item.getFrom());
                    name.setText(memberAttributeBean.getNickName());
                    Glide.with(mContext).load(memberAttributeBean.getAvatarurl()).placeholder(R.drawable.chat_icon_min_avater).into(avatar);
                } else {
                    MemberAttributeBean memberAttributeBean = ChatHelper.getInstance().getSingleAttribute(item.getFrom());
                    name.setText(memberAttributeBean.getNickName());
                    Glide.with(mContext).load(memberAttributeBean.getAvatarurl()).placeholder(R.drawable.chat_icon_min_avater).into(avatar);
                }
            }
            // The failure marker shows only for outgoing messages whose send failed; every other
            // case hides it, which also resets the marker on a recycled row.
            if (item.direct() == EMMessage.Direct.SEND && item.status() == EMMessage.Status.FAIL) {
                msg_state.setVisibility(View.VISIBLE);
            } else {
                msg_state.setVisibility(View.GONE);
            }

            String digest = EaseSmileUtils.getSmiledText(mContext, TodoHelper.getMessageDigest4OVU(item,mContext)).toString();
            // Posted to the view's queue so it runs after layout, when getWidth returns the
            // measured width used for ellipsizing; read during binding, the width can still be
            // zero.
            message.post(() -> {
                String ellipsized = EaseEditTextUtils.ellipsizeString(message, digest, keyword, message.getWidth());
                SpannableStringBuilder highLightKeyword = EaseEditTextUtils.highLightKeyword(mContext, ellipsized, keyword);
                // A null result falls back to the full digest, without ellipsizing or
                // highlighting.
                if(highLightKeyword!=null){
                    message.setText(highLightKeyword);
                }else {
                    message.setText(digest);
                }
            });
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
