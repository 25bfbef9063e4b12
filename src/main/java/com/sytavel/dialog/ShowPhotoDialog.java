/*
 * Shows a full-screen pager of images from a list of URLs, with a "current/total" indicator, and
 * closes when the back view is tapped. onCreate builds the pager and its adapter around the mUrls
 * list. showPic then shows the dialog, refills that same list in place, notifies the adapter and
 * jumps to the requested page. Page changes keep the indicator in step.
 */
package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sytavel.R;
import com.sytavel.dialog.adapter.ShowPicVPAdapter;
import com.sytavel.view.photoview.HackyViewPager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShowPhotoDialog extends Dialog implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Filled in place and never reassigned; this is the same list object that onCreate gives to
     * the adapter.
     */
    private List<String> mUrls = new ArrayList<>();
    private List<Drawable> mDrawables = new ArrayList<>();
    private final Context context;
    private int mPosition;
    private ShowPicVPAdapter showPicVPAdapter;
    private HackyViewPager vp_show_photo;
    private TextView tv_indicator;

    public ShowPhotoDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_photo);
        vp_show_photo = (HackyViewPager) findViewById(R.id.vp_show_photo);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
        // Placeholder until showPic supplies images; it still reads "0/0" if the first showPic
        // call gets an empty list.
        tv_indicator.setText("0/" + 0);

        showPicVPAdapter = new ShowPicVPAdapter(context, mUrls);
        vp_show_photo.setAdapter(showPicVPAdapter);
        vp_show_photo.addOnPageChangeListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }


    /**
     * Use this instead of show(): position is a zero-based index into urls, and urls must be
     * non-null.
     */
    public void showPic(int position, List<String> urls) {
        // show() comes first because on the first call it runs onCreate, which creates the pager
        // and adapter that the later lines use.
        show();
        Window window = getWindow();
        if (window != null) {
            // 去掉默认的Padding值，使窗口能够全屏
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Window sizing is applied again on every showPic call, with MATCH_PARENT in both
            // directions for a full-screen viewer.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度尽可能大的
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
        }
        mUrls.clear();
        mUrls.addAll(urls);
        mPosition = position;
        // With no URLs the adapter is not notified and the indicator keeps its previous text.
        if (mUrls == null || mUrls.size() == 0) return;
        showPicVPAdapter.notifyDataSetChanged();
        // Passing false jumps straight to the page without a scroll animation.
        vp_show_photo.setCurrentItem(mPosition, false);
        // The indicator is one-based: position 2 with 5 URLs reads "3/5".
        tv_indicator.setText((mPosition + 1) + "/" + mUrls.size());
    }


    @Override
    public void onClick(View v) {
        // Only the back view registers this listener, so any click that arrives here closes the
        // dialog.
        dismiss();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the pager's zero-based position, so swiping to the first page shows "1/n".
        tv_indicator.setText((position + 1) + "/" + mUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class DownloadImageTask extends AsyncTask<String, Void, List<Drawable>> {
        @Override
        protected List<Drawable> doInBackground(String... arr) {
            return loadImageFromNetwork(arr);
        }

        @Override
        protected void onPostExecute(List<Drawable> result) {
            mDrawables.clear();
            mDrawables.addAll(result);
            Log.e("DDW", "onPostExecute: mDrawables = " + mDrawables);
            if (mDrawables == null || mDrawables.size() == 0) return;
            showPicVPAdapter.notifyDataSetChanged();
            vp_show_photo.setCurrentItem(mPosition, false);
            tv_indicator.setText((mPosition + 1) + "/" + mDrawables.size());
        }
    }

    private List<Drawable> loadImageFromNetwork(String[] imageUrl) {
        List<Drawable> drawables = new ArrayList<>();
        for (String str : imageUrl) {
            Drawable drawable = null;
            try {
                InputStream in = new URL(str).openStream();
                try {
                    drawable = Drawable.createFromStream(in, "image.jpg");
                } finally {
                    in.close();
                }
                drawables.add(drawable);
            } catch (IOException e) {
                Log.d("test", e.getMessage());
            }
            if (drawable == null) {
                Log.d("test", "null drawable");
            } else {
                Log.d("test", "not null drawable");
            }
        }

        return drawables;
    }

}
