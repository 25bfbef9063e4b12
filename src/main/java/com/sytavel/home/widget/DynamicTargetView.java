/*
 * Shows headline financial indexes and a signing overview from one request that returns a list of
 * entries routed by indexType. A "core" entry fills the cash flow, return equity and asset
 * liability figures. A "signing" entry fills a three-slice pie plus actual and target rows for
 * city, operations and industry. The signing entry is kept in info, so switching tabs between
 * amount and area redraws from it without a new request. Tapping the title opens h5Path with an
 * encrypted job code appended.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.bean.DynamicTargetInfo;
import com.sytavel.home.util.DES;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DynamicTargetView extends LinearLayout {
    private Context mContext;
    private TextView cash_flow_tv, cash_flow_unit_tv, return_equity_tv,asset_liability_tv;
    private PieView pie_view;
    private TabLayout tab_layout;
    private TextView pie_title_tv, pie_total_tv,city_actual_tv,city_target_tv,operations_actual_tv,operations_target_tv,industry_actual_tv,industry_target_tv;
    private String name,h5Path;

    private int activeTab = 0;  //默认签约金额队列展示，1：面积队列
    /**
     * Used as the pie title until a tab is selected; after that it is the selected tab's text.
     */
    private String activeTabName = "签约金额";
    /**
     * Holds the last signing data and is null until the response arrives. Tab changes before then
     * only record the selection, which is applied when the data arrives.
     */
    private DynamicTargetInfo.JsonData info;

    public DynamicTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.dynamic_target_layout, this, true);

        cash_flow_tv = findViewById(R.id.cash_flow_tv);
        cash_flow_unit_tv = findViewById(R.id.unit_1_tv);
        return_equity_tv = findViewById(R.id.return_equity_tv);
        asset_liability_tv = findViewById(R.id.asset_liability_tv);
        tab_layout = findViewById(R.id.tab_layout);
        pie_view = findViewById(R.id.pie_view);
        pie_title_tv = findViewById(R.id.pie_title_tv);
        pie_total_tv = findViewById(R.id.pie_total_tv);
        city_actual_tv = findViewById(R.id.city_actual_tv);
        city_target_tv = findViewById(R.id.city_target_tv);
        operations_actual_tv = findViewById(R.id.operations_actual_tv);
        operations_target_tv = findViewById(R.id.operations_target_tv);
        industry_actual_tv = findViewById(R.id.industry_actual_tv);
        industry_target_tv = findViewById(R.id.industry_target_tv);

        //详情按钮
        findViewById(R.id.dynamic_target_title_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // h5Path is read at click time, so setExtrParams may be called at any point after
                // construction.
                if(TextUtils.isEmpty(h5Path)){
                    ToastUtils.show(mContext,"未配置链接地址");
                    return;
                }
                // The ticket is appended with '&', so h5Path is expected to already contain a
                // query string. The job code is DES-encrypted and then URL-encoded as UTF-8 so it
                // can sit in a query value.
                String jbCode = h5Path+"&_Ticket=";
                try {
                    String encrypted = DES.encryptDES(SPUtils.get("job_code")) ;
                    jbCode = jbCode + URLEncoder.encode(encrypted,"UTF-8");
                } catch (Exception e) {
                    // If encryption or encoding fails, navigation is abandoned rather than opening
                    // the page with an incomplete ticket.
                    e.printStackTrace();
                    ToastUtils.show(mContext,"链接参数生成失败");
                    return;
                }

                new AllService(mContext).toNextPageByAppUrl("",name,jbCode);

            }
        });

        //tab 选择监听
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 selects amounts; any other position selects areas in
                // refreshSigningView.
                activeTab = tab.getPosition();
                activeTabName = tab.getText().toString();
                if(info!=null){
                    refreshSigningView(info);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        loadData();
    }

    private void loadData() {
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getCoreIndex(SPUtils.get("token"))
                .enqueue(new MyCallback<Result<List<DynamicTargetInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<DynamicTargetInfo>> resp) {
                        if(resp!=null&&resp.getData()!=null){
                            List<DynamicTargetInfo> list = resp.getData();
                            // Entries are matched by type independently. Other types are ignored,
                            // and a repeated type overwrites the values set by the earlier entry.
                            for (int i=0;i<list.size();i++) {
                                DynamicTargetInfo info = list.get(i);
                                String indexType = info.getIndexType();
                                if(TextUtils.equals(indexType,"core")){
                                    setCoreData(info.getJsonData());
                                }
                                if(TextUtils.equals(indexType,"signing")){
                                    setSigningData(info.getJsonData());
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(String err_info, int err_code) {

                    }
                });
    }


    /**
     * 设置ui外展示及h5跳转
     * @param name
     * @param h5Path
     */
    public void setExtrParams(String name, String h5Path) {
        this.name = name;
        this.h5Path = h5Path;
    }

    //设置核心数所数据
    public void setCoreData(DynamicTargetInfo.JsonData info){
        cash_flow_tv.setText(info.getCashFlow());
        cash_flow_unit_tv.setText(info.getCashFlowUnit());
        // The value is printed as-is with a literal percent sign added, so "12.5" shows as 12.5%.
        return_equity_tv.setText(String.format("%s%%",info.getReturnEquity()));
        asset_liability_tv.setText(String.format("%s%%",info.getAssetLiability()));
    }

    //设置签约概览数据
    public void setSigningData(DynamicTargetInfo.JsonData info){
        // Null is ignored, so the cached info and the chart on screen stay as they were.
        if(info==null) return;
        this.info = info;

        refreshSigningView(info);

    }

    /**
     * Fills the rows and the pie for the active tab from the given data. It is called both when
     * the data loads and when a tab is selected.
     */
    private void refreshSigningView(DynamicTargetInfo.JsonData info){
        pie_title_tv.setText(activeTabName);

        final List<PieView.PieSlice> slices = new ArrayList<>();
        float a,b,c;
        if(activeTab==0){
            city_actual_tv.setText(info.getCity_actualAmount());
            city_target_tv.setText(info.getCity_targetAmount());
            operations_actual_tv.setText(info.getOperations_actualAmount());
            operations_target_tv.setText(info.getOperations_targetAmount());
            industry_actual_tv.setText(info.getIndustry_actualAmount());
            industry_target_tv.setText(info.getIndustry_targetAmount());

            // The actual values must be numeric strings. For example, "1.5", "2" and "0.5" give a
            // total of 4.0, shown as the float sum, and slices in that proportion.
            a = Float.parseFloat(info.getCity_actualAmount());
            b = Float.parseFloat(info.getOperations_actualAmount());
            c = Float.parseFloat(info.getIndustry_actualAmount());
            pie_total_tv.setText(String.valueOf(a+b+c));
            // Slice order and colors are the same in both branches, so each color stays tied to
            // city, operations and industry.
            slices.add(new PieView.PieSlice(a,Color.parseColor("#FF5607")));
            slices.add(new PieView.PieSlice(b,Color.parseColor("#CBCBCB")));
            slices.add(new PieView.PieSlice(c,Color.parseColor("#FFEE4F")));

        }else{
            city_actual_tv.setText(info.getCity_actualArea());
            city_target_tv.setText(info.getCity_targetArea());
            operations_actual_tv.setText(info.getOperations_actualArea());
            operations_target_tv.setText(info.getOperations_targetArea());
            industry_actual_tv.setText(info.getIndustry_actualArea());
            industry_target_tv.setText(info.getIndustry_targetArea());

            a = Float.parseFloat(info.getCity_actualArea());
            b = Float.parseFloat(info.getOperations_actualArea());
            c = Float.parseFloat(info.getIndustry_actualArea());
            pie_total_tv.setText(String.valueOf(a+b+c));
            slices.add(new PieView.PieSlice(a,Color.parseColor("#FF5607")));
            slices.add(new PieView.PieSlice(b,Color.parseColor("#CBCBCB")));
            slices.add(new PieView.PieSlice(c,Color.parseColor("#FFEE4F")));

        }

        // The pie receives a new slice list on each refresh.
        pie_view.setSlices(slices);
    }
}
