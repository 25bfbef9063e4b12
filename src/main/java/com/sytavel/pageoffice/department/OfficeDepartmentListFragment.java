/*
 * Shows a department tree one level at a time from a locally held tree, and fetches the
 * sub-departments and staff of the chosen department from the server. setListData must supply the
 * tree before refreshList can fill lv with the children of a department id. Tapping a row in lv
 * adds a breadcrumb through the host activity. A leaf row then records currentDeptId and switches
 * the host to fragment 1. Any other row drills down with refreshList, which also starts
 * queryDeptAndStaff to fill peopleLv. The fields mList, mPeopleList, mQueryDeptId and the search
 * flag isEnd carry state between these calls.
 */
package com.sytavel.pageoffice.department;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageoffice.bean.OfficePeopleInfoBean;
import com.sytavel.pageoffice.people.OfficePeopleAdapter;
import com.sytavel.pageoffice.people.OfficePeopleInfoActivity;
import com.sytavel.pageservice.application.bean.DeptAndStaffBean;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.NoScrollListView;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OfficeDepartmentListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private NoScrollListView lv;
    private NoScrollListView peopleLv;
    /**
     * Holds the departments of the level now shown in lv, taken from the tree in
     * mOfficeDepartmentBeans.
     */
    private List<OfficeDepartmentBean> mList = new ArrayList<>();
    /**
     * Mixes sub-department rows (isDept true) and staff rows (isDept false) from the last accepted
     * server response.
     */
    private List<OfficePeopleInfoBean> mPeopleList = new ArrayList<>();
    private OfficeDepartmentAdapter mAdapter;
    private OfficePeopleAdapter mPeopleAdapter;
    /**
     * The full tree given by setListData; it is only read, by the recursive search.
     */
    List<OfficeDepartmentBean> mOfficeDepartmentBeans;
    /**
     * Resolved in refreshList and then sent with every queryDeptAndStaff request.
     */
    private String enterpriseId;
    /**
     * The id of the most recent staff query, used to drop responses that arrive after a newer
     * query has started.
     */
    private String mQueryDeptId;

    @Override
    protected void initView(View view) {
        lv = (NoScrollListView) view.findViewById(R.id.lv);
        lv.setOnItemClickListener(this);

        peopleLv = (NoScrollListView) view.findViewById(R.id.peopleLv);
        peopleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.LogE("missmo", "2222222");
                // Department rows drill down inside peopleLv only: they add a breadcrumb and
                // reload the people list, while lv keeps its current level.
                if (mPeopleList.get(position).isDept()) {
                    ((OfficeDepartmentActitity)getActivity()).addScrollItem(mPeopleList.get(position).getDeptName(), mPeopleList.get(position).getDeptId());
                    queryDeptAndStaff(mPeopleList.get(position).getDeptId());

                } else {
                    Intent intent = new Intent(getActivity(), OfficePeopleInfoActivity.class);
                    intent.putExtra("bean", mPeopleList.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_office_department_list;
    }

    @Override
    protected void initData() {
        // Both adapters wrap the same list objects held in the fields. The lists are therefore
        // changed in place with clear and addAll, then notified, and never reassigned.
        mAdapter = new OfficeDepartmentAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);

        mPeopleAdapter = new OfficePeopleAdapter(getActivity(), mPeopleList, true);
        peopleLv.setAdapter(mPeopleAdapter);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OfficeDepartmentActitity activity = (OfficeDepartmentActitity) getActivity();
        activity.addScrollItem(mList.get(position).getDeptName(), mList.get(position).getDeptId());
        // Leaf departments have no further level to show, so control passes to the host's fragment
        // 1 with the chosen id.
        if (mList.get(position).isLeaf()) {
            activity.currentDeptId = mList.get(position).getDeptId();
            activity.showFragment(1);
        } else {
            refreshList(mList.get(position).getDeptId(), enterpriseId);
        }

    }

    public void setListData(List<OfficeDepartmentBean> officeDepartmentBeans) {
        mOfficeDepartmentBeans = officeDepartmentBeans;
    }

    public void refreshList(String id, String enterpriseIdStr) {
        // Must be reset before each search, or getTempList would break on its first iteration and
        // return null.
        isEnd = false;
        mList.clear();

        // An empty argument falls back to the stored enterpriseId. Because onItemClick passes the
        // field itself, a value set once is reused as the user drills down.
        if (TextUtils.isEmpty(enterpriseIdStr)) {
            enterpriseId = SPUtils.get("enterpriseId");
        } else {

            enterpriseId = enterpriseIdStr;
        }

        if (mOfficeDepartmentBeans != null) {
            // An empty id means the root: the whole top level of the tree is shown.
            if (TextUtils.isEmpty(id)) {
                mList.addAll(mOfficeDepartmentBeans);
            } else {
                List<OfficeDepartmentBean> tempList = getTempList(mOfficeDepartmentBeans, id);
                if (tempList != null) {
                    mList.addAll(tempList);
                } else {
                    LogUtils.LogE("missmo", "部门列表集合为空");
                }

            }

            mAdapter.notifyDataSetChanged();
        }

        // Old people rows are cleared at once so they don't linger while the request runs. For the
        // root (empty id) no request is made, so the list stays empty.
        mPeopleList.clear();
        mPeopleAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(id)) {
            queryDeptAndStaff(id);
        }

    }

    /**
     * 跟据部门id查找员工列表
     */
    private void queryDeptAndStaff(final String id) {
        mQueryDeptId = id;
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class).queryDeptAndStaff("ovupark-theme",
                        SPUtils.get("customer_user_id"), enterpriseId, id)
                .enqueue(new MyCallback<Result<DeptAndStaffBean.DataBean>>(mContext) {


            @Override
            protected void onSuccess(Result<DeptAndStaffBean.DataBean> resp) {
                // Skips the response if the fragment is detached, since getActivity is cast below.
                // It also skips responses to an older id, so with fast taps on A then B, A's late
                // reply is dropped.
                if (getActivity() == null || !TextUtils.equals(id, mQueryDeptId)) {
                    return;
                }
                if (resp != null && resp.getData() != null) {
                    mPeopleList.clear();
                    List<OfficePeopleInfoBean> tempList = new ArrayList<>();
                    OfficePeopleInfoBean data = null;


                    // Sub-departments are added before staff, so they appear at the top of
                    // peopleLv.
                    for (int i = 0; i < resp.getData().getDeptList().size(); i++) {
                        data = new OfficePeopleInfoBean();
                        data.setDeptName(resp.getData().getDeptList().get(i).getName());
                        data.setDeptId(resp.getData().getDeptList().get(i).getId());
                        data.setDept(true);
                        data.setStaffNum(resp.getData().getDeptList().get(i).getStaffNum());
                        data.setCompanyName(((OfficeDepartmentActitity) getActivity()).getCompanyName());
                        tempList.add(data);
                    }

                    for (int i = 0; i < resp.getData().getStaffList().size(); i++) {
                        data = new OfficePeopleInfoBean();
                        // Staff rows get an empty deptId and isDept false, which sends their click
                        // to the profile screen.
                        data.setDeptId("");
                        data.setPhone(resp.getData().getStaffList().get(i).getPhone());
                        data.setUserIcon(resp.getData().getStaffList().get(i).getAvatarUrl());
                        data.setUserId(resp.getData().getStaffList().get(i).getId());
                        //部门-岗位名字段
                        data.setDeptName(resp.getData().getStaffList().get(i).getFullPath()+"-"+ resp.getData().getStaffList().get(i).getJobName());
                        //岗位名称字段
                        data.setJobCode(resp.getData().getStaffList().get(i).getJobName());
                        data.setUserName(resp.getData().getStaffList().get(i).getNickName());
                        //是否添加联系人的标识
                        data.setWhetherContactUser(resp.getData().getStaffList().get(i).isWhetherContactUser());

                        data.setCompanyName(((OfficeDepartmentActitity) getActivity()).getCompanyName());
                        // Same combined value as deptName, e.g. fullPath "Sales" with jobName
                        // "Manager" gives "Sales-Manager".
                        data.setFullPath(resp.getData().getStaffList().get(i).getFullPath()+"-"+resp.getData().getStaffList().get(i).getJobName());
                        data.setDept(false);
                        tempList.add(data);
                    }
                    mPeopleList.addAll(tempList);
                    mPeopleAdapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure only a toast is shown, and the people rows are left as they were.
                ToastUtils.show(mContext, msg);
            }

        });
    }

    /**
     * Shared across all recursion levels of getTempList: once set, each enclosing loop breaks, so
     * the first match in depth-first order wins.
     */
    private boolean isEnd;

    /**
     * Returns the children of the node whose deptId equals id. Example: for the tree A→B→C and id
     * B, A does not match, so the search recurses into [B]. B matches, giving [C] and setting
     * isEnd, and the outer loop then stops and returns [C].
     */
    private List<OfficeDepartmentBean> getTempList(List<OfficeDepartmentBean> officeDepartmentBeans, String id) {
        LogUtils.LogE("missmo", "正在递归查找：" + id);
        List<OfficeDepartmentBean> beans = null;
        if (officeDepartmentBeans != null) {
            for (int i = 0; i < officeDepartmentBeans.size(); i++) {
                if (isEnd) {
                    break;
                }
                if (TextUtils.equals(officeDepartmentBeans.get(i).getDeptId(), id)) {
                    beans = officeDepartmentBeans.get(i).getNodes();
                    isEnd = true;
                    break;
                } else {
                    if (officeDepartmentBeans.get(i).getNodes() != null) {
                        beans = getTempList(officeDepartmentBeans.get(i).getNodes(), id);
                    }
                }
            }
        }
        return beans;
    }

}
