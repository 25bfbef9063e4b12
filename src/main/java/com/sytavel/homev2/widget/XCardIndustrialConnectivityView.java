/*
 * Shows a home card with two counts, market entities and factories, each with its unit, fetched
 * from the card-data request. Tapping the card opens a detail page. The constructors set isHalf,
 * which picks the half or full layout, and init inflates it, binds the views, wires both click
 * targets and calls loadData. loadData splits menuCode into component and identity, picks an organ
 * id and enqueues the request. Its callback either shows the empty state or hands the industrial
 * connectivity section to refreshView. toDetail reuses the component and identity that loadData
 * stored, so it relies on init having run loadData.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

/**
 * 标题：产业互联首页卡片
 */
public class XCardIndustrialConnectivityView extends LinearLayout {

    public static final String TAG = "wangw";

    private TextView card_name_tv; //标题
    private ViewGroup item_layout;

    private Context mContext;
    /**
     * Set by loadData to the part of menuCode before the first '&'. It stays null when menuCode is
     * null.
     */
    private String component;//接口参数
    /**
     * Holds the part of menuCode after the first '&', or an empty string. loadData assigns it on
     * every path, including a null menuCode, so the equals call in toDetail always has a non-null
     * receiver.
     */
    private String identity;//接口参数

    /**
     * Only the code constructor sets this. The XML constructors leave it null, so loadData returns
     * before any request is made.
     */
    private String menuCode;//卡片标识
    private String menuName;//卡片名称
    private String h5Path;//二级页面h5跳转地址
    private boolean isHalf;//是否是半块卡片

    private TextView empty_tv;
    private View content_layout;

    private TextView market_cnt_tv;//市场实体统计
    private TextView market_cnt_unit_tv;//市场实体单位

    private TextView factory_cnt_tv;//工厂统计
    private TextView factory_cnt_unit_tv;//工厂单位
    private View card_bg;//背景
    private View confirm_btn;//点击进入详情按钮

    public XCardIndustrialConnectivityView(Context context) {
        this(context, null);
    }

