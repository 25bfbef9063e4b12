/*
 * Builds a full-screen filter popup with three groups of selectable chips held in FlowLayouts,
 * plus reset and confirm buttons, and hands the result to a FilterListener as a BoardroomFilter.
 * The constructor inflates the layout and wires every chip and button to onClick. Within a group,
 * a tap deselects the other chips and toggles the tapped one, so each group holds at most one
 * selection, kept only in the views' selected state. Confirm converts the selected child positions
 * into range strings through getFilter, calls onFilter and dismisses the popup. Every dismissal,
 * including confirm, is forwarded as onDismiss.
 */
package com.sytavel.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.BoardroomFilter;
import com.sytavel.view.FlowLayout;

public class FieldFilterPw implements View.OnClickListener, PopupWindow.OnDismissListener {

    TextView tv_reset;
    TextView tv_confirm;
    TextView tv_contain_10_minus;
    TextView tv_contain_11_50;
    TextView tv_contain_50_100;
    TextView tv_num_100_plus;
    TextView tv_require1;
    TextView tv_require2;
    TextView tv_require3;
    TextView tv_require4;
    TextView tv_price_50_minus;
    TextView tv_price_51_100;
    TextView tv_price_101_200;
    TextView tv_price_200_plus;
    /**
     * A group's chips must be direct children of its layout, because the clear methods and
     * getFilter walk the children by index and compare them with the tapped view.
     */
    FlowLayout fl_people_num;
    FlowLayout fl_field_type;
    FlowLayout fl_price;

    Context mContext;
    /**
     * Created once in the constructor and reused for every showing, so selections persist between
     * openings until reset.
     */
    PopupWindow mPopupWindow;
    private FilterListener mFilterListener;

    public FieldFilterPw(Context context) {
        this.mContext = context;
        initView();
        initData();
    }

