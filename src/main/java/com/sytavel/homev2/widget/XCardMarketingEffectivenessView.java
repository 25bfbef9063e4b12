/*
 * Shows one card with three marketing-effectiveness figures for the user's organisation and opens
 * a detail page when they are tapped. The view loads its own data. init inflates and binds the
 * layout, then calls loadData, which splits menuCode into component and identity, picks an org id
 * and requests the card data. The reply goes to refreshView, which switches between the figures
 * and the empty hint. toDetail reuses the component and identity set by loadData and also records
 * a click event through XHelper.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

/**
 * 营销效益
 */
public class XCardMarketingEffectivenessView extends LinearLayout {

    public static final String TAG = "devuser";

    private Context mContext;

    private TextView empty_tv;
    private LinearLayout content_layout;
    private TextView expenditure_amount_tv;
    private TextView sign_cost_ratio_tv;
    private TextView channel_cost_ratio_tv;

    private boolean isHalf;
    private String menuCode;
    private String menuName;
    private String h5Path;
    private String component;
    /**
     * Assigned only in loadData, after the null check on menuCode.
     */
    private String identity;

    /**
     * This constructor and the XML ones also reach loadData, which shows the empty hint when
     * menuCode is unset. Only the
     * five-argument constructor assigns menuCode.
     */
    public XCardMarketingEffectivenessView(Context context) {
        this(context, null);
    }

    /**
     * Fields are assigned before init because init calls loadData straight away and loadData reads
     * menuCode; without this order the card would show only the empty hint.
     */
    public XCardMarketingEffectivenessView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    public XCardMarketingEffectivenessView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardMarketingEffectivenessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.x_card_marketing_effectiveness_view, this, true);

        initView(view);
        // Loading starts as soon as the views are bound, so each construction with a non-null
        // menuCode sends one request.
        loadData();
    }

    private void initView(View view) {
        empty_tv = view.findViewById(R.id.empty_tv);
        content_layout = view.findViewById(R.id.content_layout);
        expenditure_amount_tv = view.findViewById(R.id.expenditure_amount_tv);
        sign_cost_ratio_tv = view.findViewById(R.id.sign_cost_ratio_tv);
        channel_cost_ratio_tv = view.findViewById(R.id.channel_cost_ratio_tv);

        // The whole figures block is the tap target, and it is visible only after refreshView has
        // shown figures.
        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });

    }

    private void loadData() {
        if (menuCode == null) {
            content_layout.setVisibility(View.GONE);
            empty_tv.setVisibility(View.VISIBLE);
            return;
        }
        // Example: "SALES&GENERALMANAGER" gives component "SALES" and identity "GENERALMANAGER".
        // Without "&", identity stays "".
        String[] split = menuCode.split("&");
        component = split[0];

        identity = "";
        if(split.length > 1){
            identity = split[1];
        }

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();

        String params = realOrganId;
        // The organ id replaces the real organ id only when both conditions hold. A GENERALMANAGER
        // identity whose getIsBelongWhOvuGroup() is not 1 still sends the real organ id. This rule
        // differs from the GROUP_LEVEL rule in toDetail.
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            params = userInfo.getOrganId();
        }

        // split[0] equals component. The org id and identity are sent with it, and the reply's
        // nested data supplies the marketing figures.
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getInfoCardData(split[0], params, identity)
                .enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                        // Each level of the reply is checked. A missing level at any depth shows
                        // the empty hint, just as a failed call does.
                        if (resp != null && resp.getData() != null && resp.getData().getData() != null) {
                            XCardInfoTabInfo.DataBean.MarketingEffectivenessData marketingEffectiveness = resp.getData().getData().getMarketingEffectiveness();

                            refreshView(marketingEffectiveness);
                        }else{
                            content_layout.setVisibility(View.GONE);
                            empty_tv.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        content_layout.setVisibility(View.GONE);
                        empty_tv.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * A null argument shows the empty hint. Otherwise the three texts are set exactly as the bean
     * returns them, with no formatting.
     */
    public void refreshView(XCardInfoTabInfo.DataBean.MarketingEffectivenessData marketingEffectiveness) {
        if(marketingEffectiveness == null){
            content_layout.setVisibility(View.GONE);
            empty_tv.setVisibility(View.VISIBLE);
        }else{
            content_layout.setVisibility(View.VISIBLE);
            empty_tv.setVisibility(View.GONE);

            expenditure_amount_tv.setText(marketingEffectiveness.getExpenditureAmount());
            sign_cost_ratio_tv.setText(marketingEffectiveness.getSignCostRatio());
            channel_cost_ratio_tv.setText(marketingEffectiveness.getChannelCostRatio());
        }

    }

    public void toDetail() {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();

        String params = realOrganId;
        if (identity.equals("GROUP_LEVEL")) {
            params = userInfo.getOrganId();
        }

        String jobCode = userInfo.getRealOrganId();

        // Uses the longer toNextPage overload. Empty strings and false fill the remaining
        // positions, the chosen org id goes in params, and the real organ id goes in jobCode.
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, "", "", params, jobCode, "", false, "");

        // The event name is built from menuName; for a menu named Sales it is 首页-Sales-点击.
        XHelper.INSTANCE()
                .init(mContext)
                .point("首页-" + menuName + "-点击");
    }
}