    public XCardIndustrialConnectivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardIndustrialConnectivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //读取显示在XML中的属性
        if (attrs != null) {
            // Reads index 1 of the XCardStyleable array and defaults to a half card. When attrs is
            // null, isHalf keeps its field default of false and the full layout is inflated.
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.XCardStyleable);
            isHalf = t.getBoolean(1, true);
            t.recycle();
        }
        init(context);
    }

    /**
     * 通过代码创建
     *
     * @param context
     * @param isHalf
     * @param menuCode
     * @param menuName
     * @param path
     */
    public XCardIndustrialConnectivityView(Context context, boolean isHalf, String menuCode, String menuName, String path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = path;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View rootView;
        if (isHalf) {
            rootView = LayoutInflater.from(context).inflate(com.sytavel.R.layout.x_card_industrial_connectivity_view_half, this, true);
            initHalfView(rootView);
        } else {
            rootView = LayoutInflater.from(context).inflate(com.sytavel.R.layout.x_card_industrial_connectivity_view, this, true);
            initView(rootView);
        }

        // The layout-specific binder must run first, because confirm_btn gets its listener below
        // and would otherwise still be null.
        item_layout = rootView.findViewById(com.sytavel.R.id.item_layout);

        card_name_tv = rootView.findViewById(com.sytavel.R.id.card_name_tv);
        card_name_tv.setText(menuName);

        // Tapping the item area and tapping the confirm button both lead to the same detail
        // navigation.
        item_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });

        confirm_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });

        //加载数据
        loadData();
    }

    /**
     * Binds exactly the same ids as initView, so both layouts must define all eight views. Only
     * the inflated layout differs.
     */
    private void initHalfView(View rootView) {
        market_cnt_tv = rootView.findViewById(com.sytavel.R.id.market_cnt_tv);
        market_cnt_unit_tv = rootView.findViewById(com.sytavel.R.id.market_cnt_unit_tv);
        factory_cnt_tv = rootView.findViewById(com.sytavel.R.id.factory_cnt_tv);
        factory_cnt_unit_tv = rootView.findViewById(com.sytavel.R.id.factory_cnt_unit_tv);
        empty_tv = rootView.findViewById(com.sytavel.R.id.empty_tv);
        content_layout = rootView.findViewById(com.sytavel.R.id.content_layout);
        card_bg = rootView.findViewById(com.sytavel.R.id.card_bg);
        confirm_btn = rootView.findViewById(com.sytavel.R.id.confirm_btn);

    }

    private void initView(View rootView) {
        market_cnt_tv = rootView.findViewById(com.sytavel.R.id.market_cnt_tv);
        market_cnt_unit_tv = rootView.findViewById(com.sytavel.R.id.market_cnt_unit_tv);
        factory_cnt_tv = rootView.findViewById(com.sytavel.R.id.factory_cnt_tv);
        factory_cnt_unit_tv = rootView.findViewById(com.sytavel.R.id.factory_cnt_unit_tv);
        empty_tv = rootView.findViewById(com.sytavel.R.id.empty_tv);
        content_layout = rootView.findViewById(com.sytavel.R.id.content_layout);
        card_bg = rootView.findViewById(com.sytavel.R.id.card_bg);
        confirm_btn = rootView.findViewById(com.sytavel.R.id.confirm_btn);

    }


    /**
     * For example, menuCode "ABC&GENERALMANAGER" gives component "ABC" and identity
     * "GENERALMANAGER". A menuCode of "ABC" gives component "ABC" and an empty identity.
     */
    private void loadData() {
        if (menuCode == null) {
            identity = "";
            return;
        }
        String[] arr = menuCode.split("&");
        component = arr[0];

        identity = "";

        if (arr.length > 1) {
            identity = arr[1];
        }

        // The organ id defaults to getRealOrganId(). Only the GENERALMANAGER identity combined
        // with getIsBelongWhOvuGroup() equal to 1 switches it to getOrganId().
        XCardUserInfo info = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = info.getRealOrganId();
        if (identity.equals("GENERALMANAGER")) {
            if (info.getIsBelongWhOvuGroup() == 1) {
                organId = info.getOrganId();
            }
        }

        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getInfoCardData(arr[0], organId, identity)
                .enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                // A missing response or body produces the same empty state as refreshView(null):
                // the empty text is shown and the content, background and button are hidden.
                if (resp == null || resp.getData() == null) {
                    empty_tv.setVisibility(VISIBLE);
                    content_layout.setVisibility(GONE);
                    card_bg.setVisibility(GONE);
                    confirm_btn.setVisibility(GONE);

                    return;
                }
                XCardInfoTabInfo tabInfo = resp.getData();
                // Only the industrial connectivity section of the shared card-data result is used
                // by this card.
                XCardInfoTabInfo.DataBean.IndustrialConnectivityData data = tabInfo.getData().getIndustrialConnectivity();
                refreshView(data);

            }

            @Override
            protected void onFail(String errorMsg, int code) {
                content_layout.setVisibility(GONE);
                empty_tv.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Public so callers can push data in directly. Null switches to the empty state. Otherwise all
     * four views become visible and the two counts and their units are copied into the text views.
     */
    public void refreshView(XCardInfoTabInfo.DataBean.IndustrialConnectivityData data) {
        if (data == null) {
            empty_tv.setVisibility(VISIBLE);
            content_layout.setVisibility(GONE);
            card_bg.setVisibility(GONE);
            confirm_btn.setVisibility(GONE);
        } else {
            empty_tv.setVisibility(GONE);
            content_layout.setVisibility(VISIBLE);
            card_bg.setVisibility(VISIBLE);
            confirm_btn.setVisibility(VISIBLE);

            market_cnt_tv.setText(data.getMarketEntity());
            market_cnt_unit_tv.setText(data.getMarketEntityUnit());
            factory_cnt_tv.setText(data.getFactory());
            factory_cnt_unit_tv.setText(data.getFactoryUnit());
        }

    }

    /**
     * 跳转到详情页
     */
    public void toDetail() {
        // Uses the values loadData left behind. With a null menuCode, component is null and
        // identity is empty.
        String componentCode = component;
        String identityCode = identity;

        XCardUserInfo info = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = info.getRealOrganId();
        // Here the GROUP_LEVEL identity selects getOrganId(), unlike the GENERALMANAGER check in
        // loadData. orgId below always carries the real organ id.
        if (identityCode.equals("GROUP_LEVEL")) {
            organId = info.getOrganId();
        }
        String orgId = info.getRealOrganId();


        XCardHelper.INSTANCE().with(mContext)
                .toNextPageFold(menuName, h5Path, componentCode, identityCode, "", "", organId, orgId, "", false,"");

        // After navigation starts, passes XHelper's point call a label built from menuName.
        XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");
    }

}
