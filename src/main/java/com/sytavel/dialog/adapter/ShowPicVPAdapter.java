/*
 * ViewPager adapter that gives each URL in the list its own full-size PhotoView page. The image is
 * not loaded here. Instead, each page gets a loader callback that, when PhotoView invokes it,
 * calls ImageUtils.displayImage with the URL at that page's position. The view returned from
 * instantiateItem also serves as the page key, which is why isViewFromObject compares identity and
 * destroyItem removes that same view.
 */
package com.sytavel.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.sytavel.view.photoview.OnImagerLoaderLisenter;
import com.sytavel.view.photoview.PhotoView;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class ShowPicVPAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<String> mUrls;

    public ShowPicVPAdapter(Context context, List<String> urls) {
        this.mContext = context;
        this.mUrls = urls;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager rather than a crash.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView itemView = new PhotoView(container.getContext());
        itemView.setImageLoader(new OnImagerLoaderLisenter() {
            @Override
            public void loadImage(ImageView photoView) {
                ImageUtils.displayImage(mUrls.get(position), photoView);
            }
        });
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
