/*
 * Shows a titled list of group report statistics supplied by the caller. setParams splits menuCode
 * into component and identity, refills infoList and rebuilds the adapter. It must run before the
 * title is tapped, because toDetail calls equals on identity. Tapping a row only logs its
 * position. Tapping the title opens h5Path through toDetail, which chooses the organ id by
 * identity and hands the call to XCardHelper.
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
import com.sytavel.homev2.util.XCardHelper;
import com.solmedex.ovucomponents.adapter.XCardGroupReportRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 数字卡片 集团战报
 */
public class XCardGroupReportView extends LinearLayout {

    public static final String TAG = "xcard_dev";

    private boolean isHalf;
    private String menuCode;
    private String menuName;
    private String h5Path;
    private Context mContext;
    private LinearLayout title_ll;
    private TextView empty_tv;
    private RecyclerView content_rv;

    private XCardGroupReportRvAdapter adapter;
    private List<XCardInfoTabInfo.DataBean.ReportStatListData> infoList = new ArrayList<>();
    private String component;
    /**
     * These two fields are parsed from menuCode in setParams and stay null until then.
     */
    private String identity;

    public XCardGroupReportView(Context context) {
        this(context, null);
    }

    public XCardGroupReportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardGroupReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Fields are assigned before init, and h5Path is only read later, when the title is tapped.
     */
    public XCardGroupReportView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View layoutView = LayoutInflater.from(context).inflate(R.layout.x_card_group_report_view, this, true);
        initView(layoutView);
    }

    private void initView(View layoutView) {
        title_ll = layoutView.findViewById(R.id.title_ll);
        empty_tv = layoutView.findViewById(R.id.empty_tv);
        content_rv = layoutView.findViewById(R.id.content_rv);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        content_rv.setLayoutManager(manager);

        title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail(h5Path);
            }
        });
    }

    public void setParams(List<XCardInfoTabInfo.DataBean.ReportStatListData> list) {

        // Example: "X&GROUP_LEVEL" gives component "X" and identity "GROUP_LEVEL". "X" or "X&"
        // gives identity "", because split drops trailing empty strings.
        String[] array = menuCode.split("&");

        component = array[0];

        identity = "";
        if (array.length > 1) {
            identity = array[1];
        }

        infoList.clear();

        // A null list is treated as empty, so the empty text shows and the adapter has no rows.
        if (list != null) {
            infoList.addAll(list);
        }

        Log.i(TAG, "集团战报-setParams: " + infoList.size());
        refreshView();
    }

    public void refreshView() {
        // The empty text is visible exactly when infoList has no items, and the adapter is
        // recreated on every call.
        empty_tv.setVisibility(infoList.isEmpty() ? VISIBLE : GONE);
        adapter = new XCardGroupReportRvAdapter(mContext, infoList, new XCardGroupReportRvAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Row taps only log the position, and nothing navigates from a row.
                Log.i(TAG, "onClick: " + position);
            }
        });

        content_rv.setAdapter(adapter);
    }

    /**
     * Called from the title click with h5Path. identity is null until setParams has run.
     */
    public void toDetail(String url) {

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String realOrganId = userInfo.getRealOrganId();

        String organId = realOrganId;

        // 集团权限时改用 organId
        if (identity.equals("GROUP_LEVEL")) {
            organId = userInfo.getOrganId();
        }

        // By default both organId and organLevel carry the real organ id, and GROUP_LEVEL swaps
        // only organId to getOrganId.
        String organLevel = userInfo.getRealOrganId();
        XCardHelper.INSTANCE().with(mContext)
                .toNextPage(menuName, url, component, identity, "", organId, organLevel);
    }
}
