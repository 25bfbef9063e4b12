/*
 * Binds conversation rows (group, chat room, one-to-one and other types) into swipeable list
 * items, picking a title and avatar for each type and filling in the last message, time and unread
 * badge. The swipe menu actions (mute toggle, pin, unfold, delete) call the IM SDK or helper
 * singletons and then ask the host to reload through OnRefreshListener. The isFoldGroup flag
 * switches the menu between folded-group mode, which offers unfold but no pin or delete, and
 * normal mode. A row tap opens either a router or H5 page or the chat screen, and an adapter-wide
 * lastClickTime debounces it. Avatar and name views are tagged with the conversation id, so user
 * info that arrives late is applied only to the row that asked for it.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.chat.ChatHelper;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.section.chat.fragment.ChatFoldFragment;
import com.sytavel.home.bean.MessageGroupListInfo;
import com.sytavel.home.util.IMUtil;
import com.sytavel.home.util.TodoHelper;
import com.sytavel.utils.SPUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMSilentModeParam;
import com.hyphenate.chat.EMSilentModeResult;
import com.hyphenate.chat.EMUserInfo;
import com.hyphenate.easeui.manager.EaseAtMessageHelper;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.xylink.uisdk.view.RoundedImageView;

import java.util.List;

public class UnFixedModuleRvAdapterV2 extends RecyclerView.Adapter<UnFixedModuleRvAdapterV2.BusinessDataViewHolder> {
    /**
     * Used for inflation, Glide loads and navigation; the tap handler hosts chat as a fragment
     * only when this is the HomeActivity itself.
     */
    private Context mContext;
    /**
     * Held by reference, so the caller owns the contents; a null list yields zero items rather
     * than a crash.
     */
    private List<MessageGroupListInfo.DataBean> infoList;

    /**
     * Optional; every action null-checks it, so without a listener only the pin flow and the group
     * fetch repaint the list.
     */
    private OnRefreshListener onRefreshListener;

    /**
     * When true, the swipe menu shows unfold and hides pin and delete.
     */
    private boolean isFoldGroup = false; // 是否是折叠会话组

    public UnFixedModuleRvAdapterV2(Context mContext, List<MessageGroupListInfo.DataBean> infoList) {
        this.mContext = mContext;
        this.infoList = infoList;
    }


    /**
     * Use this form for a folded conversation group so that the swipe menu switches to unfold
     * mode.
     */
    public UnFixedModuleRvAdapterV2(Context mContext, List<MessageGroupListInfo.DataBean> infoList, boolean isFoldGroup) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.isFoldGroup = isFoldGroup;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public BusinessDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.todo_im_msg_swl_rv_item, parent, false);
        return new BusinessDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusinessDataViewHolder holder, int position) {
        MessageGroupListInfo.DataBean info = infoList.get(position);
        String conversationId = info.getId();
        EMConversation conversation = info.getConversation();
        // The conversation id tag is what the async user-info callback compares against to find
        // out whether the holder still shows this row.
        holder.avatar_iv.setTag(conversationId);
        holder.user_name_tv.setTag(conversationId);
        // 复用的条目先隐藏@提示
        holder.mentioned_tv.setVisibility(View.GONE);
        if (info.getType() == EMConversation.EMConversationType.GroupChat) {
            Log.e("unFixed", "群聊会话");
            if (EaseAtMessageHelper.get().hasAtMeMsg(conversationId)) {
                holder.mentioned_tv.setVisibility(View.VISIBLE);
            }
            // Looks in the local group cache first; on a miss it fetches from the server and
            // repaints the whole list on the main thread, while this bind falls back to the title
            // chain below. Fetch errors are ignored, so the fallback title stays.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversationId);
            if (group == null) {
                ChatHelper.getInstance().getGroupManager().asyncGetGroupFromServer(conversationId, new EMValueCallBack<EMGroup>() {
                    @Override
                    public void onSuccess(EMGroup value) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(int error, String errorMsg) {

                    }
                });
            }

            // Title priority: cached group name, then the row's own group name, then the raw
            // conversation id; for example, an uncached group with an empty group name shows its
            // id.
            String title = "";
            if (group != null) {
                title = group.getGroupName();
            } else {
                if (!TextUtils.isEmpty(info.getGroupName())) {
                    title = info.getGroupName();
                } else {
                    title = conversationId;
                }
            }
            // A non-null icon URL loads with a default image for loading and failure; a null URL
            // uses the generic group drawable.
            if (info.getGroupIcon() != null) {
                Glide.with(mContext).load(info.getGroupIcon())
                        .placeholder(R.drawable.service_default_new)
                        .error(R.drawable.service_default_new)
                        .into(holder.avatar_iv);
            } else {
                Glide.with(mContext)
                        .load(R.drawable.chat_group_icon)
                        .into(holder.avatar_iv);
            }
            holder.user_name_tv.setText(title);
        } else if (info.getType() == EMConversation.EMConversationType.ChatRoom) {
            Log.e("unFixed", "聊天室会话");
            // The chat room title comes from the local chat room cache when it has a non-empty
            // name; otherwise it is the conversation id.
            EMChatRoom chatRoom = EMClient.getInstance().chatroomManager().getChatRoom(conversationId);
            String title = "";
            if (chatRoom != null && !TextUtils.isEmpty(chatRoom.getName())) {
                title = chatRoom.getName();
            } else {
                title = conversationId;
            }
            Glide.with(mContext).load(R.drawable.chat_room_icon).into(holder.avatar_iv);
            holder.user_name_tv.setText(title);
        } else if (info.getType() == EMConversation.EMConversationType.Chat) {
            Log.e("unFixed", "单聊会话");
            // Service conversations take their icon and name straight from the row data and skip
            // the IM user lookup.
            if (info.getLabelType() == 3) { // 服务类会话
                Log.e("unFixed", "...>.>.>单聊会话: labelType=3 服务类会话");
                Glide.with(mContext)
                        .load(info.getGroupIcon())
                        .placeholder(R.drawable.chat_room_icon)
                        .error(R.drawable.chat_room_icon)
                        .into(holder.avatar_iv);
                holder.user_name_tv.setText(info.getGroupName());
            } else {
                Log.e("unFixed", "...>.>.>单聊会话: IM消息");
                // Shows a placeholder icon and the raw id at once, then swaps in the nickname and
                // avatar if the user info lookup succeeds.
                Glide.with(mContext).load(R.drawable.chat_single_icon).into(holder.avatar_iv);
                holder.user_name_tv.setText(conversationId);
                IMUtil.INSTANCE().getIMUserInfo(conversationId, new IMUtil.OnIMUserInfoSuccess() {
                    @Override
                    public void onIMUserInfoSuccess(EMUserInfo userInfo) {
                        Log.e("unFixed", "获取IM用户信息成功:" + userInfo.getNickname());
                        String tag = (String) holder.avatar_iv.getTag();
                        // A recycled holder has a null tag and a rebound one has another id;
                        // either way equals fails and the stale result is dropped.
                        if (!conversationId.equals(tag)) { // 防止头像变乱
                            return;
                        }
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        Glide.with(mContext).load(userInfo.getAvatarUrl())
                                .apply(options)
                                .error(R.drawable.chat_single_icon).into(holder.avatar_iv);
                        holder.user_name_tv.setText(userInfo.getNickname());
                    }
                });
            }

        } else {
            Log.e("unFixed", "客服会话");
            // Every other conversation type uses the row's icon and name, with the group drawable
            // as the placeholder.
            Glide.with(mContext).load(info.getGroupIcon())
                    .placeholder(R.drawable.chat_group_icon)
                    .error(R.drawable.chat_group_icon)
                    .into(holder.avatar_iv);
            holder.user_name_tv.setText(info.getGroupName());
        }
        // Converts emoji codes in the last message into image spans before display.
        holder.msg_tv.setText(EaseSmileUtils.getSmiledText(mContext, info.getMsgContent()));
        holder.last_time_tv.setText(info.getMsgTime());

        // Rebound on every bind so that the listener captures this row's data rather than that of
        // the holder's previous row.
        holder.swipe_layout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("UnFixedModuleRvAdapter", "onClick: " + info.getGroupName());
                Log.e("UnFixedModuleRvAdapter", "h5Path: " + info.getH5());
                Log.e("UnFixedModuleRvAdapter", "router: " + info.getRouter());
                long currentTime = System.currentTimeMillis();
                // lastClickTime is shared by all rows, so a tap at 1000 ms blocks any row until
                // 1800 ms; a tap at 1500 is ignored, one at 1800 goes through.
                if (currentTime - lastClickTime >= MIN_CLICK_INTERVAL) {
                    lastClickTime = currentTime;
                    // A router or H5 target takes precedence over opening the IM chat.
                    if (!TextUtils.isEmpty(info.getRouter()) || !TextUtils.isEmpty(info.getH5())) {
                        TodoHelper.INSTANCE().with(mContext).
                                toNextPageByAppUrl(true, info.getRouter(),
                                        info.getGroupName(), info.getH5(), info.getId());
                        return;
                    }
                    // 那么就直接进入IM聊天页面
                    if (mContext instanceof HomeActivity && HomeActivity.isExpanded) {
                        ((HomeActivity) mContext)
                                .foldStartFragment(
                                        ChatFoldFragment.actionStart(mContext,
                                                conversationId, EaseCommonUtils.getChatType(info.getConversation())));
                    } else { // 普通跳转
                        // Reached when the context is not HomeActivity or HomeActivity is not
                        // expanded; the expanded case above hosts the chat as a fragment instead.
                        ChatActivity.actionStart(mContext, conversationId, EaseCommonUtils.getChatType(info.getConversation()));
                    }
                }
            }
        });
        // Tapping the row surface also closes an open swipe menu.
        holder.swipe_layout.setClickToClose(true);
        holder.no_disturbs_tv.setVisibility(conversationId.equals("23cb881ef4f656dbe3b9bfdd2b688185") ? View.GONE : View.VISIBLE);
        // 判断是否有免打扰
        boolean noPush = info.isNoPush();
        // Muted rows hide the numeric badge and show only a dot when there are unread messages;
        // unmuted rows show the count through parseBadgerNum and hide the dot. The label offers
        // the opposite of the current state.
        if (noPush) {
            holder.dot_num.setVisibility(View.GONE);
            holder.dot_iv.setVisibility(info.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
            holder.no_disturbs_tv.setText("取消免打扰");
        } else {
            holder.dot_num.setText(IMUtil.INSTANCE().parseBadgerNum(info.getUnreadMsgCount()));
            holder.dot_num.setVisibility(info.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
            holder.dot_iv.setVisibility(View.GONE);
            holder.no_disturbs_tv.setText("免打扰");
        }
        // This setting decides the final visibility: the mute toggle is hidden for group type "2"
        // and for the one fixed conversation id, and shown otherwise.
        holder.no_disturbs_tv.setVisibility(
                (info.getGroupType() == null ||
                        !info.getGroupType().equals("2")) &&
                        !conversationId.equals("23cb881ef4f656dbe3b9bfdd2b688185") ? View.VISIBLE : View.GONE
        );
        holder.no_disturbs_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the mute state captured at bind time. The refresh waits 800 ms rather than
                // a callback, so the reload reads whatever state IMUtil has applied by then.
                IMUtil.INSTANCE().setNoPush(info.getType(), conversationId, !noPush);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    }
                }, 800);
            }
        });
        holder.top_tv.setVisibility(
                isFoldGroup ? View.GONE : View.VISIBLE
        ); // 折叠组内不显示置顶
        // The label is computed from the current pin state at bind time, and onPinned reads the
        // state again when tapped.
        holder.top_tv.setText(
                TodoHelper.INSTANCE().isPanned(info.getConversation()) ?
                        "取消置顶" : "置顶"
        );
        holder.top_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPinned(conversation);
            }
        });
        holder.fold_tv.setVisibility(
                isFoldGroup ?
                        View.VISIBLE : View.GONE
        ); // 非折叠组内不显示折叠
        holder.fold_tv.setText("取消折叠");
        holder.fold_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TodoHelper.INSTANCE().setFoldConversation(false, conversationId, conversation);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });
        // Delete is hidden in folded groups, for group type "2", and for a second fixed
        // conversation id that differs from the one used for the mute toggle.
        holder.del_tv.setVisibility(
                isFoldGroup ||
                        (info.getGroupType() != null &&
                                info.getGroupType().equals("2")) ||
                        conversationId.equals("dae90cf3868f81a0921a5d7f02ce60e6") ?
                        View.GONE : View.VISIBLE
        ); // 折叠组内不显示删除
        holder.del_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the fixed conversation, stores the deletion time in preferences under the id
                // itself before removing the conversation.
                if (conversationId.equals("23cb881ef4f656dbe3b9bfdd2b688185")) {
                    SPUtils.saveStringNotClear("23cb881ef4f656dbe3b9bfdd2b688185",
                            System.currentTimeMillis() + "");
                }
                // Deletes locally together with its messages, then starts the server delete
                // asynchronously; the refresh below does not wait for the server, and server
                // errors are ignored.
                EMClient.getInstance().chatManager().deleteConversation(
                        conversationId, true
                );
                EMClient.getInstance().chatManager().deleteConversationFromServer(
                        conversationId, info.getType(), true, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                Log.i("imlog", "服务端会话及其历史消息删除成功");
                            }

                            @Override
                            public void onError(int code, String error) {

                            }
                        }
                );
                Log.i("imlog", "本地会话及历史消息删除成功");
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });

    }

    @Override
    public void onViewRecycled(BusinessDataViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the tags makes any pending user-info callback for this holder fail its tag
        // check.
        holder.avatar_iv.setTag(null);
        holder.user_name_tv.setTag(null);
    }


    /**
     * Debounce window in milliseconds for row taps, compared against the single lastClickTime that
     * every row of this adapter shares.
     */
    private long MIN_CLICK_INTERVAL = 800; // 防止重复点击时间间隔
    private long lastClickTime = 0;

    // 置顶会话
    private void onPinned(EMConversation conversation) {
        // Targets the opposite of the current pin state; success and error both call pinnedResult
        // with that target, so the local mark changes even if the server call fails.
        boolean isPinned = !TodoHelper.INSTANCE().isPanned(conversation);
        EMClient.getInstance().chatManager().asyncPinConversation(
                conversation.conversationId(), isPinned, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.i("imlog", "置顶成功");
                        pinnedResult(isPinned, conversation);
                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.i("imlog", "置顶失败>>>>" + error);
                        pinnedResult(isPinned, conversation);
                    }
                }
        );

    }

    /**
     * Posts to the main thread before touching the conversation and views. Pinning stores the
     * current millis in the ext field and unpinning stores an empty string; the host refresh and
     * notifyDataSetChanged then follow.
     */
    private void pinnedResult(boolean isPinned, EMConversation conversation) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isPinned) {
                    conversation.setExtField(System.currentTimeMillis() + "");
                } else {
                    conversation.setExtField("");
                }
                Log.i("imlog", "run: " + conversation.getExtField());
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
                notifyDataSetChanged();
            }
        });
    }

    // 免打扰处理
    private void onDisturbs(EMConversation conversation, EMSilentModeParam param) {
        EMClient.getInstance().pushManager().setSilentModeForConversation(
                conversation.conversationId(),
                conversation.getType(),
                param, new EMValueCallBack<EMSilentModeResult>() {
                    @Override
                    public void onSuccess(EMSilentModeResult value) {
                        Log.i("imlog", "onSuccess: " + value.toString());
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
                        Log.i("imlog", "onError: " + errorMsg);
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Looks up every child view once per inflated row so that binds avoid repeated findViewById
     * calls.
     */
    static class BusinessDataViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView avatar_iv;
        TextView user_name_tv;
        TextView msg_tv;
        TextView last_time_tv;
        TextView mentioned_tv;
        TextView dot_num;
        TextView dot_iv;
        ImageView msg_state;
        TextView no_disturbs_tv;
        TextView fold_tv;
        TextView top_tv;
        TextView del_tv;

        SwipeLayout swipe_layout;

        public BusinessDataViewHolder(View itemView) {
            super(itemView);
            swipe_layout = itemView.findViewById(R.id.drag_view);
            avatar_iv = itemView.findViewById(R.id.avatar_iv);
            user_name_tv = itemView.findViewById(R.id.user_name_tv);
            no_disturbs_tv = itemView.findViewById(R.id.no_disturbs_tv);
            top_tv = itemView.findViewById(R.id.top_tv);
            fold_tv = itemView.findViewById(R.id.fold_tv);
            del_tv = itemView.findViewById(R.id.del_tv);
            last_time_tv = itemView.findViewById(R.id.last_time_tv);
            msg_tv = itemView.findViewById(R.id.msg_tv);
            mentioned_tv = itemView.findViewById(R.id.mentioned_tv);
            dot_num = itemView.findViewById(R.id.dot_num);
            dot_iv = itemView.findViewById(R.id.dot_iv);
            msg_state = itemView.findViewById(R.id.msg_state);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
