/*
 * Shows a vertical list of top-level service categories, each row holding its own three-column
 * grid of child services. The adapter keeps the tree data, the shared set of selected personal
 * services, the edit-mode flag and the add/remove listener. Each time a row binds, it hands all of
 * these, plus itself, to a new SecondNodeAdapter. Edit mode and the listener are read only at bind
 * time, so a change reaches a row only when that row is bound again.
 */
package com.sytavel.pageservice.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.FirstNode;
import com.sytavel.http.bean.response.NodeInfo;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.List;
import java.util.Set;

public class ServiceThreeAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context mContext;
    private List<FirstNode> mTreeDataList;//树形数据
    private CommonItemDecoration mDecoration;
    private Set<String> mPersonalSet;//已选个人服务集合
    private boolean mIsEditMode;//是否编辑模式
    private OnItemEditListener mOnItemEditListener;//添加、删除服务监听

    public ServiceThreeAdapter(Context context, List<FirstNode> treeDataList,Set<String> personalSet) {
        mContext = context;
        mTreeDataList = treeDataList;
        // One decoration instance is shared by every nested grid; its second argument is 20dp
        // converted to pixels for the current screen density.
        mDecoration = new CommonItemDecoration(0, AppUtils.dp2px(mContext,20));
        // The set is kept by reference and given to each child adapter, so all rows work on the
        // same selection object.
        this.mPersonalSet = personalSet;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mTreeDataList == null ? 0 : mTreeDataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_type, parent, false));
    }

    //一级条目视图
    public class NormalViewHolder extends MyViewHolder {

        private RecyclerView rvService;
        private TextView tvServiceName;

        public NormalViewHolder(View itemView) {
            super(itemView);
            rvService = (RecyclerView) itemView.findViewById(R.id.rv_service);
            tvServiceName = (TextView) itemView.findViewById(R.id.tv_service_name);
        }

        @Override
        public void updateViewData(final int position) {
            final FirstNode rootInfo = mTreeDataList.get(position);//一级条目数据节点
            NodeInfo dataBean = rootInfo.getMap();
            tvServiceName.setText(dataBean == null ? "" : dataBean.getServiceName());
            Log.e("FASFAS", "updateViewData: rootInfo.getServiceName()="+(dataBean == null ? null : dataBean.getServiceName()) );
            //二级条目列表
            rvService.setLayoutManager(new GridLayoutManager(mContext, 3));
            // A recycled row may already carry this decoration from an earlier bind; removing it
            // first keeps the spacing from being added twice.
            rvService.removeItemDecoration(mDecoration);
            rvService.addItemDecoration(mDecoration);
            // A fresh child adapter is built on every bind with the edit mode and listener current
            // at that moment, and it also receives this parent adapter.
            rvService.setAdapter(new SecondNodeAdapter(mContext, mPersonalSet, mIsEditMode,
                    rootInfo.getChildren(),mOnItemEditListener,ServiceThreeAdapter.this));
        }
    }

    public void setEditMode(boolean isEditMode) {
        // Only stores the flag; rows already on screen keep their old mode until they are bound
        // again.
        this.mIsEditMode = isEditMode;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    public void setOnItemEditListener(OnItemEditListener onItemEditListener) {
        // Set this before rows bind, because each child adapter takes the listener value that is
        // current at bind time.
        mOnItemEditListener = onItemEditListener;
    }

    /**
     * 刪除、添加服務回調
     */
    public interface OnItemEditListener {
        void onAddService(String id, NodeInfo map);

        void onRemoveService(String serviceId);
    }

}
