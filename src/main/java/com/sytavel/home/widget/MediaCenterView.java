/*
 * Shows the media-center card: a list of records from one request and a title row that opens the
 * media module. init inflates the layout, gives infoList to the list adapter, wires the item and
 * title clicks, then starts loadData. The success callback fills infoList and notifies the
 * adapter, so item clicks index the same list the rows came from.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.example.cmedia.CMedia;
import com.example.cmedia.OnErrorListener;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.adapter.MediaCenterLvAdapter;
import com.sytavel.home.bean.MediaCenterInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;

import java.util.ArrayList;
import java.util.List;

public class MediaCenterView extends LinearLayout {
    private Context mContext;
    private CustomListView media_center_lv;
    private MediaCenterLvAdapter lvAdapter;
    /**
     * Handed to the adapter in init and filled in place by loadData; item click positions index
     * into it.
     */
    private List<MediaCenterInfo.PageRecord> infoList = new ArrayList<>();

    private String name;
    private String appUrl;

    public MediaCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        View.inflate(context, R.layout.media_center_layout, this);
        media_center_lv = findViewById(R.id.media_center_lv);
        lvAdapter = new MediaCenterLvAdapter(context, infoList);
        media_center_lv.setAdapter(lvAdapter);
        media_center_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the record's H5 URL in a titled web page; the title is fixed, not taken
                // from the record.
                String h5Url = infoList.get(position).getH5Url();
                CommH5WithTitleAty.startCommonH5(mContext, h5Url, "融媒体中心");
            }
        });
        findViewById(R.id.media_center_title_ll).setOnClickListener(v -> {
            // One title click does two things in turn: it opens the CMedia screen, then calls
            // toNextPageByAppUrl with appUrl and name. The error listener is set after the open
            // call, again on every click.
            CMedia.INSTANCE.openCMediaActivity(true);
            CMedia.INSTANCE.setErrorListener(new OnErrorListener() {
                @Override
                public void error(String s) {
                    Log.i("appdev", "打开页面失败: "+s);
                }
            });
            AllService service = new AllService(mContext);
            service.toNextPageByAppUrl(appUrl, name, "");
        });
        loadData();
    }

    private void loadData(){
        // Clears the list before requesting so a second call starts from empty; the adapter is
        // only notified once the reply arrives.
        infoList.clear();
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        service.chinamcloud("2").enqueue(new MyCallback<Result<MediaCenterInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<MediaCenterInfo> resp) {
                // A null reply or null data leaves the list unchanged.
                if(resp!=null && resp.getData()!=null){
                    List<MediaCenterInfo.PageRecord> pageRecords  = resp.getData().getPageRecords();
                    infoList.addAll(pageRecords);
                    lvAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * 设置扩展参数
     *
     * @param name
     * @param appUrl
     */
    public void setExtrParams(String name, String appUrl) {
        this.name = name;
        this.appUrl = appUrl;
    }
}
