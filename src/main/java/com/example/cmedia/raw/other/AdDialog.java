/*
 * Shows one pop-up ad picture, loaded with Glide, in a dialog with a transparent window.
 * setAfpAdvResult must run before show, because show reports the view statistic for the stored
 * item. A tap on the picture reports a click, opens the jump URL when there is one, and closes the
 * dialog. The close button only dismisses.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.cmedia.R;

/**
 * A channel's pop-up ad: its picture and a close button. Showing it calls the ad's show URL;
 * a tap on the picture calls the click URL and opens the ad's page.
 */
public class AdDialog extends Dialog {
    private final Activity activity;
    private final ImageView adImage;
    private IAdResultItem item;

    public AdDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.navigate_ad_dialog);
        if (getWindow() != null) {
            // Clears the window's default background so only the layout's own content shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        adImage = findViewById(R.id.adImage);
        findViewById(R.id.adClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any ad is set does nothing.
                if (item == null) {
                    return;
                }
                AfpStaticsUtils.clickStatics(item);
                if (!TextUtils.isEmpty(item.getClickJumpUrl())) {
                    WebViewPageActivity.start(item.getAdTitle(), item.getClickJumpUrl(), AdDialog.this.activity);
                }
                dismiss();
            }
        });
    }

    public void setAfpAdvResult(IAdResultItem item) {
        this.item = item;
        String src = item.getSrcUrl();
        // When the item has no source URL, the first of its images is used. If both are absent,
        // Glide gets an empty source.
        if (TextUtils.isEmpty(src) && item.getImages() != null && item.getImages().length > 0) {
            src = item.getImages()[0];
        }
        Glide.with(activity).load(src).into(adImage);
    }

    @Override
    public void show() {
        // On a finishing activity nothing is shown, and no view statistic is sent.
        if (activity.isFinishing()) {
            return;
        }
        super.show();
        AfpStaticsUtils.showStatics(item);
    }
}
