/*
 * Shows a full-screen popup of tappable chips in three groups and turns the chips' selected states
 * into a BoardroomFilter. The people-count and price groups act as single-choice: a tap first
 * clears the group's other children and then toggles the tapped chip. The device group is
 * multi-choice. Reset clears all three groups. Confirm builds the filter from the child positions
 * of each container, hands it to the listener and dismisses the popup. Every dismissal is then
 * forwarded to the listener's onDismiss. The filter builders read selections by child index, so
 * the order of children in the layout decides the values sent.
 */
package com.sytavel.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.BoardroomFilter;
import com.sytavel.view.FlowLayout;

/**
 * Acts as its own click and dismiss listener, so every chip and the popup report back here.
 */
public class BoardroomFilterPw implements View.OnClickListener, PopupWindow.OnDismissListener {
    Context mContext;
    FlowLayout fl_people_num, fl_device, fl_price;
    TextView tv_num_2_5, tv_num_5_10, tv_num_10_20, tv_num_20_50, tv_num_50_plus,
            tv_shoot_device, tv_audio_device, tv_video_device,
            tv_price_5_10, tv_price_10_50, tv_price_50_plus,
            tv_reset, tv_confirm;
    /**
     * Created once in the constructor and reused for every showing, so chip selections stay as
     * they were between showings until reset is tapped.
     */
    PopupWindow mPopupWindow;

    private FilterListener mFilterListener;

    /**
     * initView must run before initData, because initData registers click listeners on the views
     * that initView looks up.
     */
    public BoardroomFilterPw(Context context) {
        this.mContext = context;
        initView();
        initData();
    }

