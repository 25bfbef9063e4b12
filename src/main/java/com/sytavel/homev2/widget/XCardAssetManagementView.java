/*
 * Shows an asset-management summary card with a total amount, its unit and two asset counts, or an
 * empty message. The card is filled from one request and opens a detail page when tapped. loadData
 * parses menuCode into component and identity, picks an organ id and requests the card data; the
 * result either fills the four text views or shows empty_tv. toDetail reuses the parsed identity
 * and component to choose an organ id and navigate through XCardHelper.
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

public class XCardAssetManagementView extends LinearLayout {
    public static final String TAG = "devlog";
    private Context mContext;
    private String menuCode, menuName, component, h5Path, identity;
    private boolean isHalf;

    private TextView empty_tv;
    private LinearLayout content_layout;
    private TextView total_amount_tv, amount_unit_tv, fixed_assets_num_tv, non_operating_assets_num_tv;

    public XCardAssetManagementView(Context context) {
        this(context, null);
    }

    /**
     * The fields are set before init because init calls loadData, which reads menuCode.
     */
    public XCardAssetManagementView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    public XCardAssetManagementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML constructors leave menuCode null, so loadData sends no request and the layout keeps
     * its initial visibility.
     */
    public XCardAssetManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_asset_management_view, this, true);
        initView(view);
        // 加载数据
        loadData();
    }

    private void initView(View view) {
        empty_tv = view.findViewById(R.id.empty_tv);
        content_layout = view.findViewById(R.id.content_layout);
        total_amount_tv = view.findViewById(R.id.total_amount_tv);
        amount_unit_tv = view.findViewById(R.id.amount_unit_tv);
        fixed_assets_num_tv = view.findViewById(R.id.fixed_assets_num_tv);
        non_operating_assets_num_tv = view.findViewById(R.id.non_operating_assets_num_tv);


        // 点击
        content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Without a menuCode nothing is requested. Otherwise it is in the form "component&identity".
        // With no '&', identity is "".
        if (menuCode == null) {
            // identity is set to "" even when no request is made, so toDetail can call
            // identity.equals without a null check.
            identity = "";
            return;
        }
        String[] res = menuCode.split("&");
        component = res[0];
        identity = "";
        if (res.length > 1) {
            identity = res[1];
        }
        XCardUserInfo info = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = info.getRealOrganId();
        // The group-level organ id is used only when the identity is GENERALMANAGER and the
        // membership flag is exactly 1; otherwise the real organ id stays.
        if (identity.equals("GENERALMANAGER")) {
            // 如果是总经理身份，且为公司成员时，请求集团层面的数据
            if (info.getIsBelongWhOvuGroup() == 1) {
                organId = info.getOrganId();
            }
        }
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getInfoCardData(res[0], organId, identity).enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {

            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> result) {
                // A missing result, missing outer data or missing inner data all show the empty
                // message.
                if (result != null && result.getData() != null && result.getData().getData() != null) {
                    XCardInfoTabInfo.DataBean.AssetManagementData data = result.getData().getData().getAsset_management();
                    if (data == null) {
                        content_layout.setVisibility(View.GONE);
                        empty_tv.setVisibility(View.VISIBLE);
                    } else {
                        content_layout.setVisibility(View.VISIBLE);
                        empty_tv.setVisibility(View.GONE);
                        refreshView(data);
                    }
                } else {// 无资产数据
                    content_layout.setVisibility(View.GONE);
                    empty_tv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Unlike a card that only logs failures, a failed request here also switches to
                // the empty message.
                content_layout.setVisibility(View.GONE);
                empty_tv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each text view is filled straight from its getter with no formatting.
     */
    public void refreshView(XCardInfoTabInfo.DataBean.AssetManagementData info) {
        total_amount_tv.setText(info.getTotalAmount());
        amount_unit_tv.setText(info.getAmountUnit());
        fixed_assets_num_tv.setText(info.getFixedAssetsNum());
        non_operating_assets_num_tv.setText(info.getNonOperatingAssetsNum());
    }

    /**
     * 点击
     */
    public void toDetail() {
        // toDetail uses the identity parsed in loadData; only GROUP_LEVEL switches organId to
        // getOrganId, while subId always stays the real organ id.
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        if (identity.equals("GROUP_LEVEL")){
            organId = userInfo.getOrganId();
        }

        String subId = userInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName,h5Path,component,identity,
                "","",organId,subId,"",false,"");
        // The event name embeds menuName, e.g. a menuName of "Assets" records "首页-Assets-点击".
        XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");

    }

}
