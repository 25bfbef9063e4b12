/*
 * Shows a full-width attendance card with the month's normal and abnormal day counts, and routes
 * its taps to the detail page through XCardHelper.toNextPageFold. The four-argument constructor
 * assigns menuCode, menuName and h5Path. init then inflates the layout, binds the click listeners
 * and calls loadData immediately. loadData splits the menu code into component and identity, picks
 * the organization id and enqueues the request, and its callback fills the two count views.
 * toDetail reuses component and identity, so it depends on loadData having run past its null
 * check.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.MyApplication;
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

public class XCardMonthAttendanceView extends LinearLayout {
    private String tag = "XCardMonthAttendanceView";

    private Context mContext;

    private TextView name_tv;
    private TextView normal_tv;
    private TextView abnormal_tv;
    private LinearLayout more_ll;
    private LinearLayout action_ll;
    private LinearLayout content_ll;

    private String component;
    private String identity;
    private String menuCode, menuName, h5Path;

    public XCardMonthAttendanceView(Context context) {
        this(context,null);
    }

    public XCardMonthAttendanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardMonthAttendanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XCardMonthAttendanceView( Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        // Only a non-empty path overwrites the static MyApplication.attendanceUrl, so that value
        // is shared application-wide and holds the last non-empty path given to a card.
        if(h5Path!=null && h5Path.length()>0){
            MyApplication.attendanceUrl = h5Path;
        }
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.x_card_attendance_view, this, true);

        name_tv = root.findViewById(R.id.name_tv);
        normal_tv = root.findViewById(R.id.normal_tv);
        abnormal_tv = root.findViewById(R.id.abnormal_tv);
        more_ll = root.findViewById(R.id.more_ll);
        action_ll = root.findViewById(R.id.action_ll);
        content_ll = root.findViewById(R.id.content_ll);

        if (menuName != null && menuName.length() > 0) {
            name_tv.setText(menuName);
        }

        // The more and content areas send the same tracking label and the action area a different
        // one, but all three call toDetail first.
        more_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
                XHelper.INSTANCE().init(mContext)
                        .point("首页-考勤管理-查看更多");
            }
        });
        content_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
                XHelper.INSTANCE().init(mContext)
                        .point("首页-考勤管理-查看更多");
            }
        });
        action_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
                XHelper.INSTANCE().init(mContext)
                        .point("首页-考勤管理-异常申请");
            }
        });

        loadData();
    }

    public void loadData() {
        Log.e(tag, "loadData:");
        Log.e(tag, "menuCode: " + menuCode);
        Log.e(tag, "menuName: " + menuName);

        // 菜单编码格式：组件名&身份
        if (menuCode == null) {
            // Views inflated from XML reach here with menuCode null, so no request is made and
            // component and identity stay null.
            return;
        }
        // Splitting "attendance&GENERALMANAGER" on "&" yields ["attendance", "GENERALMANAGER"].
        // With no "&" the array has one element and identity stays the empty string, so the equals
        // call below never sees null.
        String[] codeSplit = menuCode.split("&");
        component = codeSplit[0];
        identity = "";
        if(codeSplit.length>1){
            identity = codeSplit[1];
        }

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        String organId = realOrganId;
        // Example: identity GENERALMANAGER with the group flag 1 sends getOrganId().
        // GENERALMANAGER with flag 0, or any other identity, sends the real organ id.
        if(identity.equals("GENERALMANAGER")&&userInfo.getIsBelongWhOvuGroup()==1){
            organId = userInfo.getOrganId();
        }

        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        // codeSplit[0] is the same value as component; it is sent with the chosen organization id
        // and the identity.
        requestService.getInfoCardData(codeSplit[0],organId,identity).enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                Log.e(tag, "onSuccess resp");

                // A null response or payload returns quietly, leaving the counts as the layout
                // drew them.
                if (resp == null || resp.getData() == null) {
                    return;
                }

                XCardInfoTabInfo.DataBean.MonthAttendanceData monthData = resp.getData().getData().getAttendance_management();
                if (monthData == null) {
                    Log.e(tag, "monthData为空");
                    return;
                }
                Log.e(tag, "normalDays:" + monthData.normalDays());
                Log.e(tag, "abnormalDays:" + monthData.abnormalDays());
                Log.e(tag, "monthStr:" + monthData.monthStr());

                // 更新显示
                normal_tv.setText(monthData.normalDays());
                abnormal_tv.setText(monthData.abnormalDays());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Failures are only logged, and the card keeps its previous counts.
                Log.e(tag, "onFail msg: " + msg);
            }
        });
    }

    public void toDetail() {
        Log.e(tag, "toDetail:" + h5Path);

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);

        // 根据用户所处的工作场景，决定其访问h5所需的族群id是工作场景id还是实际所属组织id
        String realOrganId = userInfo.getRealOrganId();
        String organId = realOrganId;
        // Unlike loadData, the switch here depends only on GROUP_LEVEL. identity is null only if
        // loadData has not set it.
        if(identity!=null && identity.equals("GROUP_LEVEL")){
            organId = userInfo.getOrganId();
        }

        // mainOrgName is given the real organ id, the same value read into realOrganId.
        String mainOrgName = userInfo.getRealOrganId();
        // component and identity come from loadData; the empty strings and false fill the other
        // toNextPageFold parameters.
        XCardHelper.INSTANCE().with(mContext).toNextPageFold(menuName, h5Path,component, identity, "","",organId,
                mainOrgName,"",false,"");
    }
}
