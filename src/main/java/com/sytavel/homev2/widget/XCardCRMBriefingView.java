/*
 * Shows a card of four CRM counts that fetches its own data while being built and opens a detail
 * page when tapped. init inflates the layout, binds the views and then calls loadData. loadData
 * splits menuCode into component and identity, picks an organ id from the stored user info and
 * enqueues getInfoCardData. Its callback either fills the counters through refreshView or hides
 * the content block behind the empty text. The component and identity fields set by loadData are
 * read again by toDetail when the content block is clicked.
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

public class XCardCRMBriefingView extends LinearLayout {

    public static final String TAG = "xcard_log";

    /**
     * Never null once built, because loadData always runs from init and sets it to "" before its
     * first early return; toDetail relies on this when it calls equals on it.
     */
    private String identity;//身份，如 GENERALMANAGER、GROUP_LEVEL
    private String component;//模块
    private Context mContext;
    private LinearLayout content_layout;
    private TextView empty_tv;
    private TextView follow_customer_count_tv;
    private TextView deal_customer_count_tv;
    private TextView new_customer_count_tv;
    private TextView new_lead_count_tv;

    private boolean isHalf;//是否半屏显示
    private String menuCode;
    private String menuName;
    private String h5Path;

    /**
     * The fields are assigned before init because init calls loadData, which reads menuCode;
     * assigning them afterwards would make loadData see null and return without requesting
     * anything.
     */
    public XCardCRMBriefingView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    public XCardCRMBriefingView(Context context) {
        this(context, null);
    }

    public XCardCRMBriefingView(Context context,  AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Constructors that go through here leave menuCode null, so loadData stops at its null check,
     * no request is sent and identity stays "".
     */
    public XCardCRMBriefingView(Context context,  AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the layout's children are added under this LinearLayout and the
        // returned view is this one.
        View view = inflater.inflate(R.layout.x_card_crm_briefing_view, this, true);
        initView(view);

        // Must run after initView, since the callback changes the visibility of views that
        // initView binds.
        loadData();
    }

    private void initView(View view) {
        empty_tv = (TextView) view.findViewById(R.id.empty_tv);
        content_layout = (LinearLayout) view.findViewById(R.id.content_layout);
        follow_customer_count_tv = (TextView) view.findViewById(R.id.follow_customer_count_tv);
        deal_customer_count_tv = (TextView) view.findViewById(R.id.deal_customer_count_tv);
        new_customer_count_tv = (TextView) view.findViewById(R.id.new_customer_count_tv);
        new_lead_count_tv = (TextView) view.findViewById(R.id.new_lead_count_tv);

        content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });
    }

    private void loadData(){
        // menuCode 格式：component&identity
        identity = "";
        if(menuCode == null){
            return;
        }
        // Example: "abc&GENERALMANAGER" gives component "abc" and identity "GENERALMANAGER"; "abc"
        // alone gives one element, so identity stays "".
        String[] params = menuCode.split("&");
        component = params[0];
        if(params.length > 1){
            identity = params[1];
        }

        XCardUserInfo xCardUserInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = xCardUserInfo.getRealOrganId();
        // Only the GENERALMANAGER identity with the group flag equal to 1 switches to getOrganId;
        // every other identity, or any other flag value, queries with the real organ id.
        if(identity.equals("GENERALMANAGER") && xCardUserInfo.getIsBelongWhOvuGroup() == 1){
            organId = xCardUserInfo.getOrganId();
        }

        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        // params[0] is the same value just stored in component.
        requestService.getInfoCardData(params[0], organId, identity).enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                // A missing response, wrapper or inner data object is treated the same as a failed
                // request: the counters are hidden and the empty text is shown.
                if(resp != null && resp.getData() != null && resp.getData().getData() != null){
                    XCardInfoTabInfo.DataBean.CRMBriefingData data = resp.getData().getData().getCrmBriefing();
                    if(data == null){
                        content_layout.setVisibility(GONE);
                        empty_tv.setVisibility(VISIBLE);
                    }else {
                        content_layout.setVisibility(VISIBLE);
                        empty_tv.setVisibility(GONE);
                        refreshView(data);
                    }

                }else{
                    content_layout.setVisibility(GONE);
                    empty_tv.setVisibility(VISIBLE);
                }
            }

            @Override
            protected void onFail(String message, int code) {
                content_layout.setVisibility(GONE);
                empty_tv.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Only writes the four values into their text views; the visibility switch is done by the
     * caller before this runs.
     */
    public void refreshView(XCardInfoTabInfo.DataBean.CRMBriefingData data){
        follow_customer_count_tv.setText(data.getFollowCustomerCount());
        deal_customer_count_tv.setText(data.getDealCustomerCount());
        new_customer_count_tv.setText(data.getNewCustomerCount());
        new_lead_count_tv.setText(data.getNewLeadCount());
    }

    /**
     * The organ id rule differs from loadData's: here GROUP_LEVEL alone selects getOrganId.
     * superOrganId is always the real organ id, so for any other identity both ids passed on are
     * equal.
     */
    public void toDetail() {
        XCardUserInfo xCardUserInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = xCardUserInfo.getRealOrganId();

        String organId = realOrganId;
        if(identity.equals("GROUP_LEVEL")){
            organId = xCardUserInfo.getOrganId();
        }
        String superOrganId = xCardUserInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext).toNextPage(menuName, h5Path, component, identity, "", "",organId, superOrganId,"",false,"");

        // Records a click point whose label is built from menuName.
        XHelper.INSTANCE().init(mContext).point("首页-"+menuName+"-点击");
    }

}
