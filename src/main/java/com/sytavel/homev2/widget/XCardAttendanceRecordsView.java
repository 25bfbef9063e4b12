/*
 * Shows one company's attendance at a time: its name, the people listed as travelling and the
 * people on leave, with an expandable list of all companies to pick from. On creation it splits
 * menuCode into a component and an identity, picks an organ id from the stored user info, and
 * requests the card data; a successful reply fills infoList and shows its first entry. The
 * show-more toggle and the detail list both work on the shared infoList and isFold state. Choosing
 * a company collapses the list, refreshes the fields and asks XCardHelper to follow that company.
 * Taps and toggles also record analytics points through XHelper.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.solmedex.ovucomponents.XCardAttendanceRecordsDetailView;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardAttendanceRecordsView extends LinearLayout {
    public static final String TAG = "xcard";
    private Context mContext;
    private TextView empty_tv;
    private LinearLayout content_layout;
    private TextView organ_name_tv;
    private TextView away_tv;
    private TextView leave_tv;
    private XCardAttendanceRecordsDetailView x_card_detail_view;
    private View space_view;
    private View show_more_view;
    private ImageView fold_icon_iv;

    /**
     * Holds "component" or "component&identity"; only the four-argument constructor sets it, so
     * views inflated from XML leave it null and loadData returns at once.
     */
    private String menuCode;
    private String menuName;
    private String component;
    /**
     * Filled by the network callback and read by refreshView, the toggle and the item listener;
     * every position passed to refreshView indexes into it.
     */
    private List<XCardInfoTabInfo.DataBean.AttendanceListData> infoList = new ArrayList<>();
    /**
     * True means the detail list is treated as collapsed; each show-more click flips it before the
     * visibility is chosen.
     */
    private boolean isFold = true;
    private boolean isHalf = false;//true-半卡样式
    public XCardAttendanceRecordsView(Context context) {
        this(context, null);
    }

    public XCardAttendanceRecordsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardAttendanceRecordsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The only constructor that sets menuCode and menuName, so it is the one whose init actually
     * sends a request.
     */
    public XCardAttendanceRecordsView(Context context, boolean isHalf, String menuCode, String menuName) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        init(context);
    }

    /**
     * Views must be bound before loadData, because the response callback calls refreshView, which
     * writes to them.
     */
    private void init(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.x_card_attendance_records_view, this, true);
        initView(rootView);
        loadData();
    }

    private void initView(View rootView) {
        empty_tv = rootView.findViewById(R.id.empty_tv);
        content_layout = rootView.findViewById(R.id.content_layout);
        organ_name_tv = rootView.findViewById(R.id.organ_name_tv);
        away_tv = rootView.findViewById(R.id.away_tv);
        leave_tv = rootView.findViewById(R.id.leave_tv);
        x_card_detail_view = rootView.findViewById(R.id.x_card_detail_view);
        space_view = rootView.findViewById(R.id.space_view);
        show_more_view = rootView.findViewById(R.id.show_more_view);
        fold_icon_iv = rootView.findViewById(R.id.fold_icon_iv);

        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, so the branch below acts on the new state: starting
                // from true it becomes false and the list is shown.
                isFold = !isFold;
                if (isFold){
                    x_card_detail_view.setVisibility(GONE);
                    fold_icon_iv.setImageResource(R.drawable.content_unfold_icon);
                }else {
                    x_card_detail_view.setVisibility(VISIBLE);
                    // The list is given infoList again on every expand, so it sees the selection
                    // flags set by the latest refreshView.
                    x_card_detail_view.setParams(infoList);
                    fold_icon_iv.setImageResource(R.drawable.content_fold_icon);
                }
                // The point text ends with the collapse suffix when the list has just closed and
                // with the expand suffix when it has just opened.
                XHelper.INSTANCE().init(mContext).point("首页-管理指标-"+ menuName + (isFold ? "-收缩" : "-展开"));
            }
        });
        x_card_detail_view.setOnChildClickListener(new XCardAttendanceRecordsDetailView.OnChildClickListener() {
            @Override
            public void onItemClick(int position) {
                // Running the show-more listener flips isFold, which collapses the list when it
                // was open, and logs that point.
                show_more_view.performClick();
                // needRequest is true here, so refreshView also calls toFollowCard for the chosen
                // company.
                refreshView(position, true);
                // The size check only guards the lookup of the company name for the analytics
                // point.
                if (infoList.size() > position) {
                    XCardInfoTabInfo.DataBean.AttendanceListData attendanceListData = infoList.get(position);
                    XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-" + attendanceListData.getCompanyName()+"-选择公司");
                }
            }

            @Override
            public void onMoreClick() {
                Log.i(TAG, "onMoreClick: 查看更多数据");
            }
        });
        content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the content area only shows a toast and records a point; no page is
                // opened.
                ToastUtils.show(mContext,"暂无更多详情");
                XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-" + "点击");
            }
        });

    }

    private void loadData() {
        if (menuCode == null) {
            return;
        }
        // Example: "TP_X&GENERALMANAGER" gives component "TP_X" and identity "GENERALMANAGER";
        // without "&" the identity stays empty.
        String[] split = menuCode.split("&");
        component = split[0];
        String identity = "";
        if (split.length > 1) {
            identity = split[1];
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();
        // Only the GENERALMANAGER identity with isBelongWhOvuGroup equal to 1 uses getOrganId;
        // every other case sends getRealOrganId.
        String organId = identity.equals("GENERALMANAGER")?(userInfo.getIsBelongWhOvuGroup() == 1?userInfo.getOrganId():realOrganId):realOrganId;

        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getInfoCardData(component, organId, identity)
                .enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<XCardInfoTabInfo> data) {
                        // A reply missing any of the three levels keeps the previous list and
                        // views.
                        if (data == null || data.getData() == null || data.getData().getData() == null) {
                            return;
                        }
                        // Clearing before adding replaces the old entries rather than appending to
                        // them.
                        infoList.clear();
                        List<XCardInfoTabInfo.DataBean.AttendanceListData> attendanceList = data.getData().getData().getAttendanceList();
                        infoList.addAll(attendanceList);
                        // An empty list returns before refreshView, which would throw on
                        // infoList.get(0); the fields keep whatever they showed before.
                        if (infoList.isEmpty()){
                            Log.i(TAG, "出勤情况--暂无");
                            return;
                        }
                        // needRequest is false on the initial load, so the first company is shown
                        // without a follow request.
                        refreshView(0, false);
                    }

                    @Override
                    protected void onFail(String msg, int code) {

                    }
                });
    }

    /**
     * Needs a non-empty infoList and 0 <= position < size, or get(position) throws; needRequest
     * decides whether XCardHelper is told to follow the selected company.
     */
    public void refreshView(int position, boolean needRequest) {
        // The spacer and the show-more control appear only when there are at least two companies
        // to switch between.
        space_view.setVisibility(infoList.size() > 1 ? VISIBLE : GONE);
        show_more_view.setVisibility(infoList.size() > 1 ? VISIBLE : GONE);

        // Exactly one entry is marked selected; with three entries and position 1 the flags become
        // false, true, false.
        for (int i = 0; i < infoList.size(); i++) {
            infoList.get(i).setSelected(i == position);
        }
        XCardInfoTabInfo.DataBean.AttendanceListData attendanceListData = infoList.get(position);
        if (needRequest){
            XCardHelper.INSTANCE().with(mContext).toFollowCard(component, attendanceListData.getCompanyId());
        }

        organ_name_tv.setText(attendanceListData.getCompanyName());

        List<String> travelPersons = attendanceListData.getTravelPersons();
        if (travelPersons != null && !travelPersons.isEmpty()) {
            // Names are joined with "、", so a list of "A" and "B" shows as "A、B"; a null or empty
            // list shows the fixed placeholder instead.
            String travelText = String.join("、", travelPersons);
            away_tv.setText(travelText);
        } else {
            away_tv.setText("暂无");
        }

        List<String> leavePersons = attendanceListData.getLeavePersons();
        if (leavePersons != null && !leavePersons.isEmpty()) {
            String leaveText = String.join("、", leavePersons);
            leave_tv.setText(leaveText);
        } else {
            leave_tv.setText("暂无");
        }

        // Both text views are set selected because TextView only runs a marquee ellipsize while
        // the view is selected.
        away_tv.setSelected(true);
        leave_tv.setSelected(true);

    }
}
