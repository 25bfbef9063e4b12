/*
 * Shows the service catalogue as two linked RecyclerViews: a left column of top-level nodes and a
 * right column of the same nodes with their children, and lets the user edit the set of frequently
 * used services. Both lists start with a locally built frequently-used node at index 0, followed
 * by the server tree, so an index names the same node in both. The personal list fills that node's
 * children and mPersonalServiceIdSet; edit callbacks add or remove ids, and saving sends the set
 * only when it holds exactly seven.
 */
package com.sytavel.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.home.adapter.ServiceNavAdapter;
import com.sytavel.home.adapter.ServiceThreeAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ChangePersonalServiceReq;
import com.sytavel.http.bean.request.PersonalServiceReq;
import com.sytavel.http.bean.request.ServiceTreeReq;
import com.sytavel.http.bean.response.ChangePersonalServiceResp;
import com.sytavel.http.bean.response.FirstNode;
import com.sytavel.http.bean.response.NodeInfo;
import com.sytavel.http.bean.response.PersonalServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Description：全部服务界面 左右联动的RecyclerView
 */
public class AllServiceActivity extends BaseActivity implements View.OnClickListener, ServiceThreeAdapter.OnItemEditListener {

    private RecyclerView mRightRv;
    private RecyclerView mLeftRv;
    private ServiceNavAdapter mLeftAdapter;
    private ServiceThreeAdapter mRightAdapter;
    /**
     * Id of the stored personal-service record, sent back with each change; null until the
     * personal list or a save returns one.
     */
    private String mPersonalServiceId;


    /**
     * Both lists hold the same FirstNode objects in the same order, so a selection flag set
     * through one list is seen through the other and index i names the same node.
     */
    private List<FirstNode> mLeftList = new ArrayList<>();
    private List<FirstNode> mRightList = new ArrayList<>();
    /**
     * Right-list index of the top visible section from the last handled scroll; starts at 0, the
     * frequently-used node.
     */
    private int mLevelTwoCurrentIndex;
    /**
     * Ids of the frequently used services; passed to the right adapter and updated by the personal
     * list and the edit callbacks.
     */
    private Set<String> mPersonalServiceIdSet = new HashSet<>();

    @Override
    protected void initView() {
        mRightRv = (RecyclerView) findViewById(R.id.lv_right);
        mLeftRv = (RecyclerView) findViewById(R.id.lv_left);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("全部服务");
        tvRight.setText("编辑");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(mContext.getResources().getColor(R.color.text1896ff));
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 常用服务
        FirstNode firstNode = new FirstNode();
        NodeInfo nodeInfo = new NodeInfo();
        nodeInfo.setServiceName("常用服务");
        nodeInfo.setIsPerService("1");
        nodeInfo.setIsAddAble("1");
        firstNode.setMap(nodeInfo);

        mLeftList.add(firstNode);
        mRightList.add(firstNode);

        // Adapters are built before the requests start, because both success callbacks notify
        // them.
        initLeftRecyclerViewAdapter();
        initRightRecyclerViewAdapter();

        // The two requests run independently; the personal list only writes into index 0 and the
        // tree appends after it, so either may finish first.
        httpGetPersonalServiceList();
        httpGetServiceTree();
    }