    void initView() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_filter_field, null);
        mPopupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setTouchable(true);
        // Focusable lets the popup take key input such as the back key.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.setOnDismissListener(this);
        // A background drawable, here one without a bitmap, is set so outside touches and the back
        // key can dismiss the popup on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));

        fl_people_num = (FlowLayout) popupView.findViewById(R.id.fl_people_num);
        fl_field_type = (FlowLayout) popupView.findViewById(R.id.fl_field_type);
        fl_price = (FlowLayout) popupView.findViewById(R.id.fl_price);

        tv_contain_10_minus = (TextView)popupView.findViewById(R.id.tv_contain_10_minus);
        tv_contain_11_50 = (TextView) popupView.findViewById(R.id.tv_contain_11_50);
        tv_contain_50_100 = (TextView)popupView.findViewById(R.id.tv_contain_50_100);
        tv_num_100_plus = (TextView)popupView.findViewById(R.id.tv_num_100_plus);

        tv_require1 = (TextView)popupView.findViewById(R.id.tv_require1);
        tv_require2 = (TextView) popupView.findViewById(R.id.tv_require2);
        tv_require3 = (TextView) popupView.findViewById(R.id.tv_require3);
        tv_require4 = (TextView) popupView.findViewById(R.id.tv_require4);

        tv_price_50_minus = (TextView) popupView.findViewById(R.id.tv_price_50_minus);
        tv_price_51_100 = (TextView) popupView.findViewById(R.id.tv_price_51_100);
        tv_price_101_200 = (TextView) popupView.findViewById(R.id.tv_price_101_200);
        tv_price_200_plus = (TextView) popupView.findViewById(R.id.tv_price_200_plus);

        tv_reset = (TextView) popupView.findViewById(R.id.tv_reset);
        tv_confirm = (TextView) popupView.findViewById(R.id.tv_confirm);
    }

    void initData() {
        tv_contain_10_minus.setOnClickListener(this);
        tv_contain_11_50.setOnClickListener(this);
        tv_contain_50_100.setOnClickListener(this);
        tv_num_100_plus.setOnClickListener(this);

        tv_require1.setOnClickListener(this);
        tv_require2.setOnClickListener(this);
        tv_require3.setOnClickListener(this);
        tv_require4.setOnClickListener(this);

        tv_price_50_minus.setOnClickListener(this);
        tv_price_51_100.setOnClickListener(this);
        tv_price_101_200.setOnClickListener(this);
        tv_price_200_plus.setOnClickListener(this);

        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each chip case first clears the other chips in its group, then flips the tapped one.
            // Tapping an already selected chip turns it off and leaves the group empty.
            case R.id.tv_contain_10_minus:
                clearPeopleContains(tv_contain_10_minus);
                tv_contain_10_minus.setSelected(! tv_contain_10_minus.isSelected());
                break;
            case R.id.tv_contain_11_50:
                clearPeopleContains(tv_contain_11_50);
                tv_contain_11_50.setSelected(! tv_contain_11_50.isSelected());
                break;
            case R.id.tv_contain_50_100:
                clearPeopleContains(tv_contain_50_100);
                tv_contain_50_100.setSelected(! tv_contain_50_100.isSelected());
                break;
            case R.id.tv_num_100_plus:
                clearPeopleContains(tv_num_100_plus);
                tv_num_100_plus.setSelected(! tv_num_100_plus.isSelected());
                break;

            case R.id.tv_require1:
                clearDemand(tv_require1);
                tv_require1.setSelected(! tv_require1.isSelected());
                break;
            case R.id.tv_require2:
                clearDemand(tv_require2);
                tv_require2.setSelected(! tv_require2.isSelected());
                break;
            case R.id.tv_require3:
                clearDemand(tv_require3);
                tv_require3.setSelected(! tv_require3.isSelected());
                break;
            case R.id.tv_require4:
                clearDemand(tv_require4);
                tv_require4.setSelected(! tv_require4.isSelected());
                break;


            case R.id.tv_price_50_minus:
                clearPrice(tv_price_50_minus);
                tv_price_50_minus.setSelected(! tv_price_50_minus.isSelected());
                break;
            case R.id.tv_price_51_100:
                clearPrice(tv_price_51_100);
                tv_price_51_100.setSelected(! tv_price_51_100.isSelected());
                break;
            case R.id.tv_price_101_200:
                clearPrice(tv_price_101_200);
                tv_price_101_200.setSelected(! tv_price_101_200.isSelected());
                break;
            case R.id.tv_price_200_plus:
                clearPrice(tv_price_200_plus);
                tv_price_200_plus.setSelected(! tv_price_200_plus.isSelected());
                break;

            // Reset only clears the selections; it neither calls the listener nor dismisses the
            // popup.
            case R.id.tv_reset:
                clear();
                break;
            case R.id.tv_confirm:
                // onFilter runs before dismiss, so the listener receives onFilter and then
                // onDismiss through the dismiss callback.
                if (mFilterListener != null)
                    mFilterListener.onFilter(getFilter());
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Selection state from earlier showings is kept.
     */
    public void showAsDropDown(View view) {
       mPopupWindow.showAsDropDown(view);
    }

    /**
     * Deselects every child of the group except the given view, compared by identity. The given
     * view's own state is left for the caller to toggle.
     */
    private void clearPeopleContains(View view) {
        int childCount = fl_people_num.getChildCount();
        for (int i = 0;i<childCount;i++){
            if (fl_people_num.getChildAt(i) != view) {
                fl_people_num.getChildAt(i).setSelected(false);
            }
        }
    }

    private void clearDemand(View view) {
        int childCount = fl_field_type.getChildCount();
        for (int i = 0;i<childCount;i++){
            if (fl_field_type.getChildAt(i) != view) {
                fl_field_type.getChildAt(i).setSelected(false);
            }
        }
    }

    private void clearPrice(View view) {
        int childCount = fl_price.getChildCount();
        for (int i = 0;i<childCount;i++){
            if (fl_price.getChildAt(i) != view) {
                fl_price.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Deselects every child in all three groups.
     */
    private void clear() {
        int childCount = fl_people_num.getChildCount();
        for (int i = 0;i<childCount;i++){
            fl_people_num.getChildAt(i).setSelected(false);
        }
        int count = fl_field_type.getChildCount();
        for (int i = 0;i<count;i++){
            fl_field_type.getChildAt(i).setSelected(false);
        }
        int priceCount = fl_price.getChildCount();
        for (int i = 0;i<priceCount;i++){
            fl_price.getChildAt(i).setSelected(false);
        }
    }

    /**
     * Reads the selection by child position, not by view id, so reordering the chips in the layout
     * changes which range each chip sends.
     */
    private BoardroomFilter getFilter() {
        BoardroomFilter filter = new BoardroomFilter();

        int childCount = fl_people_num.getChildCount();
        for (int i = 0;i<childCount;i++){
            if (fl_people_num.getChildAt(i).isSelected()){
                // Example: if the second chip (index 1) is selected, min becomes "11" and max
                // "50". The fourth chip (index 3) sets only the minimum "100" and leaves the
                // maximum unset. With nothing selected, neither setter is called.
                switch (i){
                    case 0:
                        filter.setMinContains("0");
                        filter.setMaxContains("10");
                        break;
                    case 1:
                        filter.setMinContains("11");
                        filter.setMaxContains("50");
                        break;
                    case 2:
                        filter.setMinContains("50");
                        filter.setMaxContains("100");
                        break;
                    case 3:
                        filter.setMinContains("100");
                        break;
                }
            }
        }

        // Appends the 1-based position of each selected chip. Because a tap clears the other
        // chips, the result is "" when none is selected, or a single position such as "3" when the
        // third chip is selected.
        StringBuffer stringBuffer = new StringBuffer();
        int count = fl_field_type.getChildCount();
        for (int i = 0;i<count;i++){
            if (fl_field_type.getChildAt(i).isSelected()){
                stringBuffer.append(i+1);
            }
        }
        filter.setDeviceType(stringBuffer.toString());

        // Uses the same position mapping as the first group. For example, index 2 gives "101" to
        // "200", and index 3 sets only the minimum "200".
        int priceCount = fl_price.getChildCount();
        for (int i = 0;i<priceCount;i++) {
            if (fl_price.getChildAt(i).isSelected()) {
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

    /**
     * onDismiss here is the listener's own callback, invoked from this class's
     * PopupWindow.OnDismissListener.
     */
    public interface FilterListener{
        void onFilter(BoardroomFilter filter);
        void onDismiss();
    }

    public void setOnFilterListener(FilterListener listener) {
        this.mFilterListener = listener;
    }

    /**
     * The PopupWindow calls this on every dismissal, whether it comes from confirm, an outside tap
     * or the back key.
     */
    @Override
    public void onDismiss() {
        if (null != mFilterListener)
            mFilterListener.onDismiss();
    }
}
