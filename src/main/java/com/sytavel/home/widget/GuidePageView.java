/*
 * Shows a guide as a pager of images loaded from URLs and reports completion through
 * OnSuccessListener. refreshView replaces the imageUrls list, which the adapter reads both for the
 * page count and for each page's image. Tapping an image moves to the next page. Tapping the last
 * image or the skip label calls onSuccess. The skip label hides once the last page is selected. A
 * listener must be set before those taps, or completion is silently dropped.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.ums.adapter.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :  引导页View
 */

public class GuidePageView extends RelativeLayout {

    /**
     * Shared by the adapter, the page-change listener and both click paths; only refreshView
     * changes its contents.
     */
    private List<String> imageUrls = new ArrayList<>();
    private Context mContext;
    private TextView skip_tv;
    private NoScrollViewPager view_pager;
    private ViewPagerAdapter adapter;
    private OnSuccessListener listener;

    public void setListener(OnSuccessListener listener) {
        this.listener = listener;
    }

    public GuidePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.guide_page_layout, this);
        skip_tv = findViewById(R.id.skip_tv);
        view_pager = findViewById(R.id.view_pager);
        view_pager.setNoScroll(true);
        // 轮播器数据适配
        adapter = new ViewPagerAdapter();
        // The adapter reads imageUrls at call time, so an empty list gives zero pages until
        // refreshView fills it.
        view_pager.setAdapter(adapter);

        // 点击跳过的监听
        skip_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing.
                if(listener!=null) {
                    listener.onSuccess();
                }
            }
        });


        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images, selecting position 2 hides skip and selecting 0 or 1 shows it
                // again, so skip is offered on every page but the last.
                skip_tv.setVisibility(position==imageUrls.size()-1?GONE:VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 刷新数据
     */
    public void refreshView(List<String> imgList) {
        imageUrls.clear();
        imageUrls.addAll(imgList);
        // Notify before going back to the first page, so the pager knows the new count when it
        // populates; notifying also keeps a shorter new list from leaving it past its end.
        adapter.notifyDataSetChanged();
        view_pager.setCurrentItem(0);
    }


    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent so that container.addView below attaches it once; the same
            // view is returned as the page key that isViewFromObject compares by identity.
            View view = LayoutInflater.from(mContext).inflate(R.layout.guide_page_item, null);
            ImageView guide_iv = view.findViewById(R.id.guide_iv);

            // 加载图片数据
            Glide.with(mContext).load(imageUrls.get(position)).into(guide_iv);

            // 轮播图的点击监听
            guide_iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the page this view was built for; with three images, taps on
                    // pages 0 and 1 advance by one, and a tap on page 2 calls onSuccess.
                    if (position < imageUrls.size() - 1) {
                        view_pager.setCurrentItem(position + 1);
                    } else {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem, which works because the view itself is
            // the page key.
            container.removeView((View) object);
        }
    }

    public interface OnSuccessListener {
        void onSuccess();
    }
}
