/*
 * Confirm-or-cancel dialog inflated from confirm_dialog_layout in onCreate. Cancel dismisses the
 * dialog, while OK only calls the listener, which must dismiss the dialog itself if it should
 * close.
 */
package com.sytavel.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;

public class CustomDialog extends Dialog {
    public interface ClickListener{
        public void onCick();
    }

    public ClickListener listener;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.confirm_dialog_layout, null);
        TextView titleText = (TextView) inflate.findViewById(R.id.dialog_title);
        TextView cancelBtn = (TextView) inflate.findViewById(R.id.cancle);
        TextView okBtn = (TextView) inflate.findViewById(R.id.sure);

        // Cancel closes the dialog without notifying the listener.
        cancelBtn.setOnClickListener((l)->{
            dismiss();
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onCick();
                }
            }
        });
        setContentView(inflate);
        // Outside touches do not dismiss it, so only the buttons or the back key close the dialog.
        setCanceledOnTouchOutside(false);
    }
}
