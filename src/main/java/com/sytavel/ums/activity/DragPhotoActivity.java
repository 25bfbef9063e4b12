/*
 * Builds its layout in code: a black FrameLayout holding a PhotoView that fills it. The imgurl
 * extra goes through ImageUtils.setImagePath and is loaded by Glide. Tapping the photo finishes
 * the activity.
 */
package com.sytavel.ums.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.sytavel.ems.view.PhotoView;
import com.sytavel.ums.util.ImageUtils;

/**
 * 全屏查看一张图片（imgurl），可缩放；点击图片关闭。left/top/width/height 为缩略图在屏幕上的位置，
 * 关闭时不做额外转场动画
 */
public class DragPhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        PhotoView photoView = new PhotoView(this);
        root.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        String url = getIntent().getStringExtra("imgurl");
        // Glide is tied to this activity, so the load is cancelled when the activity is destroyed.
        Glide.with(this).load(ImageUtils.setImagePath(url)).into(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Must come right after super.finish(); passing 0, 0 turns off the exit animation for
        // every path that closes the page.
        overridePendingTransition(0, 0);
    }
}
