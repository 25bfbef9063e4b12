/*
 * Lays out a row of half-width attendance, sign-in and schedule cards, one for each XCardInfo
 * entry passed to setParams. Each entry's menuCode is split on "&", and its first part picks which
 * card type to create; an entry whose first part matches none of the three codes adds no view.
 * Every rebuild removes the old children first. Each card gets an equal share of the row's width,
 * with a 10dp gap before every card but the first.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.solmedex.ovucomponents.XCardDateSigninHalfView;
import com.solmedex.ovucomponents.XCardMonthAttendanceHalfView;
import com.solmedex.ovucomponents.bean.XCardInfo;

import java.util.ArrayList;
import java.util.List;

public class XCardBusinessHandleView extends LinearLayout {
    private Context mContext;
    private LinearLayout row_container;
    /**
     * The view's own copy of the entries; refreshView reads only this list.
     */
    private List<XCardInfo> xCardInfoList = new ArrayList<>();

    public XCardBusinessHandleView(Context context) {
        this(context, null);
    }

    public XCardBusinessHandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardBusinessHandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.x_card_business_handle_view, this, true);
        row_container = rootView.findViewById(R.id.row_container);
        // Removes any children the layout brought, so the row holds only cards built from
        // setParams.
        row_container.removeAllViews();
        initData();
    }

    /**
     * Copies the entries into the view's own list, so later changes to the caller's list do not
     * show until setParams is called again; a null list throws from addAll.
     */
    public void setParams(List<XCardInfo> xCardInfoList) {
        this.xCardInfoList.clear();
        this.xCardInfoList.addAll(xCardInfoList);
        refreshView();
    }

    private void refreshView() {
        // Each call rebuilds every card from scratch rather than updating the existing ones.
        row_container.removeAllViews();
        for (int i = 0; i < xCardInfoList.size(); i++) {
            String menuCode = xCardInfoList.get(i).getMenuCode();
            Log.e("XCardBusinessHandleView", "refreshView: " + menuCode);
            String menuName = xCardInfoList.get(i).getMenuName();
            Log.e("XCardBusinessHandleView", "menuName: " + menuName);
            String[] split = menuCode.split("&");
            String identity = "";
            if (split.length > 1) {
                identity = split[1];
            }
            // Zero width with weight 1 splits the row evenly: two cards each take half of the
            // width left after the margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            // 10dp converted to pixels for this screen, for example 30px at a density of 3.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            // Only cards after the first get the gap, so the row starts flush with its left edge.
            params.leftMargin = i > 0 ? margin : 0;
            // The three checks are independent, but split[0] can equal only one of the codes, so
            // at most one card is added per entry.
            if (split[0].equals("TP_ATTENDANCE_MANAGEMENT")) {
                XCardMonthAttendanceHalfView xCardMonthAttendanceHalfView = getXCardMonthView(params, i,menuName,menuCode);
                row_container.addView(xCardMonthAttendanceHalfView);
            }
            if (split[0].equals("TP_ATTENDANCE_CHECK_IN")) {
                // The date sign-in card is given an empty identity, not the one parsed above.
                XCardDateSigninHalfView xCardDateSigninHalfView = getXCardDateView(params, i,"",menuName,menuCode);
                row_container.addView(xCardDateSigninHalfView);
            }
            if (split[0].equals("TP_SCHEDULE_MANAGEMENT")) {
                XCardScheduleHalfView xCardScheduleHalfView = getXCardScheduleView(params, i,menuName,menuCode);
                row_container.addView(xCardScheduleHalfView);
            }

        }
    }

    private XCardDateSigninHalfView getXCardDateView(LinearLayout.LayoutParams params, int i, String identity, String menuName, String menuCode) {
        // The card takes its arguments in the order menuName, menuCode, identity, which differs
        // from this method's parameter order.
        XCardDateSigninHalfView xCardMonthAttendanceHalfView = new com.solmedex.ovucomponents.XCardDateSigninHalfView(mContext, menuName, menuCode,identity);
        xCardMonthAttendanceHalfView.setLayoutParams(params);
        return xCardMonthAttendanceHalfView;
    }

    private XCardMonthAttendanceHalfView getXCardMonthView(LinearLayout.LayoutParams params, int i, String menuName, String menuCode) {
        // The month attendance card is given an empty fourth argument.
        XCardMonthAttendanceHalfView xCardMonthAttendanceHalfView = new com.solmedex.ovucomponents.XCardMonthAttendanceHalfView(mContext, menuName,menuCode,"");
        xCardMonthAttendanceHalfView.setLayoutParams(params);
        return xCardMonthAttendanceHalfView;
    }

    private XCardScheduleHalfView getXCardScheduleView(LinearLayout.LayoutParams params, int i, String menuName, String menuCode) {
        // The schedule card is also given an empty fourth argument.
        XCardScheduleHalfView xCardScheduleHalfView = new XCardScheduleHalfView(mContext,menuName,menuCode,"");
        xCardScheduleHalfView.setLayoutParams(params);
        return xCardScheduleHalfView;
    }

    private void initData() {


    }
}
