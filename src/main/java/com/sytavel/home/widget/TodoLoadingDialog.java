/*
 * Shows a loading dialog without a title and with an optional message; the back action closes it,
 * but touches outside do not.
 */
package com.sytavel.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.sytavel.R;

public class TodoLoadingDialog extends Dialog {
    public static final String TAG = "TodoWidget";

    private Context mContext;

    private String contentMsg;

    public TodoLoadingDialog(Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏titleBar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 加载progressDialog布局
        setContentView(R.layout.todo_loading_dialog_layout);
        // 可返回取消
        setCancelable(true);
        // 点击对话框之外不可取消
        setCanceledOnTouchOutside(false);

        // Looked up after setContentView, because the view exists only once the layout is set.
        TextView dialog_content = findViewById(R.id.dialog_content);
        if (!TextUtils.isEmpty(contentMsg)) {
            dialog_content.setText(contentMsg);
        }
    }

    /**
     * Must be called before the dialog is first shown, because onCreate reads the message once. An
     * empty message keeps the layout's text.
     */
    public TodoLoadingDialog setMsg(String msg) {
        this.contentMsg = msg;
        return this;
    }
}
