/*
 * Single-button confirm dialog whose message and button text may be overridden before it is first
 * shown. onCreate reads contentMsg and sureText once, so setting them after the first show has no
 * effect. Null or empty values leave the layout's own texts in place.
 */
package com.sytavel.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;

/**
 * 只有一个确认按钮的提示框；未设置内容时显示快速审批的说明
 */
public class TodoTipConfirmDialog extends Dialog {
    private OnClickListener onClickListener;
    private String contentMsg;
    private String sureText;

    public TodoTipConfirmDialog(Context context) {
        super(context);
    }

    public TodoTipConfirmDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public TodoTipConfirmDialog setMsg(String msg) {
        this.contentMsg = msg;
        return this;
    }

    public TodoTipConfirmDialog setSureText(String txt) {
        this.sureText = txt;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.todo_tip_dialog_layout, null);
        TextView dialogContent = contentView.findViewById(R.id.dialog_content);
        if (!TextUtils.isEmpty(contentMsg)) {
            dialogContent.setText(contentMsg);
        }
        TextView sureTv = contentView.findViewById(R.id.sure_tv);
        if (!TextUtils.isEmpty(sureText)) {
            sureTv.setText(sureText);
        }
        // Dismisses first, then calls confirm. With no listener, the tap only closes the dialog.
        sureTv.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.confirm();
            }
        });
        setContentView(contentView);
        // Only outside touches are blocked. Back still closes the dialog without calling confirm.
        setCanceledOnTouchOutside(false);
    }

    public interface OnClickListener {
        void confirm();
    }
}
