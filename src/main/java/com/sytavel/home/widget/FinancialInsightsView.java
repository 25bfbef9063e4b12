/*
 * Shows three finance figures fetched from the server and opens a configured web page when the
 * title row is tapped. Construction inflates the layout, wires the click handler and starts the
 * request at once, so the figures may arrive before or after setExtrParams runs. The response list
 * is scanned for entries whose index type is "finance", and their JSON data is written into the
 * three text views. The name and h5Path fields are read only when the row is tapped, so setting
 * them any time before the tap is enough.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.bean.DynamicTargetInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.List;

public class FinancialInsightsView extends LinearLayout {

    private Context mContext;
    /**
     * Bound in init before loadData runs, so the response callback always finds them set.
     */
    private TextView company_count_tv,fixed_account_tv,loan_account_tv;
    private String name,h5Path;
    private DynamicTargetInfo.JsonData info;

    public FinancialInsightsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.financial_insights_layout,this,true);
        company_count_tv = findViewById(R.id.company_count_tv);
        fixed_account_tv = findViewById(R.id.fixed_account_tv);
        loan_account_tv = findViewById(R.id.loan_account_tv);
        findViewById(R.id.financial_insights_title_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty path stops here with a toast, so no page opens until
                // setExtrParams supplies one.
                if(TextUtils.isEmpty(h5Path)) {
                    ToastUtils.show(mContext,"未配置链接地址");
                    return;
                }
                AllService allService = new AllService(mContext);
                allService.toNextPageByAppUrl("",name,h5Path);
            }
        });
        loadData();
    }

    /**
     * Only stores the title and path for the title-row click; no data is reloaded.
     */
    public void setExtrParams(String name,String h5Path){
        this.name = name;
        this.h5Path = h5Path;

    }


    private void loadData(){
        getCoreIndex();
    }

    private void getCoreIndex() {
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getCoreIndex(SPUtils.get("token"))
                .enqueue(new MyCallback<Result<List<DynamicTargetInfo>>>(mContext){
                    @Override
                    protected void onSuccess(Result<List<DynamicTargetInfo>> resp) {
                        if(resp!=null && resp.getData()!=null) {
                            List<DynamicTargetInfo> list = resp.getData();
                            for (int i = 0; i < list.size(); i++) {
                                DynamicTargetInfo info = list.get(i);
                                // Every matching entry calls setData, so when several entries have
                                // type "finance" the last one in the list decides the shown
                                // values; with no match the views keep their layout text.
                                if(TextUtils.equals(info.getIndexType(),"finance")){
                                   setData(info.getJsonData());
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }

    /**
     * Public, so a caller can also push values directly; data must be non-null because its getters
     * are called without a check.
     */
    public void setData(DynamicTargetInfo.JsonData data){
        company_count_tv.setText(data.getCompanyCount());
        fixed_account_tv.setText(data.getFixedAccount());
        loan_account_tv.setText(data.getLoanAccount());

    }
}
