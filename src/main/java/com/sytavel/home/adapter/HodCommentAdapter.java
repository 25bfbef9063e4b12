/*
 * Shows topic comments in a RecyclerView, with a load-more footer as the last row. Each comment
 * row shows the author, time, text and the replies delivered with the comment, and a show-all link
 * fetches every reply and redraws the reply rows. Tapping a comment written by the logged-in user
 * asks for confirmation and deletes it over HTTP. Tapping reply opens an input dialog that posts a
 * reply. Neither action edits mList; both post the event_refresh_activity_comment_list string on
 * EventBus, and any reload is up to subscribers of that event.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.sytavel.mine.comment.dialog.CommentInputDialog;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HodCommentAdapter extends RecyclerView.Adapter<MyViewHolder>{

    /**
     * Values returned by getItemViewType; the footer type is used only for the last position.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;

    private Context mContext;
    private List<HodCommentResp.Item> mList;
    private String mLoginCustomerId;    // 点击的时候，如果评论 item 的创建者 ID 等于该 ID, 才可以删除
    /**
     * One dialog shared by all rows. Each tap replaces its confirm listener, so confirming deletes
     * the comment tapped last.
     */
    private ConfirmDialog mConfirmDialog;
    /**
     * Replaced every time a reply dialog opens; OnPublishReplay and the reply callback use the
     * dialog opened most recently.
     */
    private CommentInputDialog mInputDialog;

    public HodCommentAdapter(Context context, List<HodCommentResp.Item> list){
        mContext = context;
        mList = list;

        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContent("是否删除该评论？");

        // Read once here, so the delete check keeps using the user saved when the adapter was
        // built.
        mLoginCustomerId = SPUtils.get("customer_user_id");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_ITEM:
                return new NormalViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_hod_comment, parent, false));
            case TYPE_FOOTER:
                // The footer holder is cached, so getLoadMoreViewHolder returns the latest one; a
                // new one is made while the cached one's view is still attached.
                if(null == mLoadMoreViewHolder || mLoadMoreViewHolder.itemView.getParent() != null){
                    mLoadMoreViewHolder = new LoadMoreViewHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.view_load_more, parent, false));
                }
                return mLoadMoreViewHolder;

            default:
                // getItemViewType only returns the two types above, so this branch is never
                // reached.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    private LoadMoreViewHolder mLoadMoreViewHolder;
    public LoadMoreViewHolder getLoadMoreViewHolder(){
        return mLoadMoreViewHolder;
    }

    @Override
    public int getItemCount() {
        if(mList == null){
            return 0;
        }
        // One extra row for the footer. Three comments give four rows: positions 0 to 2 are
        // comments and 3 is the footer. An empty list gives only the footer, and a null list gives
        // no rows.
        return mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the extra row counted in getItemCount.
        if(position == getItemCount() - 1){
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * 删除话题评论
     */
    private void httpDeleteTopicComment(String commentId){
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HodCommentDelReq req = new HodCommentDelReq();
        req.setId(commentId);
        service.delHodComment(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(mContext, "删除成功");
                // mList is not changed here; the posted event is the only sign that the comment is
                // gone.
                EventBus.getDefault().post("event_refresh_activity_comment_list");
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 普通 ViewHolder
     */
    private class NormalViewHolder extends MyViewHolder{

        private CircleImageView ivPhoto;
        private TextView tvUsername;
        private TextView tvCreateTime;
        private TextView tvComment;
        private TextView tvReplay;
        private LinearLayout llReplayContainer;
        private LinearLayout llReplayListContainer;
        private TextView tvShowReplayCount;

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
            final HodCommentResp.Item commentItem = mList.get(position);
            if(commentItem == null){ return; }
            // The listener keeps the position from bind time and looks the comment up in mList
            // when clicked.
            tvReplay.setOnClickListener(new CommentReplayClickListener(position));
            fillCommentData(commentItem);
            fillReplayData(commentItem);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 可以删除评论了
                    if(mLoginCustomerId.equals(commentItem.getCreatorId())){
                        // Only the creator gets the dialog, and taps by anyone else do nothing.
                        // The confirm listener is set on each tap because the dialog is shared.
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
         * 回复点击监听
         */
        private class CommentReplayClickListener implements View.OnClickListener{
            private int mPosition;

            public CommentReplayClickListener(int position){
                mPosition = position;
            }

            @Override
            public void onClick(View v) {
                final HodCommentResp.Item comment = mList.get(mPosition);
                // html_replay is used as a format string: the comment author's name fills its
                // placeholder, and the result becomes the dialog's comment text.
                String extraHint = mContext.getString(R.string.html_replay);
                // A new dialog is made on each click and stored in mInputDialog, where the confirm
                // handler reads it.
                mInputDialog = new CommentInputDialog(mContext);
                mInputDialog.setOnConfirmClickListener(new OnPublishReplay(comment));
                mInputDialog.setTitle("回复");
                mInputDialog.setComment(String.format(extraHint, comment.getCreatorName()));
                mInputDialog.show();
            }
        }

        /**
         * 发表回复
         */
        private class OnPublishReplay implements CommentInputDialog.OnConfirmClickListener{
            private HodCommentResp.Item mComment;
            public OnPublishReplay(HodCommentResp.Item comment){
                mComment = comment;
            }
            @Override
            public void onConfirm() {
                // The content is read at confirm time from mInputDialog, the dialog opened most
                // recently by any row.
                httpAddHodReplay(mComment.getId(), mInputDialog.getCommentContent(), mComment.getCreatorId());
            }
        }

        /**
         * 发表话题回复
         */
        private void httpAddHodReplay(String commentId, String replayContent, String creatorId){
            RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
            AddHodReplayReq req = new AddHodReplayReq();
            req.setCommentId(commentId);
            req.setContent(replayContent);
            // The replier is the user id read from SPUtils at send time, not the value cached in
            // mLoginCustomerId.
            req.setReplierId(SPUtils.get("customer_user_id"));

            service.addHodReplay(req).enqueue(new MyCallback<Result<Void>>(mContext) {
                @Override
                protected void onSuccess(Result<Void> result) {
                    // The dialog is closed only on success; after a failure it stays open and a
                    // toast shows the message.
                    mInputDialog.dismiss();
                    ToastUtils.show(mContext, "回复成功");
                    EventBus.getDefault().post("event_refresh_activity_comment_list");
                }

                @Override
                protected void onFail(String msg, int code) {
                    ToastUtils.show(mContext, msg);
                }
            });
        }

        /**
         * HTTP 获取话题评论回复列表
         */
        private void httpGetHodReplyByCommentId(final String commentId, String createUserId){
            RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
            HodReplyReq req = new HodReplyReq();
            req.setCommentId(commentId);
            req.setCreateUserId(createUserId);

            service.getHodReplyByCommentId(req).enqueue(new MyCallback<Result<List<ReplyItem>>>(mContext) {
                @Override
                protected void onSuccess(Result<List<ReplyItem>> result) {
                    // Skip if this holder now shows a different comment.
                    int pos = getAdapterPosition();
                    if(pos == RecyclerView.NO_POSITION || pos >= mList.size() || mList.get(pos) == null
                            || !TextUtils.equals(commentId, mList.get(pos).getId())){ return; }
                    // Once the full list is shown, the show-all link is hidden. The fetched
                    // replies are not stored in the item, so a later bind shows the replies
                    // delivered with the comment again, together with the link.
                    tvShowReplayCount.setVisibility(View.GONE);
                    List<ReplyItem> list = result.getData();
                    refreshReplayListContainer(list);
                }

                @Override
                protected void onFail(String msg, int code) {
                    ToastUtils.show(mContext, msg);
                }
            });
        }

        /**
         * 填充回复信息
         */
        private void fillReplayData(final HodCommentResp.Item commentItem){
            final HodCommentResp.Item.Reply replyList = commentItem.getReplyList();
            // A missing reply block or a total of "0" hides the whole reply area. Any other total
            // must be an integer string for the parse below.
            if(replyList == null || "0".equals(replyList.getTotalCount())){
                llReplayContainer.setVisibility(View.GONE);
                return;
            }
            // Example: a total of "5" shows the area and a link reading 查看全部5条评论, while "3" shows
            // the area but hides the link.
            llReplayContainer.setVisibility(View.VISIBLE);

            // 如果回复总数小于等于 3 则隐藏展开
            if(Integer.parseInt(replyList.getTotalCount()) <= 3){
                tvShowReplayCount.setVisibility(View.GONE);
            } else {
                tvShowReplayCount.setVisibility(View.VISIBLE);
            }

            tvShowReplayCount.setText("查看全部" + replyList.getTotalCount() + "条评论");
            tvShowReplayCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the item captured at bind time. The callback checks that the holder
                    // still shows that comment before drawing.
                    httpGetHodReplyByCommentId(commentItem.getId(), commentItem.getCreatorId());
                }
            });

            // Shows the replies delivered with the comment, which may be fewer than the total.
            refreshReplayListContainer(replyList.getData());
        }

        /**
         * 刷新回复列表
         */
        private void refreshReplayListContainer(List<ReplyItem> list){
            // Cleared first because the holder may have shown another comment's replies; without
            // this, reply rows would pile up across binds.
            llReplayListContainer.removeAllViews();

            if(list == null || list.isEmpty()){
                return;
            }

            for(ReplyItem item : list){
                // Each reply gets a newly inflated row with no parent, appended in list order.
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_replay, null);
                TextView tvUsername = (TextView) v.findViewById(R.id.tv_replay_username);
                TextView tvContent = (TextView) v.findViewById(R.id.tv_replay_content);
                tvUsername.setText(item.getCreatorName());
                tvContent.setText(item.getContent());
                llReplayListContainer.addView(v);
            }
        }

        /**
         * 填充评论信息
         */
        private void fillCommentData(HodCommentResp.Item item){
            ImageUtils.displayImage(item.getCreatorIcon(), ivPhoto, ImageUtils.getUserIconOptions());
            tvUsername.setText(item.getCreatorName());
            tvCreateTime.setText(item.getCreateTime());
            tvComment.setText(item.getContent());
        }
    }

    /**
     * Footer holder that the adapter's owner reaches through getLoadMoreViewHolder. Binding does
     * nothing, so the footer keeps whichever state was last set.
     */
    public class LoadMoreViewHolder extends MyViewHolder{

        private LinearLayout llLoading;
        private LinearLayout llNoMoreData;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            llLoading = (LinearLayout) itemView.findViewById(R.id.ll_loading);
            llNoMoreData = (LinearLayout) itemView.findViewById(R.id.ll_no_more_data);
        }

        @Override
        public void updateViewData(int position) {}

        public void showLoading(){
            llLoading.setVisibility(View.VISIBLE);
            llNoMoreData.setVisibility(View.GONE);
        }

        /**
         * true shows the no-more-data row; false hides both rows and leaves the footer empty.
         */
        public void showNoMoreData(boolean isAlert){
            if(isAlert){
                llLoading.setVisibility(View.GONE);
                llNoMoreData.setVisibility(View.VISIBLE);
            } else {
                llLoading.setVisibility(View.GONE);
                llNoMoreData.setVisibility(View.GONE);
            }
        }
    }
}
