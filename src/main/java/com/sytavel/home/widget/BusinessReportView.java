/*
 * Inflates a weekly business report card and fills it from a network request whose type, "dev" or
 * "pro", is chosen by the upper tab row. loadData empties the lists the adapters read from, asks
 * RequestService for the report, and on success refills those lists in place and rebuilds the
 * indicator tabs. A sequence number drops responses from earlier requests. The indicator tabs copy
 * one indicator's entries into the list shown by the annual list. refreshFoldView decides which
 * sections show, based on the report type and the fold state.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.adapter.AnnualBusinessLvAdapter;
import com.sytavel.home.adapter.BusinessDataRvAdapter;
import com.sytavel.home.adapter.ImplementationRateLvAdapter;
import com.sytavel.home.bean.DevWeekReportInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessReportView extends LinearLayout {
    private Context mContext;
    private TextView date_tv, total_tv, done_tv, not_done_tv;
    private View business_data_title;
    private RecyclerView business_data_rv;
    private BusinessDataRvAdapter businessDataRvAdapter;
    /**
     * The three section lists are handed to their adapters in init and only cleared or refilled
     * afterwards, so the adapters keep seeing the same objects, and every change is followed by
     * notifyDataSetChanged.
     */
    private List<DevWeekReportInfo.JingyingData> jingyingDataList = new ArrayList<>();
    private LinearLayout implementation_rate_title;
    private CustomListView implementation_rate_lv;
    private ImplementationRateLvAdapter implementationRateLvAdapter;
    private List<DevWeekReportInfo.ZhixingData> zhixingDataList = new ArrayList<>();
    private TextView unit_tv;
    private TabLayout annual_business_tl;
    private CustomListView annual_business_lv;
    private AnnualBusinessLvAdapter annualBusinessLvAdapter;
    private List<DevWeekReportInfo.TopData> topDataList = new ArrayList<>();
    /**
     * Holds a copy of the entries of whichever TopData matches the selected annual_business_tl
     * tab.
     */
    private List<DevWeekReportInfo.TopData.ListData> dataList = new ArrayList<>();

    private TabLayout type_tl;
    /**
     * Switched between "dev" and "pro" by type_tl and sent as the request argument. It also
     * controls the section layout in refreshFoldView.
     */
    private String mType = "dev";
    /**
     * Counts loadData calls; only the response of the latest call is applied.
     */
    private int requestSeq;

    /**
     * Set when a request starts and cleared only by the callback of the latest request. While it
     * is set, the fold toggle is refused.
     */
    private boolean isLoading;
    /**
     * Starts folded, which hides fold_container and, for "dev", the implementation rate section.
     */
    private boolean isFold = true;
    private LinearLayout fold_container;
    private TextView fold_tv;
    private ImageView fold_iv;

    /**
     * Both are set only through setExtrParams. An empty or missing path makes the title click show
     * a toast instead of navigating.
     */
    private String h5Path;
    private String name;

    public BusinessReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.business_report_layout, this);
        date_tv = findViewById(R.id.date_tv);
        total_tv = findViewById(R.id.total_tv);
        done_tv = findViewById(R.id.done_tv);
        not_done_tv = findViewById(R.id.not_done_tv);
        business_data_title = findViewById(R.id.business_data_title);
        business_data_rv = findViewById(R.id.business_data_rv);
        business_data_rv.setLayoutManager(new GridLayoutManager(context, 2));
        // The grid shows the business data in two columns.
        businessDataRvAdapter = new BusinessDataRvAdapter(context, jingyingDataList);
        business_data_rv.setAdapter(businessDataRvAdapter);
        implementation_rate_title = findViewById(R.id.implementation_rate_title);
        implementation_rate_lv = findViewById(R.id.implementation_rate_lv);
        implementationRateLvAdapter = new ImplementationRateLvAdapter(context, zhixingDataList);
        implementation_rate_lv.setAdapter(implementationRateLvAdapter);
        unit_tv = findViewById(R.id.unit_tv);
        annual_business_tl = findViewById(R.id.annual_business_tl);
        annual_business_lv = findViewById(R.id.annual_business_lv);
        annualBusinessLvAdapter = new AnnualBusinessLvAdapter(context, dataList);
        annual_business_lv.setAdapter(annualBusinessLvAdapter);
        annual_business_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions line up with topDataList indexes because onSuccess adds one tab
                // per TopData in list order.
                dataList.clear();
                List<DevWeekReportInfo.TopData.ListData> list = topDataList.get(tab.getPosition()).getList();
                dataList.addAll(list);
                annualBusinessLvAdapter.notifyDataSetChanged();
                // The indicator code picks the unit label: area for new lease contract area, and
                // amount for everything else.
                if (topDataList.get(tab.getPosition()).getIndicatorsCode().equals("new_lease_contract_area")) {
                    unit_tv.setText("累计面积(万㎡)");
                } else {
                    unit_tv.setText("累计金额(万元)");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        type_tl = findViewById(R.id.type_tl);
        type_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedPos = tab.getPosition();
                // Position 0 maps to "dev" and any other position to "pro". Each selection starts
                // a fresh load.
                mType = selectedPos == 0 ? "dev" : "pro";
                loadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // loadData also runs at the end of init. When two loads overlap, requestSeq makes sure
        // only the later response is applied.
        type_tl.getTabAt(0).select();

        findViewById(R.id.business_report_title_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both null and "" as missing.
                if (TextUtils.isEmpty(h5Path)) {
                    ToastUtils.show(mContext, "未配置链接地址");
                } else {
                    new AllService(mContext).toNextPageByAppUrl("", name, h5Path);
                }
            }
        });

        fold_container = findViewById(R.id.fold_container);
        fold_tv = findViewById(R.id.fold_tv);
        fold_iv = findViewById(R.id.fold_iv);
        findViewById(R.id.fold_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling is blocked during a load, presumably to keep the layout steady while
                // the lists are still empty.
                if (isLoading) {
                    ToastUtils.show(mContext, "数据加载中，请稍后");
                    return;
                }
                isFold = !isFold;
                refreshFoldView();
            }
        });

        loadData();
    }

    private void refreshFoldView() {
        // In "dev", business data always shows and implementation rate only when unfolded. In
        // "pro", business data is hidden and implementation rate always shows, whatever the fold
        // state.
        if (mType.equals("dev")) {
            business_data_title.setVisibility(VISIBLE);
            business_data_rv.setVisibility(VISIBLE);
            if (isFold) {
                implementation_rate_title.setVisibility(GONE);
                implementation_rate_lv.setVisibility(GONE);
            } else {
                implementation_rate_title.setVisibility(VISIBLE);
                implementation_rate_lv.setVisibility(VISIBLE);
            }
        } else {
            business_data_title.setVisibility(GONE);
            business_data_rv.setVisibility(GONE);
            implementation_rate_title.setVisibility(VISIBLE);
            implementation_rate_lv.setVisibility(VISIBLE);
        }
        // The extra container, the label text and the arrow image all follow the same isFold flag.
        fold_container.setVisibility(isFold ? GONE : VISIBLE);

        fold_tv.setText(isFold ? "展开更多" : "收起");
        fold_iv.setImageResource(isFold ? R.drawable.arrow_down : R.drawable.arrow_up);
    }

    /**
     * Only stores the values; they are read when the report title is clicked.
     */
    public void setExtrParams(String name, String h5Path) {
        this.name = name;
        this.h5Path = h5Path;
    }

    private void loadData() {
        // Clearing and notifying before the request makes stale sections go blank right away
        // instead of showing the previous type's data.
        jingyingDataList.clear();
        zhixingDataList.clear();
        topDataList.clear();
        dataList.clear();
        businessDataRvAdapter.notifyDataSetChanged();
        implementationRateLvAdapter.notifyDataSetChanged();
        annualBusinessLvAdapter.notifyDataSetChanged();
        // The indicator tabs are rebuilt from scratch in onSuccess, so old tabs must not stay
        // around.
        annual_business_tl.removeAllTabs();

        // Each call takes a new number, and the callbacks compare against the current requestSeq.
        // A response from a superseded request is ignored and leaves isLoading as it is.
        final int seq = ++requestSeq;
        isLoading = true;
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getDevWeekReport(mType)
                .enqueue(new MyCallback<Result<DevWeekReportInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DevWeekReportInfo> resp) {
                        // This check runs before isLoading is cleared, so only the newest request
                        // can end the loading state.
                        if (seq != requestSeq) return;
                        isLoading = false;
                        // With an empty body the lists stay cleared and refreshFoldView is not
                        // called.
                        if (resp == null || resp.getData() == null) return;

                        DevWeekReportInfo info = resp.getData();

                        // The week range is shown as start ~ end. The counters are set straight
                        // from the returned values.
                        date_tv.setText(String.format("%s ~ %s", info.getWeekStartDate(), info.getWeekEndDate()));
                        total_tv.setText(info.getTotal());
                        done_tv.setText(info.getDone());
                        not_done_tv.setText(info.getNotDone());

                        // Null or empty lists are skipped, but the adapter is still notified so it
                        // reflects the empty state.
                        if (info.getJingyingList() != null && !info.getJingyingList().isEmpty()) {
                            jingyingDataList.addAll(info.getJingyingList());
                        }
                        businessDataRvAdapter.notifyDataSetChanged();

                        if (info.getZhixingList() != null && !info.getZhixingList().isEmpty()) {
                            zhixingDataList.addAll(info.getZhixingList());
                        }
                        implementationRateLvAdapter.notifyDataSetChanged();

                        if (info.getTopList() != null && !info.getTopList().isEmpty()) {
                            topDataList.addAll(info.getTopList());

                            // Adding tabs in list order keeps each tab position equal to its index
                            // in topDataList.
                            for (int i = 0; i < topDataList.size(); i++) {
                                DevWeekReportInfo.TopData topData = topDataList.get(i);

                                annual_business_tl.addTab(annual_business_tl.newTab().setText(topData.getIndicatorsName()));
                            }

                            // 设置每个标签之间的右间距
                            int tabCount = annual_business_tl.getTabCount();
                            for (int i = 0; i < tabCount; i++) {
                                // The tab views are reached through the TabLayout's first child.
                                // Each one gets a 20 pixel right margin, and requestLayout applies
                                // the change.
                                View childAt = ((ViewGroup) annual_business_tl.getChildAt(0)).getChildAt(i);
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                                marginLayoutParams.rightMargin = 20;
                                childAt.requestLayout();
                            }
                            // This makes the first indicator's entries and unit label appear
                            // through the annual_business_tl listener set in init.
                            annual_business_tl.getTabAt(0).select();
                        }

                        // Runs after the lists are filled, so section visibility matches the type
                        // that was just loaded.
                        refreshFoldView();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        // A failed stale request is ignored in the same way as a stale success,
                        // and a failure leaves the sections as cleared by loadData.
                        if (seq != requestSeq) return;
                        isLoading = false;
                    }
                });
    }
}
