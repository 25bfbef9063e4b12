/*
 * Builds a home-page card of cooperation statistics: four totals above a two-tab ranking list.
 * Construction inflates the layout, wires the tab and title listeners, and starts the totals
 * request. Selecting a tab starts that tab's ranking request. Its success callback rebuilds the
 * shared rank container only if that tab is still selected. setExtrParams supplies the title's
 * name and link later, and the title click reads them when it happens rather than at construction.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.bean.CooperationCountInfo;
import com.sytavel.home.bean.CooperationCustomerCountInfo;
import com.sytavel.home.bean.CooperationSignCountInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.List;
import java.util.Locale;

public class InvestmentReportView extends LinearLayout {
    private final Context mContext;
    private TextView cooperation_count_all_tv;
    private TextView cooperation_sign_customer_count_all_tv;
    private TextView  cooperation_sign_count_all_tv;
    private TextView  cooperation_sign_area_count_all_tv;
    private TabLayout tab_layout;
    private LinearLayout investment_report_rank_ll;

    /**
     * Both stay null until setExtrParams runs; the title click checks h5Path for that case.
     */
    private String name;
    private String h5Path;

    public InvestmentReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.investment_report_layout, this, true);
        cooperation_count_all_tv = findViewById(R.id.cooperation_count_all_tv);
        cooperation_sign_customer_count_all_tv = findViewById(R.id.cooperation_sign_customer_count_all_tv);
        cooperation_sign_count_all_tv = findViewById(R.id.cooperation_sign_count_all_tv);
        cooperation_sign_area_count_all_tv = findViewById(R.id.cooperation_sign_area_count_all_tv);
        tab_layout = findViewById(R.id.tab_layout);
        investment_report_rank_ll = findViewById(R.id.investment_report_rank_ll);
        // Registered before the tabs are added, so selecting tab 0 during setup reaches
        // onTabSelected and starts the first ranking request.
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the first tab added below and loads the amount ranking; any other
                // position loads the customer-count ranking.
                if(tab.getPosition()==0){
                    getCooperationSignCountData();
                }else {
                    getCooperationCustomerCountData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting does nothing, so tapping the tab already shown does not refresh its
            // list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tab_layout.addTab(tab_layout.newTab().setText("成交额排名"));
        tab_layout.addTab(tab_layout.newTab().setText("推荐客户数量"));
        // Tab indexes 0 and 1 follow the order of the two addTab calls, which the listener and
        // both success callbacks depend on.
        tab_layout.getTabAt(0).select();

        // The link is read at click time, so setExtrParams may be called any time after
        // construction. An empty or null h5Path shows a toast instead of navigating, and the app
        // URL argument is always empty here.
        findViewById(R.id.investment_report_title_ll).setOnClickListener(v->{
            if (TextUtils.isEmpty(h5Path)) {
                ToastUtils.show(mContext, "未配置链接地址");
            } else {
                AllService service = new AllService(mContext);
                service.toNextPageByAppUrl("", name, h5Path);
            }
        });

        // The totals request starts once per construction and nothing in this class repeats it,
        // but refreshCooperationCountView is public so callers can push new totals.
        getCooperationCountData();
    }

    /**
     * 设置扩展参数
     *
     * @param name
     * @param h5Path
     */
    public void setExtrParams(String name, String h5Path) {
        this.name = name;
        this.h5Path = h5Path;
    }

    /**
     * Sends the stored token with the totals request. On success the response data go straight to
     * refreshCooperationCountView; on failure the totals keep whatever the layout shows.
     */
    private void getCooperationCountData(){
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.getCooperationCount(SPUtils.get("token")).enqueue(new MyCallback<Result<CooperationCountInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<CooperationCountInfo> resp) {
                refreshCooperationCountView(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * Fills the four totals from one CooperationCountInfo, which must not be null because each
     * getter is called on it directly.
     */
    public void refreshCooperationCountView(CooperationCountInfo info){
        cooperation_count_all_tv.setText(info.getCooperationCountAll());
        cooperation_sign_customer_count_all_tv.setText(info.getCooperationSignCustomerCountAll());
        // Casts to double before dividing by 10000 so the fraction is kept, then shows two
        // decimals: 123456 becomes "12.35". Locale.CHINESE keeps the decimal separator a dot
        // whatever the device locale.
        cooperation_sign_count_all_tv.setText(String.format(Locale.CHINESE, "%.2f", (double) info.getCooperationSignCountAll() / 10000));
        cooperation_sign_area_count_all_tv.setText(info.getCooperationSignAreaCountAll());
    }


    private void getCooperationSignCountData(){
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.getCooperationSignCount(SPUtils.get("token")).enqueue(new MyCallback<Result<List<CooperationSignCountInfo>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<CooperationSignCountInfo>> resp) {
                // Drops a reply that arrives after the user switched tabs, so a slow response
                // cannot overwrite the customer ranking now on screen.
                if (tab_layout.getSelectedTabPosition() != 0) {
                    return;
                }
                List<CooperationSignCountInfo> infoList = resp.getData();
                refreshCooperationSignCountView(infoList);
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * Replaces every row in the rank container with one inflated item per entry, in list order; an
     * empty list leaves the container empty.
     */
    private void refreshCooperationSignCountView(List<CooperationSignCountInfo> infoList) {
        investment_report_rank_ll.removeAllViews();
        for (int i = 0; i < infoList.size(); i++) {
            // Inflated without a parent, so the root layout_ attributes of the item XML are
            // ignored and addView gives the row the container's default layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.investment_report_rank_item, null, false);
            ImageView position_iv = view.findViewById(R.id.position_iv);
            TextView old_domain_name_tv = view.findViewById(R.id.old_domain_name_tv);
            TextView bill_price_tv = view.findViewById(R.id.bill_price_tv);
            // Indexes 0 and 1 get their own icons and every later row reuses rank_3_icon, so in a
            // five-entry list rows 3, 4 and 5 look the same.
            position_iv.setImageResource(i == 0 ? R.drawable.rank_1_icon : i == 1 ? R.drawable.rank_2_icon : R.drawable.rank_3_icon);
            old_domain_name_tv.setText(infoList.get(i).getOldDomainName());
            // The price is shown exactly as returned, followed by a currency suffix, with no
            // number formatting.
            bill_price_tv.setText(String.format("%s元", infoList.get(i).getBillPrice()));
            investment_report_rank_ll.addView(view);
        }
    }

    private void getCooperationCustomerCountData(){
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.getCooperationCustomerCount(SPUtils.get("token")).enqueue(new MyCallback<Result<List<CooperationCustomerCountInfo>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<CooperationCustomerCountInfo>> resp) {
                // Mirror of the check above: a customer-count reply is ignored once tab 0 is
                // selected again.
                if (tab_layout.getSelectedTabPosition() == 0) {
                    return;
                }
                List<CooperationCustomerCountInfo> infoList = resp.getData();
                refreshCooperationCustomerCountView(infoList);
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * Same row building as the amount ranking, on the same container and item layout; only the
     * second text differs, showing getCount() with a person suffix.
     */
    private void refreshCooperationCustomerCountView(List<CooperationCustomerCountInfo> infoList) {
        investment_report_rank_ll.removeAllViews();
        for (int i = 0; i < infoList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.investment_report_rank_item, null, false);
            ImageView position_iv = view.findViewById(R.id.position_iv);
            TextView old_domain_name_tv = view.findViewById(R.id.old_domain_name_tv);
            TextView bill_price_tv = view.findViewById(R.id.bill_price_tv);
            position_iv.setImageResource(i == 0 ? R.drawable.rank_1_icon : i == 1 ? R.drawable.rank_2_icon : R.drawable.rank_3_icon);
            old_domain_name_tv.setText(infoList.get(i).getOldDomainName());
            bill_price_tv.setText(String.format("%s人", infoList.get(i).getCount()));
            investment_report_rank_ll.addView(view);
        }
    }
}
