/*
 * Shows a single-button confirmation dialog from chat_dialog_custom_confirm, with an optional
 * title and content passed to the constructor. Views are inflated and filled in onCreate, so the
 * text must be supplied before the dialog is first shown. The OK button only calls the listener
 * and does not dismiss the dialog itself.
 */
package com.sytavel.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.xylink.uisdk.utils.TextUtils;

public class ConfirmDialog extends Dialog {

    public ClickListener listener;
    private String content;
    private String titleStr;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context,String title,String content) {
        super(context);
        this.content = content;
        this.titleStr = title;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.chat_dialog_custom_confirm, null);
        TextView titleText = (TextView) inflate.findViewById(R.id.dialog_title);
        TextView okBtn = (TextView) inflate.findViewById(R.id.sure);
        TextView contentText = (TextView) inflate.findViewById(R.id.dialog_content);
        // A null or empty string leaves the layout's own text in place.
        if(!TextUtils.isEmpty(titleStr)){
            titleText.setText(titleStr);
        }
        if(!TextUtils.isEmpty(content)){
            contentText.setText(content);
        }

        // The listener is read at click time, so setListener can be called after the dialog is
        // shown.
        okBtn.setOnClickListener(v -> {
            if (listener!=null){
                listener.onCick();
            }
        });
        setContentView(inflate);
        // Touches outside the dialog do not close it; cancelling with the back key keeps Dialog's
        // default.
        setCanceledOnTouchOutside(false);
    }

    public interface ClickListener{
        public void onCick();
    }
}
