/*
 * Shows a confirm dialog whose cancel button works in one of two modes chosen by setType. With
 * type 0 the cancel button closes the dialog and reports cancel. With any other value it becomes a
 * countdown label, and the dialog closes itself after about four seconds, also reporting cancel.
 * The confirm button stops any countdown, closes the dialog and reports confirm. The chained
 * setters take effect only when called before the dialog is first shown, because onCreate reads
 * them once.
 */
package com.sytavel.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;

public class TodoConfirmDialog extends Dialog {

    /**
     * Optional: every callback site checks for null, so a dialog without a listener just closes.
     */
    private OnClickListener onClickListener;
    private TextView cancel_tv,sure_tv;

    private String contentMsg;
    private String sureText;

    private int type; // 非0：倒计时后自动关闭
    private int time = 3;
    private CountDownTimer countDownTimer;

    public TodoConfirmDialog(Context context) {
        super(context);
    }

    /**
     * 设置点击事件监听器
     *
     * @param onClickListener 监听器实例
     */
    public TodoConfirmDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.todo_confirm_dialog_layout, null);
        TextView dialog_title = contentView.findViewById(R.id.dialog_title);
        TextView dialog_content = contentView.findViewById(R.id.dialog_content);
        // An empty or null message keeps the text from the layout.
        if (!TextUtils.isEmpty(contentMsg)) {
            dialog_content.setText(contentMsg);
        }

        cancel_tv = contentView.findViewById(R.id.cancel_tv);
        if (type == 0) {
            cancel_tv.setText("取消");
            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();

                    if (onClickListener != null) {
                        onClickListener.cancel();
                    }
                }
            });
        } else {
            // In countdown mode, tapping the label does nothing.
            cancel_tv.setOnClickListener(null);
            dialog_content.setGravity(Gravity.CENTER);

            // Runs four seconds in total with a one-second tick. Each tick shows the whole seconds
            // left; for example, 2950 ms remaining displays as 2.
            countDownTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long l) {
                    int second = (int) (l / 1000);
                    cancel_tv.setText(second + "s后将自动关闭");
                }

                @Override
                public void onFinish() {
                    // Closing on timeout reports cancel, the same callback the manual cancel
                    // button uses in type 0.
                    dismiss();

                    if (onClickListener != null) {
                        onClickListener.cancel();
                    }
                }
            };
            countDownTimer.start();

        }

        sure_tv = contentView.findViewById(R.id.sure_tv);
        if (!TextUtils.isEmpty(sureText)) {
            sure_tv.setText(sureText);
        }
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the timer first prevents a later onFinish from dismissing again and
                // reporting cancel after confirm has been reported.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                dismiss();

                if (onClickListener != null) {
                    onClickListener.confirm();
                }
            }
        });

        setContentView(contentView);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    public TodoConfirmDialog setMsg(String msg) {
        this.contentMsg = msg;
        return this;
    }

    public TodoConfirmDialog setSureText(String txt) {
        this.sureText = txt;
        return this;
    }

    public TodoConfirmDialog setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 点击事件监听器接口
     */
    public interface OnClickListener {
        void confirm();

        void cancel();
    }
}
