/*
 * Full-width input dialog anchored to the bottom of the screen, with a title, a comment box, and
 * cancel and publish buttons. setTitle and setComment only store values that onCreate applies to
 * the views, so they must be called before the dialog is first shown. Cancel dismisses; publish
 * only notifies the registered listener, which can read getCommentContent and decide whether to
 * dismiss.
 */
package com.sytavel.mine.comment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;

public class CommentInputDialog extends Dialog implements View.OnClickListener {

    private TextView tvCancel, tvTitle;
    private TextView tvPublish;
    private EditText etComment;
    private Context mContext;

    public CommentInputDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉系统默认自带的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置布局的padding为0
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //设置窗口的大小
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        //设置显示在底部
        getWindow().setGravity(Gravity.BOTTOM);
        //设置窗口动画
        getWindow().setWindowAnimations(R.style.slide_up);

        //设置显示的布局文件
        setContentView(R.layout.dialog_comment_input);

        //设置是否可以通过按返回键取消
        setCancelable(true);
        //设置dialog之外是否可以取消
        setCanceledOnTouchOutside(true);

        initView();
        initData();
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvPublish = (TextView) findViewById(R.id.tv_publish);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etComment = (EditText) findViewById(R.id.et_comment);
    }

    private void initData() {
        tvTitle.setText(mTitle);
        // The hint is parsed as HTML, so markup in a string passed to setComment is rendered, not
        // shown literally.
        etComment.setHint(Html.fromHtml(mComment));
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        tvPublish.setOnClickListener(this);
    }

    private String mTitle;
    /**
     * Hint used when setComment is never called.
     */
    private String mComment = "忍不了了，我来说两句";

    /**
     * Stores the title for initData; calling it after the dialog's first show does not update
     * tvTitle.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    public String getCommentContent() {
        // Trimmed, so input made only of spaces yields an empty string.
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

            // Publish does not dismiss; closing after a successful post is left to the listener.
            case R.id.tv_publish:
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirm();
                }
                break;
        }
    }

    private OnConfirmClickListener mOnConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirm();
    }
}
