/*
 * Shows a two-pane service catalogue: a left list of top-level groups and a right list of each
 * group's services, with the user's frequently used services held as a group at index 0. initData
 * puts that group into both lists. A personal-services request then fills its children, and a
 * service-tree request appends the other groups to both lists. Both lists hold the same node
 * objects in the same order, so a selection flag set through either list shows in both adapters.
 * In edit mode the right adapter reports additions and removals, which update
 * mPersonalServiceIdSet and the index-0 children; saving sends the set to the server.
 */
package com.sytavel.pageservice;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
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
import com.sytavel.pageservice.adapter.ServiceNavAdapter;
import com.sytavel.pageservice.adapter.ServiceThreeAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllServiceActivity extends BaseActivity implements View.OnClickListener, ServiceThreeAdapter.OnItemEditListener {

    private RecyclerView mRightRv;
    private RecyclerView mLeftRv;
    private ServiceNavAdapter mLeftAdapter;
    private ServiceThreeAdapter mRightAdapter;
    /**
     * Both lists stay index-aligned: position N in one is the same FirstNode as position N in the
     * other, so a position from either RecyclerView can be used on both.
     */
    private List<FirstNode> mLeftList = new ArrayList<>();
    private List<FirstNode> mRightList = new ArrayList<>();
    /**
     * Top visible right-list position that the scroll listener last synced the left list to. It
     * starts at 0, the personal group, so the listener does nothing until a different row reaches
     * the top.
     */
    private int mLevelTwoCurrentIndex;
    /**
     * Ids currently in the personal group. This same Set instance is handed to
     * ServiceThreeAdapter, and its contents are what get sent when edits are saved.
     */
    private Set<String> mPersonalServiceIdSet = new HashSet<>();
    /**
     * Id taken from the last successful change response; null until a save succeeds.
     */
    private String mPersonalServiceId;

    @Override
    protected int getContentView() {
        return R.layout.activity_service_tree;
    }

    @Override
    protected void initView() {
        mRightRv = findViewById(R.id.lv_right);
        mLeftRv = findViewById(R.id.lv_left);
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
        // The personal group is built locally before any request starts, so index 0 of both lists
        // is this group whichever response arrives first, and the personal-list callback can fill
        // mRightList.get(0) directly.
        FirstNode firstNode = new FirstNode();
        NodeInfo middleServiceBean = new NodeInfo();
        //二级服务一级服务字段
        middleServiceBean.setServiceName("常用服务");
        middleServiceBean.setIsPerService("1");
        middleServiceBean.setIsAddAble("1");
        //先占位
        firstNode.setMap(middleServiceBean);
        //mLeftList添加第一条数据为常用服务
        mLeftList.add(firstNode);
        mRightList.add(firstNode);
        //初始化RecyclerView
        initLeftRecyclerViewAdapter();
        // Both adapters must exist before the requests below are enqueued, because both success
        // callbacks call notifyDataSetChanged on them.
        initRightRecyclerViewAdapter();

        //获取常用服务
        httpGetPersonalServiceList();
        //获取所有服务
        httpGetServiceTree();
    }

    /**
     * 左边子菜单点击事件
     */
    private void initLeftRecyclerViewAdapter() {
        mLeftRv.setLayoutManager(new LinearLayoutManager(mContext));
        mLeftAdapter = new ServiceNavAdapter(mContext, mLeftList);
        mLeftRv.setAdapter(mLeftAdapter);
        // The clicked position is used unchanged as the right-list index, which works because the
        // two lists are index-aligned; for example, tapping left row 2 scrolls the right list to
        // group 2.
        mLeftAdapter.setOnItemClickListener(new ServiceNavAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                LogUtils.LogD("onItemClick", "position = " + position);
                //1.清除所有一级菜单的选中状态
                clearAllLevelOneSelection();
                //2.当前选中的一级菜单更改选中状态
                mLeftList.get(position).setSelected(true);
                //3. 当前点击的position为三级菜单数组的索引。当position相同时，通过scrollToPosition方法将右边菜单滚动到当前点击的菜单位置
                mRightRv.scrollToPosition(position);
                //4.通知Adapter更新数据
                mLeftAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 右边服务展示
     */
    private void initRightRecyclerViewAdapter() {
        mRightRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRightAdapter = new ServiceThreeAdapter(mContext, mRightList, mPersonalServiceIdSet);
        mRightRv.setAdapter(mRightAdapter);
        mRightRv.addOnScrollListener(new RightListViewScrollListener());
        mRightAdapter.setOnItemEditListener(this);
    }

    /**
     * 获取所有服务
     */
    private void httpGetServiceTree() {
        RequestService requestService = RetrofitFactory.getInstance(this)
                .create(RequestService.class);

        ServiceTreeReq serviceTreeReq = new ServiceTreeReq();
        serviceTreeReq.setCustomerUserId(SPUtils.get("park_user_id"));
        serviceTreeReq.setParkId(SPUtils.get("park_id"));
        serviceTreeReq.setAppVersion(AppUtils.getVersionName(this));

        requestService.getServiceTree(serviceTreeReq).enqueue(new MyCallback<Result<List<FirstNode>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<FirstNode>> response) {
                // A null response or null data skips the update without any message; only onFail
                // shows an error.
                if (response != null && response.getData() != null) {
                    List<FirstNode> resp = response.getData();
                    onHttpGetServiceTreeSuccess(resp);
                    ToastUtils.show(mContext, "获取菜单树成功");
                }

            }

            @Override
            protected void onFail(String messages, int code) {
                ToastUtils.show(mContext, messages + "，获取菜单树失败");
            }
        });
    }

    private void onHttpGetServiceTreeSuccess(List<FirstNode> serviceTreeResp) {
        // Appends after the placeholder instead of replacing the lists, so the personal group
        // stays at index 0 and the server groups follow from index 1.
        mLeftList.addAll(  serviceTreeResp);
        mLeftAdapter.notifyDataSetChanged();
        mRightList.addAll(serviceTreeResp);
        mRightAdapter.notifyDataSetChanged();

    }

    /**
     * 清楚一级菜单选中状态
     */
    private void clearAllLevelOneSelection() {
        for (int i = 0; i < mLeftList.size(); ++i) {
            mLeftList.get(i).setSelected(false);
        }
    }

    /**
     * 右边列表的滚动事件监听
     */
    public class RightListViewScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Last state reported by onScrollStateChanged. onScrolled ignores events while this is
         * SCROLL_STATE_IDLE, so only drags and settling scrolls move the left selection.
         */
        private int scrollState;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            scrollState = newState;
        }

        @Override
        public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
            // 获取当前屏幕第一个View
            int topPosition = 0;
            //当前屏的最后一个数据索引
            int lastPosition = 0;
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // Both positions stay 0 for a non-linear layout manager.
                // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing
                // is visible, which the topPosition >= 0 check below filters out.
                lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                topPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }

            // Keeps the get(topPosition) below from reading past the end of the list.
            if (mRightList == null || topPosition >= mRightList.size()) {
                return;
            }

            if (null == mLeftList || mLeftList.isEmpty()) {
                return;
            }

            //滚动停止时不处理
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                //RecyclerView 不停地setSelection 才会导致闪烁
                return;
            }

            //更新二级菜单的位置
            if (mLevelTwoCurrentIndex != topPosition) {
                // Example: the user drags the right list until group 3 is the first visible row.
                // mLevelTwoCurrentIndex 0 differs from 3, so it becomes 3, every flag is cleared,
                // node 3 is flagged, and because that node is also mLeftList.get(3) the left list
                // scrolls to and highlights row 3. Further events while row 3 stays on top change
                // nothing.
                if (topPosition >= 0) {
                    mLevelTwoCurrentIndex = topPosition;
                    //清除所有一级目录的Hover
                    clearAllLevelOneSelection();
                    mRightList.get(topPosition).setSelected(true);
                    mLeftRv.scrollToPosition(topPosition);
                    mLeftAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // A press while editing saves only if the set holds at most 7 ids. With 8 ids the
                // toast shows and edit mode stays on, so the user can remove one. A press outside
                // edit mode just enters it.
                if (mRightAdapter.isEditMode()) {
                    if (mPersonalServiceIdSet.size() <= 7) {
                        mRightAdapter.setEditMode(false);
                        tvRight.setText("编辑");
                        // The set is turned into a string by convertSetToDotString and sent. On
                        // success the callback clears edit mode again and posts the workspace
                        // refresh event.
                        httpChangePersonalService(convertSetToDotString(mPersonalServiceIdSet));
                    } else {
                        ToastUtils.show(mContext, "常用服务必须不大于7个");
                    }
                } else {
                    mRightAdapter.setEditMode(true);
                    tvRight.setText("保存");
                }
                // Runs in every branch, so the right adapter redraws for the new edit state.
                mRightAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void httpGetPersonalServiceList() {
        RequestService requestService = RetrofitFactory.getInstance(this)
                .create(RequestService.class);

        PersonalServiceReq personalServiceReq = new PersonalServiceReq();
        personalServiceReq.setCustomerUserId(SPUtils.get("park_user_id"));
        personalServiceReq.setParkId(SPUtils.get("park_id"));
        personalServiceReq.setAppVersion(AppUtils.getVersionName(getApplicationContext()));

        requestService.getPersonalServiceList(SPUtils.get("roleId"), "ovupark-theme", "1", "", "1")
                .enqueue(new MyCallback<Result<PersonalServiceResp.DataBean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<PersonalServiceResp.DataBean> response) {
                        if (response != null && response.getData() != null) {
                            PersonalServiceResp.DataBean resp = response.getData();
                            onHttpGetPersonalServiceListSuccess(resp);
                        }

                    }

                    @Override
                    protected void onFail(String messages, int code) {
                        ToastUtils.show(mContext, messages);
                    }
                });
    }

    /**
     * Rebuilds the placeholder group's children from the server menu list, copying name, icon,
     * path and H5 path into a NodeInfo for each entry and recording each id in
     * mPersonalServiceIdSet. A null response or null menu list leaves the group untouched.
     */
    private void onHttpGetPersonalServiceListSuccess(PersonalServiceResp.DataBean personalServiceResp) {
        if (null == personalServiceResp) {
            return;
        }
        List<PersonalServiceResp.DataBean.MenuListBean> personalMenuList = personalServiceResp.getMenuList();
        if (personalMenuList == null) {
            return;
        }

        // Index 0 exists from initData on, whether or not the tree response has arrived.
        FirstNode middleServiceBeanList = mRightList.get(0);
        List<FirstNode.SecondNode> childrenList = new ArrayList<>();
        for (int i = 0; i < personalMenuList.size(); i++) {
            // Ids are added to the existing set rather than replacing it; because it is a Set, a
            // repeated id is stored once.
            mPersonalServiceIdSet.add(personalMenuList.get(i).getId());
            String name = personalMenuList.get(i).getName();
            String icon = personalMenuList.get(i).getIcon();
            String id = personalMenuList.get(i).getId();
            String path = personalMenuList.get(i).getPath();
            String h5Path = personalMenuList.get(i).getH5Path();
            FirstNode.SecondNode secondNode = new FirstNode.SecondNode();
            NodeInfo nodeInfo = new NodeInfo();
            nodeInfo.setServiceName(name);
            nodeInfo.setIsPerService("1");
            nodeInfo.setIsAddAble("1");
            nodeInfo.setAppLogoUrl(icon);
            nodeInfo.setAppServiceUrl(path);
            nodeInfo.setAppH5Url(h5Path);

            secondNode.setMap(nodeInfo);
            secondNode.setId(id);
            secondNode.setParentId(personalMenuList.get(i).getPid());
            childrenList.add(secondNode);
        }
        // The new list replaces any earlier children of the group outright.
        middleServiceBeanList.setChildren(childrenList);
        mRightAdapter.notifyDataSetChanged();
    }

    private void httpChangePersonalService(String personalServiceIds) {
        RequestService requestService = RetrofitFactory.getInstance(this)
                .create(RequestService.class);

        ChangePersonalServiceReq changePersonalServiceReq = new ChangePersonalServiceReq();
        changePersonalServiceReq.setCustomerUserId(SPUtils.get("park_user_id"));
        changePersonalServiceReq.setParkId(SPUtils.get("park_id"));
        changePersonalServiceReq.setId(mPersonalServiceId);
        changePersonalServiceReq.setServiceIds(personalServiceIds);

        requestService.changePersonalService("ovupark-theme", personalServiceIds, "1", SPUtils.get("customer_user_id"), SPUtils.get("domain_id"), null).enqueue(new MyCallback<Result<ChangePersonalServiceResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ChangePersonalServiceResp> response) {
                ChangePersonalServiceResp resp = response.getData();
                if (resp != null) {
                    mPersonalServiceId = resp.getId();
                }
                ToastUtils.show(mContext, "修改常用服务成功");
                mRightAdapter.setEditMode(false);
                mRightAdapter.notifyDataSetChanged();
                //通知刷新
                EventBus.getDefault().post("event_refresh_workspace");
            }

            @Override
            protected void onFail(String messages, int code) {
                ToastUtils.show(mContext, messages);
            }
        });
    }

    /**
     * 新增服务
     *
     * @param potterId
     * @param nodeInfo
     */
    @Override
    public void onAddService(String potterId, NodeInfo nodeInfo) {
        // Adds the id to the saved set and appends a child to the personal group, which the right
        // adapter then shows under index 0. Only id and map are set on the new node; parentId
        // stays unset, unlike nodes built from the server list.
        mPersonalServiceIdSet.add(potterId);
        List<FirstNode.SecondNode> childrenList = mRightList.get(0).getChildren();
        FirstNode.SecondNode secondNode = new FirstNode.SecondNode();
        secondNode.setId(potterId);
        secondNode.setMap(nodeInfo);
        childrenList.add(secondNode);
        mRightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveService(String potterId) {
        // Removes the first child whose id matches, compared with TextUtils.equals so null ids
        // compare without throwing. The break right after remove ends the loop before the for-each
        // iterator is advanced over the changed list.
        mPersonalServiceIdSet.remove(potterId);

        List<FirstNode.SecondNode> childrenList = mRightList.get(0).getChildren();

        for (FirstNode.SecondNode secondNode : childrenList) {
            if (TextUtils.equals(potterId, secondNode.getId())) {
                childrenList.remove(secondNode);
                break;
            }
        }
        mRightAdapter.notifyDataSetChanged();
    }
    /**
     * EventBus 接收消息方法
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        // Only the exact string event_close_boardroom_page closes this screen; other strings,
        // including the refresh event this activity posts, are ignored here.
        if (message != null) {
            if (message.equals("event_close_boardroom_page")) {
                finish();
            }
        }
    }
}
