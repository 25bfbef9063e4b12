/*
 * Shows a map fragment with a right-hand drawer of filters for an inspection view: point type
 * (indoor or outdoor), an inspection type, or a department route. Opening the drawer runs
 * setDrawerRight, which reuses the cached type and route lists or fetches them with Retrofit. Each
 * callback passes its result through updateViewWithTag on mView, which is this activity once
 * attachView has run. All three filter groups write the shared fields mPointType,
 * mSaveAroundTypeId, mSaveRulesId and insTaskId, and picking a route clears the other two groups.
 * The finish button opens AroundMapDetailAty, and a chosen route (type 2) takes priority over
 * point or inspection type (type 1).
 */
package com.sytavel.ems.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.ems.bean.AroundTypeModel;
import com.sytavel.ems.bean.DeptModel;
import com.sytavel.ems.bean.RuleModel;
import com.sytavel.ems.fragment.AroundMap3Frg;
import com.sytavel.ems.inteface.AroundContract;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.view.TagFlowLayout;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.CountDownTimer;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyListView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements AroundContract.View so the Retrofit callbacks can report loading state and results
 * through mView, which attachView sets to this activity.
 */
public class AroundMap3Aty extends BaseCommAty implements AroundContract.View {

    @BindView(R.id.id_around_rule_listv)
    MyListView mAroundListv;
    @BindView(R.id.id_drawer_layout)
    DrawerLayout mDrawerLayout;
    /**
     * Bound to the drawer's right-hand panel; openDrawer, closeDrawer and the drawer listener all
     * compare against this exact view.
     */
    @BindView(R.id.id_drawer_right_linear)
    LinearLayout mLeftView;

    @BindView(R.id.id_point_type_tag)
    TagFlowLayout mPointTypeTag;
    @BindView(R.id.id_around_type_tag)
    TagFlowLayout mAroundTypeTag;

    @BindView(R.id.id_no_around_txt)
    TextView mTxtNoAroundType;
    @BindView(R.id.id_no_around_rule_txt)
    TextView mTxtNoRule;

    private LayoutInflater mInflater;
    private IViewController mView;

    /**
     * Reused across showPop calls: the old instance goes into DialogUtils.showPopByLocation and
     * the returned one is stored again.
     */
    private PopupWindow mPopWindow;
    /**
     * Positions map to codes by adding one, so index 0 becomes "1" and index 1 becomes "2",
     * matching the mPointType comment.
     */
    private String[] mPointTypes = { "室内","室外"};
    /**
     * Cache of inspection types; while it is non-empty, opening the drawer rebuilds the tags from
     * it and makes no new request.
     */
    private List<AroundTypeModel> mAroundTags = new ArrayList<>();
    /**
     * The same list object backs mDeptsAdp, so it is updated in place with clear and addAll
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<DeptModel> mAroundList = new ArrayList<>();
    private CommonAdapter<DeptModel> mDeptsAdp;

    /**
     * True while the right drawer is open; the title icon uses it to choose between closing the
     * drawer and showing the popup.
     */
    private boolean isDirection_right = false;

    private String mPointType = "";//1:室内  2：室外
    /**
     * Empty string means no selection; every filter listener and the reset button clear these
     * fields back to empty.
     */
    private String mSaveAroundTypeId = "";
    /**
     * Set together with insTaskId from the same selected route, and cleared together with it.
     */
    private String mSaveRulesId = "";
    private String insTaskId = "";

