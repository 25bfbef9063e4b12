/*
 * Sends a comment on articleItem for the signed-in user through a ReplyCommentInvoker, from a box
 * laid into the page. A click on the submit view runs submit, which trims and checks the text,
 * checks the login, disables the button, replaces any earlier request and reports the answer by
 * toast and through commentListener. show and hide move the focus and the keyboard, and
 * onDetachedFromWindow releases the request still held.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

/**
 * The comment box laid into a page (the album page's bottom bar): typing a comment on articleItem
 * and sending it for the signed-in user. cancelComment is for the page to close the box.
 */
public class CommentInputView extends LinearLayout {

    /**
     * Called once the server answers: success when the answer's state is true, failed when the
     * comment is refused or the request itself fails.
     */
    public interface SubmitCommentListener {
        void success();

        void failed();
    }

    /**
     * The content the comment is sent on; while null, an empty article id is sent.
     */
    public ArticleItem articleItem;
    public SubmitCommentListener commentListener;
    public TextView cancelComment;
    private final EditText input;
    private final TextView submit;
    /**
     * The request last started, kept so that the next submit or a detach can call destory on it.
     */
    private ReplyCommentInvoker invoker;

    public CommentInputView(Context context) {
        this(context, null);
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.comment_input_view, this, true);
        input = findViewById(R.id.commentInputText);
        cancelComment = findViewById(R.id.commentInputCancel);
        submit = findViewById(R.id.commentInputSubmit);
        submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Puts the cursor into the box and opens the keyboard.
     */
    public void show() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Closes the keyboard.
     */
    public void hide() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        input.clearFocus();
    }

    private void submit() {
        final Context context = getContext();
        String content = input.getText().toString().trim();
        // Whitespace-only text trims to empty and is rejected here, before any request or login
        // check.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(context, R.string.cmedia_comment_empty);
            return;
        }
        UserInfo user = UserInfo.getUserInfo(context);
        // A signed-out user gets a toast and the login flow, and the typed text stays in the box
        // for after login.
        if (!user.isLogin()) {
            ToastUtil.show(context, R.string.please_login);
            LoginUtils.invokeLogin(context);
            return;
        }
        String articleId = articleItem != null ? String.valueOf(articleItem.getId()) : "";
        // Stays disabled until one of the two callbacks enables it again, so a second tap cannot
        // send the same text twice.
        submit.setEnabled(false);
        // An earlier request still held is released before the new one replaces it.
        if (invoker != null) {
            invoker.destory();
        }
        invoker = new ReplyCommentInvoker(new DataInvokeCallBack<ReplyListHelper>() {
            @Override
            public void success(ReplyListHelper result) {
                submit.setEnabled(true);
                if (result.state) {
                    ToastUtil.show(context, R.string.cmedia_comment_sent);
                    // Only a sent comment clears the box; on a refusal or failure the text stays
                    // so the user can send it again.
                    input.setText("");
                    if (commentListener != null) {
                        commentListener.success();
                    }
                } else {
                    ToastUtil.show(context, result.errorMsg);
                    if (commentListener != null) {
                        commentListener.failed();
                    }
                }
            }

            @Override
            public void fault(Object data) {
                submit.setEnabled(true);
                if (commentListener != null) {
                    commentListener.failed();
                }
            }
        });
        // Passes type 1 and empty strings where CommentPopupWindow passes its spider flag, reply
        // comment id, access token and reply user id, and "0" in the last place, which
        // CommentPopupWindow fills from its anonymous box.
        invoker.submitReplayComment(context, 1, "", content, articleId, "", user.getUserid(), user.getNickname(),
                user.getAvatar(), "", "", "0");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the request when the view leaves the window and clears the field, so a later
        // submit starts a new one.
        if (invoker != null) {
            invoker.destory();
            invoker = null;
        }
    }
}
