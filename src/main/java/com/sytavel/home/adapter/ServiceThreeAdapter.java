/*
 * Lists top-level service nodes, one row per node. Each row shows the node's service name above a
 * nested three-column grid of its children, which a SecondNodeAdapter fills. Every nested adapter
 * receives the same personal-id set, the current edit flag, the edit listener and this adapter.
 * The edit flag is read only when a row binds, so a change from setEditMode shows up only in rows
 * that bind again afterwards.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.http.bean.response.FirstNode;
import com.sytavel.http.bean.response.NodeInfo;
import com.sytavel.utils.AppUtils;

import java.util.List;
import java.util.Set;

public class ServiceThreeAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private boolean mIsEditMode;
    private Context mContext;
    private List<FirstNode> mTreeDataList;
    private CommonItemDecoration mDecoration;
    /**
     * The same set object is handed to every nested adapter created in updateViewData.
     */
    private Set<String> mPersonalSet;
    private OnItemEditListener mOnItemEditListener;

    public ServiceThreeAdapter(Context context, List<FirstNode> list, Set<String> set) {
        mContext = context;
        mTreeDataList = list;
        // One decoration instance, with 20dp converted to pixels as its second argument, is shared
        // by the nested grids of all rows.
        mDecoration = new CommonItemDecoration(0, AppUtils.dp2px(mContext, 20));
        mPersonalSet = set;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so updateViewData is never reached with it.
        if (mTreeDataList == null) {
            return 0;
        }
        return mTreeDataList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_service_type, parent, false)
        );
    }

    public void setEditMode(boolean edit) {
        mIsEditMode = edit;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    public void setOnItemEditListener(OnItemEditListener onItemEditListener) {
        mOnItemEditListener = onItemEditListener;
    }

    public class NormalViewHolder extends MyViewHolder {
        private RecyclerView rvService;
        private TextView tvServiceName;

        public NormalViewHolder(View itemView) {
            super(itemView);
            rvService = itemView.findViewById(R.id.rv_service);
            tvServiceName = itemView.findViewById(R.id.tv_service_name);
        }

        @Override
        public void updateViewData(int position) {
            FirstNode rootNode = mTreeDataList.get(position);
            NodeInfo rootInfo = rootNode.getMap();
            tvServiceName.setText(rootInfo.getServiceName());
            Log.e("FASFAS", "updateViewData: rootInfo.getServiceName()=" + rootInfo.getServiceName());
            // A fresh three-column layout manager and a fresh adapter are built on every bind,
            // because a recycled holder may have been showing another node.
            rvService.setLayoutManager(new GridLayoutManager(mContext, 3));
            // A recycled holder's grid already carries the shared decoration from its earlier
            // bind; removing it first keeps exactly one copy attached, so the spacing is not
            // applied twice.
            rvService.removeItemDecoration(mDecoration);
            rvService.addItemDecoration(mDecoration);
            // Edit mode is captured by value here, so this row's grid keeps the flag it had when
            // it was bound.
            rvService.setAdapter(
                    new SecondNodeAdapter(mContext, mPersonalSet, mIsEditMode, rootNode.getChildren(), mOnItemEditListener, ServiceThreeAdapter.this)
            );
        }
    }

    /**
     * Add callbacks carry the node id and its info; remove callbacks carry only the id.
     */
    public interface OnItemEditListener {
        void onAddService(String id,NodeInfo info);

        void onRemoveService(String id);
    }
}