    private void initLeftRecyclerViewAdapter() {
        mLeftRv.setLayoutManager(new LinearLayoutManager(mContext));
        // 左边list
        mLeftAdapter = new ServiceNavAdapter(mContext, mLeftList);
        mLeftRv.setAdapter(mLeftAdapter);
        // 根据左边选中右边联动
        mLeftAdapter.setOnItemClickListener(new ServiceNavAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clears every flag, marks the clicked node and scrolls the right list to the same
                // index, which works only because both lists share order.
                clearAllLevelOneSelection();
                FirstNode firstNode = mLeftList.get(position);
                firstNode.setSelected(true);
                mRightRv.scrollToPosition(position);
                mLeftAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRightRecyclerViewAdapter() {
        mRightRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRightAdapter = new ServiceThreeAdapter(mContext, mRightList, mPersonalServiceIdSet);
        mRightRv.setAdapter(mRightAdapter);

        mRightRv.addOnScrollListener(new RightListViewScrollListener());
        mRightAdapter.setOnItemEditListener(this);
    }

    private void httpGetServiceTree() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ServiceTreeReq serviceTreeReq = new ServiceTreeReq();
        serviceTreeReq.setCustomerUserId((String) SPUtils.get("customer_user_id"));
        serviceTreeReq.setParkId((String) SPUtils.get("park_id"));

        service.getServiceTree(serviceTreeReq).enqueue(new MyCallback<Result<List<FirstNode>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<FirstNode>> result) {
                if (null == result || null == result.getData()) {
                    return;
                }
                List<FirstNode> list = result.getData();

                onHttpGetServiceTreeSuccess(list);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Each call appends the server nodes after the frequently-used node in both lists, keeping the
     * two lists the same length.
     */
    private void onHttpGetServiceTreeSuccess(List<FirstNode> list) {
        mLeftList.addAll(list);
        mLeftAdapter.notifyDataSetChanged();

        mRightList.addAll(list);
        mRightAdapter.notifyDataSetChanged();
    }

    private void clearAllLevelOneSelection() {
        for (FirstNode firstNode : mLeftList) {
            firstNode.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                if (mRightAdapter.isEditMode()) {
                    // With any count other than seven, for example six, edit mode stays on, the
                    // button keeps its save label and only a toast is shown.
                    if (mPersonalServiceIdSet.size() != 7) {
                        ToastUtils.show(mContext, "常用服务必须为7个");
                    } else {
                        // Edit mode ends and the label resets before the request is sent, whatever
                        // its outcome.
                        mRightAdapter.setEditMode(false);
                        tvRight.setText("编辑");
                        httpChangePersonalService(convertSetToDotString(mPersonalServiceIdSet));
                    }
                } else {
                    mRightAdapter.setEditMode(true);
                    tvRight.setText("保存");
                }
                // Runs after every branch, including a failed count check, so the right list
                // redraws for the current mode.
                mRightAdapter.notifyDataSetChanged();
                break;

        }
    }

    private void httpGetPersonalServiceList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PersonalServiceReq personalServiceReq = new PersonalServiceReq();
        personalServiceReq.setCustomerUserId((String) SPUtils.get("customer_user_id"));
        personalServiceReq.setParkId((String) SPUtils.get("park_id"));
        service.getPersonalServiceList(personalServiceReq).enqueue(new MyCallback<Result<PersonalServiceResp>>(mContext) {
            @Override
            protected void onSuccess(Result<PersonalServiceResp> result) {
                if (null == result || null == result.getData()) {
                    return;
                }
                PersonalServiceResp data = result.getData();
                onHttpGetPersonalServiceListSuccess(data);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetPersonalServiceListSuccess(PersonalServiceResp data) {
        if (null == data) {
            return;
        }

        // Kept for httpChangePersonalService, which sends it with the new id list.
        mPersonalServiceId = data.getId();

        List<PersonalServiceResp.Item> serviceList = data.getServiceList();
        if (serviceList == null) {
            return;
        }
        // Index 0 is the local frequently-used node, so the personal services become its children,
        // replacing any children set before.
        FirstNode parentNode = mRightList.get(0);
        List<FirstNode.SecondNode> children = new ArrayList<>();
        for (PersonalServiceResp.Item item : serviceList) {
            // Each id also enters the set that the save check counts; a duplicate id counts once
            // in the set but becomes two children.
            mPersonalServiceIdSet.add(item.getServiceId());
            String serverName = item.getServiceName();
            String appLogoUrl = item.getAppLogoUrl();
            String serviceId = item.getServiceId();
            String appServiceUrl = item.getAppServiceUrl();

            FirstNode.SecondNode secondNode = new FirstNode.SecondNode();
            NodeInfo nodeInfo = new NodeInfo();
            nodeInfo.setServiceName(serverName);
            // Flagged as personal and addable, the same flags as the local parent node.
            nodeInfo.setIsPerService("1");
            nodeInfo.setIsAddAble("1");
            nodeInfo.setAppLogoUrl(appLogoUrl);
            nodeInfo.setAppServiceUrl(appServiceUrl);
            secondNode.setMap(nodeInfo);
            secondNode.setId(serviceId);
            secondNode.setParentId(item.getParentId());
            children.add(secondNode);
        }
        parentNode.setChildren(children);
        mRightAdapter.notifyDataSetChanged();

    }

    private void httpChangePersonalService(String serviceIds) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ChangePersonalServiceReq changePersonalServiceReq = new ChangePersonalServiceReq();
        changePersonalServiceReq.setCustomerUserId((String) SPUtils.get("customer_user_id"));
        changePersonalServiceReq.setParkId((String) SPUtils.get("park_id"));
        changePersonalServiceReq.setId(mPersonalServiceId);
        changePersonalServiceReq.setServiceIds(serviceIds);

        service.changePersonalService(changePersonalServiceReq).enqueue(new MyCallback<Result<ChangePersonalServiceResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ChangePersonalServiceResp> result) {
                // Keeps the id the server returns so the next save names the same record; an empty
                // result keeps the old id.
                if (null != result && null != result.getData()) {
                    mPersonalServiceId = result.getData().getId();
                }

                ToastUtils.show(mContext, "修改常用服务成功");
                // 修改状态
                mRightAdapter.setEditMode(false);
                mRightAdapter.notifyDataSetChanged();

                // Posts a plain String on the default EventBus for any subscriber that handles
                // this string.
                EventBus.getDefault().post("event_refresh_workspace");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onAddService(String serviceId, NodeInfo nodeInfo) {
        // 添加到Set中
        mPersonalServiceIdSet.add(serviceId);
        // 添加到右边第一个位置
        List<FirstNode.SecondNode> children = mRightList.get(0).getChildren();
        FirstNode.SecondNode secondNode = new FirstNode.SecondNode();
        secondNode.setId(serviceId);
        secondNode.setMap(nodeInfo);
        // Appends at the end of the frequently-used node's children; a duplicate id is appended
        // again while the set keeps it once.
        children.add(secondNode);
        mRightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveService(String serviceId) {
        // 移除Set
        mPersonalServiceIdSet.remove(serviceId);
        // 从右边第一个位置删除
        List<FirstNode.SecondNode> children = mRightList.get(0).getChildren();
        // Removes only the first child with a matching id, and the break stops the for-each loop
        // right after the removal, so it never continues over the changed list.
        for (FirstNode.SecondNode secondNode : children) {
            if (TextUtils.equals(serviceId, secondNode.getId())) {
                children.remove(secondNode);
                break;
            }
        }
        mRightAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_service_tree;
    }

    /**
     * Moves the left selection to follow the top visible section while the user scrolls the right
     * list.
     */
    public class RightListViewScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Last reported scroll state; starts at 0, which equals SCROLL_STATE_IDLE, so no sync
         * happens before the first drag.
         */
        private int scrollState;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //established sliding state
            this.scrollState = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = 0;
            int firstVisibleItem = 0;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                visibleItemCount = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            // findFirstVisibleItemPosition returns -1 when nothing is visible; that case is caught
            // by the negative check below.
            if (null == mRightList || firstVisibleItem >= mRightList.size()) {
                return;
            }
            if (null == mLeftList || mLeftList.isEmpty()) {
                return;
            }
            //prevents other operations in addition to roll operation and prevent click on item to trigger this monitor
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            // Skips repeats: scrolling inside section 3 keeps firstVisibleItem at 3, so the left
            // column is only redrawn when a new section reaches the top.
            if (mLevelTwoCurrentIndex == firstVisibleItem || firstVisibleItem < 0) {
                return;
            }

            mLevelTwoCurrentIndex = firstVisibleItem;
            clearAllLevelOneSelection();
            // Sets the flag through mRightList, whose objects are the same as those in mLeftList,
            // so the left item at this index is the one drawn as selected.
            mRightList.get(mLevelTwoCurrentIndex).setSelected(true);
            mLeftRv.scrollToPosition(mLevelTwoCurrentIndex);
            mLeftAdapter.notifyDataSetChanged();
        }
    }
}
