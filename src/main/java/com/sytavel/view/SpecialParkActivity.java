/*
 * Shows a refreshable list of special-park menu entries fetched from the server and opens a tapped
 * entry's page. initView binds the adapter to specialParkList, the same list the network callback
 * fills, so each change is made visible by notifyDataSetChanged. Both initData and onRefresh run
 * loadSpecialParkData, which empties the list before every request so a reload replaces rows
 * instead of appending to them.
 */
package com.sytavel.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.adapter.SpecialParkLvAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.AllService;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SpecialParkActivity extends BaseActivity implements OnRefreshListener {

    private SmartRefreshLayout srl;
    private ListView specialParkLv;

    /**
     * Shared with lvAdapter; the ListView shows a change to this list only after
     * notifyDataSetChanged is called.
     */
    private List<MainSerListResp.DataBean.NodesBean> specialParkList = new ArrayList<>();
    private SpecialParkLvAdapter lvAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_special_park;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        srl.setOnRefreshListener(this);
        specialParkLv = (ListView) findViewById(R.id.special_park_lv);
        lvAdapter = new SpecialParkLvAdapter(this, specialParkList);
        specialParkLv.setAdapter(lvAdapter);

        specialParkLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes specialParkList directly, which lines up because the adapter
                // was built on this same list and no header rows are added to the ListView.
                MainSerListResp.DataBean.NodesBean nodesBean = specialParkList.get(position);
                new AllService(mContext)
                        .toNextPageByAppUrl(1, nodesBean.getPath(), nodesBean.getName(), nodesBean.getH5Path());
            }
        });
    }

    @Override
    protected void initData() {
        loadSpecialParkData();
    }

    private void loadSpecialParkData() {
        // Clearing before the request means a failed call leaves the list empty, and a refresh
        // never keeps the previous rows.
        specialParkList.clear();
        lvAdapter.notifyDataSetChanged();
        // The role id is read from SPUtils; the response is a list of menu groups that is searched
        // below for the special-park node.
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .querySimpleMenu("ovupark-theme", SPUtils.get("roleId"), "3", null)
                .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<MainSerListResp.DataBean>> data) {
                        // The refresh indicator is stopped on both success and failure, so it
                        // cannot stay spinning whatever the response.
                        srl.finishRefresh();
                        if (data != null && data.getData() != null) {

                            for (int i = 0; i < data.getData().size(); i++) {

                                MainSerListResp.DataBean dataBean = data.getData().get(i);
                                // 获取serverList
                                if (dataBean.getPath().equals("FIRST_PAGE") && dataBean.getModuleHidden().equals("0")) {
                                    for (int k = 0; k < dataBean.getNodes().size(); k++) {

                                        MainSerListResp.DataBean.NodesBean parkBean = dataBean.getNodes().get(k);

                                        // Each SPECIAL_PARK node supplies both the screen title
                                        // and the rows; if several match, all their children are
                                        // appended and the title ends as the last one's name.
                                        if (TextUtils.equals("SPECIAL_PARK", parkBean.getPath())) {
                                            tvTitle.setText(parkBean.getName());

                                            List<MainSerListResp.DataBean.NodesBean> nodes = parkBean.getNodes();
                                            specialParkList.addAll(nodes);
                                            lvAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        srl.finishRefresh();
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The pull indicator is finished at once, before the reload's result arrives; the callback
        // then calls finishRefresh again.
        srl.finishRefresh(true);
        loadSpecialParkData();
    }
}
