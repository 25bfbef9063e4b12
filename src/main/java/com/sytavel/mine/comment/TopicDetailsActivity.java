/*
 * Shows one discussion post (body, images, reply and like counts) above a paged list of its
 * comments. The intent's "id" feeds two requests. The detail request fills the header and stores
 * the server id used later for commenting and liking. The comment-list request pages results into
 * the base class list. Commenting and replying each open a fresh CommentInputDialog whose confirm
 * listener posts through one shared request type, and success reloads through onRefresh. Liking
 * toggles between save and cancel by the icon's selected state.
 */
package com.sytavel.mine.comment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.enterprise.dialog.ImageDialog;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AddCommentToPostingReq;
import com.sytavel.http.bean.request.TopicCommentListReq;
import com.sytavel.http.bean.request.TopicDetailReq;
import com.sytavel.http.bean.request.TopicPraiseReq;
import com.sytavel.http.bean.response.TopicCommentListResp;
import com.sytavel.http.bean.response.TopicDetailResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.comment.adapter.TopicDetailsCommentAdapter;
import com.sytavel.mine.comment.dialog.CommentInputDialog;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;

import java.util.List;

public class TopicDetailsActivity extends BaseRecyclerViewActivity<TopicCommentListResp.Item> implements TopicDetailsCommentAdapter.OnReplayClickListener, View.OnClickListener {

    private TextView tvMsgTitle;
    private TextView tvCreator;
    private TextView tvCreateTime;
    private TextView tvContent;
    private TextView tvComment;
    private FlowLayout flPhotos;

    private RelativeLayout rlReplay;
    private RelativeLayout rlNice;
    private TextView tvReplayCount;
    private TextView tvNiceCount;

    /**
     * Id taken from the launching intent; keys both the detail request and the comment-list
     * request.
     */
    private String mPostingId;
    /**
     * Id returned by the detail response; comment, reply and like requests send this value, so it
     * stays null until the detail request has succeeded.
     */
    private String mTopicId;

    /**
     * Replaced each time a comment or reply dialog opens; the add-comment and add-reply methods
     * read the text from whichever dialog was created last.
     */
    private CommentInputDialog mInputDialog;

    private AppBarLayout mAppBarLayout;
    private ImageView ivPraise;
    private TopicDetailsCommentAdapter mTopicDetailsCommentAdapter;

    @Override
    protected MyBaseRvAdapter getAdapter() {

        // Kept in a field as well as returned because initListener registers the reply-click
        // callback on it, so this must run before initData.
        mTopicDetailsCommentAdapter = new TopicDetailsCommentAdapter(mContext, mList);
        return mTopicDetailsCommentAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {

        // Both arguments are 10dp converted to pixels for the current screen density.
        return new CommonItemDecoration(AppUtils.dp2px(mContext, 10), AppUtils.dp2px(mContext, 10));
    }

    @Override
    protected void httpRequest() {

        // Reloads both the post header and the comment list, the same pair initData requests at
        // startup.
        httpGetCommentDetails();
        httpGetParkCommentList();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(mContext);
    }

    @Override
    protected void initView() {

        super.initView();

        flPhotos = (FlowLayout) findViewById(R.id.fl_photos);
        tvMsgTitle = (TextView) findViewById(R.id.tv_msg_title);
        tvCreator = (TextView) findViewById(R.id.tv_creator);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        rlReplay = (RelativeLayout) findViewById(R.id.rl_replay);
        rlNice = (RelativeLayout) findViewById(R.id.rl_nice);
        tvReplayCount = (TextView) findViewById(R.id.tv_replay_count);
        tvNiceCount = (TextView) findViewById(R.id.tv_nice_count);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        ivPraise = (ImageView) findViewById(R.id.iv_praise);
    }

    @Override
    protected void initTitle() {

        tvTitle.setText("话题详情");
    }

    @Override
    protected void initData() {

        super.initData();

        // Must be read before the two requests below, which send it as the post id.
        mPostingId = getIntent().getStringExtra("id");

        initListener();
        // Registers the offset listener that gates pull-to-refresh on the app bar being fully
        // expanded.
        dealScrollConflict();

        httpGetCommentDetails();
        httpGetParkCommentList();
    }

    private void initListener() {

        mTopicDetailsCommentAdapter.setOnReplayClickListener(this);
        tvComment.setOnClickListener(this);
        rlNice.setOnClickListener(this);
    }

    private void stopAppBarLayoutChildScroll() {

        // Scroll flag 0 on the app bar's first child keeps the header from collapsing away when
        // the list is scrolled.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
        params.setScrollFlags(0);
    }

    private void startAppBarLayoutChildScroll() {

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
        // SCROLL_FLAG_SCROLL lets the header scroll off with the list again once there are
        // comments to show.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_comment:                                           //评论话题

                mInputDialog = new CommentInputDialog(mContext);
                mInputDialog.setOnConfirmClickListener(new OnPublishCommentListener());
                mInputDialog.setTitle("评论");
                mInputDialog.show();

                break;
            case R.id.rl_nice:

                // The icon's selected state, set from the server's praise status and updated after
                // each successful call, decides whether this tap cancels or saves the like.
                if (ivPraise.isSelected()) httpCancelHodPraise(mTopicId);
                else httpSaveHodPraise(mTopicId);

                break;
            default:
                break;
        }
    }

