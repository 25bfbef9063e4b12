package com.sytavel.homev2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.bean.OaResp;
import com.sytavel.home.adapter.UserMenuRvAdapter;
import com.sytavel.home.bean.UserMenuInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class XCardUserMenuView extends LinearLayout {
    private Context mContext;
    private RecyclerView user_menu_rv;
    private List<UserMenuInfo.TopMenu> topMenuList = new ArrayList<>();
    private UserMenuRvAdapter rvAdapter;

    public XCardUserMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View.inflate(context, R.layout.x_card_user_menu_layout, this);
        user_menu_rv = (RecyclerView) findViewById(R.id.user_menu_rv);
        // Five menu cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        user_menu_rv.setLayoutManager(layoutManager);
        rvAdapter = new UserMenuRvAdapter(context, topMenuList);
        user_menu_rv.setAdapter(rvAdapter);
        loadData();
    }

    public void loadData() {
        // 获取首页常用服务
        Log.e("XCardUserMenuView", "loadData...<获取首页常用服务>...<querySimpleMenuV2>...~!@");
        // Cleared before the request is sent. The grid shows nothing until the response arrives
        // and stays empty if the request fails.
        topMenuList.clear();
        RetrofitFactory.getInstance(mContext).create(RequestService.class).querySimpleMenuV3("ovupark-theme", SPUtils.get("roleId"),"1").enqueue(new MyCallback<Result<UserMenuInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<UserMenuInfo> resp) {
                Log.i("xcard", "onSuccess: " + resp);
                List<UserMenuInfo.TopMenu> topMenu = resp.getData().getTopMenu();
                topMenuList.addAll(topMenu);
                // An empty TopMenu is always added after the server items. refresh appends the
                // same trailing item, so both paths give the list the same shape.
                topMenuList.add(new UserMenuInfo.TopMenu());
                rvAdapter.notifyDataSetChanged();
                // 获取OVU学云未读消息数
                getUnReadCount();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });
    }

    /**
     * 获取OVU学云未读消息数
     */
    public void getUnReadCount() {
        // Called only after the list is filled, so the counts land on the current items.
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getCnt(SPUtils.get("park_id"),"")
                .enqueue(new MyCallback<Result<OaResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<OaResp> resp) {

                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        OaResp data = resp.getData();
                        int yxtCnt = data.getYxtCnt();
                        for (int i = 0; i < topMenuList.size(); i++) {
                            UserMenuInfo.TopMenu topMenu = topMenuList.get(i);
                            Log.i("xcard", "权限菜单名称: " + topMenu.getName());
                            // Matches on a substring of the menu name. Items whose name is null or
                            // empty are skipped.
                            if (!TextUtils.isEmpty(topMenu.getName()) && topMenu.getName().contains("OVU学云")) {
                                topMenu.setUnReadCount(yxtCnt);
                            }
                        }
                        rvAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }


    public void refresh(List<UserMenuInfo.TopMenu> topMenu) {
        topMenuList.clear();
        // A null or empty list still yields the single trailing item.
        if (topMenu != null && topMenu.size() > 0) {
            topMenuList.addAll(topMenu);
        }
        topMenuList.add(new UserMenuInfo.TopMenu());
        rvAdapter.notifyDataSetChanged();
        // 获取OVU学云未读消息数
        getUnReadCount();
    }
}
