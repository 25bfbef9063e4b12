/*
 * Renders a topic's comments as RecyclerView rows, each showing the author, time, text and
 * whatever replies the comment arrived with. Each row's holder binds one comment, forwards
 * reply-button taps to an outside listener, lets the comment's own creator delete it through one
 * shared confirm dialog, and can fetch the full reply list on demand. A successful delete is
 * announced by posting a string event on the default EventBus, not by changing the list here, so
 * the list's owner must reload it. A fetched reply list is only drawn if the holder is still bound
 * to the comment it asked about.
 */
package com.sytavel.pagemine.comment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.TopicDelCommentReq;
import com.sytavel.http.bean.request.TopicReplyListReq;
import com.sytavel.http.bean.response.Reply;
import com.sytavel.http.bean.response.TopicCommentListResp;
import com.sytavel.http.bean.response.TopicReplyListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The base adapter supplies mList and mContext; this class only adds the row holder, the reply
 * listener hook and the delete flow.
 */
public class TopicDetailsCommentAdapter extends MyBaseRvAdapter<TopicCommentListResp.Item> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;
    private OnReplayClickListener mOnReplayClickListener;
    /**
     * A single dialog serves every row; each row click replaces its confirm listener before
     * showing it, so the comment deleted is always the one from the row clicked last.
     */
    private ConfirmDialog mConfirmDialog;
    /**
     * Read once from SPUtils under "park_user_id" when the adapter is built and compared with each
     * comment's creator id; a login change afterwards is not seen by an existing adapter.
     */
    private String mLoginCustomerId;

    public TopicDetailsCommentAdapter(Context context, List<TopicCommentListResp.Item> list) {
        super(context, list);
        mConfirmDialog = new ConfirmDialog(context);
        mConfirmDialog.setContent("是否删除该评论？");
        mLoginCustomerId = SPUtils.get("park_user_id");
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Inflated against the parent with attachToRoot false, so the row's layout params come
        // from the parent while the RecyclerView does the attaching.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hod_comment, parent, false));
    }

    public void setOnReplayClickListener(OnReplayClickListener listener) {
        mOnReplayClickListener = listener;
    }

    /**
     * Implemented by the host screen, which receives the adapter position of the comment whose
     * reply button was tapped.
     */
    public interface OnReplayClickListener {
        void onReplayClick(int position);
    }

    private class NormalViewHolder extends MyViewHolder {

        private CircleImageView ivPhoto;
        private TextView tvUsername;
        private TextView tvCreateTime;
        private TextView tvComment;
        private TextView tvReplay;
        private LinearLayout llReplayContainer;
        private LinearLayout llReplayListContainer;
        private TextView tvShowReplayCount;
        /**
         * Id of the comment this recycled holder currently shows; asynchronous reply results are
         * compared with it before they touch the views.
         */
        private String mBoundCommentId;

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
            // A null entry returns early, leaving the recycled holder's previous views and
            // listeners in place.
            TopicCommentListResp.Item commentItem = mList.get(position);
            if (commentItem == null) {
                return;
            }
            // Recorded before any reply request can start from this binding, so a later response
            // can be matched against it.
            mBoundCommentId = commentItem.getId();
            // A fresh listener per bind captures this position; tapping calls
            // mOnReplayClickListener, so it must have been set before the user taps.
            tvReplay.setOnClickListener(new CommentReplayClickListener(position));

            fillCommentData(commentItem);
            fillReplayData(commentItem);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the comment's creator gets the delete prompt; a tap by anyone else does
                    // nothing.
                    if (mLoginCustomerId.equals(commentItem.getCreatorId())) {
                        // Rebinding the shared dialog here makes its confirm act on this row's
                        // comment id.
                        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirm() {
                                httpDeleteTopicComment(commentItem.getId());
                            }
                        });
                        mConfirmDialog.show();
                    }
                }
            });
        }

        private void httpDeleteTopicComment(String commentId) {
            RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
            TopicDelCommentReq req = new TopicDelCommentReq();
            req.setId(commentId);
            service.deleteTopicComment(req).enqueue(new MyCallback<Result<Void>>(mContext) {
                @Override
                protected void onSuccess(Result<Void> resp) {
                    ToastUtils.show(mContext, "删除成功");
                    // The row stays until an EventBus subscriber for this exact string reloads the
                    // comment list.
                    EventBus.getDefault().post("event_refresh_topic_comment_list");
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
        }

        private void httpGetTopicReplyList(String commentId) {
            RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
            TopicReplyListReq req = new TopicReplyListReq();
            req.setParentId(commentId);
            service.getTopicReplyList(req).enqueue(new MyCallback<Result<TopicReplyListResp>>(mContext) {
                @Override
                protected void onSuccess(Result<TopicReplyListResp> resp) {
                    // Example: the holder bound to comment A requests A's replies and is then
                    // recycled for comment B; when A's replies arrive mBoundCommentId is B, so
                    // they are dropped instead of being drawn under B.
                    if (!TextUtils.equals(commentId, mBoundCommentId)) {
                        return;
                    }
                    // Once the full list is shown, the "view all" link is hidden.
                    tvShowReplayCount.setVisibility(View.GONE);
                    TopicReplyListResp data = resp.getData();
                    // The outer Result wraps the response object, whose own data is the reply
                    // list.
                    refreshReplayListContainer(data.getData());
                }

                @Override
                protected void onFail(String msg, int errorCode) {
                    ToastUtils.show(mContext, msg);
                }
            });
        }

        private void fillReplayData(final TopicCommentListResp.Item commentItem) {
            TopicCommentListResp.Item.Children children = commentItem.getChildren();
            // A missing children block or a total of "0" hides the whole reply area.
            if (children == null || "0".equals(children.getTotalCount())) {
                llReplayContainer.setVisibility(View.GONE);
            } else {
                llReplayContainer.setVisibility(View.VISIBLE);
                // 评论数量
                if (Integer.parseInt(children.getTotalCount()) <= 3) {
                    tvShowReplayCount.setVisibility(View.GONE);
                } else {
                    tvShowReplayCount.setVisibility(View.VISIBLE);
                }
                tvShowReplayCount.setText("查看全部" + children.getTotalCount() + "条评论");
                tvShowReplayCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the comment captured at this bind, so the request asks for that
                        // comment's replies even if the holder is later rebound.
                        httpGetTopicReplyList(commentItem.getId());
                    }
                });

                // The replies embedded in the comment-list response are drawn first; the link can
                // later replace them with the fetched full list.
                refreshReplayListContainer(children.getData());
            }
        }

        private void refreshReplayListContainer(List<Reply> replyList) {
            // Clearing first stops a recycled row from keeping a previous comment's replies; a
            // null or empty list leaves the container empty.
            llReplayListContainer.removeAllViews();
            if (replyList == null || replyList.isEmpty()) {
                return;
            }
            for (Reply reply : replyList) {
                // Inflated with no parent, so the layout params on the item's root are not applied
                // and the container's defaults are used instead.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_replay, null);
                TextView tvReplayUsername = view.findViewById(R.id.tv_replay_username);
                TextView tvReplayContent = view.findViewById(R.id.tv_replay_content);
                tvReplayUsername.setText(reply.getCreatorName());
                tvReplayContent.setText(reply.getContent());
                llReplayListContainer.addView(view);
            }
        }

        private void fillCommentData(TopicCommentListResp.Item commentItem) {
            // 头像
            ImageUtils.displayImage(commentItem.getUserIcon(), ivPhoto, ImageUtils.getUserIconOptions());
            // 用户名称
            tvUsername.setText(commentItem.getCreatorName());
            // 评论时间
            tvCreateTime.setText(commentItem.getCreateTime());
            // 评论的内容
            tvComment.setText(commentItem.getContent());
        }

        /**
         * Holds the position fixed at bind time rather than reading the holder's current position
         * on click.
         */
        private class CommentReplayClickListener implements View.OnClickListener {
            private int mPosition;

            public CommentReplayClickListener(int position) {
                mPosition = position;
            }

            @Override
            public void onClick(View v) {
                mOnReplayClickListener.onReplayClick(mPosition);
            }
        }
    }
}
