/*
 * Lets the user reorder workbench menu groups and save which services go in the common group,
 * which is kept at the top. initData reads the moduleId and two serialized lists from the fragment
 * arguments. It puts the common nodes in as group 0, ahead of the passed groups, and refreshes the
 * adapter that initView created, so initView must already have run. Tapping save joins the ids of
 * group 0's nodes into a comma-separated string and sends it to the server. On success it posts a
 * refresh event and pops this fragment off the back stack.
 */
package com.sytavel.home.fragment;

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
import com.sytavel.base.BaseFoldFragment;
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

public class WorkbenchesEditFoldFragment extends BaseFoldFragment {
    @BindView(R.id.save_btn)
    TextView save_btn;
    @BindView(R.id.workbenches_edit_container_rv)
    RecyclerView workbenches_edit_container_rv;
    private WorkbenchesEditContainerRvAdapter editContainerRvAdapter;
    private CommonMenuEditRvAdapter commonMenuEditRvAdapter;
    private ItemTouchHelper itemTouchHelper;
    private List<WorkbenchesInfo.NodeData> nodeDataList = new ArrayList<>();
    /**
     * Handed to the container adapter in initView and filled in initData; initData always puts the
     * common group at index 0, which onClick reads back when saving.
     */
    private List<WorkbenchesInfo> workbenchesInfos = new ArrayList<>();
    private String mModuleId;

    @Override
    protected int getContentView() {
        return R.layout.activity_workbenches_edit;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        workbenches_edit_container_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        editContainerRvAdapter = new WorkbenchesEditContainerRvAdapter(getContext(), workbenchesInfos);
        workbenches_edit_container_rv.setHasFixedSize(true);
        workbenches_edit_container_rv.setNestedScrollingEnabled(false);
        workbenches_edit_container_rv.setAdapter(editContainerRvAdapter);
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null and carry "moduleId", "workbenchesInfoList" and
        // "commNodeData"; a missing list throws here or at the addAll below.
        mModuleId = getArguments().getString("moduleId");
        List<WorkbenchesInfo> intentinfos = (List<WorkbenchesInfo>) getArguments().getSerializable("workbenchesInfoList");
        Log.i(TAG, "接收到的数组: " + intentinfos);
        List<WorkbenchesInfo.NodeData> commNodeData = (List<WorkbenchesInfo.NodeData>) getArguments().getSerializable("commNodeData");
        // An empty common list is swapped for a fresh ArrayList. A non-empty one has each of its
        // nodes marked draggable so they can be reordered.
        if (commNodeData.isEmpty()) {
            commNodeData = new ArrayList<>();
        } else {
            for (WorkbenchesInfo.NodeData item : commNodeData) {
                item.setCanDrag(true);
            }
        }
        workbenchesInfos.add(new WorkbenchesInfo("常用（说明：前四个将显示在首页）", commNodeData));
        // The passed groups follow the common group, so their positions in the adapter are shifted
        // by one.
        workbenchesInfos.addAll(intentinfos);
        editContainerRvAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.save_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                // Only group 0 is saved; its current node order becomes the id order, e.g. nodes
                // with ids "a", "b", "c" produce "a,b,c", and an empty group produces "".
                List<WorkbenchesInfo.NodeData> commonNodes = workbenchesInfos.get(0).getNodes();
                String changeService = "";
                for (int i = 0; i < commonNodes.size(); i++) {
                    Log.i(TAG, "onClick: " + commonNodes.get(i).getName());
                    if (TextUtils.isEmpty(changeService)) {
                        changeService = commonNodes.get(i).getId();
                    } else {
                        changeService = changeService + "," + commonNodes.get(i).getId();
                    }
                }
                httpChangePersonalService(changeService);
                break;
        }
    }

    private void httpChangePersonalService(String changeService) {
        showLoading();
        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);

        ChangePersonalServiceReq req = new ChangePersonalServiceReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setServiceIds(changeService);

        // The joined ids go out together with values read through SPUtils and the moduleId
        // received in the arguments.
        service.changePersonalService("ovupark-theme", changeService, "1", SPUtils.get("customer_user_id"), SPUtils.get("domain_id"), mModuleId)
                .enqueue(new MyCallback<Result<ChangePersonalServiceResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<ChangePersonalServiceResp> resp) {
                        hideLoading();
                        ToastUtils.show(mContext, "修改常用服务成功");
                        // Other screens subscribed to this string event on the default EventBus
                        // refresh their workspace before this fragment is popped.
                        EventBus.getDefault().post("event_refresh_workspace");
                        requireActivity().getSupportFragmentManager().popBackStack();
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        // On failure the server message is shown and the fragment stays open, so
                        // the user can tap save again.
                        hideLoading();
                        ToastUtils.show(mContext, msg);
                    }
                });
    }
}
