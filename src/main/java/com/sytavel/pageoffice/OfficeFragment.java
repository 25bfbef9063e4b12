/*
 * Builds the office tab: a header with company name, department and icon, a four-column grid of
 * office menu entries, and a list of the user's common contacts. All of it is loaded by
 * asynchronous server calls that write into fields and lists held by the fragment. initData starts
 * the loads and is rerun by pull-to-refresh; each callback turns the refresh indicator off, so it
 * stops when the first response arrives. The stored user type decides where the header comes from,
 * and deptInfoBean is what the department row hands to the next screen. A string event on the bus
 * reloads only the contacts.
 */
package com.sytavel.pageoffice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PersonalServiceReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.pageoffice.bean.OfficePeopleInfoBean;
import com.sytavel.pageoffice.bean.StaffDeptInfoBean;
import com.sytavel.pageoffice.department.OfficeDepartmentActitity;
import com.sytavel.pageoffice.people.OfficePeopleAdapter;
import com.sytavel.pageoffice.people.OfficePeopleInfoActivity;
import com.sytavel.pageservice.application.adapter.ThreeLevelAdapter;
import com.sytavel.pageservice.application.bean.ApplicationSingleBean;
import com.sytavel.pageservice.application.bean.ContactUserBean;
import com.sytavel.pageservice.application.bean.DeptListBean;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfficeFragment extends BaseFragment implements AdapterView.OnItemClickListener,View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recentlyRecycler;
    private ThreeLevelAdapter recentlyAdapter;
    /**
     * The grid adapter holds this list by reference from initView, so httpQueryMenu clears and
     * refills this same instance rather than replacing it.
     */
    private List<ThreeLevelItemBean> recentlyItemBeans = new ArrayList<>();
    private ListView lv;
    private OfficePeopleAdapter mAdapter;
    private ImageView companyIconImg;
    private TextView companyNameTv,departmentTv,tv_empty_text;
    private LinearLayout departmentLinear,v_empty,searchLinear;
    /**
     * Passed to the department screen on click; it is set only in the type "2" branch of initData,
     * in queryDeptByUser and in getStaffDeptInfo, and is null until one of them runs.
     */
    StaffDeptInfoBean deptInfoBean;
    private List<String> deptNameList;

    protected SwipeRefreshLayout srl;

    /**
     * Shared with OfficePeopleAdapter and indexed directly by onItemClick, so list row positions
     * and indexes here must stay in step.
     */
    List<OfficePeopleInfoBean> contactInfoBeans = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_office;
    }

    @Override
    protected void initView(View view) {
        srl = view.findViewById(R.id.srl);
        searchLinear = (LinearLayout)view.findViewById(R.id.searchLinear);
        companyIconImg = (ImageView)view.findViewById(R.id.companyIconImg);
        companyNameTv = (TextView)view.findViewById(R.id.companyNameTv);
        departmentTv = (TextView)view.findViewById(R.id.departmentTv);
        recentlyRecycler = (RecyclerView) view.findViewById(R.id.recentlyRecyclerView);
        tv_empty_text = (TextView) view.findViewById(R.id.tv_empty_text);
        departmentLinear = (LinearLayout) view.findViewById(R.id.departmentLinear);
        recentlyRecycler.setNestedScrollingEnabled(false);
        recentlyAdapter = new ThreeLevelAdapter(mContext, recentlyItemBeans, true);
        recentlyRecycler.setAdapter(recentlyAdapter);
        // Four columns, with a CommonItemDecoration built from 0 and 15 dp converted to pixels.
        recentlyRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        CommonItemDecoration itemDecoration = new CommonItemDecoration(0, AppUtils.dp2px(mContext, 15.0F));
        recentlyRecycler.addItemDecoration(itemDecoration);
        lv = (ListView) view.findViewById(R.id.lv);
        lv.setOnItemClickListener(this);
        departmentLinear.setOnClickListener(this);
        v_empty = (LinearLayout) view.findViewById(R.id.v_empty);

        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(mRefreshColor);
        mAdapter = new OfficePeopleAdapter(getActivity(),contactInfoBeans,false);
        lv.setAdapter(mAdapter);

        searchLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(getActivity(), SearchAllActivity.class);
                intent2.putExtra("onlyStaff",false);
                startActivity(intent2);
            }
        });
        tv_empty_text.setText("快来添加联系人吧！");
        v_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty placeholder reuses the department row's click handler, so tapping it
                // opens the department screen with the current deptInfoBean.
                departmentLinear.performClick();
            }
        });

    }

    @Override
    public void onRefresh() {
        // initData reruns every load, including the header branches, and each response clears the
        // spinner.
        srl.setRefreshing(true);
        initData();
    }

    @Override
    protected void initData() {
        companyNameTv.setText(SPUtils.get("park_name"));
        httpQueryMenu();
        // Type "3" fetches the department from the server and type "2" fills the header from
        // stored values; any other type keeps only the stored park name and leaves deptInfoBean as
        // it was.
        if ("3".equals(SPUtils.get("user_type"))) {
            queryDeptByUser();
        }
        if ("2".equals(SPUtils.get("user_type"))) {
            companyNameTv.setText(SPUtils.get("park_name"));
            departmentTv.setText(SPUtils.get("park_name"));
            if(!TextUtils.isEmpty(SPUtils.get("user_icon"))){
                ImageUtils.displayImage(SPUtils.get("user_icon"),companyIconImg,ImageUtils.getUserIconOptions());
            }else{
                // With no stored icon, one of two bundled default images is chosen by comparing
                // APP_NAME with a fixed literal.
                if(MyApplication.APP_NAME.equals("智慧双创")||MyApplication.APP_NAME=="智慧双创"){
                    companyIconImg.setImageResource(R.drawable.icon_compy);
                }else{
                    companyIconImg.setImageResource(R.drawable.icon_compy2);
                }
            }
            // For type "2" the bean is built locally with company name and icon only, with no
            // department list.
            deptInfoBean = new StaffDeptInfoBean();
            deptInfoBean.setCompanyName(SPUtils.get("park_name"));
            deptInfoBean.setCompanyIcon(SPUtils.get("user_icon"));
        }
        // Contacts load for every user type.
        getCommonContact();
    }

    private void getStaffDeptInfo(){
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        // Fills the header from the server's staff department info, falling back to one of two
        // bundled icons when the company icon is empty.
        requestService.staffDeptInfo().enqueue(new MyCallback<Result<StaffDeptInfoBean>>(mContext) {
            @Override
            protected void onSuccess(Result<StaffDeptInfoBean> resp) {
                srl.setRefreshing(false);
                if(resp!=null&&resp.getData()!=null){
                    try {
                        deptInfoBean = resp.getData();
                        companyNameTv.setText(deptInfoBean.getCompanyName());
                        List<String> nameList = deptInfoBean.getDeptNameList();
                        // Reversing changes the bean's own list. For [Root, Sub], toString gives
                        // "[Sub, Root]" and the comma swap gives "[Sub -  Root]", because the
                        // space after the comma stays and two spaces follow the dash. Removing the
                        // brackets leaves "Sub -  Root".
                        Collections.reverse(nameList);
                        String string = nameList.toString();
                        string = string.replaceAll(",", " - ");
                        string = string.replaceAll("\\[", "");
                        string = string.replaceAll("]", "");
                        departmentTv.setText(string);
                        if(!TextUtils.isEmpty(deptInfoBean.getCompanyIcon())){
                            ImageUtils.displayImage(deptInfoBean.getCompanyIcon(),companyIconImg,ImageUtils.getUserIconOptions());
                        }else{
                            if(MyApplication.APP_NAME.equals("智慧双创")||MyApplication.APP_NAME=="智慧双创"){
                                companyIconImg.setImageResource(R.drawable.icon_compy);
                            }else{
                                companyIconImg.setImageResource(R.drawable.icon_compy2);
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtil.showToast(getActivity(),msg);
            }
        });
    }
    private void getCommonContact() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        requestService.queryContactUserList("ovupark-theme",SPUtils.get("customer_user_id"),SPUtils.get("enterpriseId"))
                .enqueue(new MyCallback<Result<List<ContactUserBean.DataBean>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<ContactUserBean.DataBean>> resp) {
                srl.setRefreshing(false);
                if(resp!=null&&resp.getData()!=null){
                    try {
                        // Cleared in place so the adapter, which holds this same list, sees the
                        // new rows after notifyDataSetChanged.
                        contactInfoBeans.clear();
                        for(int i = 0;i<resp.getData().size();i++){
                            OfficePeopleInfoBean bean = new OfficePeopleInfoBean();
                            bean.setWhetherContactUser(resp.getData().get(i).isWhetherContactUser());
                            bean.setUserName(resp.getData().get(i).getNickName());
                            // The server's job name goes into the jobCode field, and every row
                            // gets the stored park name as its company, whatever the contact's own
                            // data says.
                            bean.setJobCode(resp.getData().get(i).getJobName());
                            bean.setDeptName(resp.getData().get(i).getDeptName());
                            bean.setUserId(resp.getData().get(i).getId());
                            bean.setUserIcon(resp.getData().get(i).getAvatarUrl());
                            bean.setPhone(resp.getData().get(i).getPhone());
                            bean.setCompanyName(SPUtils.get("park_name"));
                            bean.setFullPath(resp.getData().get(i).getFullPath());
                            contactInfoBeans.add(bean);
                        }
                        mAdapter.notifyDataSetChanged();
                        // An empty response shows the placeholder that leads to the department
                        // screen; if an exception stops the loop midway, the list stays partly
                        // filled and visibility is not updated.
                        if(resp.getData().size()==0){
                            v_empty.setVisibility(View.VISIBLE);
                        }else{
                            v_empty.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(),msg);
            }
        });
    }

    /**
     * 查询一级菜单
     */
    private void httpQueryMenu() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        PersonalServiceReq serReq = new PersonalServiceReq();
        requestService.getMainSerList(
                "ovupark-theme", SPUtils.get("roleId"), "3",null, "1")
                .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<MainSerListResp.DataBean>> resp) {
                // Clearing before the loop keeps the same list instance the grid adapter holds and
                // drops entries from the previous load.
                srl.setRefreshing(false);
                if (resp != null && resp.getData() != null) {
                    recentlyItemBeans.clear();
                    for(int i = 0;i<resp.getData().size();i++){
                        // Only top-level entries whose path equals MAIN_OFFICE contribute, in
                        // response order; their child nodes become grid items, and an entry with
                        // null nodes adds nothing.
                        if(resp.getData().get(i).getPath().equals("MAIN_OFFICE")){
                            if(resp.getData().get(i).getNodes()!=null){
                                for(int j = 0;j<resp.getData().get(i).getNodes().size();j++){
                                    ApplicationSingleBean bean = new ApplicationSingleBean();
                                    ThreeLevelItemBean threeLevelItemBean = new ThreeLevelItemBean();
                                    threeLevelItemBean.setId(resp.getData().get(i).getNodes().get(j).getId());
                                    threeLevelItemBean.setParentId(resp.getData().get(i).getNodes().get(j).getPid());
                                    // Each grid item wraps an ApplicationSingleBean with both
                                    // flags set to "1" and edit and add off, carrying the node's
                                    // icon, name, path and H5 path; the node's id and pid go on
                                    // the outer item.
                                    bean.setIsPerService("1");
                                    bean.setIsAddAble("1");
                                    bean.setAppLogoUrl(resp.getData().get(i).getNodes().get(j).getIcon());
                                    bean.setServiceName(resp.getData().get(i).getNodes().get(j).getName());
                                    bean.setAppServiceUrl(resp.getData().get(i).getNodes().get(j).getPath());
                                    bean.setAppH5Url(resp.getData().get(i).getNodes().get(j).getH5Path());
                                    bean.setEdit(false);
                                    bean.setAdd(false);
                                    threeLevelItemBean.setMap(bean);
                                    recentlyItemBeans.add(threeLevelItemBean);
                                }
                            }
                        }

                    }

                    recentlyAdapter.notifyDataSetChanged();

                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void queryDeptByUser(){
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        requestService.queryDeptByUser(SPUtils.get("enterpriseId"),SPUtils.get("customer_user_id"))
                .enqueue(new MyCallback<Result<List<DeptListBean>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<DeptListBean>> resp) {
                srl.setRefreshing(false);
                // Only the first department is used; a null or empty list leaves the header and
                // deptInfoBean unchanged.
                if(resp!=null&&resp.getData()!=null&&!resp.getData().isEmpty()){
                    deptNameList = new ArrayList<>();
                    // A fresh bean replaces any earlier one and holds a single-name list; no icon
                    // is set on it here, so the icon check below reads this new bean.
                    deptInfoBean = new StaffDeptInfoBean();
                    deptInfoBean.setCompanyName(SPUtils.get("park_name"));
                    deptNameList.add(resp.getData().get(0).getDeptName());
                    deptInfoBean.setDeptNameList(deptNameList);
                    try {
                        companyNameTv.setText(deptInfoBean.getCompanyName());
                        departmentTv.setText(resp.getData().get(0).getDeptName());
                        if(!TextUtils.isEmpty(deptInfoBean.getLogoUrl())){
                            ImageUtils.displayImage(deptInfoBean.getLogoUrl(),companyIconImg,ImageUtils.getUserIconOptions());
                        }else{
                            if(MyApplication.APP_NAME.equals("智慧双创")||MyApplication.APP_NAME=="智慧双创"){
                                companyIconImg.setImageResource(R.drawable.icon_compy);
                            }else{
                                companyIconImg.setImageResource(R.drawable.icon_compy2);
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(),msg);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),OfficePeopleInfoActivity.class);
        // The bean goes into the Intent as an extra, which compiles only because
        // OfficePeopleInfoBean is Serializable or Parcelable.
        intent.putExtra("bean",contactInfoBeans.get(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.departmentLinear:
                Intent intent = new Intent(getActivity(),OfficeDepartmentActitity.class);
                // deptInfoBean can still be null here, e.g. for a user type other than "2" or "3",
                // or before the first department query returns for type "3".
                intent.putExtra("bean",deptInfoBean);
                startActivity(intent);
                break;
        }

    }

    /**
     * Runs on the main thread, so the contacts request and its list updates start there; only the
     * string refresh_contact_list triggers a reload, and the menu and header are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        if(TextUtils.equals(event, "refresh_contact_list")){
            getCommonContact();
        }
    }
}
