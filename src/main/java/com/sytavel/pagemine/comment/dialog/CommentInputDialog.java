/*
 * A full-width dialog anchored to the bottom of the screen that collects one comment. Callers set
 * the title and hint text before it is first shown, read the trimmed input with getCommentContent,
 * and react to the publish button through OnConfirmClickListener. Cancel dismisses it, while
 * publish leaves it open, so the listener must dismiss it if that is wanted.
 */
package com.sytavel.pagemine.comment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;

public class CommentInputDialog extends Dialog implements View.OnClickListener {

    private String mTitle;
    private EditText etComment;
    private TextView tvCancel;
    private TextView tvPublish;
    private OnConfirmClickListener mOnConfirmClickListener;
    private TextView tvTitle;
    /*
     * 输入框提示文字
     */
    private String mComment = "忍不了了，我来说两句";
    private Context mContext;

    public CommentInputDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Zeroing the decor padding lets the MATCH_PARENT width reach both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.slide_up);

        setContentView(R.layout.dialog_comment_input);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initView();
        initData();

    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvPublish = findViewById(R.id.tv_publish);
        tvTitle = findViewById(R.id.tv_title);
        etComment = findViewById(R.id.et_comment);
    }

    private void initData() {
        // Title and hint are applied only here during onCreate, so setTitle or setComment called
        // after the dialog was first created does not change the views.
        tvTitle.setText(mTitle);
        // The hint is parsed as HTML, so any markup in it is shown as styled text.
        etComment.setHint(Html.fromHtml(mComment));
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getCommentContent() {
        // Depends on etComment from initView, so it is only usable after the dialog has been
        // created; whitespace-only input comes back as an empty string.
        return etComment.getText().toString().trim();
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_publish:
                // Without a listener, publish does nothing and the dialog stays open.
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirm();
                }
                break;
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirm();
    }
}
