/*
 * A full-width dialog that shows one picture: callers set a URL, optionally with a default
 * resource, or a Uri, then call show, and tapping the picture closes it.
 */
package com.sytavel.pagemine.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sytavel.R;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;

public class ImageDialog extends Dialog {

    private ImageView ivPic;
    private String mUrl;
    private Uri mUri;
    /**
     * Stays 0 until the two-argument setImageUrl is called, and dismiss does not reset it.
     */
    private int mDefaultRes;

    public ImageDialog(@NonNull Context context) {
        super(context, R.style.dialog_image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setContentView(R.layout.dialog_image);
        initView();
    }

    @Override
    public void show() {
        // super.show comes first because the first show runs onCreate, which assigns ivPic before
        // the image calls below.
        super.show();
        LogUtils.LogD("", "show pic = " + mUrl);
        ImageUtils.displayImage(mUrl, mDefaultRes, ivPic);
        if (ivPic != null) {
            ivPic.setImageURI(mUri);
        }
    }

    private void initView() {
        ivPic = findViewById(R.id.iv_pic);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Setters must be called before show, since show reads these fields only at that moment.
     */
    public void setImageUrl(String url) {
        this.mUrl = url;
    }

    public void setImageUrl(String url, int defaultRes) {
        this.mUrl = url;
        mDefaultRes = defaultRes;
    }

    public void setImageUri(Uri uri) {
        this.mUri = uri;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the URL is cleared, so a later show without a new setImageUrl passes null, while
        // mUri and mDefaultRes keep their last values.
        mUrl = null;
    }
}
