/*
 * Builds a two-button confirmation dialog from a layout, with an optional message and button
 * labels supplied through chained setters. The view is built in onCreate, so the setters must be
 * called before the dialog is first shown; values set later don't reach the text on screen. Each
 * button dismisses the dialog first and then reports confirm or cancel to the listener given at
 * construction.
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

//确定对话框
public class ConfirmDialog extends Dialog {


    private OnClickListener onClickListener;
    private String contentMsg;
    private String confirmStr, cancelStr;

    /**
     * The listener may be null, in which case both buttons only dismiss.
     */
    public ConfirmDialog(Context context,OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.confirm_dialog_layout, null);
        TextView title = view.findViewById(R.id.dialog_title);
        TextView dialog_content = view.findViewById(R.id.dialog_content);
        // An unset or empty string keeps whatever text the layout defines.
        if(!TextUtils.isEmpty(contentMsg)){
            dialog_content.setText(contentMsg);
        }
        TextView sure = view.findViewById(R.id.sure);
        if (!TextUtils.isEmpty(confirmStr)) {
            sure.setText(confirmStr);
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onClickListener !=null){
                    onClickListener.confirm();
                }
            }
        });

        TextView cancle = view.findViewById(R.id.cancle);
        if (!TextUtils.isEmpty(cancelStr)) {
            cancle.setText(cancelStr);
        }
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onClickListener !=null){
                    onClickListener.cancel();
                }
            }
        });

        setContentView(view);
        // Touching outside doesn't close it. The back key is not disabled here, and closing that
        // way calls neither listener method.
        setCanceledOnTouchOutside(false);

    }

    public ConfirmDialog setMsg(String msg){
        contentMsg = msg;
        return this;
    }

    public ConfirmDialog confirmText(String confirmStr){
        this.confirmStr = confirmStr;
        return  this;
    }

    public ConfirmDialog cancelText(String cancelStr){
        this.cancelStr = cancelStr;
        return  this;
    }


    public interface OnClickListener {
        void confirm();
        void cancel();
    }
}
