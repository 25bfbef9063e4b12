/*
 * A compound card view that shows monthly vehicle statistics (trip count, mileage and fee, with
 * units) fetched from a Retrofit service. The five-argument constructor sets the menu fields and
 * then inflates the layout and requests the data. The XML constructors leave menuCode null, so
 * they send no request. The menu code is split on "&" into a component and an identity, and the
 * identity chooses which organisation id is sent to the service and which is passed to the next
 * page. A successful response is stored in info and rendered. Clicking the content opens a detail
 * page and records a tracking event, but only once info is loaded.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.bean.VehicleReq;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.bean.XCardVehicleManagementInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

public class XCardVehicleManagementView extends LinearLayout {
    public static final String TAG = "xcard";
    private Context mContext;
    private LinearLayout content_layout;
    private TextView bus_num_tv; // 本月车次
    private TextView total_mileage_tv; // 本月行驶里程
    private TextView total_money_tv; // 本月车费
    private TextView kil_unit_tv; // 里程单位
    private TextView fee_unit_tv; // 费用单位
    /**
     * Stays null until a successful response arrives. It gates toDetail, and refreshView reads it.
     */
    private XCardVehicleManagementInfo info;
    private String menuName; // 卡片名称
    private String h5Path;
    private String menuCode;
    private boolean isHalf;
    private String component;
    /**
     * Both fields are filled by loadData from menuCode. They stay null when menuCode is null.
     */
    private String identity;

    public XCardVehicleManagementView(Context context) {
        this(context, null);
    }

    public XCardVehicleManagementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardVehicleManagementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The fields are assigned before init, because init calls loadData, which reads menuCode.
     */
    public XCardVehicleManagementView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.x_card_vehicle_management_view, this, true);
        initView(view);

        // The request is sent during construction.
        loadData();
    }

    private void initView(View view) {
        content_layout = (LinearLayout) view.findViewById(R.id.content_layout);
        bus_num_tv = (TextView) view.findViewById(R.id.bus_num_tv);
        total_mileage_tv = (TextView) view.findViewById(R.id.total_mileage_tv);
        total_money_tv = (TextView) view.findViewById(R.id.total_money_tv);
        kil_unit_tv = (TextView) view.findViewById(R.id.kil_unit_tv);
        fee_unit_tv = (TextView) view.findViewById(R.id.fee_unit_tv);

        content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });
    }

    /**
     * 接口获取用车统计数据
     */
    private void loadData() {
        if (menuCode == null) {
            return;
        }
        // "ABC&GENERALMANAGER" gives the component "ABC" and the identity "GENERALMANAGER". A code
        // without "&" gives an empty identity.
        String[] menusArr = menuCode.split("&");
        component = menusArr[0];
        identity = "";
        if (menusArr.length > 1) {
            identity = menusArr[1];
        }
        // The returned user info is used without a null check.
        XCardUserInfo xCardUserInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = xCardUserInfo.getRealOrganId();
        // 默认取实际的 realOrganId
        String organId = realOrganId;

        // 总经理身份，且所在机构属于集团
        if (identity.equals("GENERALMANAGER")) {
            // The group organisation id replaces realOrganId only when the identity is
            // GENERALMANAGER and the group flag equals 1.
            if (xCardUserInfo.getIsBelongWhOvuGroup() == 1) {
                // 如果属于集团 传集团的id
                organId = xCardUserInfo.getOrganId();
            }
        }

        // menusArr[0] is the same value as component.
        VehicleReq req = new VehicleReq(menusArr[0], organId, identity);
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getStatisticsCarInfo(req)
                .enqueue(new MyCallback<Result<XCardVehicleManagementInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<XCardVehicleManagementInfo> resp) {
                        // A null response or null data leaves info and the view unchanged. onFail
                        // is empty, so failures are silent.
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        info = resp.getData();
                        refreshView();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }

    public void refreshView() {
        // Expects info to be set. It is called from onSuccess after info is assigned.
        bus_num_tv.setText(info.getCarNum());
        total_mileage_tv.setText(info.getTotalCarMonthMileage());
        total_money_tv.setText(info.getTotalCarMonthMoney());
        // Empty units leave the unit text views at whatever the layout set.
        if (!TextUtils.isEmpty(info.getKilUnit())) {
            kil_unit_tv.setText(info.getKilUnit());
        }
        if (!TextUtils.isEmpty(info.getFeeUnit())) {
            fee_unit_tv.setText(info.getFeeUnit());
        }
    }

    public void toDetail() {
        // 数据尚未加载完成时不跳转
        if (info == null) {
            return;
        }
        XCardUserInfo xCardUserInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = xCardUserInfo.getRealOrganId();
        String organId = realOrganId;
        // On click, only the GROUP_LEVEL identity selects the group organisation id. This is a
        // different identity from the one checked in loadData.
        if (identity.equals("GROUP_LEVEL")) {
            // 集团层级需要传入集团的 organId
            organId = xCardUserInfo.getOrganId();
        }

        String componentSecondCode = "";
        // Takes the organisation id from the response, or "" when it is empty.
        if (!TextUtils.isEmpty(info.getOrganId())) {
            componentSecondCode = info.getOrganId();
        }

        // The same realOrganId value is passed again as a separate argument.
        String tempUuid = xCardUserInfo.getRealOrganId();

        // Opens the next page with the menu name, H5 path, the parsed component and identity, and
        // the organisation ids chosen above.
        XCardHelper.INSTANCE().with(mContext)
                .toNextPage(menuName, h5Path, component, identity, componentSecondCode, info.getOrganName(), organId, tempUuid, "", Boolean.valueOf(false), "");

        // 车辆管理卡片点击埋点
        XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");
    }

}
