/*
 * Lets the user pick a project (park) from a city-grouped list fetched from the server, with a
 * text filter and a letter side bar for jumping to cities. initView reads intent extras and saved
 * preferences, initList wires the adapter's selection callback, and initData installs the
 * listeners and starts the list request. mList is what the adapter shows, and mInitialList keeps
 * the full fetched result that filtering rebuilds from. A pick is either returned straight to the
 * caller (isH5), or saved with result code 2 before the role list is requested. A successful role
 * lookup stores roles and user type, may open HomeActivity, may post a menu refresh and finishes.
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
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectProjectNewActivity extends BaseListViewActivity {
    private ImageView clearImg;
    private EditText etSearch;
    private SideBar sideBar;
    private View vEmpty;
    private SortAdapter mAdapter;

    /*排序所需属性*/
    private List<CityParkListBean> mList;
    /**
     * Full result of the last non-empty park list response. Filtering reads it and never changes
     * it, while mList is cleared and refilled.
     */
    private List<CityParkListBean> mInitialList;

    private boolean onlySelect = false; //只选择项目，无需修改sp中保存的项目id及名称，不用通知menu刷新
    private boolean isH5 = false;
    /**
     * Value of the "type" extra. initView matches it against saved preference values to choose
     * flag, which is sent with the menu refresh event; flag stays 0 when nothing matches.
     */
    private String mouldId;
    private int flag;
    /**
     * True when no park_id was saved at startup. In that case the back icon is hidden, and a
     * successful role lookup also starts HomeActivity.
     */
    private boolean firsrtLogin =false;

    public SelectProjectNewActivity() {
        mList = new ArrayList<>();
        mInitialList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        mouldId = getIntent().getStringExtra("type");
        // Each saved label value maps to its own saved tab number, and the first match wins.
        if(TextUtils.equals(mouldId, SPUtils.get("产业"))){
            flag = Integer.valueOf(SPUtils.get("TAB_PROPERTY"));
        }else if(TextUtils.equals(mouldId,SPUtils.get("服务"))){
            flag = Integer.valueOf(SPUtils.get("TAB_SERVICE"));
        }else if(TextUtils.equals(mouldId,SPUtils.get("办公"))){
            flag = Integer.valueOf(SPUtils.get("TAB_OFFICE"));
        }else if(TextUtils.equals(mouldId,SPUtils.get("首页"))){
            flag = Integer.valueOf(SPUtils.get("FIRST_PAGE"));
        }else if(TextUtils.equals(mouldId,SPUtils.get("首页改版"))){
            flag = Integer.valueOf(SPUtils.get("NEW_FIRST_PAGE"));
        }
        vEmpty = findViewById(R.id.v_empty);
        clearImg = (ImageView) findViewById(R.id.clearImg);
        etSearch = (EditText) findViewById(R.id.et_search);
        sideBar = (SideBar)findViewById(R.id.side_bar);
        lv.setDivider(null);

        //解析数据 是否有不传递项目ID
        Intent intent = getIntent();
        // Both extras stay false when they are missing or the intent has no extras.
        if(intent != null && intent.getExtras() != null && intent.getExtras().containsKey("onlySelect")){
            onlySelect = intent.getExtras().getBoolean("onlySelect");
        }
        if(intent != null && intent.getExtras() != null && intent.getExtras().containsKey("isH5")){
            isH5 = intent.getExtras().getBoolean("isH5");
        }
        if( TextUtils.isEmpty(SPUtils.get("park_id")) ){
            ivBack.setVisibility(View.GONE);
            firsrtLogin =true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed until a park has been saved, so a user with no project cannot leave
        // without choosing one.
        if(!TextUtils.isEmpty(SPUtils.get("park_id"))){
            super.onBackPressed();
        }else{
            return;
        }
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("选择项目");
        vTitleDivider.setVisibility(View.GONE);
    }

    @Override
    protected void initList() {
        // The adapter shares mList, so later in-place changes to mList only need
        // notifyDataSetChanged.
        mAdapter = new SortAdapter(SelectProjectNewActivity.this, mList);
        lv.setAdapter(mAdapter);
        mAdapter.setOnParkSelectListener(new SortAdapter.OnParkSelectListener() {

            @Override
            public void onParkSelect(String id, String name, String deptId, String deptName) {
            }

            @Override
            public void onParkSelect(String id, String name) {
                LogUtils.LogE("missmo","SelectParkPage onParkSelect");
                // In H5 mode the choice is returned with result code 2, and nothing is saved or
                // fetched.
                if(isH5){
                    Intent intent = new Intent();
                    intent.putExtra("parkId", id);
                    intent.putExtra("parkName", name);
                    setResult(2,intent);
                    finish();
                }else{
                    if(!onlySelect){
                        LogUtils.LogE("missmo","保存所选园区");
                        SPUtils.save("park_id", id);
                        SPUtils.save("park_name", name);
                        SPUtils.save("ovu_park_id",id);
                        SPUtils.save("ovu_park_name",name);
                    }

                    LogUtils.LogE("missmo", "parkId:" + id);
                    LogUtils.LogE("missmo", "parkName:" + name);
                    // 调用httpGetRoleListForAPP获取对应的roleId
                    String enterpriseId = SPUtils.get("enterpriseId");
                    // The screen does not finish here. It closes only when the role lookup
                    // succeeds with at least one role, so a failed or empty lookup leaves the user
                    // on this list.
                    httpGetRoleListForAPP(enterpriseId, id);

                    // 将数据传回上级界面，返回码2
                    Intent intent = new Intent();
                    intent.putExtra("parkId", id);
                    intent.putExtra("parkName", name);
                    setResult(2, intent);

                    LogUtils.LogE("missmo", "选择园区完毕");
                }
            }
        });
    }

    private void httpGetRoleListForAPP(String enterpriseId,String projectId) {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        GetSmsCodeReq req = new GetSmsCodeReq();
        req.setMobile("");
        requestService.getRoleListForAPP(SPUtils.get("customer_user_id"),"ovupark-theme",enterpriseId,projectId)
                .enqueue(new MyCallback<Result<RoleListRespBean.DataBean>>(this) {
                    @Override
                    protected void onSuccess(Result<RoleListRespBean.DataBean> resp) {
                        // 处理接口返回来的roleId
                        if(resp != null && resp.getData() != null
                                && resp.getData().getRoleList() != null && !resp.getData().getRoleList().isEmpty()){
                            // Joins all role ids with commas and then drops the trailing comma.
                            // For roles "11" and "12" the buffer holds "11,12," and roleIds
                            // becomes "11,12". The non-empty check above guarantees there is a
                            // comma to drop.
                            StringBuffer sb = new StringBuffer();
                            for(int i = 0;i < resp.getData().getRoleList().size();i++){
                                sb.append(resp.getData().getRoleList().get(i).getRoleId()+",");
                            }
                            String res = sb.toString();
                            String roleIds = res.substring(0, res.length() - 1);
                            SPUtils.save("roleId",roleIds);
                            // appId is taken from the first role only.
                            SPUtils.save("appId",resp.getData().getRoleList().get(0).getAppId());
                            LogUtils.LogD("chose-role","角色选择完成，角色ID为："+resp.getData().getRoleList().get(0).getRoleId());

                            SPUtils.save("user_type_level",resp.getData().getUserType());
                            String userType = resp.getData().getUserType();
                            // 根据所含类别合并出单一的用户类型
                            if(userType.contains("1") && userType.contains("2") && userType.contains("3")){
                                userType = "3";
                            }else if(userType.contains("1") && userType.contains("2")){
                                userType = "2";
                            }else if((userType.contains("1") && userType.contains("3")) || userType.contains("2") && userType.contains("3")){
                                userType = "3";
                            }
                            SPUtils.save("user_type",userType);
                            // On first login HomeActivity is started with the role ids before this
                            // screen finishes.
                            if (firsrtLogin) {
                                LogUtils.LogE("SelectProjectNewActivity","首次登陆");
                                Intent intent = new Intent(SelectProjectNewActivity.this, HomeActivity.class);
                                intent.putExtra("roleIds",roleIds);
                                startActivity(intent);
                            }

                            if (!onlySelect) {
                                // 通知菜单刷新
                                LogUtils.LogE("SelectProjectNewActivity","post EventBus");
                                // The refresh event carries the flag chosen in initView and the
                                // joined role ids.
                                GridsBaseEvent event = new GridsBaseEvent();
                                event.id = "event_reflesh_menu";
                                event.flag = flag;
                                event.data = roleIds;
                                EventBus.getDefault().post(event);
                            }
                            finish();
                        }else{
                            // A missing or empty role list keeps the screen open and only shows a
                            // toast.
                            ToastUtils.showLong(SelectProjectNewActivity.this, "查询角色为空，请联系管理员");
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.showLong(SelectProjectNewActivity.this, msg);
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
        // Clearing the text fires the search watcher with an empty key, which restores mList from
        // mInitialList before the new request.
        etSearch.setText(null);
        httpGetParkList();
    }

    private void initListener() {
        // The whole list arrives in one request, so load-more is switched off.
        mOnListViewScrollListener.setOnLoadMoreListener(null);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                for(int i = 0; i < mList.size(); i++){
                    if(selectStr.equalsIgnoreCase(mList.get(i).getFirstLetter())){
                        if (!TextUtils.isEmpty(MyApplication.locationCity)){
                            if (mList.get(i).getCity().contains(MyApplication.locationCity)){
                            }else {
                                lv.setSelection(i);
                            }
                        }else{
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
                // Filtering runs on every text change, so each keystroke rebuilds mList from
                // mInitialList.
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
     * 根据搜索条件进行内容筛选
     */
    private void filtrateListDataBySearchKey(String searchKey){
        // An empty key restores the full list and hides the clear button.
        if(TextUtils.isEmpty(searchKey)) {
            mList.clear();
            mList.addAll(mInitialList);
            mAdapter.notifyDataSetChanged();
            clearImg.setVisibility(View.GONE);
            return;
        }
        clearImg.setVisibility(View.VISIBLE);
        mList.clear();
        // Each city gets a new bean holding only the parks whose names contain the key,
        // case-sensitively, and cities with no match are left out. For example, the key "East"
        // over a city with parks "East Gate" and "West Lake" yields that city with only "East
        // Gate". The beans in mInitialList are not modified.
        for(CityParkListBean cityBean : mInitialList){
            CityParkListBean cpb = new CityParkListBean();
            List<CityParkListBean.ParkBean> parkList = new ArrayList<>();
            List<CityParkListBean.ParkBean> pl = cityBean.getPark();
            for(int j = 0; j < pl.size(); j++){
                CityParkListBean.ParkBean pb = pl.get(j);
                if(pb.getName().contains(searchKey)){
                    parkList.add(pb);
                }
            }
            if(parkList.size() > 0){
                cpb.setCity(cityBean.getCity());
                cpb.setCityCode(cityBean.getCityCode());
                cpb.setFirstLetter(cityBean.getFirstLetter());
                cpb.setPinyin(cityBean.getPinyin());
                cpb.setPark(parkList);
                mList.add(cpb);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取项目list接口
     */
    private void httpGetParkList(){
        final RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.getistParkList("ovupark-theme").enqueue(new MyCallback<Result<List<CityParkListBean>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<CityParkListBean>> resp) {
                // The refresh spinner is stopped on both success and failure.
                srl.setRefreshing(false);
                // A null response or null data leaves the current list unchanged.
                if(resp!=null&&resp.getData()!=null){
                    onHttpGetParkListSuccess(resp.getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(mContext,msg);
            }
        });
    }

    private void onHttpGetParkListSuccess(List<CityParkListBean> resp) {
        // An empty result shows the empty view but keeps whatever lists were shown before.
        if(resp == null || resp.size() == 0){
            vEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mList.clear();
        mInitialList.clear();
        vEmpty.setVisibility(View.GONE);
        hideAllListBottomView();
        for(CityParkListBean parkBean : resp){
            // The city name is stored as the pinyin value.
            parkBean.setPinyin(parkBean.getCity());
            // mList and mInitialList receive the same bean objects, so marks set through one are
            // seen through the other until filtering builds new beans.
            mList.add(parkBean);
            mInitialList.add(parkBean);
        }

        // The saved park is marked while both lists still follow the response order.
        showSelectedPark();

        if (!TextUtils.isEmpty(MyApplication.locationCity)){
            int locationIndex= -1;
            // Keeps the last city whose name contains the located city name. Both lists were
            // filled in the same order, so the same index removes the same bean from each, which
            // is then flagged and put first. For example, with cities A, B, C and B matching, both
            // lists become B, A, C.
            for (int i=0;i<mList.size();i++){
                if (mList.get(i).getCity().contains(MyApplication.locationCity)){
                    locationIndex = i;
                }
            }
            if (locationIndex != -1){
                CityParkListBean cityParkListBean1 = mList.remove(locationIndex);
                cityParkListBean1.setLocation(true);
                CityParkListBean cityParkListBean2 = mInitialList.remove(locationIndex);
                cityParkListBean2.setLocation(true);
                mList.add(0,cityParkListBean1);
                mInitialList.add(0,cityParkListBean2);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 显示已选的园区
     */
    private void showSelectedPark(){
        // Marks every park whose id equals the saved park_id. Both lists hold the same beans at
        // this point, so the second loop reaches the same objects as the first.
        String parkId = SPUtils.get("park_id");
        for (int i = 0; i < mList.size(); i++){
            List<CityParkListBean.ParkBean> parkList = mList.get(i).getPark();
            for(int j = 0 ; j < parkList.size(); j++){
                if(TextUtils.equals(parkId, parkList.get(j).getId())){
                    parkList.get(j).setSelected(true);
                }
            }
        }
        for(int i = 0; i< mInitialList.size(); i++){
            List<CityParkListBean.ParkBean> parkList = mInitialList.get(i).getPark();
            for(int j = 0; j < parkList.size(); j++){
                if(TextUtils.equals(parkId, parkList.get(j).getId())){
                    parkList.get(j).setSelected(true);
                }
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_project_new;
    }
}
