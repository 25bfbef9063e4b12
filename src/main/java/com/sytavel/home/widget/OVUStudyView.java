/*
 * Shows the study card: a list of courses loaded at construction and a title row linking to a
 * configured H5 page. loadData turns each course reply into an OVUStudyInfo row in infoList, which
 * the adapter displays. An item click sends that row's H5 URL to httpGetAuthJumpUrl, which asks
 * the server for a viewable URL before opening it. The title link is set later through
 * setExtrParams and read when clicked.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.bean.MoocResp;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.adapter.OVUStudyLvAdapter;
import com.sytavel.home.bean.OVUStudyInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OVUStudyView extends LinearLayout {
    private Context mContext;
    private CustomListView ovu_study_lv;
    private OVUStudyLvAdapter lvAdapter;
    private List<OVUStudyInfo> infoList = new ArrayList<>();

    private String name;
    private String h5Path;

    public OVUStudyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        View.inflate(context, R.layout.ovu_study_layout, this);
        ovu_study_lv = findViewById(R.id.ovu_study_lv);
        lvAdapter = new OVUStudyLvAdapter(context, infoList);
        ovu_study_lv.setAdapter(lvAdapter);
        ovu_study_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes infoList, the list the adapter was built with, so the clicked
                // row supplies the URL.
                String h5Url = infoList.get(position).getH5Url();
                httpGetAuthJumpUrl(h5Url);
            }
        });
        findViewById(R.id.ovu_study_title_ll).setOnClickListener(v->{
            // An unset or empty h5Path shows a toast instead of navigating; the app URL argument
            // is always empty here.
            if (TextUtils.isEmpty(h5Path)) {
                ToastUtils.show(mContext, "未配置链接地址");
            } else {
                AllService service = new AllService(mContext);
                service.toNextPageByAppUrl("", name, h5Path);
            }
        });

        loadData();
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

    private void loadData(){
        // Cleared first so rows from an earlier call are not kept.
        infoList.clear();
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.getStudyList(SPUtils.get("token"), "2", 1)
                .enqueue(new MyCallback<Result<List<MoocResp>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<MoocResp>> resp) {
                        if(resp!=null && resp.getData()!=null){
                            List<MoocResp> resps = resp.getData();
                            for(int i=0; i<resps.size(); i++){
                                MoocResp moocResp = resps.get(i);
                                // Copies five fields per course, in list order. The viewer count
                                // becomes a String by concatenation with "", so a count of 35
                                // becomes "35".
                                OVUStudyInfo info = new OVUStudyInfo(moocResp.getCoursename(),
                                        moocResp.getTeacherName(), moocResp.getViewernum()+"",
                                        moocResp.getH5Url(), moocResp.getCoverimg());
                                infoList.add(info);
                            }
                            // The adapter is notified once after all rows are added; a null reply
                            // or null data skips both.
                            lvAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }

    /**
     * Exchanges the item URL for the URL to open by sending it, with the stored token, to
     * getViewUrl.
     */
    private void httpGetAuthJumpUrl(String url) {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        //鉴权跳转
        requestService.getViewUrl(SPUtils.get("token"),url).enqueue(new MyCallback<Result<String>>(mContext) {
            @Override
            protected void onSuccess(Result<String> response) {
                String h5Url = response.getData();
                // An empty returned URL means there is no page to open, so the server message is
                // shown instead; a non-empty one opens a titled web page.
                if(TextUtils.isEmpty(h5Url)){
                    ToastUtil.showToast(mContext, response.getMsg());
                }else {
                    CommH5WithTitleAty.startCommonH5(mContext, h5Url, "OVU学云");
                }
            }
            @Override
            protected void onFail(String msg, int errorCode) {
                // On a network or server failure the failure message is shown and nothing is
                // opened.
                ToastUtil.showToast(mContext, msg);
            }
        });
    }
}
