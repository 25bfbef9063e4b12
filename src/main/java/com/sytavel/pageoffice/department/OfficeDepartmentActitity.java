/*
 * Shows an enterprise's department structure as a tappable breadcrumb bar of department names
 * above two fragments: a department list (index 0) and a staff list (index 1). initData loads the
 * enterprise list for the switch dialog, takes the title and enterprise from an optional intent
 * bean, creates both fragments and then requests the root departments. A successful query resets
 * the breadcrumb to a single company entry with id "" and refreshes the department list at the
 * root. Tapping a breadcrumb entry cuts the path back to that entry, addScrollItem appends a
 * level, and a chosen-enterprise event reloads everything for the new enterprise.
 */
package com.sytavel.pageoffice.department;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.RoleListRespBean;
import com.sytavel.dialog.ChoseRoleDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.EnterpriseListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.pageoffice.bean.StaffDeptInfoBean;
import com.sytavel.pageservice.application.bean.DeptAndStaffBean;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 企业组织结构选项卡
 **/
public class OfficeDepartmentActitity extends BaseActivity {

    private HorizontalScrollView horizontalView;
    private LinearLayout scrollLinear;
    /**
     * One view per breadcrumb entry, rebuilt together with scrollLinear's children on every
     * setScrollLinear call.
     */
    private List<DepartmentScrollItemView> scrollItemList = new ArrayList<>();
    /**
     * The index order matters: showFragment(0) shows the department list and showFragment(1) the
     * staff list.
     */
    private Fragment[] mFragments;

    public OfficeDepartmentListFragment fragment1;
    public OfficePeopleListFragment fragment2;
    private LinearLayout searchLinear;

    private ChoseRoleDialog choseRoleDialog;
    /**
     * Filled by httpGetCompany and passed to ChoseRoleDialog when it is first built; a failed or
     * empty response leaves its previous contents.
     */
    private List<RoleListRespBean> mPublicItemList = new ArrayList<>();
    private RoleListRespBean roleListRespBean;
    /**
     * Starts as an empty instance so the event handler can write into it, is replaced by the
     * intent extra when one is passed, and is null only if that extra was present but read back as
     * null.
     */
    StaffDeptInfoBean staffDeptInfoBean=new StaffDeptInfoBean();

    List<OfficeDepartmentBean> officeDepartmentBeanList=new ArrayList<>();
    public String currentDeptId="";    //当前显示的部门ID号

