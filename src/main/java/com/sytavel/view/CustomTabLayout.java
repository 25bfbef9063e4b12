/*
 * Builds a row of bottom tabs from a menu list and tracks which tab is selected. setData inflates
 * one item per MenuBean into content_layout, takes each title and icon from the AppBottomData
 * arrays by index, and sends clicks to setSelect. setSelect restyles only the newly chosen and the
 * previously chosen items, stores the index and reports it to the single listener. The showRedDot
 * methods find items by their bean's service URL and set the badge on them. tabItems, tabBeans and
 * the children of content_layout share the same order, and the other methods do nothing until
 * setData has run.
 */
package com.sytavel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.AppBottomData;
import com.sytavel.bean.MenuBean;
import com.sytavel.home.util.IMUtil;
import com.sytavel.ums.util.DensityUtil;
import com.sytavel.utils.AnimateUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomTabLayout extends LinearLayout {
    /**
     * Copy of the last list passed to setData. Its order matches tabItems and the children of
     * content_layout, and the badge methods rely on that to pair bean i with child i.
     */
    private ArrayList<MenuBean> tabBeans = new ArrayList<MenuBean>();
    private ArrayList<View> tabItems = new ArrayList<>();
    private LinearLayout content_layout;
    /**
     * Index of the selected tab, where -1 means none. setData resets it so a new list starts with
     * nothing selected.
     */
    private int position = -1;
    private Context mContext;

    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public CustomTabLayout(Context context) {
        this(context, null);
    }


    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_tablayout, this);
        // content_layout is the row that holds the tab items, and setData clears and refills it.
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
    }


    /**
     * 设置数据
     *
     * @param tabBeans
     */
    public void setData(List<MenuBean> tabBeans) {
        // A null list leaves the current tabs as they are.
        if (tabBeans == null) return;
        //取数据
        this.tabBeans.clear();
        this.tabBeans.addAll(tabBeans);
        this.tabItems.clear();

        position = -1;
        content_layout.removeAllViews();
        for (int i = 0; i < this.tabBeans.size(); i++) {
            Log.e("CustomTabLayout", "setData: " + this.tabBeans.get(i).getServiceName());
            LinearLayout tabItemView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_tablayout_item, this, false);

            ImageView tab_content_image = (ImageView) tabItemView.findViewById(R.id.tab_content_image);
            TextView tab_content_text = (TextView) tabItemView.findViewById(R.id.tab_content_text);
            TextView redDotView = (TextView) tabItemView.findViewById(R.id.redDotView);
            redDotView.setVisibility(INVISIBLE);
            // Titles and icons come from the AppBottomData arrays by index, not from the beans.
            // Those arrays and menuBeanList need at least as many entries as the list passed in.
            tab_content_text.setText(AppBottomData.mTabTitle[i]);
            tab_content_text.setTextSize(18);
            // position was just set to -1, so every item here takes the unselected style. Call
            // setSelect afterwards to highlight one.
            if (i == position) {
                AppBottomData.loadDefaultImage(mContext, AppBottomData.mTabResPressed[i], tab_content_image);
                tab_content_text.setTextColor(getResources().getColor(R.color.text222));
                new AnimateUtils().startJumpAnimate(tab_content_image);
            } else {
                AppBottomData.loadDefaultImage(mContext, AppBottomData.mTabRes[i], tab_content_image);
                tab_content_text.setTextColor(getResources().getColor(R.color.text666));
            }
            if (AppBottomData.menuBeanList.get(i).getAppH5Url() != null && AppBottomData.menuBeanList.get(i).getAppH5Url().contains("/dparkH5/")) {
                // Because && binds before ||, the big icon goes only to a /dparkH5/ item in the
                // middle slot: index 1 of three tabs or index 2 of five. Example: with five tabs
                // and that URL at index 2, the item gets the raised 50dp icon; at index 3 it stays
                // at 25dp.
                if (AppBottomData.menuBeanList.size() == 3 && i == 1 || AppBottomData.menuBeanList.size() == 5 && i == 2) {
                    setBigImg(tab_content_image);
                } else {
                    setNormalImg(tab_content_image);
                }
            } else {
                setNormalImg(tab_content_image);
            }


            // The tag holds the item's index, which the click handler reads and passes to
            // setSelect.
            tabItemView.setTag(i);
            tabItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    setSelect(position);
                }
            });
            this.tabItems.add(tabItemView);
            content_layout.addView(tabItemView);


        }
    }

    public int getSelected() {
        return position;
    }

    public void setSelect(int position) {
        if (tabItems == null || tabItems.size() == 0) return;
        // Tapping the tab that is already selected stops here, so the listener is not called again
        // for it.
        if (position == this.position) return;
        int selected = 0;
        // Only the new item and the previous item change, and all other items are left alone. This
        // works because at most one item has the selected style at a time.
        for (int i = 0; i < tabItems.size(); i++) {
            View tabItem = content_layout.getChildAt(i);

            ImageView tab_content_image = (ImageView) tabItem.findViewById(R.id.tab_content_image);
            TextView tab_content_text = (TextView) tabItem.findViewById(R.id.tab_content_text);
            if (i == position) {
                AppBottomData.loadDefaultImage(mContext, AppBottomData.mTabResPressed[i], tab_content_image);
                tab_content_text.setTextColor(getResources().getColor(R.color.text222));
                new AnimateUtils().startJumpAnimate(tab_content_image);
                selected = position;
            } else if (this.position == i) {
                AppBottomData.loadDefaultImage(mContext, AppBottomData.mTabRes[i], tab_content_image);
                tab_content_text.setTextColor(getResources().getColor(R.color.text666));
            }

        }
        // The index is stored before the listener runs, so getSelected inside the callback returns
        // the new index.
        this.position = selected;
        if (listener != null) {
            listener.onTabSelected(this.position);
        }
    }

    /**
     * 显示小红点
     *
     * @param isShow   true 显示
     * @param number
     */
    public void showRedDot(boolean isShow, String number) {

        if (tabItems == null || tabItems.size() == 0) return;

        for (int i = 0; i < tabItems.size(); i++) {


            View tabItem = (content_layout.getChildAt(i));
            //右上角view
            TextView redDotView = (TextView) tabItem.findViewById(R.id.redDotView);
            // Only items whose bean service URL equals MESSAGE_BOX are touched, and
            // TextUtils.equals also accepts a null URL.
            if (TextUtils.equals(tabBeans.get(i).getAppServiceUrl(), "MESSAGE_BOX")) {
                // If isShow is false or number is empty, the badge keeps its current state,
                // because this overload never hides it.
                if (!isShow) {
                    continue;
                }
                if (!TextUtils.isEmpty(number)) {
                    redDotView.setVisibility(VISIBLE);
                    redDotView.setText(number);
                }
            }
        }


    }


    /**
     * 显示小红点
     *
     * @param isShow   true 显示
     * @param urlSpacs url 对应
     * @param number
     */
    public void showRedDot(boolean isShow, int number, String urlSpacs) {

        if (tabItems == null || tabItems.size() == 0) return;

        for (int i = 0; i < tabItems.size(); i++) {

            View tabItem = (content_layout.getChildAt(i));
            //右上角view
            TextView redDotView = (TextView) tabItem.findViewById(R.id.redDotView);
            // Every item with a matching URL gets the same badge state, so two beans with the same
            // URL both change.
            if (TextUtils.equals(tabBeans.get(i).getAppServiceUrl(), urlSpacs)) {
                // A count of 0 hides the badge even when isShow is true.
                if (isShow && number != 0) {
                    redDotView.setVisibility(VISIBLE);
                    redDotView.setText(IMUtil.INSTANCE().parseBadgerNum(number));
                } else {
                    redDotView.setVisibility(INVISIBLE);
                }
            }
        }


    }

    private void setNormalImg(ImageView imageView) {
        // Regular icons are 25dp square with no top offset.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(25), DensityUtil.dip2px(25));
        layoutParams.topMargin = -DensityUtil.dip2px(0);
        imageView.setLayoutParams(layoutParams);
    }

    private void setBigImg(ImageView imageView) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(50), DensityUtil.dip2px(50));
        // A negative top margin of 30dp lifts the 50dp icon above the top edge of its item.
        layoutParams.topMargin = -DensityUtil.dip2px(30);
        imageView.setLayoutParams(layoutParams);
    }


    /**
     * add
     *
     * @param listener OnTabSelectedListener
     */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // Only one listener is kept, and each call replaces the one before.
        this.listener = listener;
    }
}
