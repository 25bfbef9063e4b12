/*
 * Lists projects grouped by city, as fetched from the server, and lets the user pick one, storing
 * the choice and then loading the user's roles for it. initData wires the search box and letter
 * side bar, then requests the list; the reply fills mList, which the adapter shows, and
 * mInitialList, the unfiltered source that search filtering rebuilds mList from. Picking a project
 * writes it to SPUtils and Session, sets the activity result, then requests roles; only a
 * non-empty role reply saves role data, posts a menu-refresh event or opens HomeActivity, and
 * closes the screen.
 */
package com.sytavel.pagehome;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseListViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GetSmsCodeReq;
import com.sytavel.http.bean.response.CityParkListBean;
import com.sytavel.http.bean.response.RoleListRespBean;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.view.SideBar;
import com.sytavel.pagehome.view.SortAdapter;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Until a project is stored under "park_id" the user cannot leave: the back arrow is hidden and
 * the back key ignored, so the screen closes only after a successful role fetch.
 */
public class SelectProjectNewActivity2 extends BaseListViewActivity {

    private View vEmpty;

    private EditText etSearch;
    private ImageView clearImg;
    private SideBar sideBar;
    /**
     * Backs the adapter and is changed in place, so every rebuild must be followed by
     * notifyDataSetChanged.
     */
    private List<CityParkListBean> mList = new ArrayList<>();
    /**
     * Full server list that search results are rebuilt from; it keeps the same group order as
     * mList, including the located city moved to the front.
     */
    private List<CityParkListBean> mInitialList = new ArrayList<>();
    private SortAdapter mAdapter;
    private boolean onlySelect = false;
    private boolean isH5 = false;
    /**
     * Set in initView when no project was stored yet; the role reply then starts HomeActivity
     * instead of only returning.
     */
    private boolean firsrtLogin = false;  //也是首次登陆判断

    @Override
    protected int getContentView() {
        return R.layout.activity_select_project_new;
    }

    private String mouldId;
    /**
     * Copied into the menu-refresh event; it is 0 when nothing is stored under the key given by
     * the "type" extra.
     */
    private Integer flag;

