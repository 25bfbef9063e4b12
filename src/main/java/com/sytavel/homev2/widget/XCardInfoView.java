/*
 * Hosts one information card at a time inside content_layout, with each card keyed by the
 * component part of a menu code. setParams parses the code, replaces the entry list and calls
 * handleParams. handleParams reveals an existing child tagged with that component or builds a new
 * one through createContentView. Cards already created are kept and only hidden, so switching back
 * to a component reuses its view.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.solmedex.ovucomponents.bean.XCardInfo;

import java.util.ArrayList;
import java.util.List;

public class XCardInfoView extends LinearLayout {
    public static final String TAG = "XCardInfoView";
    private Context mContext;
    private List<XCardInfo> xCardInfoList = new ArrayList<>();
    private LinearLayout content_layout;

    private String identity;
    private String component;

    private String mMenuCode;
    private int yxtCnt;
    private int companyDyn;

    public XCardInfoView(Context context) {
        this(context, null);
    }

    public XCardInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_info_view, this, true);
        initView(view);
    }

    private void initView(View view) {
        content_layout = view.findViewById(R.id.content_layout);
        // Starts empty so every child in content_layout is one added by handleParams and carries a
        // component tag.
        content_layout.removeAllViews();
    }

    /**
     * The menuCode and list must be non-null, since both are dereferenced right away. yxtCnt
     * becomes the study card's unread count and companyDyn the dynamics card's count.
     */
    public void setParams(String menuCode, List<XCardInfo> xCardInfoList, int yxtCnt, int companyDyn) {
        Log.e(TAG, "setParams: " + menuCode + "  " + xCardInfoList.toString());
        mMenuCode = menuCode;
        this.yxtCnt = yxtCnt;
        this.companyDyn = companyDyn;

        // As in the child cards, "INFO_OPERATE&X" gives component "INFO_OPERATE" and identity "X".
        String[] split = menuCode.split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }
        // The list is cleared and refilled rather than replaced. XCardInfoStudySharingView keeps
        // the list object it receives, so it shares this instance.
        this.xCardInfoList.clear();
        this.xCardInfoList.addAll(xCardInfoList);
        handleParams();
    }

    /**
     * Builds a card only when no child has this component's tag. An unknown component leaves every
     * child hidden and adds nothing.
     */
    private void handleParams() {
        if (!isExist(component)) {
            View view = createContentView();
            if (view != null) {
                view.setTag(component);
                content_layout.addView(view);
            }
        }
    }

    /**
     * Four component names map to card views, and the menu name passed to each is fixed here; any
     * other name returns null.
     */
    private View createContentView() {

        if (TextUtils.equals(component, "INFO_DYNAMICS")) {
            return new XCardInfoDynamicsView(mContext, xCardInfoList, mMenuCode, "公司动态",companyDyn);
        } else if (TextUtils.equals(component, "INFO_OPERATE")) {
            return new XCardInfoOperateView(mContext, xCardInfoList, mMenuCode, "签约战报");

        } else if (TextUtils.equals(component, "INFO_STUDY_SHARING")) {
            return new XCardInfoStudySharingView(mContext, xCardInfoList, mMenuCode, "学习与共享",yxtCnt);

        } else if (TextUtils.equals(component, "INFO_PRESIDENT_ONLINE")) {
            return new XCardInfoPresidentOnlineView(mContext, xCardInfoList, mMenuCode, "总裁在线");

        }
        return null;
    }

    /**
     * Hides every child and shows only the ones whose tag equals name. It returns true when at
     * least one matched.
     */
    private boolean isExist(String name) {
        boolean b = false;
        for (int i = 0; i < content_layout.getChildCount(); i++) {
            View childAt = content_layout.getChildAt(i);
            childAt.setVisibility(GONE);
            if (childAt.getTag().equals(name)) {
                childAt.setVisibility(VISIBLE);
                b = true;

            }
        }
        return b;
    }

    /**
     * Forwards the stop call to the first XCardInfoOperateView found and ignores any later one.
     */
    public void stopGroupFightScroll() {
        if (content_layout != null) {
            for (int i = 0; i < content_layout.getChildCount(); i++) {
                View childAt = content_layout.getChildAt(i);
                if (childAt instanceof XCardInfoOperateView) {
                    Log.e(TAG, "<0>. stopGroupFightScroll: ");
                    ((XCardInfoOperateView) childAt).stopGroupFightScroll();
                    return;
                }
            }
        }
    }
}
