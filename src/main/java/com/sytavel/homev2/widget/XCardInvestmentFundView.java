/*
 * Shows an investment and fund card whose whole content area opens a detail page on click. The
 * five-argument constructor stores the menu data, and init inflates the layout, binds the text
 * views and starts loadData. loadData splits menuCode into component and identity, picks an
 * organisation id and sends the info-card request. toDetail reuses that component and identity to
 * build the navigation call through XCardHelper and then passes a click label to XHelper.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.bean.XCardVehicleManagementInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

public class XCardInvestmentFundView extends LinearLayout {
    public static final String TAG = "XCardInvestmentFundView";
    private Context mContext; //上下文
    private boolean isHalf; //半屏卡片,整屏卡片

    private XCardVehicleManagementInfo info;
    private TextView after_number_tv;
    private TextView now_number_tv;
    private TextView before_number_tv;
    private TextView invest_value_tv;
    private TextView fund_value_tv;
    private LinearLayout content_layout;

    private String menuCode;
    private String menuName;
    private String component;
    private String identity;
    private String h5Path;
    public XCardInvestmentFundView(Context context) {
        this(context, null);
    }

    public XCardInvestmentFundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardInvestmentFundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * The only constructor that sets menuCode, menuName and h5Path, all of which are read by
     * loadData and toDetail.
     */
    public XCardInvestmentFundView(Context context, boolean isHalf,String menuCode,String menuName,String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;

        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_investment_fund_view, this, true);
        initView(view);
        // loadData runs here, before any click can happen, so component and identity are already
        // set when toDetail reads them.
        loadData();
    }



    private void initView(View view) {
        content_layout = view.findViewById(R.id.content_layout);
        fund_value_tv = view.findViewById(R.id.fund_value_tv);
        invest_value_tv = view.findViewById(R.id.invest_value_tv);
        before_number_tv = view.findViewById(R.id.before_number_tv);
        now_number_tv = view.findViewById(R.id.now_number_tv);
        after_number_tv = view.findViewById(R.id.after_number_tv);

        // The whole content area acts as one tap target for toDetail.
        content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });
    }

    private void loadData() {
        Log.e(TAG, "loadData:");
        Log.e(TAG, "menuCode: "+menuCode);
        Log.e(TAG, "menuName: "+menuName);
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        // For example "INFO_INVEST&GENERALMANAGER" gives component "INFO_INVEST" and identity
        // "GENERALMANAGER"; without "&" identity stays empty.
        String[] split = menuCode.split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();

        // A general manager whose group flag equals 1 is queried with getOrganId instead of
        // getRealOrganId.
        if (identity.equals("GENERALMANAGER")){
            if (userInfo.getIsBelongWhOvuGroup() == 1){
                organId = userInfo.getOrganId();
            }
        }

        // The request is asynchronous, so the callback runs after loadData has returned.
        requestService.getInfoCardData(split[0],organId, identity).enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> xCardInfoTabInfoResult) {
                Log.e(TAG, "onSuccess");
                if (xCardInfoTabInfoResult != null) {
                    xCardInfoTabInfoResult.getData();

                }
            }

            @Override
            protected void onFail(String errorMsg, int errorCode) {
                Log.e(TAG, "onFail");
            }
        });


    }

    public void refreshView() {
    }

    /**
     * Builds two organisation ids for the next page. The first is identityCodeForNextPage, chosen
     * by identity. The second is organId, taken from info when it carries a non-empty id and
     * otherwise left as the empty string.
     */
    public void toDetail() {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);

        String identityCodeForNextPage = userInfo.getRealOrganId();

        // Only the "GROUP_LEVEL" identity switches to getOrganId; every other identity, including
        // the empty one, uses getRealOrganId.
        if (identity.equals("GROUP_LEVEL")){
            identityCodeForNextPage = userInfo.getOrganId();
        }

        String organId = "";
        // With info null or its id empty, organId stays "" and the organisation name passed on is
        // "" too.
        if (info != null && !TextUtils.isEmpty(info.getOrganId())) {
            organId = info.getOrganId();
        }
        String realOrganId = userInfo.getRealOrganId();

        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity,
                organId, info != null ? info.getOrganName() : "", identityCodeForNextPage, realOrganId, "", false, "");


        // The label is built from menuName and is passed on after the navigation call.
        XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");
    }

}