    @Override
    protected void initView() {
        super.initView();

        mouldId = getIntent().getStringExtra("type");
        // The value stored under mouldId must parse as an integer, since Integer.valueOf throws on
        // anything else.
        if (!TextUtils.isEmpty(SPUtils.get(mouldId))) {
            flag = Integer.valueOf(SPUtils.get(mouldId));
        } else {
            flag = 0;
        }

        vEmpty = findViewById(R.id.v_empty);
        clearImg = findViewById(R.id.clearImg);
        etSearch = findViewById(R.id.et_search);
        sideBar = findViewById(R.id.side_bar);

        //不显示分割线
        lv.setDivider(null);

        Intent intent = getIntent();
        // Both flags stay false unless the caller passes them as extras.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("onlySelect")) {
            onlySelect = intent.getExtras().getBoolean("onlySelect");
        }
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("isH5")) {
            isH5 = intent.getExtras().getBoolean("isH5");
        }

        // An empty stored project id means nothing has been chosen yet, so this screen must end
        // with a choice.
        if (TextUtils.isEmpty(SPUtils.get("park_id"))) {
            //代表是首次登陆，或者未选择过项目点 , 隐藏回退键
            ivBack.setVisibility(View.GONE);
            firsrtLogin = true;
        }
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(SPUtils.get("park_id"))) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("选择项目");
        vTitleDivider.setVisibility(View.GONE);
    }

    @Override
    protected void initList() {
        mAdapter = new SortAdapter(this, mList);
        lv.setAdapter(mAdapter);
        mAdapter.setOnParkSelectListener(new SortAdapter.OnParkSelectListener() {
            @Override
            public void onParkSelect(String parkId, String parkName) {

            }

            @Override
            public void onParkSelect(String parkId, String parkName,String dept_id,String dept_name) {
                if (!onlySelect) {
                    SPUtils.save("park_id", parkId);
                    SPUtils.save("park_name", parkName);

                    SPUtils.save("ovu_park_id", parkId);
                    SPUtils.save("ovu_park_name", parkName);
                }
                SPUtils.save("park_id", parkId);
                SPUtils.save("park_name", parkName);

                SPUtils.save("ovu_park_id", parkId);
                SPUtils.save("ovu_park_name", parkName);

                Session.setProjectId(parkId);
                Session.setProjectName(parkName);

                Session.setDeptId(dept_id);
                Session.setDeptName(dept_name);

                String enterpriseId = SPUtils.get("enterpriseId");

                httpGetRoleListForAPP(enterpriseId, parkId); //通过应用平台获取角色列表

                //把选中的项目点数据传给H5
                Intent intent = new Intent();
                intent.putExtra("parkId", parkId);
                intent.putExtra("parkName", parkName);
                // Result code 2 carries the chosen id and name back to the caller; it is set now,
                // but the activity only finishes once roles arrive.
                setResult(2, intent);
            }
        });
    }


    /**
     * Asks for the user's roles in the chosen project, keyed by the stored "customer_user_id", the
     * fixed theme "ovupark-theme" and the enterprise id.
     */
    private void httpGetRoleListForAPP(String enterpriseId, String projecti) {
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        GetSmsCodeReq smsReq = new GetSmsCodeReq();
        smsReq.setMobile("");
        service.getRoleListForAPP(SPUtils.get("customer_user_id"), "ovupark-theme", enterpriseId, projecti).enqueue(new MyCallback<Result<RoleListRespBean.DataBean>>(this) {
            @Override
            protected void onSuccess(Result<RoleListRespBean.DataBean> resp) {
                if (resp != null && resp.getData() != null
                        && resp.getData().getRoleList() != null && !resp.getData().getRoleList().isEmpty()) {
                    // Joins every role id with commas and drops the trailing one, e.g. ids 5 and 9
                    // give "5,9," then "5,9"; the list was checked non-empty, so at least one
                    // character is removed safely.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < resp.getData().getRoleList().size(); i++) {
                        stringBuffer.append(resp.getData().getRoleList().get(i).getRoleId() + ",");
                    }
                    String substring = stringBuffer.toString();
                    String roleIds = substring.substring(0, substring.length() - 1);

                    SPUtils.save("roleId", roleIds);
                    // Only the first role's app id is kept.
                    SPUtils.save("appId", resp.getData().getRoleList().get(0).getAppId());
                    LogUtils.LogD("chose-role", "角色选择完成，角色ID为：" + resp.getData().getRoleList().get(0).getRoleId());
                    //	保存用户类型等级
                    SPUtils.save("user_type_level", resp.getData().getUserType());

                    //通过截取字符串，确定单一的用户类型
                    String userType = resp.getData().getUserType();
                    // Reduces the user type string to one digit by the characters it contains:
                    // "1,2,3" gives "3", "1,2" gives "2", "1,3" or "2,3" give "3", and a string
                    // holding only one of the digits is saved unchanged.
                    if (userType.contains("1") && userType.contains("2") && userType.contains("3")) {
                        userType = "3";
                    } else if (userType.contains("1") && userType.contains("2")) {
                        userType = "2";
                    } else if ((userType.contains("1") && userType.contains("3")) || (userType.contains("2") && userType.contains("3"))) {
                        userType = "3";
                    }
                    SPUtils.save("user_type", userType);
                    if (firsrtLogin) {
                        Intent intent = new Intent(SelectProjectNewActivity2.this, HomeActivity.class);
                        intent.putExtra("roleIds", roleIds);
                        startActivity(intent);
                    }

                    // The refresh event carries the joined role ids and flag so subscribers can
                    // rebuild menus; it is skipped when the caller asked only to select.
                    if (!onlySelect) {
                        GridsBaseEvent gridsBaseEvent = new GridsBaseEvent();
                        gridsBaseEvent.id = "event_reflesh_menu";
                        gridsBaseEvent.flag = flag;
                        gridsBaseEvent.data = roleIds;
                        EventBus.getDefault().post(gridsBaseEvent);
                    }
                    SelectProjectNewActivity2.this.finish();

                } else {
                    // With no roles the screen stays open, so the user can pick another project.
                    ToastUtils.showLong(SelectProjectNewActivity2.this, "查询角色为空，请联系管理员");

                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.showLong(SelectProjectNewActivity2.this, msg);

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        initListener();
        httpGetParkList();
    }

    @Override
    protected void httpRequest() {
        // Clearing the text fires the watcher, which restores mList from mInitialList before the
        // reload replaces both.
        etSearch.setText(null);
        httpGetParkList();
    }

    private void initListener() {
        // A null listener turns off load-more paging, since the whole list arrives in one reply.
        mOnListViewScrollListener.setOnLoadMoreListener(null);

        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for (int i = 0; i < mList.size(); i++) {
                    // Jumps to the first group whose first letter matches, ignoring case; the
                    // search stops at that group even when it is the located city, which is
                    // already at the top, so no scroll happens then.
                    if (selectStr.equalsIgnoreCase(mList.get(i).getFirstLetter())) {
                        if (TextUtils.isEmpty(MyApplication.locationCity) || !mList.get(i).getCity().contains(MyApplication.locationCity)) {
                            lv.setSelection(i);
                        }
                        return;
                    }
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, so the list always matches the current text.
                filtrateListDataBySearchKey(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
    }

    /**
     * An empty key restores the full list and hides the clear button; otherwise each group is
     * copied with only the projects whose names contain the key, case-sensitively, and groups left
     * empty are dropped. For example, the key "East" on a group holding "East Gate" and "West
     * Park" yields a copy holding only "East Gate".
     */
    private void filtrateListDataBySearchKey(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            mList.clear();

            mList.addAll(mInitialList);
            mAdapter.notifyDataSetChanged();

            clearImg.setVisibility(View.GONE);
        } else {
            clearImg.setVisibility(View.VISIBLE);

            mList.clear();

            for (CityParkListBean bean : mInitialList) {
                // New group objects are built so that mInitialList's groups keep their full
                // project lists.
                CityParkListBean filteredParkGroup = new CityParkListBean();
                List<CityParkListBean.ParkBean> filteredParks = new ArrayList<>();

                List<CityParkListBean.ParkBean> parks = bean.getPark();
                for (int i = 0; i < parks.size(); i++) {
                    CityParkListBean.ParkBean com = parks.get(i);
                    if (com.getName().contains(searchKey)) {
                        filteredParks.add(com);
                    }
                }

                if (filteredParks.size() > 0) {
                    filteredParkGroup.setCity(bean.getCity());
                    filteredParkGroup.setCityCode(bean.getCityCode());
                    filteredParkGroup.setFirstLetter(bean.getFirstLetter());
                    filteredParkGroup.setPinyin(bean.getPinyin());
                    filteredParkGroup.setPark(filteredParks);

                    mList.add(filteredParkGroup);
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    private void httpGetParkList() {
        RequestService requestService = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        // Requests the city-grouped project list with the stored token and the flag "true".
        requestService.getCityParkList(SPUtils.get("token"), "true")
                .enqueue(new MyCallback<Result<List<CityParkListBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<CityParkListBean>> resp) {
                        // The refresh spinner is stopped on both success and failure.
                        srl.setRefreshing(false);

                        if (resp != null && resp.getData() != null) {
                            onHttpGetParkListSuccess(resp.getData());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        srl.setRefreshing(false);
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    private void onHttpGetParkListSuccess(List<CityParkListBean> resp) {
        // An empty reply only shows the empty view and leaves the previous lists as they were.
        if (resp == null || resp.size() == 0) {
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            mList.clear();
            mInitialList.clear();

            vEmpty.setVisibility(View.GONE);
            hideAllListBottomView();

            for (CityParkListBean bean : resp) {
                // The pinyin field is filled with the city name itself.
                bean.setPinyin(bean.getCity());
                // The same bean objects go into both lists, so marks set on a project show in
                // both.
                mList.add(bean);
                mInitialList.add(bean);
            }

            // Runs before the located city is moved; the move keeps objects, so the marks stay.
            showSelectedPark();

            if (!TextUtils.isEmpty(MyApplication.locationCity)) {
                int locationPosition = -1;
                // When several cities contain the located name, the last match wins.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getCity().contains(MyApplication.locationCity)) {
                        locationPosition = i;
                    }
                }
                if (locationPosition != -1) {
                    // Both lists have the same order here, so removing at one index takes the
                    // matching group from each before it is put first.
                    CityParkListBean locationBean = mList.remove(locationPosition);
                    locationBean.setLocation(true);

                    CityParkListBean locationBean1 = mInitialList.remove(locationPosition);
                    locationBean1.setLocation(true);

                    mList.add(0, locationBean);
                    mInitialList.add(0, locationBean1);
                }
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks every project whose id equals the stored "park_id", so the adapter can show the
     * current choice; nothing is marked when no project is stored.
     */
    private void showSelectedPark() {
        String selectedParkId = SPUtils.get("park_id");

        for (int i = 0; i < mList.size(); i++) {
            List<CityParkListBean.ParkBean> parks = mList.get(i).getPark();
            for (int j = 0; j < parks.size(); j++) {
                if (TextUtils.equals(selectedParkId, parks.get(j).getId())) {
                    parks.get(j).setSelected(true);
                }
            }
        }

        for (int i = 0; i < mInitialList.size(); i++) {
            List<CityParkListBean.ParkBean> parks = mInitialList.get(i).getPark();
            for (int j = 0; j < parks.size(); j++) {
                if (TextUtils.equals(selectedParkId, parks.get(j).getId())) {
                    parks.get(j).setSelected(true);
                }
            }
        }
    }
}
