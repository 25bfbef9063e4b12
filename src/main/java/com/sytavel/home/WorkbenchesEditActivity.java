/*
 * Lets the user edit the services in their common list and save that list to the server. initView
 * sets up a vertical list whose container adapter shows one row per WorkbenchesInfo group.
 * initData puts a common group first, built from the "commNodeData" extra with every node made
 * draggable, and then appends the groups from the "workbenchesInfoList" extra. Saving joins the
 * ids of the first group's nodes, in their current order, into a comma-separated string and sends
 * it. On success it posts a refresh event on EventBus and closes the screen.
 */
package com.sytavel.home;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.home.adapter.CommonMenuEditRvAdapter;
import com.sytavel.home.adapter.WorkbenchesEditContainerRvAdapter;
import com.sytavel.home.bean.WorkbenchesInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ChangePersonalServiceReq;
import com.sytavel.http.bean.response.ChangePersonalServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WorkbenchesEditActivity extends BaseActivity {
    @BindView(R.id.workbenches_edit_container_rv)
    RecyclerView workbenches_edit_container_rv;
    @BindView(R.id.save_btn)
    TextView save_btn;

    private CommonMenuEditRvAdapter commonMenuEditRvAdapter;
    private List<WorkbenchesInfo.NodeData> nodeDataList = new ArrayList<>();
    /**
     * Shared with the container adapter. Index 0 is always the common group, and the save reads
     * its nodes from there.
     */
    private List<WorkbenchesInfo> workbenchesInfos = new ArrayList<>();
    private WorkbenchesEditContainerRvAdapter editContainerRvAdapter;
    /**
     * Taken from the "moduleId" extra and sent unchanged with the save request.
     */
    private String mModuleId;
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        workbenches_edit_container_rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same list object that initData fills later, so adding groups there
        // followed by a notify is enough to show them.
        editContainerRvAdapter = new WorkbenchesEditContainerRvAdapter(this, workbenchesInfos);

        workbenches_edit_container_rv.setHasFixedSize(true);
        workbenches_edit_container_rv.setNestedScrollingEnabled(false);
        workbenches_edit_container_rv.setAdapter(editContainerRvAdapter);
    }

    @Override
    protected void initData() {
        mModuleId = getIntent().getStringExtra("moduleId");
        List<WorkbenchesInfo> workbenchesInfoList = (List<WorkbenchesInfo>) getIntent().getSerializableExtra("workbenchesInfoList");

        Log.i(TAG, "接收到的数组: " + workbenchesInfoList);
        List<WorkbenchesInfo.NodeData> commonNodeData = (List<WorkbenchesInfo.NodeData>) getIntent().getSerializableExtra("commNodeData");
        // An empty list is swapped for a new ArrayList; in a non-empty one every node is marked
        // draggable, which lets common entries be reordered.
        if (commonNodeData.isEmpty()) {
            commonNodeData = new ArrayList<>();
        } else {
            //设置可拖拽
            for (WorkbenchesInfo.NodeData commonNode : commonNodeData) {
                commonNode.setCanDrag(true);
            }
        }

        // The common group must be added before the others, because onClick takes group 0 as the
        // services to save.
        workbenchesInfos.add(new WorkbenchesInfo("常用（说明：前四个将显示在首页）", commonNodeData));
        workbenchesInfos.addAll(workbenchesInfoList);

        // Called once, after both the common group and the other groups have been added.
        editContainerRvAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_workbenches_edit;
    }

    @OnClick({R.id.save_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.save_btn) {
            // These are the common group's nodes in their current order, as the adapter may have
            // changed them.
            List<WorkbenchesInfo.NodeData> commondServiceList = workbenchesInfos.get(0).getNodes();

            // Ids are joined with commas, for example ids 5, 8 and 2 give "5,8,2". An empty common
            // list sends "". An empty first id makes the next id start the string without a
            // leading comma.
            String serviceIds = "";
            for (int i = 0; i < commondServiceList.size(); i++) {
                Log.i(TAG, "onClick: " + commondServiceList.get(i).getName());

                if (TextUtils.isEmpty(serviceIds)) {
                    serviceIds = commondServiceList.get(i).getId();
                } else {
                    serviceIds = serviceIds + "," + commondServiceList.get(i).getId();
                }
            }
            httpChangePersonalService(serviceIds);

        }
    }

    /**
     * Shows the loading state, sends the common-service ids for this module, and hides the loading
     * state in both callbacks.
     */
    private void httpChangePersonalService(String serviceIds) {

        showLoading();
        RequestService service = RetrofitFactory.getInstance(WorkbenchesEditActivity.this)
                .create(RequestService.class);

        ChangePersonalServiceReq req = new ChangePersonalServiceReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setServiceIds(serviceIds);

        // The other arguments come from values stored in SPUtils and from mModuleId.
        service.changePersonalService("ovupark-theme", serviceIds, "1", SPUtils.get("customer_user_id"), SPUtils.get("domain_id"), mModuleId)
                .enqueue(new MyCallback<Result<ChangePersonalServiceResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<ChangePersonalServiceResp> resp) {
                        hideLoading();
                        ToastUtils.show(mContext, "修改常用服务成功");

                        //刷新工作模块
                        EventBus.getDefault().post("event_refresh_workspace");
                        finish();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // On failure the screen stays open with its edits kept, so the user can
                        // press save again.
                        hideLoading();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

}
