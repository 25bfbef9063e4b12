package com.sytavel.pagemine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sytavel.R;

/**
 * Told after a requirement was saved as a draft ("暂存"). "知道了" closes it; the publishing page
 * finishes on any dismissal.
 */
public class SaveDemandSuccessDialog extends Dialog {

    public SaveDemandSuccessDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_save_demand_success);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
