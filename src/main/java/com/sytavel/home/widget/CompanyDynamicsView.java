/*
 * Shows a short company-news list and opens a tapped item as a mobile document page. Construction
 * inflates the layout, wires the list and title click handlers, and at once requests page 1 with
 * three records into infoList, the same list the adapter was built on. A tap first asks the server
 * whether the stored job code may view that document. Only a true answer builds the document URL
 * and opens it; any other answer, or a failed call, shows a dialog whose confirm button hands
 * control to the registered OnRefreshListener. The title opens a separate page configured through
 * setExtrParams.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.bean.CheckPermissionReq;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.adapter.CompanyDynamicsLvAdapter;
import com.sytavel.home.bean.CompanyDynamicsInfo;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyNewsReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.xylink.uisdk.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CompanyDynamicsView extends LinearLayout {

    private Context mContext;

    private LinearLayout company_dynamics_title_ll;
    private CustomListView company_dynamics_lv;
    private CompanyDynamicsLvAdapter lvAdapter;
    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<CompanyDynamicsInfo.RecordData> infoList = new ArrayList<>();
    /**
     * Both stay null until setExtrParams is called; the title handler reads h5Path when tapped, so
     * it can be set any time after construction.
     */
    private String name, h5Path;

    public CompanyDynamicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Optional; when null, closing the no-access or failure dialog does nothing further.
     */
    private OnRefreshListener onRefreshListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private void init(Context context) {
        mContext = context;
        View inflate = inflate(context, R.layout.company_dynamics_layout, this);
        company_dynamics_title_ll = inflate.findViewById(R.id.company_dynamics_title_ll);
        company_dynamics_lv = inflate.findViewById(R.id.company_dynamics_lv);
        lvAdapter = new CompanyDynamicsLvAdapter(context, infoList);
        company_dynamics_lv.setAdapter(lvAdapter);
        // Access is checked again on every tap, and nothing opens until the server answers.
        company_dynamics_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CompanyDynamicsInfo.RecordData recordData = infoList.get(position);
                checkValid(recordData);
            }
        });

        company_dynamics_title_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a configured path the tap only shows a toast; name is passed on as is
                // and may still be null.
                if(TextUtils.isEmpty(h5Path)){
                    ToastUtils.show(mContext,"未配置链接地址");
                    return;
                }
                AllService allService = new AllService(mContext);
                allService.toNextPageByAppUrl("",name,h5Path);
            }
        });
        loadData();
    }



    //检测公司动态是否有效
    private void checkValid(CompanyDynamicsInfo.RecordData info) {

        // The stored job code and the record's docId form the permission request whose answer
        // decides whether the document may open.
        String jobCode = SPUtils.get("job_code");
        CheckPermissionReq req = new CheckPermissionReq(jobCode,info.docId);
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        Call<Result<Boolean>> call = service.checkPermission(req);
        call.enqueue(new MyCallback<Result<Boolean>>(mContext){

            @Override
            protected void onSuccess(Result<Boolean> result) {
                Boolean data = result.getData();
                // Boolean.TRUE.equals treats a null data field like false, so a missing answer
                // takes the dialog branch instead of failing on unboxing.
                if(Boolean.TRUE.equals(data)){
                    toNextPage(info);
                }else{
                    // The server's message is shown unchanged, and confirming the dialog lets the
                    // owner refresh this view.
                    String msg = result.getMsg();
                    new TodoTipConfirmDialog(mContext)
                            .setMsg(msg)
                            .setSureText("好的，我知道了")
                            .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
                                @Override
                                public void confirm() {
                                    if(onRefreshListener != null){
                                        onRefreshListener.onRefresh();
                                    }
                                }
                            }).show();
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failed call gets the same dialog and refresh path as a denied check, with the
                // failure message as its text.
                new TodoTipConfirmDialog(mContext)
                        .setMsg(msg)
                        .setSureText("好的，我知道了")
                        .setOnClickListener(new TodoTipConfirmDialog.OnClickListener() {
                            @Override
                            public void confirm() {

                                if(onRefreshListener != null){
                                    onRefreshListener.onRefresh();
                                }
                            }
                        }).show();
            }
        });
    }

    private void toNextPage(CompanyDynamicsInfo.RecordData info) {
        //OA打开
        String docId = info.getDocId();
        // A null docId becomes empty, so the URL is still built, with an empty route segment and
        // docid parameter instead of the text null.
        if(docId == null){
            docId = "";
        }

        Log.e("公司动态","当前环境："+ HttpUrl.BASE_URL);

        String baseUrl = HttpUrl.BASE_URL;
        String differrentEnvUrl ;
        // The document host depends on the API environment: if BASE_URL contains this fragment, a
        // fixed documents host is used, otherwise HttpUrl.OA_HOST. The docId then goes both into
        // the hash route and into the docid parameter.
        if (baseUrl.contains("api.portal.example")) {
            differrentEnvUrl = "https://docs.office.example";
        } else {
            differrentEnvUrl = HttpUrl.OA_HOST;
        }
        String oaUrl = differrentEnvUrl+"/spa/document/static4mobile/index.html#/doc/"+docId+"?docid="+docId+"&linkfrom=linkfrommobilelist&ovutype=1";

        // When OAUtils asks for special handling, its rewritten URL replaces the built one; a null
        // or empty rewrite keeps the original.
        if(OAUtils.needHandle4OA(oaUrl)){
            Log.e("公司动态","当前为OA链接故单独处理");
            String url = OAUtils.getFinalUrlForOA(oaUrl);
            if(url != null && url.length() > 0){
                oaUrl = url;
            }
        }

        CommH5WithTitleAty.startCommonH5(mContext,oaUrl,"公司动态");

        // The read flag is set locally after launching, with no server call here, and the notify
        // redraws the row. The next loadData replaces it with server data.
        info.setIsRead(1);
        lvAdapter.notifyDataSetChanged();
    }


    /**
     * Sets the target of the title click; it only takes effect for taps made after this call.
     */
    public void setExtrParams(String name,String h5Path){
        this.name = name;
        this.h5Path = h5Path;
    }


    /**
     * Fetches one page of three records. The list is cleared when the request is sent, so it stays
     * empty until the response arrives, and stays empty on failure because onFail does nothing.
     */
    private void loadData() {
        infoList.clear();
        CompanyNewsReq req = new CompanyNewsReq();
        req.setCurrent(1);
        req.setSize(3);
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        Call<Result<CompanyDynamicsInfo>> call = service.companyNews(req);
        call.enqueue(new MyCallback<Result<CompanyDynamicsInfo>>(mContext){

            @Override
            protected void onSuccess(Result<CompanyDynamicsInfo> result) {
                // A null result or null data leaves the cleared list unchanged.
                if(result != null && result.getData() != null){
                    infoList.addAll(result.getData().getRecords());
                    lvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String msg, int code) {

            }
        });
    }
}
