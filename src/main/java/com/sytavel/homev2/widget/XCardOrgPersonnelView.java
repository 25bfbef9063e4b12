/*
 * Shows an organisation and staff summary card: four count labels above a list of in/out flow
 * entries, all filled from one network request. Construction inflates the layout, wires the row
 * and card clicks, and calls loadData only when a menuCode was given, which happens only through
 * the five-argument constructor. loadData splits menuCode into component and identity, picks an
 * organ id from the stored user info, and on a response either shows the empty label or hands the
 * data to refreshView. refreshView rewrites the labels and refills the shared infoList that the
 * adapter reads. A tap on a row or on the card goes to toDetail, which opens the detail page and
 * logs a tracking point.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.adapter.XCardOrgPersonnelRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardOrgPersonnelView extends LinearLayout {

    public static final String TAG = "wangw";

    private Context mContext;
    private boolean isHalf;
    private String menuName;
    private LinearLayout card_layout;
    private TextView card_name_tv;
    private LinearLayout title_ll;
    private TextView organ_cnt_tv;
    private TextView staff_cnt_tv;
    private TextView zjl_cnt_tv;
    private TextView dy_cnt_tv;
    private RecyclerView inout_flow_rv;
    /**
     * This same list instance is handed to the adapter, and refreshView changes it in place before
     * notifying, so it must be refilled rather than reassigned.
     */
    private List<XCardInfoTabInfo.DataBean.OrganizationPersonnelData.InOutListData> infoList = new ArrayList<>();
    private XCardOrgPersonnelRvAdapter rvAdapter;
    private String menuCode;
    /**
     * Starting at "" keeps identity.equals in toDetail from failing when loadData never ran, as
     * with the layout-inflation constructors.
     */
    private String identity = "";
    private String h5Path;
    private String component;
    private LinearLayout content_layout;
    private TextView empty_tv;


    public XCardOrgPersonnelView(Context context) {
        this(context, null);
    }

    public XCardOrgPersonnelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This path leaves menuCode, menuName and h5Path null, so the title is blank and no data is
     * requested.
     */
    public XCardOrgPersonnelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The fields are assigned before init because init reads menuName for the title and menuCode
     * to decide whether to load.
     */
    public XCardOrgPersonnelView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);

    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_org_personnel_view, this, true);
        card_name_tv = view.findViewById(R.id.card_name_tv);
        card_name_tv.setText(menuName);
        initView(view);

        if (menuCode != null) {
            loadData();
        }
    }

    private void initView(View view) {
        card_layout = view.findViewById(R.id.card_layout);
        title_ll = view.findViewById(R.id.title_ll);
        organ_cnt_tv = view.findViewById(R.id.organ_cnt_tv);
        staff_cnt_tv = view.findViewById(R.id.staff_cnt_tv);
        zjl_cnt_tv = view.findViewById(R.id.zjl_cnt_tv);
        dy_cnt_tv = view.findViewById(R.id.dy_cnt_tv);
        empty_tv = view.findViewById(R.id.empty_tv);
        content_layout = view.findViewById(R.id.content_layout);
        inout_flow_rv = view.findViewById(R.id.inout_flow_rv);

        inout_flow_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The clicked position is ignored: every row opens the same detail page as the card
        // itself.
        rvAdapter = new XCardOrgPersonnelRvAdapter(mContext, infoList, new XCardOrgPersonnelRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Log.i(TAG, "onClick: ");
                toDetail();
            }
        });

        inout_flow_rv.setAdapter(rvAdapter);

        card_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });

    }

    private void loadData() {
        // menuCode has the form component&identity; "ABC&GENERALMANAGER" gives component "ABC" and
        // identity "GENERALMANAGER", plain "ABC" leaves identity "", and anything after a second
        // "&" is dropped.
        String[] s = menuCode.split("&");

        component = s[0];
        identity = "";
        if (s.length > 1) {
            identity = s[1];
        }

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        // Only a GENERALMANAGER whose group flag is 1 queries with getOrganId; every other user
        // queries with the real organ id.
        if (identity.equals("GENERALMANAGER") && userInfo.getIsBelongWhOvuGroup() == 1) {
            //总经理
            organId = userInfo.getOrganId();
        }
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getInfoCardData(s[0], organId, identity)
                .enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                        // Returning here changes no visibility, so the card keeps whatever it
                        // showed before.
                        if (resp == null || resp.getData() == null){
                            return;
                        }
                        XCardInfoTabInfo.DataBean.OrganizationPersonnelData organizationPersonnel = resp.getData().getData().getOrganizationPersonnel();
                        if (organizationPersonnel == null) {
                            content_layout.setVisibility(View.GONE);
                            empty_tv.setVisibility(View.VISIBLE);
                        } else {
                            content_layout.setVisibility(View.VISIBLE);
                            empty_tv.setVisibility(View.GONE);
                            refreshView(organizationPersonnel);
                        }

                    }

                    @Override
                    protected void onFail(String msg, int statusCode) {
                        // A failed request hides the counts and list and shows the empty label
                        // instead.
                        content_layout.setVisibility(View.GONE);
                        empty_tv.setVisibility(View.VISIBLE);
                    }
                });
    }

    public void refreshView(XCardInfoTabInfo.DataBean.OrganizationPersonnelData organizationPersonnel) {
        organ_cnt_tv.setText(organizationPersonnel.getOrgCnt());
        staff_cnt_tv.setText(organizationPersonnel.getStaffCnt());
        zjl_cnt_tv.setText(organizationPersonnel.getZjlCnt());
        dy_cnt_tv.setText(organizationPersonnel.getDyCnt());
        // Clearing first makes a repeated load replace the earlier rows instead of appending to
        // them.
        infoList.clear();
        List<XCardInfoTabInfo.DataBean.OrganizationPersonnelData.InOutListData> inOutList = organizationPersonnel.getInOutList();
        if (!inOutList.isEmpty()) {
            infoList.addAll(inOutList);
        }
        // The whole list is redrawn, since rows may have been both removed and added.
        rvAdapter.notifyDataSetChanged();
    }

    /**
     * identity is set in loadData(), which init() runs when menuCode is given; otherwise it stays
     * "". Unlike the query, the organ id here switches on GROUP_LEVEL, not GENERALMANAGER.
     */
    public void toDetail() {
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);

        String organId = userInfo.getRealOrganId();
        if (identity.equals("GROUP_LEVEL")){
            //集团账号
            organId = userInfo.getOrganId();
        }
        // realOrganId is always the real organ id, while organId above switches to getOrganId for
        // GROUP_LEVEL, so the two can differ.
        String realOrganId = userInfo.getRealOrganId();

        XCardHelper.INSTANCE()
                .with(mContext)
                .toNextPageFold(menuName, h5Path, component, identity, "", "", organId, realOrganId, "", false, "");

        // The tracking point name is built from menuName, so a null menuName appears in it as
        // "null".
        XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");
    }
}
