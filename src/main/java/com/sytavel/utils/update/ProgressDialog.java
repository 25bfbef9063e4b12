package com.sytavel.utils.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytavel.R;

/**
 * 新版本下载进度框
 */
public class ProgressDialog extends Dialog {
    private Context mContext;
    private ProgressBar progressBar;
    private TextView tvProgressNum;

    public ProgressDialog(Context context) {
        super(context, R.style.base_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_update_progress);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        tvProgressNum = (TextView) this.findViewById(R.id.tv_progress_num);
    }

    /**
     * progress为0~100
     */
    public void updateProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        tvProgressNum.setText(progress + "%");
    }
}