    void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_boardroom, null);
        // Both dimensions are MATCH_PARENT, so the popup's root view covers the whole window area
        // it is shown in.
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets the back key and taps outside close the popup; the
        // empty BitmapDrawable set below supplies the non-null background that PopupWindow needs
        // for outside-touch dismissal.
        mPopupWindow.setOutsideTouchable(true);
        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // 设置监听
        mPopupWindow.setOnDismissListener(this);
        // 设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // The three containers are what the clear and filter methods iterate over by child
        // position, independent of the tv_ fields below.
        fl_people_num = view.findViewById(R.id.fl_people_num);
        fl_device = view.findViewById(R.id.fl_device);
        fl_price = view.findViewById(R.id.fl_price);
        tv_num_2_5 = view.findViewById(R.id.tv_num_2_5);
        tv_num_5_10 = view.findViewById(R.id.tv_num_5_10);
        tv_num_10_20 = view.findViewById(R.id.tv_num_10_20);
        tv_num_20_50 = view.findViewById(R.id.tv_num_20_50);
        tv_num_50_plus = view.findViewById(R.id.tv_num_50_plus);
        tv_shoot_device = view.findViewById(R.id.tv_shoot_device);
        tv_audio_device = view.findViewById(R.id.tv_audio_device);
        tv_video_device = view.findViewById(R.id.tv_video_device);
        tv_price_5_10 = view.findViewById(R.id.tv_price_5_10);
        tv_price_10_50 = view.findViewById(R.id.tv_price_10_50);
        tv_price_50_plus = view.findViewById(R.id.tv_price_50_plus);
        tv_reset = view.findViewById(R.id.tv_reset);
        tv_confirm = view.findViewById(R.id.tv_confirm);
    }

    void initData() {
        tv_num_2_5.setOnClickListener(this);
        tv_num_5_10.setOnClickListener(this);
        tv_num_10_20.setOnClickListener(this);
        tv_num_20_50.setOnClickListener(this);
        tv_num_50_plus.setOnClickListener(this);
        tv_shoot_device.setOnClickListener(this);
        tv_audio_device.setOnClickListener(this);
        tv_video_device.setOnClickListener(this);
        tv_price_5_10.setOnClickListener(this);
        tv_price_10_50.setOnClickListener(this);
        tv_price_50_plus.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_num_2_5:
                // Clearing siblings before toggling makes the group single-choice but still lets a
                // chip be deselected: with 5_10 selected, tapping 10_20 clears 5_10 and selects
                // 10_20, and tapping 10_20 again leaves none selected.
                clearPeopleContains(tv_num_2_5);
                tv_num_2_5.setSelected(!tv_num_2_5.isSelected());
                break;
            case R.id.tv_num_5_10:
                clearPeopleContains(tv_num_5_10);
                tv_num_5_10.setSelected(!tv_num_5_10.isSelected());
                break;
            case R.id.tv_num_10_20:
                clearPeopleContains(tv_num_10_20);
                tv_num_10_20.setSelected(!tv_num_10_20.isSelected());
                break;
            case R.id.tv_num_20_50:
                clearPeopleContains(tv_num_20_50);
                tv_num_20_50.setSelected(!tv_num_20_50.isSelected());
                break;
            case R.id.tv_num_50_plus:
                clearPeopleContains(tv_num_50_plus);
                tv_num_50_plus.setSelected(!tv_num_50_plus.isSelected());
                break;
            case R.id.tv_shoot_device:
                // Device chips only toggle, with no sibling clearing, so any combination can be
                // selected.
                tv_shoot_device.setSelected(!tv_shoot_device.isSelected());
                break;
            case R.id.tv_audio_device:
                tv_audio_device.setSelected(!tv_audio_device.isSelected());
                break;
            case R.id.tv_video_device:
                tv_video_device.setSelected(!tv_video_device.isSelected());
                break;
            case R.id.tv_price_5_10:
                clearPrice(tv_price_5_10);
                tv_price_5_10.setSelected(!tv_price_5_10.isSelected());
                break;
            case R.id.tv_price_10_50:
                clearPrice(tv_price_10_50);
                tv_price_10_50.setSelected(!tv_price_10_50.isSelected());
                break;
            case R.id.tv_price_50_plus:
                clearPrice(tv_price_50_plus);
                tv_price_50_plus.setSelected(!tv_price_50_plus.isSelected());
                break;
            case R.id.tv_reset:
                clear();
                break;
            case R.id.tv_confirm:
                // The filter is built only when a listener is set; the popup closes either way,
                // and because dismissal goes through onDismiss, a listener sees onFilter before
                // onDismiss.
                if (mFilterListener != null) {
                    mFilterListener.onFilter(getFilter());
                }
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Positions the popup below the anchor view.
     */
    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    /**
     * Deselects every child of the people-count container except the given view; if that view is
     * not one of its children, all of them are cleared.
     */
    private void clearPeopleContains(View view) {
        int count = fl_people_num.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = fl_people_num.getChildAt(i);
            if (childAt != view) {
                childAt.setSelected(false);
            }
        }
    }

    private void clearPrice(View view) {
        int count = fl_price.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = fl_price.getChildAt(i);
            if (childAt != view) {
                childAt.setSelected(false);
            }
        }
    }

    /**
     * Only resets the selection state: the popup stays open and the listener is not called.
     */
    private void clear() {
        int count = fl_people_num.getChildCount();
        for (int i = 0; i < count; i++) {
            fl_people_num.getChildAt(i).setSelected(false);
        }
        count = fl_device.getChildCount();
        for (int i = 0; i < count; i++) {
            fl_device.getChildAt(i).setSelected(false);
        }
        count = fl_price.getChildCount();
        for (int i = 0; i < count; i++) {
            fl_price.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Joins the 1-based positions of selected device children with commas and strips the trailing
     * comma. For example, with children 0 and 2 selected the builder holds "1,3," and deviceType
     * becomes "1,3". With none selected, setDeviceType is not called and the filter keeps its
     * default.
     */
    private void deviceFilter(BoardroomFilter filter) {
        StringBuilder deviceStringBuilder = new StringBuilder();
        for (int i = 0; i < fl_device.getChildCount(); i++) {
            if (fl_device.getChildAt(i).isSelected()) {
                deviceStringBuilder.append((i + 1) + ",");
            }
        }
        if (deviceStringBuilder.length() > 0) {
            String deviceType = deviceStringBuilder.substring(0, deviceStringBuilder.length() - 1);

            filter.setDeviceType(deviceType);
        }
    }

    /**
     * Maps a selected child's position to min/max strings. For example, position 1 gives min "5"
     * and max "10". Position 4 sets only the minimum, leaving the maximum unset. Positions above 4
     * set nothing. If several were selected, the last one in the loop would overwrite the earlier
     * ones.
     */
    private void peopleNumFilter(BoardroomFilter filter) {
        for (int i = 0; i < fl_people_num.getChildCount(); i++) {
            if (fl_people_num.getChildAt(i).isSelected()) {
                switch (i) {
                    case 0:
                        filter.setMinContains("2");
                        filter.setMaxContains("5");
                        break;
                    case 1:
                        filter.setMinContains("5");
                        filter.setMaxContains("10");
                        break;
                    case 2:
                        filter.setMinContains("10");
                        filter.setMaxContains("20");
                        break;
                    case 3:
                        filter.setMinContains("20");
                        filter.setMaxContains("50");
                        break;
                    case 4:
                        filter.setMinContains("50");
                        break;
                }
            }
        }
    }

    /**
     * Works the same way as peopleNumFilter: positions 0 and 1 set a min/max pair, position 2 sets
     * only the minimum "50", and any other position is ignored.
     */
    private void priceFilter(BoardroomFilter filter) {
        for (int i = 0; i < fl_price.getChildCount(); i++) {
            if (fl_price.getChildAt(i).isSelected()) {
                switch (i) {
                    case 0:
                        filter.setMinPrice("5");
                        filter.setMaxPrice("10");
                        break;
                    case 1:
                        filter.setMinPrice("10");
                        filter.setMaxPrice("50");
                        break;
                    case 2:
                        filter.setMinPrice("50");
                        break;
                }
            }
        }
    }

    /**
     * A new filter is created on each confirm, so a group with nothing selected leaves its fields
     * at the BoardroomFilter defaults.
     */
    private BoardroomFilter getFilter() {
        BoardroomFilter filter = new BoardroomFilter();
        // 人数
        peopleNumFilter(filter);
        //设备
        deviceFilter(filter);
        // 价格
        priceFilter(filter);
        return filter;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnFilterListener(FilterListener filterListener) {
        this.mFilterListener = filterListener;
    }

    /**
     * Runs for every dismissal (confirm, outside tap or back key), not just after a filter is
     * sent.
     */
    @Override
    public void onDismiss() {
        if (mFilterListener != null) {
            mFilterListener.onDismiss();
        }
    }

    public interface FilterListener {
        void onFilter(BoardroomFilter filter);

        void onDismiss();
    }
}
