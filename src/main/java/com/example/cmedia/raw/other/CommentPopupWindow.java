/*
 * Shows a focusable popup at the bottom of a window that sends a new comment or a reply for the
 * signed-in user through a ReplyCommentInvoker. setReplyData fills the reply target, and show
 * keeps that target only while isReply is true, otherwise clearing it back to a plain comment with
 * the default hint. A click on send runs submit. A sent comment goes to onCommentListener and
 * commentListener, then the box empties and closes; a refusal or failed request reports only to
 * commentListener and leaves the popup open. destory releases the request and closes the popup.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

/**
 * The comment box at the bottom of the screen: a new comment on the content (articleItem), or a
 * reply to a comment or reply (setReplyData, isReply). Sending submits it for the signed-in user,
 * then tells the listeners and closes.
 */
public class CommentPopupWindow extends PopupWindow {

    /**
     * Given the text that was sent and the name and id of the user replied to; both are empty
     * strings for a plain comment.
     */
    public interface OnCommentListener {
        void onComment(String content, String beReplayUserName, String beReplayUserId);
    }

    public interface SubmitCommentListener {
        void success();

        void failed();
    }

    public boolean isReply;
    /**
     * Its getId gives the article id that is sent; while null, an empty id is sent.
     */
    public ICommentObj articleItem;
    /**
     * Passed as the second argument of the request; 1 unless the caller sets it.
     */
    public int type = 1;
    /**
     * When true, the request carries "spider" as its third argument; otherwise it carries an empty
     * string.
     */
    public boolean isSpider;
    public String access_token;
    public SubmitCommentListener commentListener;

    private final Context context;
    private final EditText input;
    private final TextView send;
    private final CheckBox anonymous;
    private OnCommentListener onCommentListener;
    /**
     * The reply target; all three empty means a plain comment on articleItem.
     */
    private String replyCommentId = "";
    private String replyUserId = "";
    private String replyUserName = "";
    private ReplyCommentInvoker invoker;

    public CommentPopupWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_comment_input, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the box takes typing, and with outside touch and a background set, a tap
        // outside closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Resizes the window for the keyboard so the box stays in view above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        input = view.findViewById(R.id.commentInput);
        send = view.findViewById(R.id.commentSend);
        anonymous = view.findViewById(R.id.commentAnonymous);
        send.setOnClickListener(v -> submit());
    }

    public void setOnCommentListener(OnCommentListener listener) {
        this.onCommentListener = listener;
    }

    public void setReplyData(NewsCommentItem item) {
        replyCommentId = String.valueOf(item.commentid);
        replyUserId = item.uid;
        replyUserName = item.nickname;
        input.setHint("@" + (item.nickname != null ? item.nickname : ""));
    }

    public void setReplyData(ReplyCommentItem item) {
        // A reply inside a thread is sent under its parent comment when parentCid is non-zero,
        // e.g. parentCid 42 gives "42"; at zero, reply_id is used as it is.
        replyCommentId = item.parentCid != 0 ? String.valueOf(item.parentCid) : item.reply_id;
        replyUserId = item.uid;
        replyUserName = item.nickName;
        input.setHint("@" + (item.nickName != null ? item.nickName : ""));
    }

    /**
     * Offers sending the comment without the user's name.
     */
    public void setAnonymousView() {
        anonymous.setVisibility(View.VISIBLE);
    }

    public void show(View parent) {
        // The reply target from an earlier setReplyData is cleared here unless isReply is true, so
        // both must be set before show to send a reply.
        if (!isReply) {
            replyCommentId = "";
            replyUserId = "";
            replyUserName = "";
            input.setHint(R.string.cmedia_comment_hint);
        }
        // Nothing is shown over an activity that is already finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        input.requestFocus();
    }

    private void submit() {
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(context, R.string.cmedia_comment_empty);
            return;
        }
        UserInfo user = UserInfo.getUserInfo(context);
        // A signed-out user only gets a toast here; unlike CommentInputView, no login flow starts
        // and the text stays.
        if (!user.isLogin()) {
            ToastUtil.show(context, R.string.please_login);
            return;
        }
        String articleId = articleItem != null ? String.valueOf(articleItem.getId()) : "";
        send.setEnabled(false);
        if (invoker != null) {
            invoker.destory();
        }
        invoker = new ReplyCommentInvoker(new DataInvokeCallBack<ReplyListHelper>() {
            @Override
            public void success(ReplyListHelper result) {
                send.setEnabled(true);
                if (result.state) {
                    ToastUtil.show(context, R.string.cmedia_comment_sent);
                    if (onCommentListener != null) {
                        // content is the trimmed text captured when sending, not what the box
                        // holds when the answer comes.
                        onCommentListener.onComment(content, replyUserName, replyUserId);
                    }
                    if (commentListener != null) {
                        commentListener.success();
                    }
                    input.setText("");
                    dismiss();
                } else {
                    ToastUtil.show(context, result.errorMsg);
                    if (commentListener != null) {
                        commentListener.failed();
                    }
                }
            }

            @Override
            public void fault(Object data) {
                send.setEnabled(true);
                if (commentListener != null) {
                    commentListener.failed();
                }
            }
        });
        // A null access_token is sent as an empty string, and the last argument is "1" only while
        // the anonymous box is checked.
        invoker.submitReplayComment(context, type, isSpider ? "spider" : "", content, articleId, replyCommentId,
                user.getUserid(), user.getNickname(), user.getAvatar(), access_token != null ? access_token : "",
                replyUserId, anonymous.isChecked() ? "1" : "0");
    }

    /**
     * Can be called more than once: the request field is nulled after release, and dismiss runs
     * only while the popup is showing.
     */
    public void destory() {
        if (invoker != null) {
            invoker.destory();
            invoker = null;
        }
        if (isShowing()) {
            dismiss();
        }
    }
}
