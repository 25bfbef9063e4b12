/*
 * Full-screen popup of two chip groups. The constructor inflates the layout and registers this
 * object as click listener on every chip and on reset and confirm. Selection lives only in the
 * chips' selected flags, which getFilter reads at confirm time. Selections persist across shows
 * until reset. Every dismissal, confirmed or not, reaches FilterListener.onDismiss.
 */
package com.sytavel.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sytavel.R;
import com.sytavel.bean.BoardroomFilter;
import com.sytavel.view.FlowLayout;

/**
 * Filter popup of the advertising space list: ad type chips (any number; sent as deviceType, the
 * 1-based chip positions joined by commas) and price chips (at most one). Confirm sends a freshly
 * built BoardroomFilter and closes the popup.
 */
public class AdvFilterPw implements View.OnClickListener, PopupWindow.OnDismissListener {
    private final Context mContext;
    private FlowLayout fl_adv_type, fl_price;
    private PopupWindow mPopupWindow;
    private FilterListener mFilterListener;

    public AdvFilterPw(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_adv, null);
        mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setOnDismissListener(this);
        // A background drawable, even one with no bitmap, lets outside touches dismiss the popup
        // on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        fl_adv_type = view.findViewById(R.id.fl_adv_type);
        fl_price = view.findViewById(R.id.fl_price);
        // Listeners are attached only to the chips present when the layout is inflated.
        for (int i = 0; i < fl_adv_type.getChildCount(); i++) {
            fl_adv_type.getChildAt(i).setOnClickListener(this);
        }
        for (int i = 0; i < fl_price.getChildCount(); i++) {
            fl_price.getChildAt(i).setOnClickListener(this);
        }
        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reset only clears the selections. The popup stays open and nothing is sent until
        // confirm.
        if (v.getId() == R.id.tv_reset) {
            clear(fl_adv_type, null);
            clear(fl_price, null);
        } else if (v.getId() == R.id.tv_confirm) {
            if (mFilterListener != null) {
                mFilterListener.onFilter(getFilter());
            }
            // Dismissing triggers onDismiss, so after confirm the listener receives onFilter first
            // and then onDismiss.
            mPopupWindow.dismiss();
        } else if (v.getParent() == fl_price) {
            // one price range at most: the others are cleared, a second tap clears this one
            clear(fl_price, v);
            v.setSelected(!v.isSelected());
        } else if (v.getParent() == fl_adv_type) {
            // Ad type chips toggle independently of each other.
            v.setSelected(!v.isSelected());
        }
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    private void clear(FlowLayout group, View keep) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != keep) {
                child.setSelected(false);
            }
        }
    }

    private BoardroomFilter getFilter() {
        BoardroomFilter filter = new BoardroomFilter();
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < fl_adv_type.getChildCount(); i++) {
            if (fl_adv_type.getChildAt(i).isSelected()) {
                // Positions are 1-based. Example: chips at indexes 0 and 2 give "1,3,", and the
                // trailing comma is then dropped. With no chip selected, deviceType stays unset.
                types.append(i + 1).append(",");
            }
        }
        if (types.length() > 0) {
            filter.setDeviceType(types.substring(0, types.length() - 1));
        }
        for (int i = 0; i < fl_price.getChildCount(); i++) {
            if (fl_price.getChildAt(i).isSelected()) {
                // Each price chip maps by position to a fixed range: 0 to 0–50, 1 to 51–100, 2 to
                // 101–200, and 3 to a minimum of 200 with no maximum. A chip at any other position
                // sets no price.
                switch (i) {
                    case 0:
                        filter.setMinPrice("0");
                        filter.setMaxPrice("50");
                        break;
                    case 1:
                        filter.setMinPrice("51");
                        filter.setMaxPrice("100");
                        break;
                    case 2:
                        filter.setMinPrice("101");
                        filter.setMaxPrice("200");
                        break;
                    case 3:
                        filter.setMinPrice("200");
                        break;
                }
            }
        }
        return filter;
    }

    public void setOnFilterListener(FilterListener filterListener) {
        this.mFilterListener = filterListener;
    }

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
