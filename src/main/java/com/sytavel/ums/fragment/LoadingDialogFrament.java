/*
 * Shows a modal progress dialog built in code: a vertical layout with a spinner above a text
 * label. Cancelling is turned off for both the back key and outside touches, so the dialog stays
 * open until dismiss is called.
 */
package com.sytavel.ums.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sytavel.R;

/**
 * 加载中对话框（转圈 + “加载中...”），默认点外部不可取消
 */
public class LoadingDialogFrament extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks cancelling by the back key or by an outside touch for the dialog that
        // DialogFragment creates.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels; at a density of 3.0 that is 60 px, and the int cast truncates
        // any fraction.
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(inflater.getContext()));
        TextView tv = new TextView(inflater.getContext());
        tv.setText(R.string.loading_ums);
        root.addView(tv);
        return root;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Set on the dialog itself as a second guard against outside touches.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void dismiss() {
        // dismiss before show has attached the fragment has nothing to remove.
        if (getFragmentManager() != null) {
            // Uses the state-loss variant, so dismissing after the host has saved its state does
            // not throw IllegalStateException; the dismissal may then be lost on restore.
            super.dismissAllowingStateLoss();
        }
    }
}
