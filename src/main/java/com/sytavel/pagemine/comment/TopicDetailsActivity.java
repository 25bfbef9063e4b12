/*
 * Shows one forum posting: a header with its title, author, time, HTML content, photos, reply and
 * praise counts, and below it a paged list of comments that uses the base recycler-view activity's
 * list, paging index and refresh controls. initData reads the posting id from the intent, wires
 * the click listeners, links the app bar's offset to pull-to-refresh and starts the detail and
 * comment-list requests. The detail response fills mTopicId, which the comment, reply and praise
 * requests send as the posting id, so those actions need a successful detail load first. Comment
 * and reply share the mInputDialog field, which is replaced each time a dialog opens. A successful
 * post dismisses the dialog and refreshes, and praise toggles post an EventBus event.
 */
package com.sytavel.pagemine.comment;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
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
import com.sytavel.pagemine.comment.adapter.TopicDetailsCommentAdapter;
import com.sytavel.pagemine.comment.dialog.CommentInputDialog;
import com.sytavel.pagemine.enterprise.dialog.ImageDialog;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.FlowLayout;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题详情
 */

public class TopicDetailsActivity extends BaseRecyclerViewActivity<TopicCommentListResp.Item> implements TopicDetailsCommentAdapter.OnReplayClickListener,
        View.OnClickListener {

    /**
     * Created in getAdapter and used by initListener to register the reply callback, so getAdapter
     * must have run before initData or initListener throws a NullPointerException.
     */
    private TopicDetailsCommentAdapter mTopicDetailsCommentAdapter;
    private FlowLayout flPhotos;
    private AppBarLayout mAppBarLayout;
    private TextView tvMsgTitle, tvCreator, tvCreateTime, tvContent, tvComment, tvReplayCount, tvNiceCount;
    private RelativeLayout rlReplay;
    private ImageView ivPraise;

    private RelativeLayout rlNice;

    /**
     * mPostingId comes from the intent and drives the detail and comment-list requests and the
     * praise event payload; mTopicId is the id returned in the detail response, is null until that
     * succeeds, and is what comment, reply and praise requests send.
     */
    private String mPostingId, mTopicId;


    @Override
    protected MyBaseRvAdapter getAdapter() {
        // The adapter is built on the shared mList, so the clearing and appending done in the list
        // callbacks changes these rows once the adapter is notified.
        mTopicDetailsCommentAdapter = new TopicDetailsCommentAdapter(mContext, mList);
        return mTopicDetailsCommentAdapter;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_topic_details;
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(AppUtils.dp2px(mContext, 10), AppUtils.dp2px(mContext, 10));
    }

    /**
     * Fetches the header detail as well as the comment page at the current mPageIndex, so every
     * call also reloads the counts and photos shown in the header.
     */
    @Override
    protected void httpRequest() {
        httpGetCommentDetails();
        httpGetParkCommentList();
    }

    /**
     * Holds the most recently opened input dialog; the post methods read the typed text from it
     * when confirm is pressed and dismiss it on success.
     */
    private CommentInputDialog mInputDialog;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected void initView() {
        super.initView();
        flPhotos = findViewById(R.id.fl_photos);
        tvMsgTitle = findViewById(R.id.tv_msg_title);
        tvCreator = findViewById(R.id.tv_creator);
        tvCreateTime = findViewById(R.id.tv_create_time);
        tvContent = findViewById(R.id.tv_content);
        tvComment = findViewById(R.id.tv_comment);
        rlReplay = findViewById(R.id.rl_replay);
        rlNice = findViewById(R.id.rl_nice);
        tvReplayCount = findViewById(R.id.tv_replay_count);
        tvNiceCount = findViewById(R.id.tv_nice_count);
        mAppBarLayout = findViewById(R.id.appbar_layout);
        ivPraise = findViewById(R.id.iv_praise);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("话题详情");
    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the posting id under the key "id"; if the extra is absent, null is sent in both
        // requests.
        mPostingId = getIntent().getStringExtra("id");
        // Listeners are attached after initView has found the views, and before the requests are
        // sent.
        initListener();
        dealScrollConflict();
        httpGetCommentDetails();
        httpGetParkCommentList();
    }

    private void initListener() {
        mTopicDetailsCommentAdapter.setOnReplayClickListener(this);
        tvComment.setOnClickListener(this);
        rlNice.setOnClickListener(this);
    }

    /**
     * 停止Behavior滚动
     */
    private void stopAppBarLayoutChildScroll() {
        // Needs the app bar's first child to exist and to carry AppBarLayout.LayoutParams;
        // otherwise this line throws. The same holds in startAppBarLayoutChildScroll.
        AppBarLayout.LayoutParams mAppBarChildAt = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
        //设置0时，意味着AppBarLayout内的第一个View不能够滚动
        mAppBarChildAt.setScrollFlags(0);
    }

    /**
     * 启动Behavior滚动
     */
    private void startAppBarLayoutChildScroll() {
        // With only SCROLL_FLAG_SCROLL set, the header scrolls off together with the list and
        // comes back as the list scrolls back toward its top.
        AppBarLayout.LayoutParams mAppBarChildAt = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
        //设置SCROLL_FLAG_SCROLL时，意味着AppBarLayout内的第一个View可以响应滚动事件
        mAppBarChildAt.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                // A fresh dialog is made on each tap, so text from an earlier dialog is not
                // carried over, and OnPublishCommentListener reads from this new instance.
                mInputDialog = new CommentInputDialog(mContext);
                mInputDialog.setOnConfirmClickListener(new OnPublishCommentListener());
                mInputDialog.setTitle("评论");
                mInputDialog.show();
                break;
            case R.id.rl_nice:
                // The icon's selected state is the praise flag: the detail response sets it from
                // praiseStatus and the praise callbacks flip it, so a tap sends the opposite
                // action. If the detail load failed, mTopicId is still null here.
                if (ivPraise.isSelected()) {
                    httpCancelHodPraise(mTopicId);
                } else {
                    httpSaveHodPraise(mTopicId);
                }
                break;
        }
    }

    private void dealScrollConflict() {
        //滚动事件座次
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses, for example -40 after scrolling 40px. Pull-to-refresh is allowed only
                // at 0, so a swipe on a partly collapsed header expands it instead of refreshing.
                if (verticalOffset >= 0) {//当可以刷新的时候，滚动事件交给下拉刷新控件
                    srl.setEnabled(true);
                } else {//当偏移量不为0的时候，设置为false
                    srl.setEnabled(false);
                }
            }
        });
    }

    /**
     * 获取话题评论列表
     */
    private void httpGetParkCommentList() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        TopicCommentListReq req = new TopicCommentListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(10);
        req.setPostingId(mPostingId);
        requestService.getParkTopicCommentList(req).enqueue(new MyCallback<Result<TopicCommentListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<TopicCommentListResp> resp) {
                // The spinner and the loading flag are reset in both branches, so later load-more
                // requests can fire again.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                // An empty result counts as "no comments" only on the first page; an empty later
                // page goes to onHttpRequestListSuccess like any other page.
                if (mPageIndex == 0 &&
                        (resp == null ||
                                resp.getData() == null ||
                                resp.getData().getData() == null ||
                                resp.getData().getData().isEmpty()
                        )) {
                    // With no comments, the header is frozen, all scroll listeners are removed so
                    // no load-more request fires, the footer shows the no-more state and the list
                    // is emptied.
                    stopAppBarLayoutChildScroll();//禁止滚动
                    mRecyclerView.clearOnScrollListeners();
                    mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    startAppBarLayoutChildScroll();//允许滚动
                    // Null is passed when the wrapper or its data is missing, leaving the base
                    // class to decide how to handle it.
                    onHttpRequestListSuccess(resp == null || resp.getData() == null ? null : resp.getData().getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Only a failed first page freezes the header; a failed later page keeps the rows
                // already loaded and scrolling as it was.
                if (mPageIndex == 0) {
                    stopAppBarLayoutChildScroll();//禁止滚动
                }
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 获取话题或论坛详情
     */
    private void httpGetCommentDetails() {

        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        TopicDetailReq req = new TopicDetailReq();
        req.setId(mPostingId);
        req.setPerId(SPUtils.get("park_user_id"));
        requestService.getPostingDetail(req).enqueue(new MyCallback<Result<TopicDetailResp>>(mContext) {
            @Override
            protected void onSuccess(Result<TopicDetailResp> resp) {
                // A null result is ignored; a null payload is handled in
                // onHttpGetCommentDetailsSuccess.
                if (resp == null) {
                    return;
                }
                onHttpGetCommentDetailsSuccess(resp.getData());

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetCommentDetailsSuccess(TopicDetailResp resp) {
        if (resp == null) {
            return;
        }
        // The content is inserted into the html_text string template, and the result is parsed as
        // HTML so its markup is shown as formatting, not as literal tags.
        String html_text = String.format(getString(R.string.html_text), resp.getContent());
        tvContent.setText(Html.fromHtml(html_text));
        tvMsgTitle.setText(resp.getTitle());
        tvCreator.setText(resp.getCreatorName());
        tvCreateTime.setText(resp.getCreateTime());
        tvReplayCount.setText(resp.getReplyCount());
        // The praise callbacks later parse this text with Integer.parseInt, so it must be a plain
        // integer such as "7".
        tvNiceCount.setText(resp.getPraiseNum());
        // From here on, comments, replies and praise requests target this id.
        mTopicId = resp.getId();
        fillPhotos(resp.getImageList());
        // Only the exact value "1" marks the posting as praised; null or any other value leaves
        // the icon unselected.
        ivPraise.setSelected("1".equals(resp.getPraiseStatus()) ? true : false);
    }

    /**
     * Keeps the URL of one photo so a tap opens that image in an ImageDialog.
     */
    class OnImageClickListener implements View.OnClickListener {
        private String photoUrl;

        public OnImageClickListener(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        @Override
        public void onClick(View v) {
            ImageDialog imageDialog = new ImageDialog(mContext);
            imageDialog.setImageUrl(photoUrl);
            imageDialog.show();
        }
    }

    private void fillPhotos(List<String> imgList) {
        // Old thumbnails are removed first, so reloading the detail does not repeat photos; a null
        // list leaves the area empty.
        flPhotos.removeAllViews();
        if (imgList == null) {
            return;
        }
        for (String picUrl : imgList) {
            // Inflating with a null parent means the layout_ attributes on the root of
            // view_commu_photo are ignored, and the FlowLayout gives the view default layout
            // params.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_commu_photo, null);
            ImageView ivPhoto = inflate.findViewById(R.id.iv_photo);
            ImageUtils.displayImage(picUrl, ivPhoto);
            flPhotos.addView(inflate);
            ivPhoto.setOnClickListener(new OnImageClickListener(picUrl));
        }
    }

    /**
     * Posts a top-level comment: the request has no parent id, unlike httpAddReplyToComment.
     */
    private void httpAddCommentToTopic() {
        // Blank text shows a toast and returns without dismissing, so the user can keep typing.
        if (TextUtils.isEmpty(mInputDialog.getCommentContent())) {
            ToastUtils.show(mContext, "回复内容不能为空");
            return;
        }
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        AddCommentToPostingReq req = new AddCommentToPostingReq();
        req.setPostingId(mTopicId);
        req.setCreatorId(SPUtils.get("park_user_id"));
        req.setContent(mInputDialog.getCommentContent());
        requestService.addCommentToPosting(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // On success, the dialog is closed before the refresh, which reloads the header
                // counts and the first comment page.
                mInputDialog.dismiss();
                ToastUtils.show(mContext, "评论成功");
                onRefresh();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Sends the same request as a top-level comment, plus the id of the comment being replied to
     * as the parent id.
     */
    private void httpAddReplyToComment(String commentId) {
        if (TextUtils.isEmpty(mInputDialog.getCommentContent())) {
            ToastUtils.show(mContext, "回复内容不能为空");
            return;
        }
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        AddCommentToPostingReq req = new AddCommentToPostingReq();
        req.setPostingId(mTopicId);
        req.setParentId(commentId);
        req.setCreatorId(SPUtils.get("park_user_id"));
        req.setContent(mInputDialog.getCommentContent());
        requestService.addCommentToPosting(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                mInputDialog.dismiss();
                ToastUtils.show(mContext, "回复成功");
                onRefresh();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onReplayClick(int position) {
        // position indexes the shared mList, so it must match the adapter's current rows.
        final TopicCommentListResp.Item comment = mList.get(position);
        String html_replay = mContext.getString(R.string.html_replay);
        mInputDialog = new CommentInputDialog(mContext);
        mInputDialog.setOnConfirmClickListener(new OnPublishReplyListener(comment));
        mInputDialog.setTitle("回复");
        // The html_replay template is filled with the author's name of the comment being answered.
        mInputDialog.setComment(String.format(html_replay,comment.getCreatorName()));
        mInputDialog.show();
    }

    /**
     * Routes the dialog's confirm to httpAddCommentToTopic, which reads the text from
     * mInputDialog.
     */
    private class OnPublishCommentListener implements CommentInputDialog.OnConfirmClickListener {

        @Override
        public void onConfirm() {
            httpAddCommentToTopic();
        }
    }

    /**
     * The comment item is captured when the dialog opens, so the reply still targets it if mList
     * changes before confirm.
     */
    private class OnPublishReplyListener implements CommentInputDialog.OnConfirmClickListener {

        private TopicCommentListResp.Item mComment;

        public OnPublishReplyListener(TopicCommentListResp.Item comment) {
            mComment = comment;
        }

        @Override
        public void onConfirm() {
            httpAddReplyToComment(mComment.getId());
        }
    }

    /**
     * The parameter shadows the field of the same name; onClick passes that field.
     */
    private void httpSaveHodPraise(String mTopicId) {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        TopicPraiseReq req = new TopicPraiseReq();
        req.setPostingId(mTopicId);
        req.setPerId(SPUtils.get("park_user_id"));
        requestService.saveTopicPraise(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ivPraise.setSelected(true);
                // The shown count is updated locally instead of reloading: "7" becomes "8". Empty
                // text is left as it is, and non-numeric text would throw NumberFormatException.
                if (!TextUtils.isEmpty(tvNiceCount.getText().toString())) {
                    int count = Integer.parseInt(tvNiceCount.getText().toString());
                    tvNiceCount.setText(String.valueOf(count + 1));
                }
                // Broadcasts the praise change with the posting id as data, so any subscriber to
                // this event id can update its copy.
                GridsBaseEvent gridsBaseEvent = new GridsBaseEvent();
                gridsBaseEvent.id = "event_msg_board_refresh_zan";
                gridsBaseEvent.data = mPostingId;
                EventBus.getDefault().post(gridsBaseEvent);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void httpCancelHodPraise(String mTopicId) {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        TopicPraiseReq req = new TopicPraiseReq();
        req.setPostingId(mTopicId);
        req.setPerId(SPUtils.get("park_user_id"));
        requestService.cancelTopicPraise(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ivPraise.setSelected(false);
                // Mirrors the save path, going down one: "8" becomes "7". Nothing here stops the
                // count from going below zero.
                if (!TextUtils.isEmpty(tvNiceCount.getText().toString())) {
                    int count = Integer.parseInt(tvNiceCount.getText().toString());
                    tvNiceCount.setText(String.valueOf(count - 1));
                }
                GridsBaseEvent gridsBaseEvent = new GridsBaseEvent();
                gridsBaseEvent.id = "event_msg_board_refresh_zan";
                gridsBaseEvent.data = mPostingId;
                EventBus.getDefault().post(gridsBaseEvent);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Runs on the main thread; only the event_refresh_topic_comment_list string starts a refresh,
     * and all other string events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        if ("event_refresh_topic_comment_list".equals(event)) {
            onRefresh();
        }
    }
}
