/*
 * Builds the AI screen: the design and engineering tiles are dimmed and relabelled as coming soon,
 * a grid is filled from MenuManager's AI_MENU nodes under CUSTOM_MENU, and four fixed entries are
 * wired by click id. Grid taps and entry clicks open an H5 page through AllService, open a chat
 * through SobotUtil, or show a toast. Every one of these paths records a tracking point named
 * after the item through XHelper.
 */
package com.sytavel.homev2.fragment;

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
import com.sytavel.base.BaseFoldFragment;
import com.sytavel.bean.AllService;
import com.sytavel.home.util.SobotUtil;
import com.sytavel.home.util.XHelper;
import com.sytavel.homev2.adapter.AIMenuAdapter;
import com.sytavel.utils.MenuManager;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.bean.MainSerListResp;

import java.util.List;

/**
 * ai界面
 */
public class AiFragment extends BaseFoldFragment implements AdapterView.OnItemClickListener {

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
    private List<MainSerListResp.DataBean.NodesBean> aiList;
    private AIMenuAdapter mAdapter;
    String TAG = "AiFragment";

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Only the appearance changes here; both tiles stay clickable, and onClick answers them
        // with a toast instead of opening a page.
        ai_design.setAlpha(0.5f);
        ai_design_btn.setText("敬请期待");
        ai_engineering.setAlpha(0.5f);
        ai_engineering_btn.setText("敬请期待");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ai;
    }

    @Override
    protected void initTitle() {
        //标题设置
        tvTitle.setText("AI");
    }

    @Override
    protected void initData() {
        //获取ai数据
        aiList = MenuManager.getInstance().getNodes("CUSTOM_MENU", "AI_MENU");
        // A null or empty menu returns before the adapter and item listener are set, so the grid
        // stays blank and onItemClick can never run against an empty aiList.
        if (aiList == null || aiList.size() == 0) {
            return;
        }
        Log.e(TAG, "list count:" + aiList.size());
        // 初始化适配器并刷新数据
        mAdapter = new AIMenuAdapter(getContext(),
                aiList);
        gv_list.setAdapter(mAdapter);
        gv_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e(TAG, "onItemClick: " + position);
        // position indexes aiList directly because the adapter was built on that same list.
        MainSerListResp.DataBean.NodesBean aiBean = aiList.get(position);
        //操作
        Log.e(TAG, "name:" + aiBean.getName());
        String h5Path = aiBean.getH5Path();
        Log.e(TAG, "h5Path: " + h5Path);
        // For example, a node whose h5Path is "#" only logs, but the tracking call below still
        // runs for it.
        if (TextUtils.isEmpty(h5Path) || h5Path.equals("#")) {
            //# 或 空，不跳转
            Log.e(TAG, "# or 空，不跳转");
        } else {
            // "AI_Service" is matched as a keyword that opens the chat; any other value is opened
            // as a URL, with the node name as the page title.
            if (h5Path.equals("AI_Service")) {
                //小O
                Log.e(TAG, "跳转小O");
                SobotUtil.INSTANCE().openZhichi(mContext);
            } else {
                //H5
                Log.e(TAG, "跳转H5");
                AllService allService = new AllService(mContext);
                allService.toNextPage(true, true, null, aiBean.getName(),
                        h5Path, false, "");
            }
        }
        //埋点
        XHelper.INSTANCE().init(mContext).point(aiBean.getName());
    }

    @OnClick({R.id.ai_planning, R.id.ai_design, R.id.ai_engineering, R.id.ai_investment_promotion})
    public void onClick(View view) {
        // The ifs are independent, but a view has only one id, so each click runs a single branch.
        if (view.getId() == R.id.ai_planning) {
            AllService allService = new AllService(mContext);
            allService.toNextPage(true, true, null, "AI策划",
                    "http://ai.portal.example/mobile.html#/writing-agent/AGENT_ID",
                    false, "");
            //埋点
            XHelper.INSTANCE().init(mContext).point("AI策划");
        }
        if (view.getId() == R.id.ai_design) {
            ToastUtils.show(mContext, "敬请期待");
            //埋点
            XHelper.INSTANCE().init(mContext).point("AI设计");
        }
        if (view.getId() == R.id.ai_engineering) {
            ToastUtils.show(mContext, "敬请期待");
            //埋点
            XHelper.INSTANCE().init(mContext).point("AI工程");
        }
        // The tracking label recorded here differs from the page title passed to toNextPage.
        if (view.getId() == R.id.ai_investment_promotion) {
            AllService service = new AllService(mContext);
            service.toNextPage(true, true, null, "AI产业通",
                    "https://www.portal.example/web-pc/bigdata-h5/bigdataRedirect.html?route=/estate-mobile/login&v_=250102222151",
                    false, "");
            //埋点
            XHelper.INSTANCE().init(mContext).point("AI招商");
        }
    }

}
