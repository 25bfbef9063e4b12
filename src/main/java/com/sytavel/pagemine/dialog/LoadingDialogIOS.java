/*
 * Loading dialog with the base_light_dialog style and the dialog_loading_ios layout. The
 * dim-behind flag is cleared so the screen underneath is not darkened, and back press and outside
 * touches do not close it. The stored message is copied into tv_loading in onCreate and on each
 * show.
 */
package com.sytavel.pagemine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytavel.R;

public class LoadingDialogIOS extends Dialog {
    private Context mContent;
    private String  text;
    public LoadingDialogIOS(Context context) {
        super(context, R.style.base_light_dialog);
        this.mContent=context;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_ios);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tv = (TextView) findViewById(R.id.tv_loading);
        tv.setText(text);
    }
    /**
     * Takes effect at the next onCreate or show; calling it while the dialog is visible leaves the
     * shown text as it is.
     */
    public void setText(String tv) {
        text = tv;
    }
    @Override
    public void show() {
        super.show();
        TextView tv = (TextView) findViewById(R.id.tv_loading);
        tv.setText(text);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
