/*
 * Shows a list of comments with a trailing load-more footer, and lets the user delete their own
 * comments and post replies. Each comment row shows the author, the text and a preview of its
 * replies, and a "view all" link can fetch the full reply list and redraw it in place. Deleting or
 * replying goes to the server through RequestService. On success the adapter changes no data
 * itself; it posts the "event_refresh_activity_comment_list" EventBus event so whoever listens can
 * reload the list. One shared confirm dialog and the most recently opened reply dialog live in
 * adapter fields, so each tap rewires them before showing.
 */
package com.sytavel.pagehome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddHodReplayReq;
import com.sytavel.http.bean.request.HodCommentDelReq;
import com.sytavel.http.bean.request.HodReplyReq;
import com.sytavel.http.bean.response.HodCommentResp;
import com.sytavel.http.bean.response.ReplyItem;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.comment.dialog.CommentInputDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class HodCommentAdapter extends RecyclerView.Adapter<MyViewHolder> {
    public static final int TYPE_ITEM = 0;// 普通条目类型
    public static final int TYPE_FOOTER = 1;// 加载更多条目类型
    private Context mContext;
    private List<HodCommentResp.Item> mList;
    private LoadMoreViewHolder mLoadMoreViewHolder;
    /**
     * A single confirm dialog serves every row; its confirm listener is replaced on each tap, so
     * it always deletes the comment tapped last.
     */
    private ConfirmDialog mConfirmDialog;
    /**
     * Read once in the constructor; the delete check compares each comment's creator id against
     * this value.
     */
    private String mLoginCustomerId;
    /**
     * Replaced on every reply tap. OnPublishReplay reads the typed text from it, and a successful
     * reply dismisses it.
     */
    private CommentInputDialog mInputDialog;

    public HodCommentAdapter(Context mContext, List<HodCommentResp.Item> commentItems) {
        this.mContext = mContext;
        // The list is held by reference, so the owner's later changes to it show up after the
        // owner notifies the adapter.
        this.mList = commentItems;
        this.mConfirmDialog = new ConfirmDialog(mContext);
        this.mConfirmDialog.setContent("是否删除该评论？");
        mLoginCustomerId = SPUtils.get("park_user_id");
    }

    /**
     * 创建view 以及viewholder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:

                // Inflating with the parent but attachToRoot false gives the row the parent's
                // layout params, while RecyclerView does the attaching itself.
                return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hod_comment, parent, false));
            case TYPE_FOOTER:
                // The footer holder is cached so getLoadMoreViewHolder can hand it out; a new one
                // is made while the cached one's view is still attached.
                if (mLoadMoreViewHolder == null || mLoadMoreViewHolder.itemView.getParent() != null) {
                    mLoadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_load_more, parent, false));
                }
                // getLoadMoreViewHolder returns whichever footer holder was created last.
                return mLoadMoreViewHolder;
        }
        return null;
    }

    /**
     * 更新view数据
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both holder types bind through updateViewData; the footer's version does nothing.
        holder.updateViewData(position);
    }

    /**
     * 返回 加载更多holder
     */
    public LoadMoreViewHolder getLoadMoreViewHolder() {
        // Null until RecyclerView first creates the footer row.
        return mLoadMoreViewHolder;
    }

    @Override
    public int getItemCount() {
        // One extra slot is reserved for the footer. For example, 5 comments give 6 items, and an
        // empty list still gives 1 footer, but a null list gives 0 and no footer.
        return mList == null ? 0 : mList.size() + 1;
    }

    /**
     * 确定当前item类型
     * 根据不同类型划分不同的ViewHolder
     */
    @Override
    public int getItemViewType(int position) {
        // The last slot is always the footer. With 5 comments, positions 0–4 are comments and
        // position 5 is the footer.
        if (position == getItemCount() - 1)
            return TYPE_FOOTER;
        else
            return TYPE_ITEM;
    }

    private class NormalViewHolder extends MyViewHolder {
        private TextView tvComment, tvUsername, tvCreateTime, tvReplay, tvShowReplayCount;
        private CircleImageView ivPhoto;
        private LinearLayout llReplayContainer, llReplayListContainer;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvReplay = itemView.findViewById(R.id.tv_replay);
            llReplayContainer = itemView.findViewById(R.id.ll_replay_container);
            llReplayListContainer = itemView.findViewById(R.id.ll_replay_list_container);
            tvShowReplayCount = itemView.findViewById(R.id.tv_show_replay_count);
        }

        @Override
        public void updateViewData(int position) {
            final HodCommentResp.Item commentItem = mList.get(position);
            // A null entry skips binding, so the row's views and listeners stay as they were last
            // bound.
            if (commentItem == null)
                return;
            // The listener stores only the index and reads the comment from mList again when
            // clicked.
            tvReplay.setOnClickListener(new CommentReplayClickListener(position));
            fillCommentData(commentItem);
            fillReplayData(commentItem);

            // The listener is reassigned on every bind. Taps on comments by other users fall
            // through without doing anything.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 如果本人评论 则允许删除
                    if (mLoginCustomerId.equals(commentItem.getCreatorId())) {
                        // The listener is set just before showing because the dialog is shared by
                        // all rows.
                        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirm() {
                                // 确定删除
                                httpDeleteTopicComment(commentItem.getId());
                            }
                        });
                        mConfirmDialog.show();
                    }
                }
            });
        }

        /**
         * 发表回复
         */
        private void httpAddHodReplay(String commentId, String commentContent, String replayuserId) {
            RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
            AddHodReplayReq addHodReplayReq = new AddHodReplayReq();
            addHodReplayReq.setCommentId(commentId);
            addHodReplayReq.setContent(commentContent);
            // The replier is the id stored under "park_user_id", the same key that feeds
            // mLoginCustomerId.
            addHodReplayReq.setReplierId(SPUtils.get("park_user_id"));
            Call<Result<Void>> call = requestService.addHodReplay(addHodReplayReq);
            call.enqueue(new MyCallback<Result<Void>>(mContext) {
                @Override
                protected void onSuccess(Result<Void> resp) {
                    // The dialog closes only on success, so after a failure its text is still
                    // there to send again.
                    mInputDialog.dismiss();
                    ToastUtils.show(mContext, "回复成功");
                    // mList is not changed here; the new reply appears only once the event's
                    // listener reloads the comments.
                    EventBus.getDefault().post("event_refresh_activity_comment_list");
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
        }

        /**
         * Fixes the target comment when the dialog is opened, so later changes to the list do not
         * redirect the reply.
         */
        private class OnPublishReplay implements CommentInputDialog.OnConfirmClickListener {
            private HodCommentResp.Item mComment;

            public OnPublishReplay(HodCommentResp.Item comment) {
                mComment = comment;
            }

            @Override
            public void onConfirm() {
                // The text is read from the current mInputDialog, which is the dialog created by
                // the latest reply tap.
                httpAddHodReplay(mComment.getId(), mInputDialog.getCommentContent(), mComment.getCreatorId());
            }
        }

        /**
         * 点击回复时触发
         */
        private class CommentReplayClickListener implements View.OnClickListener {
            private int mPosition = 0;

            public CommentReplayClickListener(int position) {
                mPosition = position;
            }

            public void onClick(View v) {
                // 获取要回复的评论
                final HodCommentResp.Item selectComment = mList.get(mPosition);
                String hintReplay = mContext.getString(R.string.html_replay);
                // Each tap builds a fresh dialog and overwrites the field, so only the newest
                // dialog is tracked.
                mInputDialog = new CommentInputDialog(mContext);
                OnPublishReplay onPublishReplay = new OnPublishReplay(selectComment);
                mInputDialog.setOnConfirmClickListener(onPublishReplay);
                mInputDialog.setTitle("回复");

                // The R.string.html_replay template is filled with the name of the comment's
                // author to prompt the reply.
                mInputDialog.setComment(String.format(hintReplay, selectComment.getCreatorName()));
                mInputDialog.show();
            }
        }

        /**
         * 通过评论ID 获取所有回复
         */
        private void httpGetHodReplyByCommentId(final String commentId, String createUserId) {
            // The request carries the comment id and its creator id, and the response is the full
            // reply list.
            RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
            HodReplyReq hodReplyReq = new HodReplyReq();
            hodReplyReq.setCommentId(commentId);
            hodReplyReq.setCreateUserId(createUserId);
            Call<Result<List<ReplyItem>>> call = requestService.getHodReplyByCommentId(hodReplyReq);
            call.enqueue(new MyCallback<Result<List<ReplyItem>>>(mContext) {
                @Override
                protected void onSuccess(Result<List<ReplyItem>> resp) {
                    // Skip if this holder now shows a different comment.
                    int pos = getAdapterPosition();
                    // A holder can be recycled to another comment before the response arrives.
                    // NO_POSITION means the row is gone, and an index equal to mList.size() is the
                    // footer, so both are rejected before the ids are compared.
                    if (pos == RecyclerView.NO_POSITION || pos >= mList.size() || mList.get(pos) == null
                            || !TextUtils.equals(commentId, mList.get(pos).getId())) {
                        return;
                    }
                    // 刷新界面
                    tvShowReplayCount.setVisibility(View.GONE);
                    List<ReplyItem> replyListItems = resp.getData();
                    // Replaces the inline preview with every reply returned by the server.
                    refreshReplayListContainer(replyListItems);
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
        }

        /**
         * 填充回复信息
         */
        private void fillReplayData(final HodCommentResp.Item commentItem) {
            HodCommentResp.Item.Reply replyList = commentItem.getReplyList();
            // A totalCount of "0" or a missing reply summary hides the whole reply area.
            if (replyList == null || "0".equals(replyList.getTotalCount())) {
                llReplayContainer.setVisibility(View.GONE);
            } else {
                llReplayContainer.setVisibility(View.VISIBLE);
                // The count comes as a string. "5" shows the "view all" link and "3" hides it; a
                // value that is not numeric makes parseInt throw.
                if (Integer.parseInt(replyList.getTotalCount()) > 3) {
                    tvShowReplayCount.setVisibility(View.VISIBLE);
                } else {
                    tvShowReplayCount.setVisibility(View.GONE);
                }
                // The label text is set even when the link is hidden.
                tvShowReplayCount.setText("查看全部" + replyList.getTotalCount() + "条评论");
                tvShowReplayCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 获取当前评论的所有回复
                        httpGetHodReplyByCommentId(commentItem.getId(), commentItem.getCreatorId());
                    }
                });
                // Shows the preview replies carried inside the comment payload itself.
                refreshReplayListContainer(replyList.getData());
            }

        }

        /**
         * 刷新回复列表
         */
        private void refreshReplayListContainer(List<ReplyItem> replyListItems) {
            // Recycled holders still hold the previous comment's reply views; without clearing
            // them first, rows would pile up.
            llReplayListContainer.removeAllViews();
            if (replyListItems != null && !replyListItems.isEmpty()) {
                for (ReplyItem item : replyListItems) {
                    // With a null root the layout's own root params are dropped, so the view gets
                    // the container's default LinearLayout params when added.
                    View replayItem = LayoutInflater.from(mContext).inflate(R.layout.item_replay, null);
                    TextView tvReplayUsername = replayItem.findViewById(R.id.tv_replay_username);
                    TextView tvReplay = replayItem.findViewById(R.id.tv_replay_content);
                    tvReplayUsername.setText(item.getCreatorName());
                    tvReplay.setText(item.getContent());
                    llReplayListContainer.addView(replayItem);
                }
            }
        }

        /**
         * 填充原始评论数据
         */
        private void fillCommentData(HodCommentResp.Item commentItem) {
            // Uses the user-icon display options for the author's avatar.
            ImageUtils.displayImage(commentItem.getCreatorIcon(),
                    ivPhoto,
                    ImageUtils.getUserIconOptions());
            tvUsername.setText(commentItem.getCreatorName());
            tvCreateTime.setText(commentItem.getCreateTime());

            tvComment.setText(commentItem.getContent());
        }

    }

    /**
     * 删除评论
     */
    private void httpDeleteTopicComment(String commentId) {
        // The server deletes the comment by id; the row stays until the refresh event leads to a
        // reload.
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        HodCommentDelReq commentDelReq = new HodCommentDelReq();
        commentDelReq.setId(commentId);
        Call<Result<Void>> call = requestService.delHodComment(commentDelReq);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "删除成功");
                EventBus.getDefault().post("event_refresh_activity_comment_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Public so the owner can switch the footer between loading, no-more-data and hidden through
     * getLoadMoreViewHolder.
     */
    public class LoadMoreViewHolder extends MyViewHolder {

        private LinearLayout llNoMoreData;
        private LinearLayout llLoading;

        public LoadMoreViewHolder(View inflate) {
            super(inflate);
            llLoading = inflate.findViewById(R.id.ll_loading);
            llNoMoreData = inflate.findViewById(R.id.ll_no_more_data);
        }

        /**
         * Loading and no-more-data are mutually exclusive; showing one hides the other.
         */
        public void showLoading() {
            llLoading.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
        }

        /**
         * @param nomore true 显示没有更多数据  false 全部隐藏
         */
        public void showNoMoreData(boolean nomore) {
            // Both branches hide the loading view; the flag decides only whether the no-more-data
            // view appears.
            if (nomore) {
                llLoading.setVisibility(View.GONE);
                llNoMoreData.setVisibility(View.VISIBLE);
            } else {
                llLoading.setVisibility(View.GONE);
                llNoMoreData.setVisibility(View.GONE);
            }
        }

        /**
         * Footer state changes only through showLoading and showNoMoreData, so binding leaves it
         * untouched.
         */
        @Override
        public void updateViewData(int position) {

        }
    }
}