    private void dealScrollConflict() {

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            /**
             * 仅当 AppBarLayout 完全展开时才允许下拉刷新
             *
             * @param verticalOffset AppBarLayout 的垂直偏移量
             */
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The offset is 0 when the bar is fully expanded and negative as it collapses,
                // e.g. -120 disables refresh, so a downward drag first re-expands the header
                // instead of triggering a reload.
                if (verticalOffset >= 0) srl.setEnabled(true);
                else srl.setEnabled(false);
            }
        });
    }

    /**
     * Confirm handler for a top-level comment; unlike the reply handler it carries no target
     * comment.
     */
    private class OnPublishCommentListener implements CommentInputDialog.OnConfirmClickListener {

        @Override
        public void onConfirm() {

            // 执行发布评论请求
            httpAddCommentToTopic();
        }
    }

    private void httpGetParkCommentList() {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        TopicCommentListReq req = new TopicCommentListReq();
        // The page index comes from the base class; each request asks for 10 items.
        req.setPageIndex(mPageIndex);
        req.setPageSize(10);
        req.setPostingId(mPostingId);

        service.getParkTopicCommentList(req).enqueue(new MyCallback<Result<TopicCommentListResp>>(mContext) {

            @Override
            protected void onSuccess(Result<TopicCommentListResp> result) {

                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);

                // An empty or missing first page counts as "no comments": the header is pinned,
                // scroll listeners are removed so no load-more fires, the footer is switched off
                // and the list is cleared.
                if (mPageIndex == 0 && (result == null || result.getData() == null || result.getData().getData() == null || result.getData().getData().isEmpty())) {

                    stopAppBarLayoutChildScroll();

                    mRecyclerView.clearOnScrollListeners();
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    return;
                } else {

                    // Runs for any non-empty first page and for every later page, restoring header
                    // collapse after an earlier empty load.
                    startAppBarLayoutChildScroll();
                }

                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String message, int code) {

                // A failed first page pins the header, the same as an empty one; later-page
                // failures leave the scroll flag unchanged.
                if (mPageIndex == 0) stopAppBarLayoutChildScroll();
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);

                ToastUtils.show(mContext, message);
            }
        });
    }

    private void httpGetCommentDetails() {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        TopicDetailReq req = new TopicDetailReq();
        req.setId(mPostingId);
        // Sends the stored customer user id along with the post id.
        req.setPerId(SPUtils.get("customer_user_id"));

        service.getPostingDetail(req).enqueue(new MyCallback<Result<TopicDetailResp>>(mContext) {

            @Override
            protected void onSuccess(Result<TopicDetailResp> result) {

                // A null result is ignored; a null body is handled in
                // onHttpGetCommentDetailsSuccess.
                if (result == null) return;

                onHttpGetCommentDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String message, int code) {

                ToastUtils.show(mContext, message);
            }
        });
    }

    private void onHttpGetCommentDetailsSuccess(TopicDetailResp topicDetailResp) {

        if (topicDetailResp == null) return;

        // The post body is substituted into the html_text string resource and rendered with
        // Html.fromHtml, so markup in the content shows as formatted text.
        String html = String.format(getString(R.string.html_text), topicDetailResp.getContent());
        tvContent.setText(Html.fromHtml(html));
        tvMsgTitle.setText(topicDetailResp.getTitle());
        tvCreator.setText(topicDetailResp.getCreatorName());
        tvCreateTime.setText(topicDetailResp.getCreateTime());
        tvReplayCount.setText(topicDetailResp.getReplyCount());
        tvNiceCount.setText(topicDetailResp.getPraiseNum());

        // Stored here for the later comment, reply and like requests, which use this id rather
        // than the intent id.
        mTopicId = topicDetailResp.getId();

        fillPhotos(topicDetailResp.getImageList());

        // Only the exact string "1" marks the post as already liked; null or any other value
        // leaves the icon unselected.
        ivPraise.setSelected("1".equals(topicDetailResp.getPraiseStatus()));                         //设置 “点赞” 的点击状态
    }

    private void fillPhotos(List<String> imageList) {

        // Existing thumbnails are removed first so that reloading the details does not duplicate
        // images; a null list leaves the area empty.
        flPhotos.removeAllViews();
        if (imageList == null) return;

        for (String photo : imageList) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.view_commu_photo, null);

            ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            ImageUtils.displayImage(photo, ivPhoto);

            flPhotos.addView(view);

            // Each thumbnail gets its own listener holding its URL, so tapping opens that image in
            // an ImageDialog.
            ivPhoto.setOnClickListener(new OnImageClickListener(photo));
        }
    }

    private void httpAddCommentToTopic() {

        // Empty input shows a toast and returns without dismissing the dialog, so the user can
        // still type.
        if (TextUtils.isEmpty(mInputDialog.getCommentContent())) {

            ToastUtils.show(mContext, "回复内容不能为空");
            return;
        }

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        AddCommentToPostingReq req = new AddCommentToPostingReq();
        // Posts against the id from the detail response; no parent id is set, which is what
        // separates a top-level comment from a reply.
        req.setPostingId(mTopicId);
        req.setCreatorId(SPUtils.get("customer_user_id"));
        req.setContent(mInputDialog.getCommentContent());

        service.addCommentToPosting(req).enqueue(new MyCallback<Result<Void>>(mContext) {

            @Override
            protected void onSuccess(Result<Void> result) {

                mInputDialog.dismiss();

                ToastUtils.show(mContext, "评论成功");

                // Reloads the list so the new comment appears; the dialog is dismissed only on
                // success and stays open after a failure.
                onRefresh();
            }

            @Override
            protected void onFail(String message, int code) {

                ToastUtils.show(mContext, message);
            }
        });
    }

    private void httpAddReplyToComment(final String parentId) {

        if (TextUtils.isEmpty(mInputDialog.getCommentContent())) {

            ToastUtils.show(mContext, "回复内容不能为空");
            return;
        }

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        AddCommentToPostingReq req = new AddCommentToPostingReq();
        req.setPostingId(mTopicId);
        // The parent id is the clicked comment's id and is the only field that differs from a
        // top-level comment.
        req.setParentId(parentId);
        req.setCreatorId(SPUtils.get("customer_user_id"));
        req.setContent(mInputDialog.getCommentContent());

        service.addCommentToPosting(req).enqueue(new MyCallback<Result<Void>>(mContext) {

            @Override
            protected void onSuccess(Result<Void> result) {

                mInputDialog.dismiss();

                ToastUtils.show(mContext, "回复成功");

                // Same as for comments: success closes the dialog and reloads the list.
                onRefresh();
            }

            @Override
            protected void onFail(String message, int code) {

                ToastUtils.show(mContext, message);
            }
        });
    }

    private class OnPublishReplyListener implements CommentInputDialog.OnConfirmClickListener {

        /**
         * Captured when the reply dialog opens, so the reply targets that comment even if the list
         * is reloaded before confirming.
         */
        private TopicCommentListResp.Item mComment;

        public OnPublishReplyListener(TopicCommentListResp.Item comment) {

            mComment = comment;
        }

        @Override
        public void onConfirm() {

            httpAddReplyToComment(mComment.getId());
        }
    }

    @Override
    public void onReplayClick(int position) {

        // The position comes from the adapter callback and indexes straight into the shared list.
        TopicCommentListResp.Item item = mList.get(position);

        String html = mContext.getString(R.string.html_replay);

        mInputDialog = new CommentInputDialog(mContext);
        mInputDialog.setOnConfirmClickListener(new OnPublishReplyListener(item));
        mInputDialog.setTitle("回复");
        // Fills the html_replay template with the comment author's name as the dialog's preset
        // comment text.
        mInputDialog.setComment(String.format(html, item.getCreatorName()));
        mInputDialog.show();
    }

    private void httpSaveHodPraise(final String topicId) {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        TopicPraiseReq req = new TopicPraiseReq();
        req.setPostingId(topicId);
        req.setPerId(SPUtils.get("customer_user_id"));

        service.saveTopicPraise(req).enqueue(new MyCallback<Result<Void>>(mContext) {

            @Override
            protected void onSuccess(Result<Void> result) {

                ivPraise.setSelected(true);
                // Bumps the shown count locally instead of reloading, e.g. "12" becomes "13"; an
                // empty label is left as is, and any non-empty label must parse as an integer.
                if (!TextUtils.isEmpty(tvNiceCount.getText().toString())) {

                    int count = Integer.parseInt(tvNiceCount.getText().toString());
                    tvNiceCount.setText(String.valueOf(count + 1));
                }
            }

            @Override
            protected void onFail(String message, int code) {

                ToastUtils.show(mContext, message);
            }
        });
    }

    private void httpCancelHodPraise(final String topicId) {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        TopicPraiseReq req = new TopicPraiseReq();
        req.setPostingId(topicId);
        req.setPerId(SPUtils.get("customer_user_id"));

        service.cancelTopicPraise(req).enqueue(new MyCallback<Result<Void>>(mContext) {

            @Override
            protected void onSuccess(Result<Void> result) {

                // Mirrors the save path: unselects the icon and lowers a non-empty count by one,
                // e.g. "13" becomes "12".
                ivPraise.setSelected(false);
                if (!TextUtils.isEmpty(tvNiceCount.getText().toString())) {

                    int count = Integer.parseInt(tvNiceCount.getText().toString());
                    tvNiceCount.setText(String.valueOf(count - 1));
                }
            }

            @Override
            protected void onFail(String message, int code) {

                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onEventMainThread(String eventType) {

        // Only the "event_refresh_topic_comment_list" event triggers a reload; other event strings
        // are ignored.
        if (TextUtils.equals("event_refresh_topic_comment_list", eventType)) onRefresh();
    }

    @Override
    protected int getContentView() {

        return R.layout.activity_topic_details;
    }

    /**
     * Holds one image URL per thumbnail; a new ImageDialog is built on every tap.
     */
    class OnImageClickListener implements View.OnClickListener {

        private String photoUrl;

        public OnImageClickListener(String photoUrl) {

            this.photoUrl = photoUrl;
        }

        @Override
        public void onClick(View v) {

            ImageDialog dialog = new ImageDialog(mContext);
            dialog.setImageUrl(photoUrl);
            dialog.show();
        }
    }
}
