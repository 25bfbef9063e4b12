/*
 * Lays out a row of home-screen cards from a list of card descriptors and manages a shared detail
 * panel below them. setParams stores the list, and refreshView turns each descriptor's menuCode
 * prefix into one card in row_container. Dev, operation and industry-chain cards each also get a
 * detail view in row_item_detail_container, added in the same order. Two buckle markers per card
 * are placed in buckle_ll after layout. When a foldable card reports that it opened, handleExpand
 * folds the card held in mOldExpandView, fills and shows the matching detail view and buckles, and
 * records the new card; the show-less button undoes this. Location and photo calls from the host
 * go to check-in cards, and refresh calls go to check-in, attendance and schedule cards.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.solmedex.ovucomponents.XCardDevDetailView;
import com.solmedex.ovucomponents.XCardIndustryChainDetailView;
import com.solmedex.ovucomponents.XCardOperDetailView;
import com.solmedex.ovucomponents.bean.XCardDevInfo;
import com.solmedex.ovucomponents.bean.XCardIndustryChainInfo;
import com.solmedex.ovucomponents.bean.XCardInfo;
import com.solmedex.ovucomponents.bean.XCardOperaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts empty: the constructors only inflate the layout and wire the show-less button, so cards
 * appear only after setParams.
 */
public class XCardCompositeView extends LinearLayout {
    public static final String TAG = "XCardCompositeView";

    private Context mContext;

    /**
     * Row of cards built by refreshView. A child's index here is the index its fold listener
     * passes to handleExpand, and it is the tag on that card's two buckles.
     */
    private LinearLayout row_container;
    /**
     * Holds two buckles per row card, created in posted runnables. It is visible only between
     * handleExpand and the show-less click.
     */
    private RelativeLayout buckle_ll;//折叠背景线

    /**
     * Wrapper of the detail panel: shown by handleExpand, hidden by the show-less button.
     */
    private LinearLayout row_container_detail_ll;

    /**
     * One detail view per dev, operation or industry-chain card, in row order, so the nth such
     * card pairs with the nth child here. Other card types add nothing.
     */
    private LinearLayout row_item_detail_container;

    /*
        所有的xCard
     */
    private List<XCardInfo> xCardInfoList = new ArrayList<>();

    /*
        收缩按钮
    */
    private FrameLayout show_less_view;

    /*
      当前展开状态的视图
    */
    private View mOldExpandView = null;

    public XCardCompositeView(Context context) {
        this(context, null);
    }

