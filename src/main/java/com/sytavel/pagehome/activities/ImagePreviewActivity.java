/*
 * Shows the image whose path comes in the "ImagePath" extra in a zoomable PhotoView under a fixed
 * title.
 */
package com.sytavel.pagehome.activities;

import android.net.Uri;
import android.util.Log;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.elvivia.lib_comview.utils.ToastUtil;

import uk.co.senab.photoview.PhotoView;

public class ImagePreviewActivity extends BaseActivity {

    @Override
    protected void initTitle() {
        tvTitle.setText("图片预览");
    }

    @Override
    protected void initData() {
        try {
            // A missing extra makes Uri.parse throw on null, and any such exception lands in the
            // catch, which shows a failure toast instead of the image.
            String imgPath = getIntent().getStringExtra("ImagePath");
            Log.e("ImagePreviewActivity", "imgPath: "+imgPath );

            ((PhotoView)findViewById(R.id.photo_view)).setImageURI(Uri.parse(imgPath));
        } catch (Exception e) {
            ToastUtil.showToast(mContext, "查看图片失败");
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
    }
}
