package com.sytavel.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;

/**
 * 批量审批的结果：共几条、成功几条、失败几条；点完成后回调 onFinish
 */
public class TodoResultConfirmDialog extends Dialog {
    private final int total;
    private final int successNum;
    private final int failNum;
    private OnEventListener onEventListener;

    public TodoResultConfirmDialog(Context context, int total, int successNum, int failNum) {
        super(context);
        this.total = total;
        this.successNum = successNum;
        this.failNum = failNum;
    }

    public TodoResultConfirmDialog setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.todo_result_dialog_layout, null);
        TextView resultTv = contentView.findViewById(R.id.dialog_content);
        // Format arguments are passed as total, successNum and failNum, in that order.
        resultTv.setText(getContext().getString(R.string.todo_batch_result, total, successNum, failNum));
        contentView.findViewById(R.id.sure_tv).setOnClickListener(v -> {
            // Dismisses before calling onFinish, so the callback runs with the dialog already
            // closing.
            dismiss();
            if (onEventListener != null) {
                onEventListener.onFinish();
            }
        });
        setContentView(contentView);
        // Outside touches do not close the dialog. Back still cancels it, and that path never
        // calls onFinish.
        setCanceledOnTouchOutside(false);
    }

    public interface OnEventListener {
        void onFinish();
    }
}