    public XCardCompositeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the show-less handler is set once
     * per instance.
     */
    public XCardCompositeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /*
        初始化
     */
    private void init(Context context) {
        mContext = context;
        // With attachToRoot true, the layout's root is added under this view and this view is
        // returned, so the lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_composite_view, this, true);
        row_container = (LinearLayout) view.findViewById(R.id.row_container);

        row_container_detail_ll = (LinearLayout) view.findViewById(R.id.row_container_detail_ll);
        row_item_detail_container = (LinearLayout) view.findViewById(R.id.row_item_detail_container);

        buckle_ll = (RelativeLayout) view.findViewById(R.id.buckle_ll);

        show_less_view = (FrameLayout) view.findViewById(R.id.show_less_view);
        // Collapses the expanded state. It folds every foldable card to its half state, hides the
        // buckles and the detail panel, and clears mOldExpandView so the next handleExpand has
        // nothing to fold. The detail views' item clicks also reach this through performClick.
        show_less_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < row_container.getChildCount(); i++) {
                    View child = row_container.getChildAt(i);
                    if (child instanceof XCardDevView) {
                        ((XCardDevView) child).setHalfFold(true);
                    }
                    if (child instanceof XCardOperaView) {
                        ((XCardOperaView) child).setHalfFold(true);
                    }
                    if (child instanceof XCardIndustryChainView) {
                        ((XCardIndustryChainView) child).setHalfFold(true);
                    }
                }
                buckle_ll.setVisibility(View.GONE);
                row_container_detail_ll.setVisibility(View.GONE);
                mOldExpandView = null;
            }
        });
    }

    /*
        设置数据
     */
    public void setParams(List<XCardInfo> xCardInfoList) {
        // Copies the caller's elements into this view's own list, so later changes to the caller's
        // list don't reach xCardInfoList. Clearing first makes each call replace the cards instead
        // of appending.
        this.xCardInfoList.clear();
        this.xCardInfoList.addAll(xCardInfoList);
        refreshView();
    }

    /*
        刷新视图
     */
    private void refreshView() {
        // Both containers are emptied together so the row and the detail list are rebuilt from
        // scratch and stay in step.
        row_container.removeAllViews();

        row_item_detail_container.removeAllViews();
        for (int i = 0; i < xCardInfoList.size(); i++) {
            String menuCode = xCardInfoList.get(i).getMenuCode();
            String menuName = xCardInfoList.get(i).getMenuName();
            String h5Path = xCardInfoList.get(i).getH5Path();
            // Only the part before the first '&' picks the card type; "BI_PARK_DEV&X" splits into
            // "BI_PARK_DEV" and "X". A code that matches none of the prefixes below adds no card.
            String[] split = menuCode.split("&");
            String identity = "";
            if (split.length > 1) {
                identity = split[1];
            }
            // Width 0 with weight 1 gives each card an equal share of the row, e.g. a third each
            // for three cards.
            LayoutParams ll = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.weight = 1;
            // 10dp converted to pixels for the screen density, e.g. 20px at density 2. The gap
            // goes on each card whose list index is above zero.
            int leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            ll.leftMargin = i > 0 ? leftMargin : 0;

            if (split[0].equals("BI_PARK_DEV")) {
                // Foldable cards receive row_container.getChildCount() before being added, which
                // is the row index they will take, and their fold listener hands that index to
                // handleExpand. The detail view is added right after, which keeps the nth foldable
                // card paired with the nth detail.
                XCardDevView xCardDevView = getXCardDevView(ll, row_container.getChildCount(), menuCode, menuName, h5Path);
                row_container.addView(xCardDevView);
                XCardDevDetailView xCardDevDetailView = getXCardDevDetailView();
                row_item_detail_container.addView(xCardDevDetailView);
            }
            if (split[0].equals("BI_PARK_OPERATION")) {
                XCardOperaView xCardOperaView = getXCardOperaView(ll, row_container.getChildCount(), menuCode, menuName, h5Path);
                row_container.addView(xCardOperaView);
                XCardOperDetailView xCardOperaDetailView = getXCardOperaDetailView();
                row_item_detail_container.addView(xCardOperaDetailView);
            }
            if (split[0].equals("BI_INDUSTRY_CHAIN_OPERATION")) {
                XCardIndustryChainView xCardIndustryChainView = getXCardIndustryChainView(ll, row_container.getChildCount(), menuCode, menuName, h5Path);
                row_container.addView(xCardIndustryChainView);
                XCardIndustryChainDetailView xCardIndustryChainDetailView = getXCardIndustryChainDetailView();
                row_item_detail_container.addView(xCardIndustryChainDetailView);

            }
            if (split[0].equals("TP_ATTENDANCE_MANAGEMENT")) {
                // Non-foldable cards get the list index i, which their factory methods don't use,
                // and add no detail view.
                XCardMonthAttendanceHalfView xCardMonthView = getXCardMonthView(ll, i, menuCode, menuName, h5Path);
                row_container.addView(xCardMonthView);
            }
            if (split[0].equals("TP_ATTENDANCE_CHECK_IN")) {
                XCardDateSigninHalfView xCardDateView = getXCardDateView(ll, i, menuCode, menuName, h5Path);
                row_container.addView(xCardDateView);
            }
            if (split[0].equals("TP_SCHEDULE_MANAGEMENT")) {
                XCardScheduleHalfView xCardScheduleView = getXCardScheduleView(ll, i, menuCode, menuName, h5Path);
                row_container.addView(xCardScheduleView);
            }


            if (split[0].equals("OTHER_INDUSTRIAL_ECOSYSTEM")) {
                XCardIndustrialEcosystemView xCardIndustrialEcosystemView = getXCardIndustrialEcosystemView(ll, i, menuCode, menuName, h5Path);
                row_container.addView(xCardIndustrialEcosystemView);

            }
            if (split[0].equals("OTHER_INDUSTRIAL_CONNECTIVITY")) {
                XCardIndustrialConnectivityView xCardIndustrialConnectivityView = getXCardIndustrialConnectivityView(ll, i, menuCode, menuName, h5Path);
                row_container.addView(xCardIndustrialConnectivityView);

            }
        }
        // Old buckles are dropped. New ones are built inside post so that by the time they run the
        // card has normally been laid out and getLeft/getRight hold its position.
        buckle_ll.removeAllViews();
        for (int i = 0; i < row_container.getChildCount(); i++) {
            View childAt = row_container.getChildAt(i);
            // Copied into an effectively final local so the lambda can capture it.
            int index = i;
            childAt.post(() -> {

                View leftBuckle = LayoutInflater.from(mContext).inflate(R.layout.buckle_view_layout, null);
                // Both buckles of a card carry the card's row index as their tag. handleExpand
                // shows the pair whose tag equals the expanded index and hides all others.
                leftBuckle.setTag(index);
                // Each buckle is 8dp wide and as tall as buckle_ll. leftMargin puts the left one
                // 30dp inside the card's left edge.
                LayoutParams leftBuckleLayoutParams = new LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics())
                        , ViewGroup.LayoutParams.MATCH_PARENT);
                leftBuckleLayoutParams.leftMargin = childAt.getLeft() + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
                leftBuckle.setLayoutParams(leftBuckleLayoutParams);
                // Starts hidden like its partner below.
                leftBuckle.setVisibility(View.GONE);
                buckle_ll.addView(leftBuckle);

                View rightBuckle = LayoutInflater.from(mContext).inflate(R.layout.buckle_view_layout, null);
                rightBuckle.setTag(index);
                LayoutParams rightBuckleLayoutParams = new LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics())
                        , ViewGroup.LayoutParams.MATCH_PARENT);
                // A margin of right minus 38dp puts the 8dp buckle's right side 30dp inside the
                // card's right edge, mirroring the left one. At density 1, a card spanning 0 to
                // 300px gets buckles at 30 to 38px and 262 to 270px.
                rightBuckleLayoutParams.leftMargin = childAt.getRight() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, getResources().getDisplayMetrics());
                rightBuckle.setLayoutParams(rightBuckleLayoutParams);
                rightBuckle.setVisibility(View.GONE);
                buckle_ll.addView(rightBuckle);

            });
        }
    }

    /*
        即时数据
     */
    public void updateHalfBizHandleData() {
        Log.e(TAG, "updateHalfBizHandleData");
        // Asks each check-in, monthly attendance and schedule card in the row to reload; other
        // card types are skipped.
        for (int i = 0; i < row_container.getChildCount(); i++) {
            View child = row_container.getChildAt(i);
            if (child instanceof XCardDateSigninHalfView) {
                ((XCardDateSigninHalfView) child).loadData();
            }
            if (child instanceof XCardMonthAttendanceHalfView) {
                ((XCardMonthAttendanceHalfView) child).loadData();
            }
            if (child instanceof XCardScheduleHalfView) {
                ((XCardScheduleHalfView) child).loadData();
            }
        }

    }

    /*
        定位
     */
    public void sendLocation(double latitude, double longitude) {
        Log.e(TAG, "sendLocation");
        Log.e(TAG, "latitude:" + latitude);
        Log.e(TAG, "longitude:" + longitude);
        // The location goes to the first check-in card, and only while
        // MyApplication.cardActionMode is 1; the return ends the loop after one delivery. With any
        // other mode, no card receives it.
        for (int i = 0; i < row_container.getChildCount(); i++) {
            View child = row_container.getChildAt(i);
            if (child instanceof XCardDateSigninHalfView) {
                XCardDateSigninHalfView xCardDateSigninHalfView = (XCardDateSigninHalfView) child;
                if (MyApplication.cardActionMode == 1) {
                    xCardDateSigninHalfView.getLocation(latitude, longitude);
                    return;
                }
            }
        }

    }

    /*
        拍照
     */
    public void sendCamera(String imgUrl) {
        Log.e(TAG, "sendCamera:" + imgUrl);
        // Same routing as sendLocation, keyed on mode 2: only the first check-in card gets the
        // image URL.
        for (int i = 0; i < row_container.getChildCount(); i++) {
            View child = row_container.getChildAt(i);
            if (child instanceof XCardDateSigninHalfView) {
                XCardDateSigninHalfView xCardDateSigninHalfView = (XCardDateSigninHalfView) child;
                if (MyApplication.cardActionMode == 2) {
                    xCardDateSigninHalfView.getCamera(imgUrl);
                    return;
                }
            }
        }
    }


    /**
     * Builds a dev card with the shared row LayoutParams and wires its fold listener to
     * handleExpand.
     */
    private XCardDevView getXCardDevView(LayoutParams ll, int i, String menuCode, String menuName, String h5Path) {
        XCardDevView xCardDevView = new XCardDevView(mContext, true, menuCode, menuName, h5Path);
        xCardDevView.setLayoutParams(ll);
        xCardDevView.setOnFoldClickListener((isAllFold) -> {
            // The listener reacts only to expanding; folding back does nothing here. The index i
            // is the card's position in the row, captured when the card is created.
            if (!isAllFold) {
                handleExpand(i);
            }
        });
        return xCardDevView;

    }

    /**
     * Builds the detail view for a dev card. Picking an item refreshes each dev card in the row at
     * that position and then collapses the panel. Choosing more calls toDetail on each dev card.
     */
    private XCardDevDetailView getXCardDevDetailView() {
        XCardDevDetailView xCardDevDetailView = new XCardDevDetailView(mContext);
        xCardDevDetailView.setOnChildClickListener(new XCardDevDetailView.OnChildClickListener() {
            @Override
            public void onItemClick(int position) {
                for (int i = 0; i < row_container.getChildCount(); i++) {
                    View child = row_container.getChildAt(i);
                    if (child instanceof XCardDevView) {
                        ((XCardDevView) child).refreshView(position, true);
                    }
                }
                // performClick runs the show-less handler, so picking an item also folds the cards
                // and hides the panel and buckles.
                show_less_view.performClick();
            }

            @Override
            public void onMoreClick() {
                for (int i = 0; i < row_container.getChildCount(); i++) {
                    View child = row_container.getChildAt(i);
                    if (child instanceof XCardDevView) {
                        ((XCardDevView) child).toDetail();
                    }
                }
            }
        });
        return xCardDevDetailView;
    }

    /**
     * Same wiring as getXCardDevView, for an operation card.
     */
    private XCardOperaView getXCardOperaView(LayoutParams ll, int i, String menuCode, String menuName, String h5Path) {
        XCardOperaView xCardOperaView = new XCardOperaView(mContext, true, menuCode, menuName, h5Path);
        xCardOperaView.setLayoutParams(ll);
        xCardOperaView.setOnFoldClickListener((isAllFold) -> {
            if (!isAllFold) {
                handleExpand(i);
            }
        });
        return xCardOperaView;
    }

    /**
     * Operation counterpart of getXCardDevDetailView; it affects only operation cards.
     */
    private XCardOperDetailView getXCardOperaDetailView() {
        XCardOperDetailView xCardOperaDetailView = new XCardOperDetailView(mContext);
        xCardOperaDetailView.setOnChildClickListener(new XCardOperDetailView.OnChildClickListener() {
            @Override
            public void onItemClick(int position) {
                for (int i = 0; i < row_container.getChildCount(); i++) {
                    View child = row_container.getChildAt(i);
                    if (child instanceof XCardOperaView) {
                        ((XCardOperaView) child).refreshView(position, true);
                    }
                }
                show_less_view.performClick();
            }

            @Override
            public void onMoreClick() {

                for (int i = 0; i < row_container.getChildCount(); i++) {
                    View child = row_container.getChildAt(i);
                    if (child instanceof XCardOperaView) {
                        ((XCardOperaView) child).toDetail();
                    }
                }
            }
        });
        return xCardOperaDetailView;

    }

    /**
     * Same wiring as getXCardDevView, for an industry-chain card.
     */
    private XCardIndustryChainView getXCardIndustryChainView(LayoutParams ll, int i, String menuCode, String menuName, String h5Path) {
        XCardIndustryChainView xCardIndustryChainView = new XCardIndustryChainView(mContext, true, menuCode, menuName, h5Path);
        xCardIndustryChainView.setLayoutParams(ll);
        xCardIndustryChainView.setOnFoldClickListener((isAllFold) -> {
            if (!isAllFold) {
                handleExpand(i);
            }
        });
        return xCardIndustryChainView;
    }

    /**
     * Industry-chain counterpart of getXCardDevDetailView; it affects only industry-chain cards.
     */
    private XCardIndustryChainDetailView getXCardIndustryChainDetailView() {
        XCardIndustryChainDetailView xCardIndustryChainDetailView = new XCardIndustryChainDetailView(mContext);
        xCardIndustryChainDetailView.setOnItemClickListener(new XCardIndustryChainDetailView.OnChildClickListener() {
            @Override
            public void onItemClick(int position) {

                for (int i = 0; i < row_container.getChildCount(); i++) {
                    View child = row_container.getChildAt(i);
                    if (child instanceof XCardIndustryChainView) {
                        ((XCardIndustryChainView) child).refreshView(position, true);
                    }
                }
                show_less_view.performClick();
            }

            @Override
            public void onMoreClick() {
                for (int i = 0; i < row_container.getChildCount(); i++) {
                    View child = row_container.getChildAt(i);
                    if (child instanceof XCardIndustryChainView) {
                        ((XCardIndustryChainView) child).toDetail();
                    }
                }
            }
        });
        return xCardIndustryChainDetailView;
    }

    /*
        展开第i个
    */
    private void handleExpand(int i) {
        // Folds the previously expanded card first so at most one foldable card is open. If it is
        // the same card, setHalfFold(false) below reopens it.
        resetOldExpandView();

        View row = row_container.getChildAt(i);
        // The detail for card i sits after one detail per foldable card before it in the row. Its
        // type must also match the row's type for the casts below.
        int detailIndex = 0;
        for (int k = 0; k < i; k++) {
            View c = row_container.getChildAt(k);
            if (c instanceof XCardDevView || c instanceof XCardOperaView || c instanceof XCardIndustryChainView) {
                detailIndex++;
            }
        }
        // Example: in a row of [month, dev, operation], expanding index 2 counts one foldable card
        // before it, so detailIndex is 1, which is the operation detail.
        View detail = row_item_detail_container.getChildAt(detailIndex);

        // Opens the card and hands its data to the detail view. A dev card passes its list and
        // current position, an operation card its current page, and an industry-chain card its
        // list.
        if (row instanceof XCardDevView) {
            ((XCardDevView) row).setHalfFold(false);
            List<XCardDevInfo> infoList = ((XCardDevView) row).getInfoList();
            int currentPosition = ((XCardDevView) row).getCurrentPosition();
            ((XCardDevDetailView) detail).setParams(infoList, currentPosition);
        }
        if (row instanceof XCardOperaView) {
            ((XCardOperaView) row).setHalfFold(false);
            XCardOperaInfo currentPageInfo = ((XCardOperaView) row).getCurrentPageInfo();
            ((XCardOperDetailView) detail).setParams(currentPageInfo);
        }
        if (row instanceof XCardIndustryChainView) {
            ((XCardIndustryChainView) row).setHalfFold(false);
            List<XCardIndustryChainInfo> infoList = ((XCardIndustryChainView) row).getInfoList();
            ((XCardIndustryChainDetailView) detail).setParams(infoList);
        }

        row_container_detail_ll.setVisibility(VISIBLE);

        // Only the paired detail view stays visible among the detail children.
        for (int j = 0; j < row_item_detail_container.getChildCount(); j++) {

            View detailChild = row_item_detail_container.getChildAt(j);
            if (detailIndex == j) {
                detailChild.setVisibility(VISIBLE);
            } else {
                detailChild.setVisibility(GONE);
            }
        }

        // buckle_ll itself is made visible here, and the show-less button hides it again.
        buckle_ll.setVisibility(View.VISIBLE);
        for (int j = 0; j < buckle_ll.getChildCount(); j++) {
            View buckle = buckle_ll.getChildAt(j);
            int position = (int) buckle.getTag();

            if (i == position) {
                buckle.setVisibility(VISIBLE);
            } else {
                buckle.setVisibility(GONE);
            }

        }


        // Recorded so the next expand, through resetOldExpandView, knows which card to fold.
        mOldExpandView = row;
    }

    /**
     * Folds only the card remembered by handleExpand. A null value, before any expand or after
     * show-less, means there is nothing to fold.
     */
    private void resetOldExpandView() {
        if (mOldExpandView == null) {
            return;
        }
        if (mOldExpandView instanceof XCardDevView) {
            ((XCardDevView) mOldExpandView).setHalfFold(true);
        }
        if (mOldExpandView instanceof XCardOperaView) {
            ((XCardOperaView) mOldExpandView).setHalfFold(true);
        }
        if (mOldExpandView instanceof XCardIndustryChainView) {
            ((XCardIndustryChainView) mOldExpandView).setHalfFold(true);
        }
    }


    /**
     * Check-in card factory: i is unused, and no fold listener or detail view is attached.
     */
    private XCardDateSigninHalfView getXCardDateView(LayoutParams ll, int i, String menuCode, String menuName, String h5Path) {
        XCardDateSigninHalfView xCardDateView = new XCardDateSigninHalfView(mContext, menuCode, menuName, h5Path);
        xCardDateView.setLayoutParams(ll);
        return xCardDateView;
    }
    private XCardMonthAttendanceHalfView getXCardMonthView(LayoutParams ll, int i, String menuCode, String menuName, String h5Path) {
        XCardMonthAttendanceHalfView xCardMonthView = new XCardMonthAttendanceHalfView(mContext, menuCode, menuName, h5Path);
        xCardMonthView.setLayoutParams(ll);
        return xCardMonthView;
    }
    private XCardScheduleHalfView getXCardScheduleView(LayoutParams ll, int i, String menuCode, String menuName, String h5Path) {
        XCardScheduleHalfView xCardScheduleView = new XCardScheduleHalfView(mContext, menuCode, menuName, h5Path);
        xCardScheduleView.setLayoutParams(ll);
        return xCardScheduleView;
    }

    /**
     * Built with true like the foldable cards, but gets no fold listener or detail view; the
     * connectivity factory below is the same.
     */
    private XCardIndustrialEcosystemView getXCardIndustrialEcosystemView(LayoutParams ll, int i, String menuCode, String menuName, String h5Path) {
        XCardIndustrialEcosystemView xCardIndustrialEcosystemView = new XCardIndustrialEcosystemView(mContext, true, menuCode, menuName, h5Path);
        xCardIndustrialEcosystemView.setLayoutParams(ll);
        return xCardIndustrialEcosystemView;
    }

    private XCardIndustrialConnectivityView getXCardIndustrialConnectivityView(LayoutParams ll, int i, String menuCode, String menuName, String h5Path) {
        XCardIndustrialConnectivityView xCardIndustrialConnectivityView = new XCardIndustrialConnectivityView(mContext, true, menuCode, menuName, h5Path);
        xCardIndustrialConnectivityView.setLayoutParams(ll);
        return xCardIndustrialConnectivityView;
    }
}
