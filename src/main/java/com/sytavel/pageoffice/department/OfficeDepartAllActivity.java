/*
 * Shows the user's company header, an optional invitation section and a frequent-contact list, and
 * opens the department screen or a person's detail screen from them. Every resume, pull-to-refresh
 * and "refresh_contact_list" event reloads the data. The stored user_type picks the requests: "3"
 * fetches the department header, "2" builds the header from stored values and loads invitations,
 * and the contact request runs for every type. Each request is asynchronous and writes into shared
 * fields from its callback before notifying the matching adapter. The contact and department
 * callbacks are the ones that stop the refresh spinner.
 */
package com.sytavel.pageoffice.department;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.OfficeInviteInfoBean;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageoffice.bean.OfficePeopleInfoBean;
import com.sytavel.pageoffice.bean.StaffDeptInfoBean;
import com.sytavel.pageoffice.people.OfficeInviteAdapter;
import com.sytavel.pageoffice.people.OfficePeopleAdapter;
import com.sytavel.pageoffice.people.OfficePeopleInfoActivity;
import com.sytavel.pageservice.application.bean.ContactUserBean;
import com.sytavel.pageservice.application.bean.DeptListBean;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 组织架构界面
 */
public class OfficeDepartAllActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ImageView companyIconImg;

    private TextView companyNameTv,tv_empty_text;

    private TextView departmentTv;
    private ListView lv,lv_invite;
    private LinearLayout departmentLinear,v_empty,ll_invite;
    private OfficePeopleAdapter mAdapter;
    /**
     * Sent to the department screen on click. It is first taken from the launching intent, then
     * replaced by a locally built bean for user_type 2 or by the queryDeptByUser result for
     * user_type 3.
     */
    StaffDeptInfoBean deptInfoBean;
    /**
     * Rebuilt by each successful queryDeptByUser, holding only the first returned department name.
     */
    private List<String> deptNameList;
    private List<ThreeLevelItemBean> recentlyItemBeans = new ArrayList<>();
    /**
     * Filled in place by getCommonContact; onItemClick reads the clicked entry from this list by
     * position.
     */
    List<OfficePeopleInfoBean> contactInfoBeans = new ArrayList<>();
    protected SwipeRefreshLayout srl;
    /**
     * Invitation rows for mAdapter2, cleared and refilled by each successful getInviteList.
     */
    List<OfficeInviteInfoBean.DataBean>  inviteBeans= new ArrayList<>();
    private OfficeInviteAdapter mAdapter2;
    @Override
    protected int getContentView() {
        return R.layout.fragment_office;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        companyIconImg = (ImageView) findViewById(R.id.companyIconImg);
        companyNameTv = (TextView) findViewById(R.id.companyNameTv);
        departmentTv = (TextView) findViewById(R.id.departmentTv);
        tv_empty_text = (TextView) findViewById(R.id.tv_empty_text);
        departmentLinear = (LinearLayout) findViewById(R.id.departmentLinear);
        ll_invite = (LinearLayout) findViewById(R.id.ll_invite);
        lv_invite = (ListView) findViewById(R.id.lv_invite);
        lv = (ListView) findViewById(R.id.lv);
        lv.setOnItemClickListener(this);
        departmentLinear.setOnClickListener(this);
        v_empty = (LinearLayout) findViewById(R.id.v_empty);
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(mRefreshColor);
        // Both adapters are created once over the field lists; later loads change those lists and
        // call notifyDataSetChanged instead of setting new adapters.
        mAdapter = new OfficePeopleAdapter(this, contactInfoBeans,false);
        lv.setAdapter(mAdapter);
        // The invite section starts hidden and only appears once getInviteList returns at least
        // one invitation.
        ll_invite.setVisibility(View.GONE);
        mAdapter2 = new OfficeInviteAdapter(this, inviteBeans,false);
        lv_invite.setAdapter(mAdapter2);
        tv_empty_text.setText("快来添加联系人吧！");
        // Tapping the empty state reuses the department row's click handler, so it opens the
        // department screen with the current deptInfoBean.
        v_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转部门页面
                departmentLinear.performClick();
            }
        });
    }

    /**
     * Reloading on every resume shows changes made in the screens this activity opens, without a
     * manual pull.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared by the contact or department callback on both success and
        // failure; the invite callback never touches it.
        srl.setRefreshing(true);
        initData();
    }

    @Override
    protected void initData() {
        // The intent extra is read first, so deptInfoBean has a value even when user_type is
        // neither 2 nor 3; the branches below may replace it.
        deptInfoBean = (StaffDeptInfoBean) getIntent().getSerializableExtra("bean");
        companyNameTv.setText(SPUtils.get("company_name"));
        tvTitle.setText("公司信息");
        // The two type checks are independent. Any type other than 2 or 3 only loads the contact
        // list and keeps whatever header values are already shown.
        if ("3".equals(SPUtils.get("user_type"))){
            //平台调用部门
            queryDeptByUser();
        }
        if("2".equals(SPUtils.get("user_type"))){
            getInviteList();//邀请信息
            //园区人员
            companyNameTv.setText(SPUtils.get("company_name"));
            departmentTv.setText(SPUtils.get("park_name"));
            // A stored user icon is used when present; otherwise the fallback drawable depends on
            // whether the app name matches a fixed value.
            if (!TextUtils.isEmpty(SPUtils.get("user_icon"))) {
                ImageUtils.displayImage(SPUtils.get("user_icon"), companyIconImg, ImageUtils.getUserIconOptions());
            } else {
                if (MyApplication.APP_NAME.equals("智慧双创") || MyApplication.APP_NAME == "智慧双创") {
                    companyIconImg.setImageResource(R.drawable.icon_compy);
                } else {
                    companyIconImg.setImageResource(R.drawable.icon_compy2);
                }
            }
            // This local bean carries only the company name and icon, with no department names,
            // and is what the department screen receives for user_type 2.
            deptInfoBean = new StaffDeptInfoBean();
            deptInfoBean.setCompanyName(SPUtils.get("company_name"));
            deptInfoBean.setCompanyIcon(SPUtils.get("user_icon"));
        }
        // Runs for every user type after any type-specific request has been sent, so the responses
        // may arrive in any order.
        getCommonContact();
    }

    /**
     * Loads the staff department info into the header. The department path is reversed in place
     * and then joined into a single line of text.
     */
    private void getStaffDeptInfo() {
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .staffDeptInfo()
                .enqueue(new MyCallback<Result<StaffDeptInfoBean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<StaffDeptInfoBean> resp) {

                        srl.setRefreshing(false);

                        if (resp != null && resp.getData() != null) {
                            try {
                                deptInfoBean = resp.getData();
                                companyNameTv.setText(deptInfoBean.getCompanyName());
                                List<String> dlist=deptInfoBean.getDeptNameList();
                                // If the name list is null, the exception is caught below, and
                                // only the company name set just above has changed.
                                Collections.reverse(dlist);
                                // Example: [Sales, East] reversed gives "[East, Sales]". Each
                                // comma becomes " - " and the brackets are dropped, giving "East -
                                // Sales", where the space after the original comma remains.
                                String str = dlist.toString().replaceAll(",", " - ").replaceAll("\\[","").replaceAll("]","");
                                departmentTv.setText(str);
                                if (!TextUtils.isEmpty(deptInfoBean.getCompanyIcon())) {
                                    ImageUtils.displayImage(deptInfoBean.getCompanyIcon(), companyIconImg, ImageUtils.getUserIconOptions());
                                } else {
                                    if (MyApplication.APP_NAME.equals("智慧双创") || MyApplication.APP_NAME == "智慧双创") {
                                        companyIconImg.setImageResource(R.drawable.icon_compy);
                                    } else {
                                        companyIconImg.setImageResource(R.drawable.icon_compy2);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        srl.setRefreshing(false);
                        ToastUtil.showToast(mContext, msg);
                    }
                });
    }

    /**
     * 邀请列表
     */
    private void getInviteList() {
        // Requests invitations for the stored enterprise id, passing the fixed value "1" as the
        // second argument.
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .inviteList(SPUtils.get("enterpriseId"),"1")
                .enqueue(new MyCallback<Result<List<OfficeInviteInfoBean.DataBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<OfficeInviteInfoBean.DataBean>> resp) {

                        // The list is cleared before the response is checked, so a null or empty
                        // payload also empties the shown list.
                        inviteBeans.clear();
                        if (resp != null && resp.getData() != null) {
                            for (OfficeInviteInfoBean.DataBean bean : resp.getData()) {
                                inviteBeans.add(bean);
                            }
                        }

                        // The section is visible only while at least one invitation exists. On
                        // failure the section is hidden, but the list keeps its previous contents.
                        if(inviteBeans.size()>0 && inviteBeans != null){
                            ll_invite.setVisibility(View.VISIBLE);
                        }else{
                            ll_invite.setVisibility(View.GONE);
                        }
                        mAdapter2.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ll_invite.setVisibility(View.GONE);
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 获取常用联系人
     */
    private void getCommonContact() {
        // Requests frequent contacts for the stored customer user id and enterprise id, with a
        // fixed first argument.
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .queryContactUserList("ovupark-theme",SPUtils.get("customer_user_id"),SPUtils.get("enterpriseId"))
                .enqueue(new MyCallback<Result<List<ContactUserBean.DataBean>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<ContactUserBean.DataBean>> resp) {
                        srl.setRefreshing(false);
                        // A null response or null data leaves the previous list and empty state
                        // unchanged; only a non-null list replaces them.
                        if (resp != null && resp.getData() != null) {
                            try {
                                contactInfoBeans.clear();

                                // Each server entry is copied field by field into a display bean.
                                // The job name goes into jobCode and the entry id into userId,
                                // which the detail screen receives through onItemClick.
                                for (int i = 0; i < resp.getData().size(); i++) {
                                    OfficePeopleInfoBean bean = new OfficePeopleInfoBean();
                                    bean.setWhetherContactUser(resp.getData().get(i).isWhetherContactUser());
                                    bean.setUserName(resp.getData().get(i).getNickName());
                                    bean.setJobCode(resp.getData().get(i).getJobName());
                                    bean.setDeptName(resp.getData().get(i).getDeptName());
                                    bean.setUserId(resp.getData().get(i).getId());
                                    bean.setUserIcon(resp.getData().get(i).getAvatarUrl());
                                    bean.setPhone(resp.getData().get(i).getPhone());
                                    bean.setCompanyName(resp.getData().get(i).getEnterpriseName());
                                    bean.setFullPath(resp.getData().get(i).getFullPath());
                                    contactInfoBeans.add(bean);
                                }
                                mAdapter.notifyDataSetChanged();
                                // The empty state follows the response size, so zero contacts
                                // shows the "add contacts" prompt, which links to the department
                                // screen.
                                if(resp.getData().size() == 0){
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
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * 获取部门
     */
    private void queryDeptByUser() {
        // Requests departments for the stored enterprise and user, and shows only the first one
        // returned.
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .queryDeptByUser(SPUtils.get("enterpriseId"),SPUtils.get("customer_user_id"))
                .enqueue(new MyCallback<Result<List<DeptListBean>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<DeptListBean>> resp) {
                        srl.setRefreshing(false);
                        // A missing or empty list leaves deptInfoBean and the header from earlier
                        // loads untouched.
                        if (resp != null && resp.getData() != null && !resp.getData().isEmpty()) {
                            deptNameList = new ArrayList<>();
                            // A fresh bean replaces deptInfoBean. It holds the stored company name
                            // and a one-element department list, for example [first returned
                            // name].
                            deptInfoBean = new StaffDeptInfoBean();
                            deptInfoBean.setCompanyName(SPUtils.get("company_name"));
                            deptNameList.add(resp.getData().get(0).getDeptName());
                            deptInfoBean.setDeptNameList(deptNameList);
                            try {
                                companyNameTv.setText(deptInfoBean.getCompanyName());
                                departmentTv.setText(resp.getData().get(0).getDeptName());
                                if (!TextUtils.isEmpty(deptInfoBean.getLogoUrl())) {
                                    ImageUtils.displayImage(deptInfoBean.getLogoUrl(), companyIconImg, ImageUtils.getUserIconOptions());
                                } else {
                                    if (MyApplication.APP_NAME.equals("智慧双创") || MyApplication.APP_NAME == "智慧双创") {
                                        companyIconImg.setImageResource(R.drawable.icon_compy);
                                    } else {
                                        companyIconImg.setImageResource(R.drawable.icon_compy2);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        srl.setRefreshing(false);
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes contactInfoBeans directly, so the detail screen gets the bean at
        // that index.
        Intent intent = new Intent(mContext, OfficePeopleInfoActivity.class);
        intent.putExtra("bean", contactInfoBeans.get(position));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the department row is handled. The screen receives deptInfoBean, which is still the
        // intent extra, possibly null, until a load replaces it.
        if (v.getId() == R.id.departmentLinear) {
            Intent intent = new Intent(mContext, OfficeDepartmentActitity.class);
            intent.putExtra("bean",deptInfoBean);
            startActivity(intent);
        }
    }

    /**
     * Reacts only to "refresh_contact_list". It re-runs the same requests as initData but does not
     * re-read the intent, rebuild the type-2 header or start the spinner.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if (TextUtils.equals(event, "refresh_contact_list")) {
            //刷新用户信息部分
            companyNameTv.setText(SPUtils.get("company_name"));
            if ("3".equals(SPUtils.get("user_type"))) {
                queryDeptByUser();//调用部门
            }
            getCommonContact();//常用联系人
            if ("2".equals(SPUtils.get("user_type"))) {
                getInviteList();//邀请信息
            }
        }
    }

}
