package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.bean.OaResp;
import com.sytavel.home.util.XHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页信息组件的一级Tab头。
 * Built on the ovucomponents header (same layout, tab items and backgrounds), but its tabs come
 * from the home menu: one tab per INFO / INFO_SHORT entry. Selecting a tab hands the entry's menu
 * code and sub-menu list to the listener, together with the two unread counts the short info card
 * shows (OVU学云 and 公司动态), which are fetched for the INFO_SHORT header.
 */
public class XCardInfoHeaderView extends com.solmedex.ovucomponents.XCardInfoHeaderView {
    public static final String TAG = "XCardInfoHeaderView";
    private static final int[] TAB_BG = {R.drawable.x_card_info_tab_content_bg_1, R.drawable.x_card_info_tab_content_bg_2,
            R.drawable.x_card_info_tab_content_bg_3, R.drawable.x_card_info_tab_content_bg_4};

    /**
     * Null while the base constructor runs; selectTab then keeps the base behaviour.
     */
    private List<XCardInfo> xCardInfoList = new ArrayList<>();
    private int mPosition = -1;
    // 0: 信息组件(INFO)，1: 短版信息组件(INFO_SHORT)
    private int mType;
    private int yxtCnt;
    private int companyDyn;
    private OnTabChangeListener onTabChangeListener;

    public XCardInfoHeaderView(Context context) {
        this(context, null);
    }

    public XCardInfoHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInfoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParams(List<XCardInfo> list) {
        setParams(list, 0);
    }

    /**
     * Rebuilds the tabs from the menu entries and selects the first one. For the short info card
     * the unread counts are loaded first, so the first selection already carries them.
     */
    public void setParams(List<XCardInfo> list, int type) {
        mType = type;
        xCardInfoList.clear();
        if (list != null) {
            xCardInfoList.addAll(list);
        }
        refreshTabs();
        mPosition = -1;
        if (mType == 1) {
            loadUnReadCount();
        } else {
            selectTab(0);
        }
    }

    private void refreshTabs() {
        LinearLayout tab_container = findViewById(R.id.tab_container);
        LinearLayout tab_bg_container = findViewById(R.id.tab_bg_container);
        tab_container.removeAllViews();
        tab_bg_container.removeAllViews();
        // Only as many tabs as there are tab backgrounds.
        for (int i = 0; i < Math.min(xCardInfoList.size(), TAB_BG.length); i++) {
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.x_card_info_tab_item, tab_container, false);
            tv.setText(xCardInfoList.get(i).getMenuName());
            int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                    addRecord(position);
                }
            });
            tab_container.addView(tv);
            tab_bg_container.addView(LayoutInflater.from(getContext()).inflate(R.layout.x_card_info_tab_space, tab_bg_container, false));
        }
    }

    /**
     * 获取OVU学云及公司动态的未读数
     */
    private void loadUnReadCount() {
        RetrofitFactory.getInstance(getContext()).create(RequestService.class)
                .getCnt(SPUtils.get("park_id"), "")
                .enqueue(new MyCallback<Result<OaResp>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<OaResp> resp) {
                        if (resp != null && resp.getData() != null) {
                            yxtCnt = resp.getData().getYxtCnt();
                            companyDyn = resp.getData().getCompanyDyn();
                        }
                        selectTab(0);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        selectTab(0);
                    }
                });
    }

    /**
     * Reselecting the current tab does nothing, like the base view.
     */
    @Override
    public void selectTab(int position) {
        if (xCardInfoList == null) {
            super.selectTab(position);
            return;
        }
        LinearLayout tab_container = findViewById(R.id.tab_container);
        LinearLayout tab_bg_container = findViewById(R.id.tab_bg_container);
        // The base's placeholder tabs stand until setParams: a tab is selectable only once it has its entry.
        if (mPosition == position || position < 0 || position >= Math.min(tab_container.getChildCount(), xCardInfoList.size())) {
            return;
        }
        mPosition = position;
        for (int i = 0; i < tab_bg_container.getChildCount(); i++) {
            tab_bg_container.getChildAt(i).setSelected(i == position);
        }
        for (int i = 0; i < tab_container.getChildCount(); i++) {
            tab_container.getChildAt(i).setSelected(i == position);
        }
        ImageView tab_content_bg_iv = findViewById(R.id.tab_content_bg_iv);
        tab_content_bg_iv.setImageResource(TAB_BG[Math.min(position, TAB_BG.length - 1)]);
        if (onTabChangeListener != null) {
            XCardInfo info = xCardInfoList.get(position);
            Log.i(TAG, "selectTab: " + position + " " + info.getMenuCode());
            onTabChangeListener.onTabChange(position, info.getMenuCode(),
                    info.getList() == null ? new ArrayList<>() : info.getList(), yxtCnt, companyDyn);
        }
    }

    /**
     * 打点：信息组件一级Tab切换
     */
    public void addRecord(int index) {
        if (index < 0 || index >= xCardInfoList.size()) {
            return;
        }
        XHelper.INSTANCE().init(getContext()).point("首页-信息组件-1级Tab切换-" + xCardInfoList.get(index).getMenuName());
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public interface OnTabChangeListener {
        /**
         * @param yxtCnt     OVU学云未读数 (INFO_SHORT only)
         * @param companyDyn 公司动态未读数 (INFO_SHORT only)
         */
        void onTabChange(int index, String menuCode, List<XCardInfo> list, int yxtCnt, int companyDyn);
    }
}