    @Override
    protected int getContentView() {
        return R.layout.activity_office_department;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        horizontalView = findViewById(R.id.horizontalView);
        scrollLinear = findViewById(R.id.scrollLinear);
        searchLinear = findViewById(R.id.searchLinear);
        searchLinear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(OfficeDepartmentActitity.this, SearchAllActivity.class);
                intent.putExtra("onlyStaff",true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        //初始化企业列表
        httpGetCompany();

        Bundle bundle = getIntent().getExtras();
        // With no "bean" extra the title uses the stored company name and gets no dropdown arrow
        // or click handler.
        if (bundle == null || !bundle.containsKey("bean")) {
            tvTitle.setText(SPUtils.get("company_name"));
        } else {
            staffDeptInfoBean = (StaffDeptInfoBean) getIntent().getSerializableExtra("bean");
            if (staffDeptInfoBean != null) {
                tvTitle.setText(staffDeptInfoBean.getCompanyName());
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first or the arrow would not be sized.
                Drawable drawable = getResources().getDrawable(R.drawable.icon_b);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(null, null, drawable, null);
                tvTitle.setCompoundDrawablePadding(0);
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is built lazily on the first tap and reused afterwards, so it
                        // is created with whatever mPublicItemList holds at that moment.
                        if (choseRoleDialog != null) {
                            choseRoleDialog.show();
                        } else {
                            choseRoleDialog = new ChoseRoleDialog(mContext, mPublicItemList, false);
                            choseRoleDialog.show();
                        }

                    }
                });

            }else{
                tvTitle.setText(SPUtils.get("company_name"));
            }
        }



        // Both fragments must exist before the query below returns, because its callback calls
        // fragment1 directly.
        mFragments = new Fragment[2];
        fragment1 = new OfficeDepartmentListFragment();
        mFragments[0] = fragment1;
        fragment2 = new OfficePeopleListFragment();
        mFragments[1] = fragment2;
        //显示第一页
        showFragment(0);

       // The first load uses the stored enterprise id. Later root refreshes use the bean's
       // enterprise id, or the stored one when no bean was passed.
       queryDeptAndStaff(SPUtils.get("customer_user_id"),SPUtils.get("enterpriseId"));

    }

    /**
     * Index 0 of the breadcrumb is the company entry, because every path starts from the root list
     * and is only appended to or truncated after it. Returns "" before the first successful query.
     */
    public String getCompanyName(){
        if(deptNameList!=null&&deptNameList.size()>0){
            return deptNameList.get(0);
        }
        return  "";
    }

    /**
     * Parallel breadcrumb lists where index i holds a department's name and id, with the root at
     * index 0 carrying id "". Both stay null until setScrollLinear first runs.
     */
    List<String> deptNameList = null;
    List<String> deptIdList = null;

    /**
     * deptNameList 名称
     * deptIdList 名称id
     *
     * @param deptNameList
     * @param deptIdList
     */
    private void setScrollLinear(final List<String> deptNameList, final List<String> deptIdList) {

        // Keeps the caller's list objects rather than copies, so the ones addScrollItem appends to
        // are the ones being shown.
        this.deptNameList = deptNameList;
        this.deptIdList = deptIdList;
        scrollItemList.clear();
        scrollLinear.removeAllViews();
        scrollLinear.setBackgroundResource(0);
        scrollLinear.invalidate();
        for (int i = 0; i < deptNameList.size(); i++) {
            boolean isLast;
            // Only the final entry is flagged as last, and the extra flag tells the item view when
            // the path holds just the root.
            if (i == (deptNameList.size() - 1)) {
                isLast = true;
            } else {
                isLast = false;
            }
            DepartmentScrollItemView itemView = new DepartmentScrollItemView(this);
            itemView.setItemTitle(deptNameList.get(i), isLast, deptNameList.size() == 1);
            scrollItemList.add(itemView);
            scrollLinear.addView(itemView);
            // The department id is kept in the view tag and read back in the click handler.
            itemView.setTag(deptIdList.get(i));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String deptId= v.getTag().toString();
                    // Tapping the deepest entry, which is the department already shown, only logs.
                    // A path holding only the root has id "" both first and last, so that tap does
                    // nothing.
                    if(TextUtils.equals(deptId,deptIdList.get(deptIdList.size()-1))){
                        LogUtils.LogE("missmo","点击的是最后一个："+deptId);
                    }else {
                        showFragment(0);
                        // Shows the department list and reloads it for the tapped id, passing the
                        // bean's enterprise id or null when there is no bean.
                        fragment1.refreshList(deptId,staffDeptInfoBean!=null?staffDeptInfoBean.getEnterpriseId():null);

                        // Builds a new path that keeps every entry up to and including the first
                        // match. Example with ids ["", "A", "B", "C"] and a tap on "A": "" is
                        // copied while isbreak is still true, "A" is copied by the match branch,
                        // isbreak turns false, and "B" and "C" are dropped, giving ["", "A"].
                        List<String> newlist = new ArrayList<>();
                        List<String> newidlist = new ArrayList<>();
                        boolean isbreak = true;
                        for (int i = 0; i < deptIdList.size(); i++) {
                            if (TextUtils.equals(deptId, deptIdList.get(i))) {
                                isbreak = false;
                                newlist.add(deptNameList.get(i));
                                newidlist.add(deptIdList.get(i));
                            }
                            if (isbreak) {
                                newlist.add(deptNameList.get(i));
                                newidlist.add(deptIdList.get(i));
                            }

                        }
                        // The rebuild is recursive, so the new item views get fresh listeners
                        // bound to the shortened lists.
                        setScrollLinear(newlist, newidlist);
                    }
                }
            });
        }
        // The delayed scroll runs after the new items have been laid out. The immediate call below
        // only scrolls within the layout that exists before that pass.
        horizontalView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //滚动到最右侧，显示最后一级部门
                horizontalView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100);
        horizontalView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }

    /**
     * @param name 部门名称
     * @param id   部门id
     */
    public void addScrollItem(String name, String id) {
        // Does nothing until a query has set up the breadcrumb, so a level added earlier is lost.
        if (deptNameList != null && deptIdList != null) {
            deptNameList.add(name);
            deptIdList.add(id);
            setScrollLinear(deptNameList, deptIdList);
        }
    }

    private void httpGetCompany() {
        RetrofitFactory.getInstance(this).create(RequestService.class).getEnterpriseList(SPUtils.get("customer_user_id"),"ovupark-theme").enqueue(new MyCallback<Result<List<EnterpriseListResp.DataBean>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<EnterpriseListResp.DataBean>> resp) {
                // Rebuilds the dialog list only for a non-empty response, copying each
                // enterprise's id, name and logo URL into a RoleListRespBean.
                if (resp != null && resp.getData() != null && resp.getData().size() != 0) {
                    mPublicItemList.clear();
                    for (int i=0;i<resp.getData().size();i++){
                        roleListRespBean = new RoleListRespBean();
                        roleListRespBean.setId(resp.getData().get(i).getId());
                        roleListRespBean.setRoleName(resp.getData().get(i).getName());
                        roleListRespBean.setLogoUrl(resp.getData().get(i).getLogourl());
                        mPublicItemList.add(roleListRespBean);
                    }

                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.showLong(mContext, msg);
            }
        });


    }

    //查询部门及员工
    private void queryDeptAndStaff(String userId,String enterpriseId) {
        // Each success replaces the department list contents in place and then resets the
        // breadcrumb, discarding any deeper path the user had opened.
        RetrofitFactory.getInstance(this).create(RequestService.class).queryDeptAndStaff("ovupark-theme",userId,enterpriseId,"0").enqueue(new MyCallback<Result<DeptAndStaffBean.DataBean>>(mContext) {
            @Override
            protected void onSuccess(Result<DeptAndStaffBean.DataBean> resp) {
                if (resp != null && resp.getData() != null) {
                    officeDepartmentBeanList.clear();
                    for(int i=0;i<resp.getData().getDeptList().size();i++){
                        OfficeDepartmentBean bean=new OfficeDepartmentBean();
                        bean.setDeptId(resp.getData().getDeptList().get(i).getId());
                        bean.setDeptName(resp.getData().getDeptList().get(i).getName());
                        bean.setStaffNum(resp.getData().getDeptList().get(i).getStaffNum());
                        officeDepartmentBeanList.add(bean);
                    }
                    fragment1.setListData(officeDepartmentBeanList);

                    // The root entry's name comes from the bean when there is one, otherwise from
                    // stored preferences, and its id is always "".
                    List<String> list = new ArrayList<>();
                    List<String> idlist = new ArrayList<>();
                    if(staffDeptInfoBean!=null){
                        list.add(staffDeptInfoBean.getCompanyName());
                        idlist.add("");
                    }else{
                        list.add(SPUtils.get("company_name"));
                        idlist.add("");
                    }
                    setScrollLinear(list, idlist);

                    fragment1.refreshList("",staffDeptInfoBean!=null?staffDeptInfoBean.getEnterpriseId():null);

                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }


    //查询部门树形结构
    private void deptTree() {
        showLoading();
        RetrofitFactory.getInstance(this).create(RequestService.class).deptTree().enqueue(new MyCallback<Result<List<OfficeDepartmentBean>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<OfficeDepartmentBean>> resp) {
                hideLoading();
                if (resp != null && resp.getData() != null) {
                    // Replaces the list reference instead of clearing the shared list in place,
                    // and reads staffDeptInfoBean without the null fallback that queryDeptAndStaff
                    // uses.
                    officeDepartmentBeanList=resp.getData();
                    fragment1.setListData(officeDepartmentBeanList);

                    List<String> list = new ArrayList<>();
                    List<String> idlist = new ArrayList<>();
                    list.add(staffDeptInfoBean.getCompanyName());
                    idlist.add("");
                    setScrollLinear(list, idlist);

                    fragment1.refreshList("",staffDeptInfoBean.getEnterpriseId());

                }


            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtil.showToast(OfficeDepartmentActitity.this, msg);
            }
        });
    }

    //第一个是部门列表，第二个是员工列表
    public void showFragment(int type) {
        Fragment fragment = null;
        switch (type) {
            case 0:
                fragment = mFragments[0];
                break;
            case 1:
                fragment = mFragments[1];
                break;
            default:
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            // A fragment is added, hidden, the first time it is requested. The loop then hides
            // both fragments so that exactly the requested one is shown after commit.
            if (!fragment.isAdded()) {
                transaction.hide(fragment);
                transaction.add(R.id.fg_container, fragment);
            }
        }
        for (Fragment fragment1 : mFragments) {
            transaction.hide(fragment1);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        // Each time the staff list is shown, it is asked to run its pull-down refresh.
        if(type==1){
            fragment2.setPullDown();
        }

    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        // Reacts only to a GridsBaseEvent whose id is "event_chose_role". It copies the chosen
        // enterprise into the bean, retitles the screen, closes the dialog and reloads the root
        // departments for that enterprise. The dismiss call expects the dialog to have been opened
        // from the title.
        if(object instanceof GridsBaseEvent) {
            GridsBaseEvent event = (GridsBaseEvent) object;
            if (TextUtils.equals(event.id, "event_chose_role")) {
                staffDeptInfoBean.setCompanyName(event.companyName);
                staffDeptInfoBean.setEnterpriseId(event.enterpriseId);
                tvTitle.setText(event.companyName);
                choseRoleDialog.dismiss();
                queryDeptAndStaff( SPUtils.get("customer_user_id"),event.enterpriseId);
            }
        }
    }
}
