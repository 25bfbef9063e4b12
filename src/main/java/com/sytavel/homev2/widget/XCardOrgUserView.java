/*
 * Shows personnel statistics for one organisation at a time, with a header of name and counts, an
 * inflow/outflow bar and a foldable detail list for switching organisations. Construction inflates
 * the layout and wires the clicks, then calls loadData only when a menuCode was given. loadData
 * fills infoList from the response, picks the header variant from identity, shows the fold toggle
 * only for more than one entry outside GENERALMANAGER, and displays entry 0. The current
 * organisation is kept as the selected flag on each infoList entry: refreshView sets it, and
 * toDetail reads it to pick the organ id for the detail page. Picking an entry in the detail list
 * folds the list, selects that entry and reports it through toFollowCard.
 */
package com.sytavel.homev2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.sytavel.R;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.util.XCardHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.solmedex.ovucomponents.XCardOrgUserDetailView;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class XCardOrgUserView extends LinearLayout {

    public static final String TAG = "wangw";
    private Context mContext;
    private boolean isHalf;
    private String menuName;
    private LinearLayout common_header;
    private TextView organ_name_tv;
    private TextView cnt_tv;
    private View progress_placeholder;
    private LinearLayout progress_content;
    private TextView cnt_1_tv;
    private TextView company_cnt_tv;
    private TextView inflow_tv;
    private TextView outflow_tv;
    private XCardOrgUserDetailView x_card_detail_view;
    private String menuCode;
    private String h5Path;
    private String identity;
    /**
     * Each entry carries a selected flag, and after refreshView exactly one entry in the list has
     * it set.
     */
    private List<XCardInfoTabInfo.DataBean.PersonStatisticsData> infoList = new ArrayList<>();
    private String component;
    private ImageView fold_icon_iv;
    private View show_more_view;
    private LinearLayout president_header;
    private boolean isFold = true;
    private View space_view;
    private LinearLayout content_layout;
    private TextView empty_tv;


    public XCardOrgUserView(Context context) {
        this(context, null);
    }

    public XCardOrgUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardOrgUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public XCardOrgUserView(Context context, boolean isHalf, String menuCode, String menuName, String h5Path) {
        super(context);
        this.isHalf = isHalf;
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        init(context);

    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_org_user_view, this, true);
        initView(view);
        if (menuCode != null) {
            loadData();
        }
    }

    private void initView(View view) {
        empty_tv = view.findViewById(R.id.empty_tv);
        content_layout = view.findViewById(R.id.content_layout);
        common_header = view.findViewById(R.id.common_header);
        president_header = view.findViewById(R.id.president_header);
        organ_name_tv = view.findViewById(R.id.organ_name_tv);
        cnt_tv = view.findViewById(R.id.cnt_tv);
        progress_placeholder = view.findViewById(R.id.progress_placeholder);
        progress_content = view.findViewById(R.id.progress_content);
        cnt_1_tv = view.findViewById(R.id.cnt_1_tv);
        company_cnt_tv = view.findViewById(R.id.company_cnt_tv);
        inflow_tv = view.findViewById(R.id.inflow_tv);
        outflow_tv = view.findViewById(R.id.outflow_tv);
        x_card_detail_view = view.findViewById(R.id.x_card_detail_view);
        space_view = view.findViewById(R.id.space_view);
        show_more_view = view.findViewById(R.id.show_more_view);
        fold_icon_iv = view.findViewById(R.id.fold_icon_iv);
        // Each tap flips isFold, which starts true. Unfolding passes infoList again so the list
        // shows the current selection flags.
        show_more_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isFold = !isFold;
                if (isFold) {
                    x_card_detail_view.setVisibility(GONE);
                    fold_icon_iv.setImageResource(R.drawable.content_unfold_icon);
                } else {
                    x_card_detail_view.setVisibility(VISIBLE);
                    x_card_detail_view.setParams(infoList);
                    fold_icon_iv.setImageResource(R.drawable.content_fold_icon);
                }
                // The suffix follows the new state: folding logs "-收缩" and unfolding logs "-展开".
                XHelper.INSTANCE().init(mContext).point("首页-管理指标-" + menuName + (isFold ? "-收缩" : "-展开"));
            }
        });
        x_card_detail_view.setOnChildClickListener(new XCardOrgUserDetailView.OnChildClickListener() {
            @Override
            public void onItemClick(int position) {
                // performClick runs the show_more_view handler above, which flips isFold, so an
                // unfolded list folds and a tracking point is logged.
                show_more_view.performClick();
                // Passing true also makes refreshView send the chosen organ id to toFollowCard.
                refreshView(position, true);

                // The size check only guards reading the name for the tracking point.
                if (infoList.size() > position) {
                    XCardInfoTabInfo.DataBean.PersonStatisticsData info = infoList.get(position);
                    XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-" + info.getOrganName() + "-选择公司");
                }

            }

            @Override
            public void onMoreClick() {
                // The "more" entry of the detail list opens the same detail page as a tap on the
                // content.
                toDetail();
            }
        });

        content_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });

    }

    private void loadData() {
        // The split works the same way as in XCardOrgPersonnelView: "ABC&PRESIDENT" gives
        // component "ABC" and identity "PRESIDENT", and "ABC" alone gives identity "".
        String[] s = menuCode.split("&");

        component = s[0];
        identity = "";
        if (s.length > 1) {
            identity = s[1];
        }


        // PRESIDENT shows president_header and hides common_header; any other identity does the
        // reverse. Both are set only when loadData runs.
        common_header.setVisibility(identity.equals("PRESIDENT") ? View.GONE : View.VISIBLE);
        president_header.setVisibility(identity.equals("PRESIDENT") ? View.VISIBLE : View.GONE);

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        // Only a GENERALMANAGER whose group flag is 1 queries with getOrganId; everyone else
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
                        // A missing response at any of the three levels shows the empty label,
                        // unlike the personnel card, which simply returns.
                        if (resp == null || resp.getData() == null || resp.getData().getData() == null) {
                            content_layout.setVisibility(View.GONE);
                            empty_tv.setVisibility(View.VISIBLE);
                            return;
                        }
                        XCardInfoTabInfo data = resp.getData();
                        List<XCardInfoTabInfo.DataBean.PersonStatisticsData> personStatistics = data.getData().getPersonStatistics();
                        // Clearing before adding makes a new response replace the old entries and
                        // drops their selection flags.
                        infoList.clear();
                        infoList.addAll(personStatistics);

                        // For example, three entries under PRESIDENT show the spacer and the fold
                        // toggle, while one entry, or any count under GENERALMANAGER, hides both.
                        space_view.setVisibility((infoList.size() > 1 && !TextUtils.equals("GENERALMANAGER", identity)) ? VISIBLE : GONE);
                        show_more_view.setVisibility((infoList.size() > 1 && !TextUtils.equals("GENERALMANAGER", identity)) ? VISIBLE : GONE);

                        if (!infoList.isEmpty()) {
                            content_layout.setVisibility(View.VISIBLE);
                            empty_tv.setVisibility(View.GONE);
                            // The first entry is selected with isChange false, so the initial load
                            // does not call toFollowCard.
                            refreshView(0, false);
                        } else {
                            content_layout.setVisibility(View.GONE);
                            empty_tv.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    protected void onFail(String msg, int statusCode) {
                        content_layout.setVisibility(View.GONE);
                        empty_tv.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * index must be a valid position in infoList, or get throws. Every flag is rewritten: index 1
     * of 3 entries leaves them false, true, false.
     */
    public void refreshView(int index, boolean isChange) {
        for (int i = 0; i < infoList.size(); i++) {
            XCardInfoTabInfo.DataBean.PersonStatisticsData info = infoList.get(i);
            info.setSelected(i == index);
        }
        XCardInfoTabInfo.DataBean.PersonStatisticsData info = infoList.get(index);
        if (isChange) {
            XCardHelper.INSTANCE()
                    .with(mContext)
                    .toFollowCard(component, info.getOrganId());
        }
        // A GENERALMANAGER sees a blank organisation name; every other identity sees the entry's
        // name.
        organ_name_tv.setText(TextUtils.equals("GENERALMANAGER", identity) ? "" : info.getOrganName());
        // The same count goes to both cnt_tv and cnt_1_tv, so it shows whichever header variant is
        // visible.
        cnt_tv.setText(info.getCnt());
        cnt_1_tv.setText(info.getCnt());
        company_cnt_tv.setText(info.getCompanyCnt());
        inflow_tv.setText(info.getInflow());
        outflow_tv.setText(info.getOutflow());
        refreshRateView(info);

    }

    /**
     * The organ id comes from the selected entry; if infoList is empty or nothing is selected, it
     * stays "".
     */
    public void toDetail() {
        String organId = "";
        for (int i = 0; i < infoList.size(); i++) {
            XCardInfoTabInfo.DataBean.PersonStatisticsData info = infoList.get(i);
            if (info.isSelected()) {
                organId = info.getOrganId();
            }
        }
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);

        String userOrganId = userInfo.getRealOrganId();
        // Only GROUP_LEVEL swaps in getOrganId; every other identity keeps the real organ id.
        if (identity.equals("GROUP_LEVEL")){
            //集团账号
            userOrganId = userInfo.getOrganId();
        }
        String realOrganId = userInfo.getRealOrganId();

        XCardHelper.INSTANCE()
                .with(mContext)
                .toNextPage(menuName, h5Path, component, identity, organId, "", userOrganId, realOrganId, "", false, "");

        XHelper.INSTANCE().init(mContext).point("首页-" + menuName + "-点击");
    }

    /**
     * Draws the inflow/outflow split as two weighted segments. A null or non-numeric value counts
     * both as 0, so the placeholder is shown.
     */
    private void refreshRateView(XCardInfoTabInfo.DataBean.PersonStatisticsData info) {
        float inFlow = 0;
        float outFlow = 0;
        try {
            inFlow = Float.parseFloat(info.getInflow());
            outFlow = Float.parseFloat(info.getOutflow());
        } catch (Exception e) {
            inFlow = 0;
            outFlow = 0;
        }
        // A total of 0 or less, including two zero values, falls through to the placeholder
        // branch.
        float total = inFlow + outFlow;
        if (total > 0) {
            progress_placeholder.setVisibility(View.GONE);
            progress_content.setVisibility(View.VISIBLE);
            // Old segments are removed so that repeated refreshes do not stack new bars onto old
            // ones.
            progress_content.removeAllViews();
            float[] flows = new float[]{inFlow, outFlow};


            // Drawables pair with flows by index: the first is used for inflow, the second for
            // outflow.
            int[] resIds = new int[]{R.drawable.x_card_horizontal_progress_1, R.drawable.x_card_horizontal_progress_2};

            for (int i = 0; i < flows.length; i++) {
                View view = new View(mContext);
                // Zero width with a weight lets LinearLayout share the row by weight, and each bar
                // is 6dp tall.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
                // Inflow 30 and outflow 10 give a total of 40 and weights 0.75 and 0.25, so inflow
                // takes three quarters of the width left after the margin.
                params.weight = flows[i] / total;
                // Only the second segment gets a 2dp left margin, which makes a gap between the
                // two bars.
                params.leftMargin = i > 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()) : 0;
                view.setLayoutParams(params);
                view.setBackgroundResource(resIds[i]);
                progress_content.addView(view);
            }

        } else {
            progress_placeholder.setVisibility(View.VISIBLE);
            progress_content.setVisibility(View.GONE);
        }
    }
}
