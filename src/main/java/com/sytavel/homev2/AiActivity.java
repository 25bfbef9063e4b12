/*
 * Shows an AI menu screen. initData loads the "AI_MENU" nodes from MenuManager into a grid.
 * Tapping a grid item does one of three things: nothing for an empty or "#" path, opens the
 * customer service chat for "AI_Service", or opens the item's H5 path as a page through
 * AllService. A tracking point is then recorded through XHelper in every case. Four fixed tiles go
 * through onClick: planning and investment promotion open fixed URLs, while design and engineering
 * only show a toast. aiList is the state shared between initData and onItemClick.
 */
package com.sytavel.homev2;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.AllService;
import com.sytavel.home.util.SobotUtil;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.adapter.AIMenuAdapter;
import com.sytavel.utils.MenuManager;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.bean.MainSerListResp;

import java.util.List;

public class AiActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    String TAG = "AiActivity";
    @BindView(R.id.ai_design)
    LinearLayout ai_design;
    @BindView(R.id.ai_design_btn)
    TextView ai_design_btn;
    @BindView(R.id.ai_engineering)
    LinearLayout ai_engineering;
    @BindView(R.id.ai_engineering_btn)
    TextView ai_engineering_btn;
    @BindView(R.id.gv_list)
    GridView gv_list;

    private AIMenuAdapter mAdapter;
    private List<MainSerListResp.DataBean.NodesBean> aiList;

    @Override
    protected int getContentView() {
        return R.layout.activity_ai;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("AI");
    }

    @Override
    protected void initView() {
        // Half alpha and a placeholder label mark the design and engineering tiles as unavailable;
        // onClick only shows a toast for them.
        ai_design.setAlpha(0.5f);
        ai_design_btn.setText("敬请期待");
        ai_engineering.setAlpha(0.5f);
        ai_engineering_btn.setText("敬请期待");
    }

    @Override
    protected void initData() {
        aiList = MenuManager.getInstance().getNodes("CUSTOM_MENU", "AI_MENU");
        // A missing or empty menu leaves the grid with no adapter and no item listener, so
        // onItemClick cannot run while aiList is null or empty.
        if (aiList == null || aiList.size() == 0) return;
        Log.e(TAG, "list count:" + aiList.size());
        mAdapter = new AIMenuAdapter(this, aiList);
        gv_list.setAdapter(mAdapter);

        gv_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Log.e(TAG, "onItemClick: " + position);
        // position indexes aiList directly because the adapter was built from this same list.
        MainSerListResp.DataBean.NodesBean item = aiList.get(position);
        Log.e(TAG, "name:" + item.getName());
        String h5Path = item.getH5Path();
        Log.e(TAG, "h5Path: " + h5Path);

        // An empty or "#" path means there is no target, so nothing opens, but the tracking point
        // after the branches still records the tap.
        if (TextUtils.isEmpty(h5Path) || h5Path.equals("#")) {
            Log.e(TAG, "# or 空，不跳转");
        } else if (h5Path.equals("AI_Service")) {
            // "AI_Service" opens the customer service chat instead of a web page
            Log.e(TAG, "跳转小O");
            SobotUtil.INSTANCE().openZhichi(mContext);
        } else {
            Log.e(TAG, "跳转H5");
            AllService allService = new AllService(mContext);
            allService.toNextPage(null, item.getName(), h5Path, false, "");
        }
        // Runs after every branch, including the one that opens nothing, so each tap is tracked
        // under the item name.
        XHelper.INSTANCE().init(mContext).point(item.getName());
    }

    @OnClick({R.id.ai_planning, R.id.ai_design, R.id.ai_engineering, R.id.ai_investment_promotion})
    public void onClick(View v) {
        // The checks are separate ifs, but a view has a single id, so at most one branch runs per
        // click.
        if (v.getId() == R.id.ai_planning) {
            new AllService(mContext).toNextPage(null, "AI策划", "http://ai.park.example/mobile.html#/writing-agent/YOUR_AGENT_ID", false, "");
            XHelper.INSTANCE().init(mContext).point("AI策划");
        }
        if (v.getId() == R.id.ai_design) {
            ToastUtils.show(mContext, "敬请期待");
            XHelper.INSTANCE().init(mContext).point("AI设计");
        }
        if (v.getId() == R.id.ai_engineering) {
            ToastUtils.show(mContext, "敬请期待");
            XHelper.INSTANCE().init(mContext).point("AI工程");
        }
        if (v.getId() == R.id.ai_investment_promotion) {
            new AllService(mContext).toNextPage(null, "AI产业通", "https://www.park.example/web-pc/bigdata-h5/bigdataRedirect.html?route=/estate-mobile/login&v_=250102222151", false, "");
            XHelper.INSTANCE().init(mContext).point("AI招商");
        }
    }

}
