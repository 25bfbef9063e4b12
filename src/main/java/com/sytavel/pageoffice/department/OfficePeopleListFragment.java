/*
 * Lists every staff member of the department picked in the department fragment, reading
 * currentDeptId from the host OfficeDepartmentActitity. The base class triggers loading through
 * httpRequest, which here calls refreshList. setPullDown resets paging and the list before
 * reloading. Each successful response replaces the list contents rather than appending to them.
 */
package com.sytavel.pageoffice.department;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageoffice.bean.OfficePeopleInfoBean;
import com.sytavel.pageoffice.bean.PageStaffReq;
import com.sytavel.pageoffice.bean.PageStaffResp;
import com.sytavel.pageoffice.people.OfficePeopleAdapter;
import com.sytavel.pageoffice.people.OfficePeopleInfoActivity;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comview.utils.LogUtils;

public class OfficePeopleListFragment extends BaseWrapListViewFragment<OfficePeopleInfoBean> {


    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter wraps the base class's mList, so clearing mList and notifying updates the
        // view.
        return new OfficePeopleAdapter(getContext(), mList, true);
    }

    @Override
    protected void httpRequest() {

        refreshList();
    }

    @Override
    protected void initData() {
        super.initData();
        // Assigned after super.initData(), so it replaces any value the base class set there.
        mPageSize = 200;
        lv.setDivider(null);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.LogE("missmo", "111111");
                Intent intent = new Intent(getActivity(), OfficePeopleInfoActivity.class);
                // Every row here is a staff member, so a click always opens the profile screen
                // with that bean.
                intent.putExtra("bean", mList.get(position));
                startActivity(intent);
            }
        });
    }

    public void setPullDown() {
        mPageIndex=0;
        mList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        refreshList();
    }

    public void refreshList() {
        // The cast requires the host to be OfficeDepartmentActitity. currentDeptId is the id
        // stored when a leaf department was tapped.
        OfficeDepartmentActitity activity = (OfficeDepartmentActitity) getActivity();
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        PageStaffReq req = new PageStaffReq();
        // Always asks for the first page, up to 500 entries, with an empty keyword, so one call is
        // meant to fetch the whole department.
        req.setPageIndex(0);
        req.setPageSize(500);
        req.setDeptId(activity.currentDeptId);
        req.setKeyword("");
        service.pageStaff(req).enqueue(new MyCallback<Result<PageStaffResp>>(getContext()) {

            @Override
            protected void onSuccess(Result<PageStaffResp> responseBean) {
                // The refresh spinner is stopped on both success and failure.
                srl.setRefreshing(false);
                if (responseBean != null && responseBean.getData() != null) {
                    // Clearing before handing the data to the base class makes the new result
                    // replace the old rows.
                    mList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    onHttpRequestListSuccess(responseBean.getData().getData());
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
               srl.setRefreshing(false);
            }
        });
    }
}