    /**
     * Keeps isDirection_right in step with the drawer, and starts data loading each time the right
     * panel finishes opening.
     */
    public class DrawerLayoutStateListener extends DrawerLayout.SimpleDrawerListener {

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // 抽屉移动时的回调
            super.onDrawerSlide(drawerView, slideOffset);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // 抽屉打开时的回调
            if (drawerView == mLeftView) {
                // The flag is set before setDrawerRight so a title-icon tap during loading already
                // closes the drawer.
                isDirection_right = true;
                setDrawerRight();
            }
            super.onDrawerOpened(drawerView);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            if (drawerView == mLeftView) {
                // Only the right panel resets the flag; other drawer views leave it unchanged.
                isDirection_right = false;
            }
            super.onDrawerClosed(drawerView);
        }
    }

    private boolean isJump;

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses any progress HUD left over from a screen opened from here.
        SVProgressHUDDismiss();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
        // When isJump is set: with no project id and a from-flag of "0" the activity finishes; in
        // every other case the tab and map fragment are rebuilt.
        if (isJump) {
            if (StringUtils.isEmpty(Session.getProjectId())) {
                if (TextUtils.equals(Session.getFromFlag(), "0")) {
                    finish();
                } else {
                    initTab();
                }
            } else {
                initTab();
            }
        }
    }

    @Override
    public void setupActivityComponent() {

    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        // Inflates the page layout without a parent and hands it to the base class, which adds it
        // to its own frame.
        return super.loadView(inflater, inflater.inflate(R.layout.aty_around_map3, null, false));
    }

    @Override
    public void initPresenter() {
        // The presenter is this activity itself; attachView only assigns mView.
        attachView();
    }

    @Override
    public void initView() {
        mInflater = LayoutInflater.from(aty);
        setTitleText("巡查管理");
        // Must run after mInflater is set, because the title icon handler later uses it through
        // showPop.
        initTab();
    }

    /**
     * Builds a small menu anchored top-right under the title bar. "Choose" opens the filter drawer
     * and "my history" opens AroundMapHistoryAty; both dismiss the popup first.
     */
    private void showPop() {
        View v = mInflater.inflate(R.layout.pop_around, null, false);

        v.findViewById(R.id.id_choose_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                showDrawer();
            }
        });

        v.findViewById(R.id.id_my_history_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
                showActivity(aty, AroundMapHistoryAty.class);
            }
        });

        mPopWindow = DialogUtils.showPopByLocation(mPopWindow, mFrameTitle, v, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
    }

    /**
     * Installs the title icon handler and drawer listener, then loads a fresh map fragment. It is
     * called from initView and again from onResume, so each call replaces the listener instead of
     * stacking another.
     */
    private void initTab() {

        setTitleIcon(R.drawable.ic_choose_log, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while the drawer is open closes it; otherwise the history or filter popup
                // appears.
                if (isDirection_right) {
                    //右边已打开
                    closeDrawer();
                } else {
                    //打开历史与筛选
                    showPop();
                }
            }
        });
        // Shadow uses a translucent colour on the START edge, while the filter panel is opened by
        // view reference.
        mDrawerLayout.setDrawerShadow(R.color.translucent, GravityCompat.START);
        mDrawerLayout.setDrawerListener(new DrawerLayoutStateListener());


        refreshFrg();
    }

    /**
     * Always creates a new AroundMap3Frg and replaces the current one, so map state is not kept
     * across calls. commitAllowingStateLoss avoids the exception a plain commit raises after the
     * activity state has been saved.
     */
    public void refreshFrg() {
        Fragment fragment = new AroundMap3Frg();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.id_map_content_frame, fragment).commitAllowingStateLoss();

        // Closing here makes each refresh return to the plain map view.
        closeDrawer();
    }

    @Override
    public void initData() {
        // Both tag groups allow a single choice, so each selection set holds at most one position.
        mPointTypeTag.setMaxSelectCount(1);
        mAroundTypeTag.setMaxSelectCount(1);
        mPointTypeTag.setAdapter(new com.sytavel.ums.adapter.TagAdapter<String>(mPointTypes) {
            @Override
            public View getView(com.sytavel.ums.view.FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mPointTypeTag, false);
                tv.setText(s);
                return tv;
            }
        });
        // Clears the route choice and redraws the route rows so their tags lose the highlight,
        // then stores the new point type. For example, tapping the second tag gives position 1 and
        // mPointType becomes "2"; deselecting leaves it empty.
        mPointTypeTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                insTaskId = "";
                mSaveRulesId = "";
                mPointType = "";
                if (mDeptsAdp != null) {
                    mDeptsAdp.notifyDataSetChanged();
                }

                if (!selectPosSet.isEmpty()) {
                    for (Integer i : selectPosSet) {
                        mPointType = (i + 1) + "";
                    }
                }
            }
        });
        // Restores the highlight from a saved code; parseInt expects "1" or "2", so any other
        // non-empty value would throw or pick a wrong index.
        if (!StringUtils.isEmpty(mPointType)) {
            mPointTypeTag.getAdapter().setSelected(Integer.parseInt(mPointType) - 1);
        }
        // Like the point-type listener, this clears route fields first. It then stores the
        // inspection type id at the selected index of mAroundTags, so tags must stay in the same
        // order as that list.
        mAroundTypeTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                mSaveAroundTypeId = "";
                mSaveRulesId = "";
                insTaskId = "";
                if (mDeptsAdp != null) {
                    mDeptsAdp.notifyDataSetChanged();
                }

                if (!selectPosSet.isEmpty()) {
                    for (Integer i : selectPosSet) {
                        mSaveAroundTypeId = mAroundTags.get(i).getInsItemTypeId();
                    }
                }
            }
        });

        // Each row shows a department name and its routes as single-choice tags, or a "no route"
        // text when the department has none. getInsWays must not return null here.
        mDeptsAdp = new CommonAdapter<DeptModel>(aty, mAroundList, R.layout.item_dept) {
            @Override
            public void convert(ViewHolder helper, DeptModel item) {
                helper.setText(R.id.id_dept_name_txt, item.getDeptName());

                TextView mTxtNoRule = (TextView) helper.getViewById(R.id.id_no_dept_name_txt);
                TagFlowLayout mTag = (TagFlowLayout) helper.getViewById(R.id.id_dept_rule_tag);
                mTag.setMaxSelectCount(1);

                List<RuleModel> mRules = item.getInsWays();
                if (!mRules.isEmpty()) {
                    mTxtNoRule.setVisibility(View.GONE);
                    mTag.setVisibility(View.VISIBLE);
                    String[] array = new String[mRules.size()];
                    for (int i = 0; i < mRules.size(); i++) {
                        array[i] = mRules.get(i).getWayName();
                    }

                    mTag.setAdapter(new com.sytavel.ums.adapter.TagAdapter<String>(array) {
                        @Override
                        public View getView(com.sytavel.ums.view.FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) mInflater.inflate(R.layout.tv, mTag, false);
                            tv.setText(s);
                            return tv;
                        }
                    });

                    // Choosing a route makes it the only active filter: point type and inspection
                    // type are cleared in both fields and tag views before the route id and task
                    // id are stored.
                    mTag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                        @Override
                        public void onSelected(Set<Integer> selectPosSet) {
                            mPointType = "";
                            mSaveAroundTypeId = "";
                            mSaveRulesId = "";
                            insTaskId = "";
                            //清除风险点与其他路线已选内容
                            if (mPointTypeTag.getAdapter() != null) {
                                mPointTypeTag.getAdapter().clearCheckedPosList();
                                mPointTypeTag.onChanged();
                            }
                            if (mAroundTypeTag.getAdapter() != null) {
                                mAroundTypeTag.getAdapter().clearCheckedPosList();
                                mAroundTypeTag.onChanged();
                            }


                            if (!selectPosSet.isEmpty()) {
                                for (Integer i : selectPosSet) {
                                    mSaveRulesId = mRules.get(i).getInsWayId();
                                    // The task id is turned into a string by concatenation, so a
                                    // null value would become the text "null".
                                    insTaskId = mRules.get(i).getInsTaskId() + "";
                                }
                            }

                            // Redraws every row so the tags of other departments drop their
                            // highlight; each row restores only the route whose id equals
                            // mSaveRulesId.
                            mDeptsAdp.notifyDataSetChanged();
                        }
                    });
                    // Rows are rebuilt on each bind, so selection comes from mSaveRulesId and not
                    // from the old tag view. With an empty id no row is highlighted, which is how
                    // reset and other filters clear route tags.
                    for (int i = 0; i < mRules.size(); i++) {
                        if (TextUtils.equals(mRules.get(i).getInsWayId(), mSaveRulesId)) {
                            mTag.getAdapter().setSelected(i);
                        }
                    }

                } else {
                    // Departments without routes hide the tag view so tags from a recycled row do
                    // not show.
                    mTxtNoRule.setVisibility(View.VISIBLE);
                    mTag.setVisibility(View.GONE);
                }

            }
        };
        mAroundListv.setAdapter(mDeptsAdp);
    }

    /**
     * Builds the inspection-type tags from the cached list, in the same order the select listener
     * indexes into. An empty cache returns early and leaves the current tags untouched.
     */
    public void loadProject() {
        if (mAroundTags.isEmpty()) {
            return;
        }
        String[] array = new String[mAroundTags.size()];
        for (int i = 0; i < mAroundTags.size(); i++) {
            array[i] = mAroundTags.get(i).getName();
        }

        mAroundTypeTag.setAdapter(new com.sytavel.ums.adapter.TagAdapter<String>(array) {
            @Override
            public View getView(com.sytavel.ums.view.FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv, mAroundTypeTag, false);
                tv.setText(s);
                return tv;
            }
        });

        // Re-highlights the previously chosen type after the adapter is rebuilt, matched by id
        // rather than position.
        for (int i = 0; i < mAroundTags.size(); i++) {
            if (TextUtils.equals(mAroundTags.get(i).getInsItemTypeId(), mSaveAroundTypeId)) {
                mAroundTypeTag.getAdapter().setSelected(i);
            }
        }
    }

    public void showDrawer() {
        mDrawerLayout.openDrawer(mLeftView);//显示右边抽屉
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mLeftView);//关闭右边抽屉
    }

    /**
     * Runs on every drawer open. Both sections first show a "querying" placeholder. Each is then
     * filled from its cache, or requested from the server, independently, so one section can show
     * data while the other is still loading.
     */
    public void setDrawerRight() {
        //数据获取-----------------------------------------------------------------
        mAroundTypeTag.setVisibility(View.GONE);
        mTxtNoAroundType.setVisibility(View.VISIBLE);
        mTxtNoAroundType.setText("正在查询...");
        mAroundListv.setVisibility(View.GONE);
        mTxtNoRule.setVisibility(View.VISIBLE);
        mTxtNoRule.setText("正在查询...");

        // Cached types skip the request; loadProject redraws them with the saved selection.
        if (!mAroundTags.isEmpty()) {
            mAroundTypeTag.setVisibility(View.VISIBLE);
            mTxtNoAroundType.setVisibility(View.GONE);
            loadProject();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", "xxx");
            params.put("parkId", "xxx");
            params.put("ems", "true");
            retrofit2.Retrofit retrofitFactory = RetrofitFactory.getInstance(this);
            // Requests inspection types with the stored token and the session department id. The
            // result goes through updateViewWithTag so the same code handles success and failure.
            retrofitFactory.create(RequestService.class).
                    getAroundType(SPUtils.get("token"), Session.getDeptId(), "true").
                    enqueue(new MyCallback<Result<List<AroundTypeModel>>>(getApplicationContext()) {
                @Override
                protected void onSuccess(Result<List<AroundTypeModel>> resp) {

                    // A non-null response with an empty data list is reported as code "3", which
                    // shows the "no inspection type" text and clears the cache. getData must be
                    // non-null here.
                    if (resp != null) {
                        mView.onLoadingStatus(mView, false, 1003, 1003, "");
                        if (resp.getData().size() == 0) {
                            mView.updateViewWithTag("3", "get_all_around_type_fail");
                        } else {
                            mView.updateViewWithTag(resp.getData(), "get_all_around_type");
                        }
                    } else {
                        // A null response counts as failure code "2", the same as onFail.
                        mView.onLoadingStatus(mView, false, 1002, 1002, "");
                        mView.updateViewWithTag("2", "get_all_around_type_fail");
                    }
                }

                @Override
                protected void onFail(String message, int resultcode) {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "");
                    mView.updateViewWithTag("2", "get_all_around_type_fail");
                    // The toast adds the server message to the text so the user sees why the query
                    // failed.
                    ToastUtils.showLong(getApplicationContext(), "查询巡查类型失败," + message);
                }

                @Override
                public void onTokenOut() {
                    // Token expiry only clears the loading status, so the placeholder text stays
                    // until the drawer is opened again.
                    mView.onLoadingStatus(mView, false, 1002, 1002, "");
                }
            });
        }

        // The route list follows the same cache-or-request pattern as the inspection types above.
        if (!mAroundList.isEmpty()) {
            mAroundListv.setVisibility(View.VISIBLE);
            mTxtNoRule.setVisibility(View.GONE);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", "xxx");
            params.put("parkId", "xxx");
            params.put("ems", "true");

            retrofit2.Retrofit retrofitFactory = RetrofitFactory.getInstance(this);
            // Requests routes for the session project and department; an empty list gives code
            // "3", and a null response or failure gives "2".
            retrofitFactory.create(RequestService.class).
                    getAroundRule(SPUtils.get("token"), Session.getProjectId(), "2", Session.getDeptId(), "true").enqueue(new MyCallback<Result<List<DeptModel>>>(getApplicationContext()) {
                @Override
                protected void onSuccess(Result<List<DeptModel>> resp) {

                    if (resp != null) {
                        mView.onLoadingStatus(mView, false, 1003, 1003, "");
                        if (resp.getData().size() == 0) {
                            mView.updateViewWithTag("3", "get_all_around_rule_fail");
                        } else {
                            mView.updateViewWithTag(resp.getData(), "get_all_around_rule");
                        }
                    } else {
                        mView.onLoadingStatus(mView, false, 1002, 1002, "");
                        mView.updateViewWithTag("2", "get_all_around_rule_fail");
                    }
                }

                @Override
                protected void onFail(String message, int resultcode) {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "");
                    mView.updateViewWithTag("2", "get_all_around_rule_fail");
                    ToastUtils.showLong(getApplicationContext(), "查询巡查类型失败," + message);
                }

                @Override
                public void onTokenOut() {
                    mView.onLoadingStatus(mView, false, 1002, 1002, "");
                }
            });
        }

    }

    /**
     * Central handler for the results of both requests. The tag picks the branch and the data
     * type: a list on success, a string code on failure. Null data is ignored.
     */
    @Override
    public <T> void updateViewWithTag(T data, String tag) {
        if (data != null) {
            if (TextUtils.equals(tag, "get_all_around_type")) {
                // Replaces the cache contents so the next drawer open reuses them, then shows the
                // tag group and builds the tags.
                List<AroundTypeModel> tmp = (List<AroundTypeModel>) data;
                mAroundTags.clear();
                mAroundTags.addAll(tmp);
                mAroundTypeTag.setVisibility(View.VISIBLE);
                mTxtNoAroundType.setVisibility(View.GONE);
                loadProject();

            } else if (TextUtils.equals(tag, "get_all_around_type_fail")) {
                // Every failure drops the saved type id. Only code "3" also empties the cache,
                // while codes "1" and "2" keep the cached list and just change the message.
                mSaveAroundTypeId = "";
                String msg = (String) data;
                if (TextUtils.equals("1", msg)) {
                    mTxtNoAroundType.setText("网络错误");
                } else if (TextUtils.equals("2", msg)) {
                    mTxtNoAroundType.setText("获取巡查类型失败");
                } else {
                    mAroundTags.clear();
                    mTxtNoAroundType.setText("暂无巡查类型");
                }
            } else if (TextUtils.equals(tag, "get_all_around_rule")) {

                List<DeptModel> tmp = (List<DeptModel>) data;
                mAroundList.clear();
                mAroundList.addAll(tmp);
                // The adapter already holds mAroundList, so notifying is enough to show the new
                // rows.
                mDeptsAdp.notifyDataSetChanged();
                mAroundListv.setVisibility(View.VISIBLE);
                mTxtNoRule.setVisibility(View.GONE);

            } else if (TextUtils.equals(tag, "get_all_around_rule_fail")) {
                // Route failure drops both the route id and its task id, so finish cannot send a
                // stale route.
                mSaveRulesId = "";
                insTaskId = "";
                String msg = (String) data;
                if (TextUtils.equals("1", msg)) {
                    mTxtNoRule.setText("网络错误");
                } else if (TextUtils.equals("2", msg)) {
                    mTxtNoRule.setText("获取巡查路线失败");
                } else {
                    mAroundList.clear();
                    mTxtNoRule.setText("暂无巡查路线");
                }

            }
        }
    }

    /**
     * Handles back, reset and finish, bound through ButterKnife; any other id does nothing.
     */
    @OnClick({R.id.id_titlebar_back_txt, R.id.id_around_finish_txt, R.id.id_around_reset_txt})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_titlebar_back_txt:
                finish();
                break;
            // Clears all four filter fields and the two top tag groups. The route tags clear when
            // the rows rebind with an empty mSaveRulesId.
            case R.id.id_around_reset_txt:
                mPointType = "";
                mSaveAroundTypeId = "";
                mSaveRulesId = "";
                insTaskId = "";
                if (mPointTypeTag.getAdapter() != null) {
                    mPointTypeTag.getAdapter().clearCheckedPosList();
                    mPointTypeTag.onChanged();
                }
                if (mAroundTypeTag.getAdapter() != null) {
                    mAroundTypeTag.getAdapter().clearCheckedPosList();
                    mAroundTypeTag.onChanged();
                }
                if (mDeptsAdp != null) {
                    mDeptsAdp.notifyDataSetChanged();
                }
                break;
            case R.id.id_around_finish_txt:
                // Ignores rapid repeat taps so the detail screen is not opened twice.
                if (CountDownTimer.isFastClick()) {
                    return;
                }
                closeDrawer();

                Intent intent = new Intent(aty, AroundMapDetailAty.class);

                //部门路线优先
                if (StringUtils.isEmpty(mSaveRulesId)) {
                    if (!StringUtils.isEmpty(mPointType) || !StringUtils.isEmpty(mSaveAroundTypeId)) {
                        intent.putExtra("type", 1);
                        intent.putExtra("instaskid", insTaskId);
                        intent.putExtra("mPointType", mPointType);//1:室内  2：室外
                        intent.putExtra("mSaveAroundTypeId", mSaveAroundTypeId);
                        showActivity(aty, intent);
                    }

                } else {
                    //查部门路线
                    intent.putExtra("type", 2);
                    intent.putExtra("mSaveRulesId", mSaveRulesId);
                    intent.putExtra("instaskid", insTaskId);
                    showActivity(aty, intent);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static HUD reference so it does not keep this activity's views after
        // destruction.
        SVProgressHUD.mSVProgressHUD = null;
    }

    @Override
    public void attachView() {
        mView = this;
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }

    /**
     * Always reports data present, whatever the list contents.
     */
    @Override
    public boolean hasDataInPage() {
        return true;
    }
}
