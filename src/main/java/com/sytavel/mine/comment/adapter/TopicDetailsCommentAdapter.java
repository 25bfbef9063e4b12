/*
 * Renders a topic's comments as list rows, each with author, time, text and a nested block of
 * replies. Binding a row records the comment's id in the holder, fills the comment fields, then
 * builds reply views from the replies embedded in that comment. Tapping the "show all" link
 * fetches the full reply list, which is drawn only if the holder still shows the same comment.
 * Tapping a row the logged-in user created opens a shared confirm dialog whose confirm sends a
 * delete request; success posts a refresh event on EventBus instead of editing the list here.
 * Reply taps pass the row position to the listener registered through setOnReplayClickListener.
 */
package com.sytavel.mine.comment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.TopicDelCommentReq;
import com.sytavel.http.bean.request.TopicReplyListReq;
import com.sytavel.http.bean.response.Reply;
import com.sytavel.http.bean.response.TopicCommentListResp;
import com.sytavel.http.bean.response.TopicReplyListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * @功能 话题评论列表适配器
 */
public class TopicDetailsCommentAdapter extends MyBaseRvAdapter<TopicCommentListResp.Item> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;

    /**
     * One dialog serves every row; each qualifying row click replaces its confirm listener, so
     * confirming deletes the comment of the row tapped last.
     */
    private ConfirmDialog mConfirmDialog;
    private String mLoginCustomerId;

    public TopicDetailsCommentAdapter(Context context, List<TopicCommentListResp.Item> list) {
        super(context, list);
        mConfirmDialog = new ConfirmDialog(context);
        mConfirmDialog.setContent("是否删除该评论？");
        // Read once at construction, so every row's creator check compares against the user stored
        // when the adapter was built.
        mLoginCustomerId = SPUtils.get("customer_user_id");
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hod_comment, parent, false);
        return new NormalViewHolder(view);
    }

    private class NormalViewHolder extends MyViewHolder {

        private TextView tvUsername, tvCreateTime, tvComment, tvReplay;
        private CircleImageView ivPhoto;
        private LinearLayout llReplayContainer;
        private LinearLayout llReplayListContainer;
        private TextView tvShowReplayCount;
        /**
         * Id of the comment this holder currently shows; a reply-list response for any other id is
         * ignored, because a recycled holder may be showing a different comment by the time the
         * response arrives.
         */
        private String mBoundCommentId;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (CircleImageView) itemView.findViewById(R.id.iv_photo);
            tvUsername = (TextView) itemView.findViewById(R.id.tv_username);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            tvReplay = (TextView) itemView.findViewById(R.id.tv_replay);
            llReplayContainer = (LinearLayout) itemView.findViewById(R.id.ll_replay_container);
            llReplayListContainer = (LinearLayout) itemView.findViewById(R.id.ll_replay_list_container);
            tvShowReplayCount = (TextView) itemView.findViewById(R.id.tv_show_replay_count);
        }

        @Override
        public void updateViewData(int position) {
            final TopicCommentListResp.Item commentItem = mList.get(position);
            // A null entry returns before any view or listener is set, so the row keeps whatever
            // the holder last displayed.
            if (commentItem == null) {
                return;
            }

            // The position is captured now, at bind time, and handed to the adapter-level listener
            // when the reply button is tapped.
            tvReplay.setOnClickListener(new CommentReplayClickListener(position));
            fillCommentData(commentItem);
            fillReplayData(commentItem);

            // Clicks on rows whose creator id differs from the stored login id do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否是自己创建的评论，如果是就可以删除
                    if (mLoginCustomerId.equals(commentItem.getCreatorId())) {
                        // The listener is set again on every click because the dialog is shared;
                        // this binds confirm to this row's comment id.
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

        /**
         * 删除话题评论
         *
         * @param id 评论id
         */
        private void httpDeleteTopicComment(String id) {
            RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
            TopicDelCommentReq req = new TopicDelCommentReq();
            req.setId(id);
            requestService.deleteTopicComment(req).enqueue(new MyCallback<Result<Void>>(mContext) {
                @Override
                protected void onSuccess(Result<Void> response) {
                    ToastUtils.show(mContext, "删除成功");
                    // The row is not removed locally; the list changes only when a subscriber
                    // handling this event string reloads it.
                    EventBus.getDefault().post("event_refresh_topic_comment_list");
                }

                @Override
                protected void onFail(String message, int code) {
                    ToastUtils.show(mContext, message);
                }
            });
        }

        /**
         * 获取话题评论的回复列表
         *
         * @param parentId 父评论id
         */
        private void httpGetTopicReplyList(final String parentId) {
            RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
            TopicReplyListReq req = new TopicReplyListReq();
            req.setParentId(parentId);
            requestService.getTopicReplyList(req).enqueue(new MyCallback<Result<TopicReplyListResp>>(mContext) {
                @Override
                protected void onSuccess(Result<TopicReplyListResp> response) {
                    // Drops stale responses: e.g. a holder bound to comment "A" requests replies
                    // and is rebound to "B" before the reply arrives; parentId "A" differs from
                    // mBoundCommentId "B", so nothing is drawn.
                    if (!TextUtils.equals(parentId, mBoundCommentId)) {
                        return;
                    }
                    // Once the full list is shown, the "show all" link is hidden so it cannot be
                    // tapped again for this binding.
                    tvShowReplayCount.setVisibility(View.GONE);
                    TopicReplyListResp resp = response.getData();
                    List<Reply> data = resp.getData();
                    refreshReplayListContainer(data);
                }

                @Override
                protected void onFail(String message, int code) {
                    ToastUtils.show(mContext, message);
                }
            });
        }

        /**
         * 填充话题评论的回复的数据
         *
         * @param commentItem 当前评论数据
         */
        private void fillReplayData(final TopicCommentListResp.Item commentItem) {
            // Set before the branch so it matches the current item even when the comment has no
            // replies.
            mBoundCommentId = commentItem.getId();
            final TopicCommentListResp.Item.Children children = commentItem.getChildren();
            // The total count arrives as a string; missing children or a count of "0" hide the
            // whole reply block.
            if (children == null || "0".equals(children.getTotalCount())) {
                llReplayContainer.setVisibility(View.GONE);
            } else {
                llReplayContainer.setVisibility(View.VISIBLE);

                // The link appears only above three replies: a total of "5" shows it with the text
                // 查看全部5条评论, while a total of "3" hides it; the text is set either way.
                if (Integer.parseInt(children.getTotalCount()) <= 3) {
                    tvShowReplayCount.setVisibility(View.GONE);
                } else {
                    tvShowReplayCount.setVisibility(View.VISIBLE);
                }

                tvShowReplayCount.setText("查看全部" + children.getTotalCount() + "条评论");
                // Tapping fetches every reply for this comment and replaces the embedded ones in
                // the same container.
                tvShowReplayCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发请求去获取话题评论的回复
                        httpGetTopicReplyList(commentItem.getId());
                    }
                });

                refreshReplayListContainer(children.getData());
            }
        }

        /**
         * 刷新回复列表
         *
         * @param replyList 回复数据
         */
        private void refreshReplayListContainer(List<Reply> replyList) {
            // Cleared first because holders are reused; without it, reply views from earlier
            // bindings would pile up. A null or empty list leaves the container empty.
            llReplayListContainer.removeAllViews();
            if (replyList == null || replyList.isEmpty()) {
                return;
            }

            for (Reply dataBean : replyList) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_replay, null);
                TextView tvReplayUsername = (TextView) itemView.findViewById(R.id.tv_replay_username);
                TextView tvReplayContent = (TextView) itemView.findViewById(R.id.tv_replay_content);
                tvReplayUsername.setText(dataBean.getCreatorName());
                tvReplayContent.setText(dataBean.getContent());

                llReplayListContainer.addView(itemView);
            }
        }

        /**
         * 填充评论布局的数据
         *
         * @param commentItem 当前评论数据
         */
        private void fillCommentData(TopicCommentListResp.Item commentItem) {
            ImageUtils.displayImage(commentItem.getUserIcon(), ivPhoto, ImageUtils.getUserIconOptions());
            tvUsername.setText(commentItem.getCreatorName());
            tvCreateTime.setText(commentItem.getCreateTime());
            tvComment.setText(commentItem.getContent());
        }

        /**
         * Forwards the position captured at bind time; mOnReplayClickListener must be registered
         * before a reply button is tapped.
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

    private OnReplayClickListener mOnReplayClickListener;

    /**
     * Lets the owner react to reply taps, such as opening an input for the comment at that
     * position.
     */
    public void setOnReplayClickListener(OnReplayClickListener onReplayClickListener) {
        mOnReplayClickListener = onReplayClickListener;
    }

    public interface OnReplayClickListener {
        void onReplayClick(int position);
    }
}
