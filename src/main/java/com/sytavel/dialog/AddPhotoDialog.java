/*
 * Full-width dialog anchored to the bottom of the screen. onCreate inflates the layout, sizes the
 * window and wires the four rows to onClick. Preview visibility is kept in mPreviewShow, so
 * setPreviewShowStatus can be called before or after the views exist. Cancel dismisses the dialog,
 * and the other rows go to the listener.
 */
package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sytavel.R;

/**
 * Bottom sheet offering to take a photo, pick one from the album or preview the current one. The
 * choice goes to the OnActionListener; the dialog stays open until the caller dismisses it.
 */
public class AddPhotoDialog extends Dialog implements View.OnClickListener {

    private TextView tvShoot;
    private TextView tvOpenAlbum;
    private TextView tvPreview;
    private TextView tvCancel;
    private View vPreviewDivider;
    /**
     * Defaults to false, so the preview row stays hidden until the caller turns it on.
     */
    private boolean mPreviewShow = false;
    private OnActionListener mOnActionListener;

    public AddPhotoDialog(Context context) {
        super(context, R.style.base_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_photo);
        Window window = getWindow();
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.slide_up);
        setCanceledOnTouchOutside(true);

        tvShoot = findViewById(R.id.tv_shoot);
        tvOpenAlbum = findViewById(R.id.tv_open_album);
        tvPreview = findViewById(R.id.tv_preview);
        vPreviewDivider = findViewById(R.id.v_preview_divider);
        tvCancel = findViewById(R.id.tv_cancel);
        tvShoot.setOnClickListener(this);
        tvOpenAlbum.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Applies any status that was set before the dialog was first created.
        applyPreviewStatus();
    }

    /**
     * Shows the preview option only while there is a picture to preview.
     */
    public void setPreviewShowStatus(boolean show) {
        mPreviewShow = show;
        applyPreviewStatus();
    }

    private void applyPreviewStatus() {
        // Before onCreate the views are still null. The flag is kept and applied later from
        // onCreate.
        if (tvPreview != null) {
            tvPreview.setVisibility(mPreviewShow ? View.VISIBLE : View.GONE);
            vPreviewDivider.setVisibility(mPreviewShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
            return;
        }
        // Without a listener, taps on the option rows do nothing and the dialog stays open.
        if (mOnActionListener == null) {
            return;
        }
        if (id == R.id.tv_shoot) {
            mOnActionListener.onShootClick();
        } else if (id == R.id.tv_open_album) {
            mOnActionListener.onOpenPhotoAlbumClick();
        } else if (id == R.id.tv_preview) {
            mOnActionListener.onPreviewClick();
        }
    }

    public interface OnActionListener {
        void onShootClick();

        void onOpenPhotoAlbumClick();

        /**
         * Only offered after setPreviewShowStatus(true); callers without a preview need not
         * handle it.
         */
        default void onPreviewClick() {
        }
    }
}
