/*
 * Shows the organization and personnel card: two counts fetched at construction, two chart views,
 * and a fold control over the yearly chart. init inflates the layout and wires the fold and title
 * clicks. loadData then sends two independent requests whose callbacks each fill one count, in
 * whatever order the replies arrive. The title link comes from setExtrParams and is read when
 * clicked.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class OrganizationPersonnelView extends LinearLayout {
    private static final String TAG = "appdev";
    private Context mContext;
    private TextView org_count_tv;
    private TextView  user_count_tv;
    private InflowAndOutflowView line_chart_view;
    private InflowAndOutflowYearView bar_chart_view;
    private TextView fold_tv;
    private ImageView fold_iv;
    /**
     * True means folded, with the yearly bar chart hidden. init does not set the chart's
     * visibility, so its starting look comes from the layout.
     */
    private boolean isFold = true;

    private String name;
    private String h5Path;

    public OrganizationPersonnelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    private void init(Context context){
        mContext = context;
        View.inflate(context, R.layout.organization_personnel_layout, this);
        org_count_tv = findViewById(R.id.org_count_tv);
        user_count_tv = findViewById(R.id.user_count_tv);
        line_chart_view = findViewById(R.id.line_chart_view);
        bar_chart_view = findViewById(R.id.bar_chart_view);
        fold_tv = findViewById(R.id.fold_tv);
        fold_iv = findViewById(R.id.fold_iv);
        findViewById(R.id.fold_ll).setOnClickListener(v->{
            // Flips the state, then sets visibility, label and arrow from it. The first click sets
            // isFold to false, so the chart shows, the label becomes the collapse text and the
            // arrow points up.
            isFold = !isFold;
            bar_chart_view.setVisibility(isFold ? GONE : VISIBLE);
            fold_tv.setText(isFold ? "展开更多" : "收起");
            fold_iv.setImageResource(isFold ? R.drawable.arrow_down : R.drawable.arrow_up);
        });

        findViewById(R.id.organization_personnel_title_ll).setOnClickListener(v->{
            // An unset or empty h5Path shows a toast instead of navigating.
            if (TextUtils.isEmpty(h5Path)) {
                ToastUtils.show(mContext, "未配置链接地址");
            } else {
                AllService service = new AllService(mContext);
                service.toNextPageByAppUrl("", name, h5Path);
            }
        });

        loadData();
    }

    private void loadData(){
        // The two requests do not depend on each other; if one fails, only its own count stays
        // unchanged.
        getOrgCount();
        getUserCount();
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

    private void getOrgCount(){
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.getOrgCount(SPUtils.get("token")).enqueue(new MyCallback<Result<String>>(mContext) {
            @Override
            protected void onSuccess(Result<String> resp) {
                // The server returns the count as a String, which is set unchanged, so any
                // formatting is the server's.
                String data =  resp.getData();
                org_count_tv.setText(data);
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    private void getUserCount(){
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.userCount(SPUtils.get("token")).enqueue(new MyCallback<Result<String>>(mContext) {
            @Override
            protected void onSuccess(Result<String> resp) {
                String data =  resp.getData();
                user_count_tv.setText(data);
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }
}
