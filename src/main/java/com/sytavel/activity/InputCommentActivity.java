/*
 * Lets the user write a reply and publish it with the title bar's right button. The parent and
 * creator ids come from intent extras read in initData. A tap validates the text and, if it is not
 * blank, sends one reply request. On success it shows a toast, posts two refresh events and
 * finishes. On failure it shows the message and stays open with the text intact.
 */
package com.sytavel.activity;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PostReplyReq;
import com.sytavel.http.bean.response.PostReplyResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.EditTextWithDel;

import de.greenrobot.event.EventBus;

/**
 * 评论
 */
public class InputCommentActivity extends BaseActivity implements View.OnClickListener {
    private EditTextWithDel etComment;
    private String mCommentParentId;
    private String mCommentCreatorId;

    @Override
    protected int getContentView() {
        return R.layout.activity_input_comment;
    }

    @Override
    protected void initView() {
        etComment = (EditTextWithDel) findViewById(R.id.et_comment);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("评论");
        tvRight.setText("发布");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mCommentParentId = getIntent().getStringExtra("commentParentId");
        // Both extras are null when absent and are sent as they are.
        mCommentCreatorId = getIntent().getStringExtra("commentCreatorId");
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                if (validateForm()) {
                    httpPublishComment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证表单
     */
    private boolean validateForm() {
        String commentContent = etComment.getText().toString().trim();
        // Trimming only feeds this check, so whitespace-only input is rejected while other text is
        // sent untrimmed.
        if (commentContent.length() == 0) {
            ToastUtils.show(mContext, "评论内容不能为空");
            return false;
        }
        return true;
    }

    /**
     * 发布评论
     */
    private void httpPublishComment() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PostReplyReq req = new PostReplyReq();
        // Read again from the field rather than taken from validateForm, and not trimmed.
        req.setContent(etComment.getText().toString());
        // The single "commentParentId" extra fills the parent, posting and reply-to ids alike.
        req.setParentId(mCommentParentId);
        req.setPostingId(mCommentParentId);
        req.setReplyToId(mCommentParentId);
        // The replier is the user id stored under "customer_user_id"; the reply's target user is
        // the creator extra.
        req.setReplierId(SPUtils.get("customer_user_id"));
        req.setReplyToUserid(mCommentCreatorId);

        service.publishPostingReply(req).enqueue(new MyCallback<Result<PostReplyResp>>(this) {
            @Override
            protected void onSuccess(Result<PostReplyResp> result) {
                ToastUtils.show(mContext, R.string.publish_success);
                // Both refresh strings are posted before finish, so EventBus subscribers can
                // reload before this screen closes.
                EventBus.getDefault().post("event_park_activities_refresh");
                EventBus.getDefault().post("event_home_reply_refresh");
                finish();
            }

            @Override
            protected void onFail(String msg, int code) {
                // The activity stays open, so the typed text can be sent again.
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
