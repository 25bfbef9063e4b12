/*
 * Dialog that shows the dialog_ios layout, using the red_envelope_theme_dialog_wy style unless a
 * theme is given. onCreate sets the layout and then wires layout_time and tv_cancel, and both of
 * those clicks only dismiss the dialog.
 */
package com.example.cmedia.raw.other;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.example.cmedia.R;

public class IosDialog extends Dialog {

    public IosDialog(Context context) {
        this(context, R.style.red_envelope_theme_dialog_wy);
    }

    public IosDialog(Context context, int theme) {
        super(context, theme);
    }

    protected IosDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface ClickListener {
        void onClick();

        void onDisagreeClick();
    }

    public ClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ios);
        initView();
    }

    /**
     * Must run after setContentView, because findViewById searches the content view; both ids must
     * exist in dialog_ios.
     */
    private void initView() {
        findViewById(R.id.layout_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
