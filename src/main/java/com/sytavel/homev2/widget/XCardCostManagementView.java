/*
 * Shows one cost card with dynamic cost, target cost, their units and a deviation ratio, fetched
 * for an organisation id taken from the stored user info. The programmatic constructor stores
 * menuCode, menuName and h5Path before init, so init can call loadData. The XML constructors leave
 * menuCode null and show the empty state at once. loadData derives component and identity from
 * menuCode, requests the card data and stores costManagement, which refreshView renders or
 * replaces with the empty text. Tapping the content calls toDetail, which opens the next page with
 * the values loadData set.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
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
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

public class XCardCostManagementView extends LinearLayout {

    public static final String TAG = "devlog";
    private Context mContext;

    private String menuCode;
    private String menuName;

    /**
     * Set by loadData from the part of menuCode before the first '&', then passed on by toDetail.
     */
    private String component;

    private String h5Path;

    private boolean isHalf;

    /**
     * The part of menuCode after the first '&', or "" when there is none. It stays null until
     * loadData runs.
     */
    private String identity;

    private TextView empty_tv;

    private LinearLayout content_layout;

    private TextView dynamic_cost_tv;

    private TextView dynamic_cost_unit_tv;

    private TextView target_cost_tv;

    private TextView target_cost_unit_tv;

    private TextView cost_deviation_ratio_tv;

    /**
     * Last fetched data. It stays null until a request returns data, and refreshView treats null
     * as empty.
     */
    private XCardInfoTabInfo.DataBean.CostManagementData costManagement;


    public XCardCostManagementView(Context context) {
        this(context, null);
    }

    public XCardCostManagementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardCostManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Fields are assigned before init, because init chooses between loadData and the empty state
     * by menuCode.
     */
    public XCardCostManagementView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);

    }


    private void init(Context context) {
        mContext = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.x_card_cost_management_view, this, true);
        initView(inflate);
        if (menuCode != null) {
            loadData();
        } else {
            refreshView();
        }
    }

    private void initView(View inflate) {
        empty_tv = (TextView) inflate.findViewById(R.id.empty_tv);
        dynamic_cost_tv = inflate.findViewById(R.id.dynamic_cost_tv);
        dynamic_cost_unit_tv = inflate.findViewById(R.id.dynamic_cost_unit_tv);
        target_cost_tv = inflate.findViewById(R.id.target_cost_tv);
        target_cost_unit_tv = inflate.findViewById(R.id.target_cost_unit_tv);
        cost_deviation_ratio_tv = inflate.findViewById(R.id.cost_deviation_ratio_tv);
        content_layout = (LinearLayout) inflate.findViewById(R.id.content_layout);
        content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });
    }

    /**
     * Sends the real organ id unless identity is GROUP_LEVEL, in which case the user's organ id is
     * sent instead. Relies on the identity that loadData set.
     */
    public void toDetail() {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        }
        String manageOrgId = organId;
        String realOrganId = userInfo.getRealOrganId();
        String manageOrgName = realOrganId;
        XCardHelper.INSTANCE().with(mContext)
                .toNextPage(menuName,h5Path,component,identity,"","",manageOrgId,manageOrgName,"",false,"");

        // Passes XHelper's point a label built from menuName.
        XHelper.INSTANCE().init(mContext).point("首页-"+menuName+"-点击");

    }


    private void loadData() {
        // menuCode 格式: 组件&身份
        String[] split = menuCode.split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) {
            identity = split[1];
        }

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        // Switches to getOrganId only for GENERALMANAGER with getIsBelongWhOvuGroup equal to 1;
        // otherwise the real organ id is queried. The rule differs from the one in toDetail.
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            organId = userInfo.getOrganId();
        }

        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getInfoCardData(split[0], organId, identity)
                .enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<XCardInfoTabInfo> xCardInfoTabInfo) {

                        // A missing response, data or inner data shows the empty text. A null
                        // getCostManagement still goes to refreshView, which shows the same empty
                        // state.
                        if (xCardInfoTabInfo != null && xCardInfoTabInfo.getData() != null && xCardInfoTabInfo.getData().getData() != null) {
                            costManagement = xCardInfoTabInfo.getData().getData().getCostManagement();
                            refreshView();
                        } else {
                            content_layout.setVisibility(View.GONE);
                            empty_tv.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    protected void onFail(String errMsg, int errCode) {
                        // A failed request also shows the empty text, and costManagement keeps any
                        // earlier value.
                        content_layout.setVisibility(View.GONE);
                        empty_tv.setVisibility(View.VISIBLE);
                    }
                });

    }


    /**
     * With no data it shows only the empty text; otherwise it shows the content and fills the five
     * text fields.
     */
    public void refreshView() {
        if (costManagement == null) {
            content_layout.setVisibility(View.GONE);
            empty_tv.setVisibility(View.VISIBLE);
        } else {
            content_layout.setVisibility(View.VISIBLE);
            empty_tv.setVisibility(View.GONE);
            dynamic_cost_tv.setText(costManagement.getDynamicCost());
            dynamic_cost_unit_tv.setText(costManagement.getDynamicCostUnit());
            target_cost_tv.setText(costManagement.getTargetCost());
            target_cost_unit_tv.setText(costManagement.getTargetCostUnit());
            cost_deviation_ratio_tv.setText(costManagement.getCostDeviationRatio());
        }
    }
}
