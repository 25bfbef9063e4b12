/*
 * Renders the second-level service nodes of a category as a grid, in browse or edit mode, and
 * routes taps to a service page, a three-level dialog, or add/remove requests. The shared
 * mPersonalSet decides which node IDs are personal. Each bind copies set membership into the
 * node's isPerService flag, and showEditMode reads that flag to pick the handle icon and whether
 * the tile is enabled. A tap in edit mode flips the flag and reports the change through
 * mOnItemEditListener. Nodes with children hand the same set and listener on to
 * ThreeLevelServiceDialog.
 */
package com.sytavel.pageservice.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.bean.AllService;
import com.sytavel.dialog.ThreeLevelServiceDialog;
import com.sytavel.http.bean.response.FirstNode;
import com.sytavel.http.bean.response.NodeInfo;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.List;
import java.util.Set;

public class SecondNodeAdapter extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * Flags are strings compared with equals, so a null or unexpected value matches none of them;
     * PERSONAL and CAN_ADD share "1", and NOT_PERSONAL and CANNOT_ADD share "0".
     */
    public static final String PERSONAL = "1";
    public static final String CAN_ADD = "1";
    public static final String CANNOT_ADD = "0";
    public static final String NOT_PERSONAL = "0";
    private Context mContext;
    private boolean mIsEditMode;
    private List<FirstNode.SecondNode> mSecondNodeList;
    /**
     * Node IDs the user has added; it is read on every bind and handed to the three-level dialog,
     * so it must be non-null.
     */
    private Set<String> mPersonalSet;
    private ServiceThreeAdapter.OnItemEditListener mOnItemEditListener;

    private ThreeLevelServiceDialog mThreeLevelServiceDialog;

    public SecondNodeAdapter(Context context, Set<String> personalSet, boolean isEditMode,
                             List<FirstNode.SecondNode> threeLevelList,
                             ServiceThreeAdapter.OnItemEditListener onItemEditListener,
                             ServiceThreeAdapter serviceThreeAdapter) {
        this.mContext = context;
        this.mPersonalSet = personalSet;
        this.mIsEditMode = isEditMode;
        this.mSecondNodeList = threeLevelList;
        this.mOnItemEditListener = onItemEditListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_service_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    @Override
    public int getItemCount() {
        return mSecondNodeList == null ? 0 : mSecondNodeList.size();
    }

    private class NormalViewHolder extends MyViewHolder {
        private TextView tvServiceName;
        private ImageView ivIcon;
        private ImageView ivHandle;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ivHandle = itemView.findViewById(R.id.iv_handle);
            ivIcon = itemView.findViewById(R.id.iv);
            tvServiceName = itemView.findViewById(R.id.tv);
        }

        @Override
        public void updateViewData(int position) {


            FirstNode.SecondNode twoLevel = mSecondNodeList.get(position);
            // A missing node or map skips the whole bind, including the click listener.
            if (twoLevel == null) {
                return;
            }
            NodeInfo nodeInfo = twoLevel.getMap();
            if (nodeInfo == null) {
                return;
            }
            // The flag is rewritten from mPersonalSet on every bind, overriding any earlier value
            // in the NodeInfo; e.g. with id "42" in the set, the node becomes PERSONAL even if it
            // held "0".
            if (mPersonalSet.contains(twoLevel.getId())) {
                nodeInfo.setIsPerService(PERSONAL);
            } else {
                nodeInfo.setIsPerService(NOT_PERSONAL);
            }
            String serviceName = nodeInfo.getServiceName();
            Log.e("CCC","updateViewData="+serviceName);
            String appLogoUrl = nodeInfo.getAppLogoUrl();
            tvServiceName.setText(serviceName);
            AppUtil.loadDiffThemeImage(mContext,appLogoUrl,serviceName,ivIcon,"1");
            showEditMode(twoLevel, itemView, ivHandle);
            // The listener keeps the position from this bind, and a new listener replaces the old
            // one each time the holder is rebound.
            itemView.setOnClickListener(new OnTwoLevelItemClickListener(position));
        }

        private void showEditMode(FirstNode.SecondNode twoLevel, View itemServiceGrid,
                                  ImageView ivHandle) {
            NodeInfo nodeInfo = twoLevel.getMap();
            if (nodeInfo == null) {
                return;
            }
            // Edit mode: an addable node shows the handle and is enabled, with the add icon when
            // not personal and the delete icon when personal; a non-addable node hides the handle
            // and is enabled only if it has children. Browse mode: the handle is hidden, and the
            // tile is enabled when it has children or is addable.
            if (mIsEditMode) {
                //执行编辑操作
                if (CAN_ADD.equals(nodeInfo.getIsAddAble())) {
                    //可以被编辑
                    ivHandle.setVisibility(View.VISIBLE);
                    itemServiceGrid.setEnabled(true);
                    // Because updateViewData has just set isPerService to "0" or "1", one of these
                    // two branches always sets the icon.
                    if (NOT_PERSONAL.equals(nodeInfo.getIsPerService())) {
                        //不是私人过的，可以添加
                        ivHandle.setImageResource(R.drawable.service_classification_icon_add);
                        Log.e("AAAAAA","showEditMode: NOT_PERSONAL,twoLevel="+twoLevel.getMap().getServiceName()+"parent="+twoLevel.getParentId());
                    } else if (PERSONAL.equals(nodeInfo.getIsPerService())) {
                        //是私人过的，可以删除
                        ivHandle.setImageResource(R.drawable.service_classification_icon_del);
                        Log.e("AAAABB","showEditMode: PERSONAL,twoLevel="+twoLevel.getMap().getServiceName()+"parent="+twoLevel.getParentId());
                    }
                } else {
                    //不可以被编辑，判断上级菜单有没有子节点，如有，让其可以被点击进入
                    List<FirstNode.SecondNode.ThirdNode> children = twoLevel.getChildren();
                    // With children, a tap can still open the three-level dialog, so the tile
                    // stays enabled without a handle.
                    if (children != null && !children.isEmpty()) {
                        ivHandle.setVisibility(View.GONE);
                        itemServiceGrid.setEnabled(true);
                    } else {
                        ivHandle.setVisibility(View.GONE);
                        itemServiceGrid.setEnabled(false);
                    }
                }
            } else {
                //浏览模式
                ivHandle.setVisibility(View.GONE);//首页无+号的显示，点击事件进入下级页面
                List<FirstNode.SecondNode.ThirdNode> children = twoLevel.getChildren();
                if (children != null && !children.isEmpty()) {
                    itemServiceGrid.setEnabled(true);
                } else {
                    if (CAN_ADD.equals(nodeInfo.getIsAddAble())) {
                        itemServiceGrid.setEnabled(true);
                    } else {
                        itemServiceGrid.setEnabled(false);
                    }
                }
            }
        }
    }

    public class OnTwoLevelItemClickListener implements View.OnClickListener {

        private int position;

        public OnTwoLevelItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            dealNormalNode(position);
        }

        /**
         * 移除自定义的服务
         * @param position
         */
        private void removePersonalNode(int position) {
            // Clears the flag before the listener runs. The rebind that notifyItemChanged triggers
            // then recomputes the flag from mPersonalSet, so the tile keeps its new state only if
            // that set no longer holds the ID.
            FirstNode.SecondNode twoLevel = mSecondNodeList.get(position);
            twoLevel.getMap().setIsPerService(NOT_PERSONAL);
            notifyItemChanged(position);
            mOnItemEditListener.onRemoveService(twoLevel.getId());
        }
        /**
         * 给自己添加服务
         * @param twoLevel
         */
        private void addPersonalNode(FirstNode.SecondNode twoLevel) {
            // Mirror of removePersonalNode: the flag set here lasts past the rebind only if the ID
            // ends up in mPersonalSet. It refreshes using the listener's own position field rather
            // than a parameter.
            NodeInfo nodeInfo = twoLevel.getMap();
            nodeInfo.setIsPerService(PERSONAL);
            notifyItemChanged(position);
            mOnItemEditListener.onAddService(twoLevel.getId(), nodeInfo);
        }

        private void fixNodeInfo(FirstNode.SecondNode twoLevel, NodeInfo nodeInfo) {
            // Toggles on the current flag: "1" removes, "0" adds, and any other value does
            // nothing.
            if (PERSONAL.equals(nodeInfo.getIsPerService())) {//移除自定义的服务
                removePersonalNode(position);
            } else if (NOT_PERSONAL.equals(nodeInfo.getIsPerService())) {//添加定制服务
                addPersonalNode(twoLevel);

            }
        }

        /**
         * 修改服务的节点信息
         *
         * @param position
         */
        private void editNode(int position) {
            FirstNode.SecondNode twoLevel = mSecondNodeList.get(position);
            NodeInfo nodeInfo = twoLevel.getMap();
            fixNodeInfo(twoLevel, nodeInfo);
        }

        private boolean hasNoThreeLevelNode(FirstNode.SecondNode twoLevel) {
            List<FirstNode.SecondNode.ThirdNode> children = twoLevel.getChildren();
            if (children == null || children.isEmpty()) {
                return true;
            }
            return false;
        }

        private void dealNormalNode(int position) {
            FirstNode.SecondNode twoLevel = mSecondNodeList.get(position);
            NodeInfo twoLevelNode = twoLevel.getMap();

            //没有三级节点
            if (hasNoThreeLevelNode(twoLevel)) {
                //编辑状态下，执行修改
                if (mIsEditMode) {
                    editNode(position);
                    return;
                }
                // A leaf under parent ID "2" is blocked with a toast when the stored
                // judge_account_info preference equals "0"; any other stored value, or any other
                // parent, goes on to navigation.
                if ("0".equals(SPUtils.get("judge_account_info")) && "2".equals(twoLevel.getParentId())){
                    ToastUtils.show(mContext,R.string.no_permission);
                    return;
                }
                new AllService(mContext).toNextPageByAppUrl(twoLevelNode.getAppServiceUrl(),
                        twoLevelNode.getServiceName(), twoLevelNode.getAppH5Url());
                return;
            }
            LogUtils.LogD("", "JUDGE_ACCOUNT_INFO = "+SPUtils.get("judge_account_info"));
            // The same permission rule applies to nodes with children, in browse and edit mode
            // alike, before the dialog opens.
            if ("0".equals(SPUtils.get("judge_account_info")) && "2".equals(twoLevel.getParentId())){
                ToastUtils.show(mContext,R.string.no_permission);
                return;
            }
            //如果有三级节点，弹出弹窗显示，即便编辑状态也显示一层
            mThreeLevelServiceDialog = new ThreeLevelServiceDialog(
                    mContext, mPersonalSet, mOnItemEditListener);
            mThreeLevelServiceDialog.setEditMode(mIsEditMode);
            mThreeLevelServiceDialog.setThreeLevelList(twoLevel.getChildren());
            mThreeLevelServiceDialog.setLevelTwoServiceName(twoLevelNode.getServiceName());
            mThreeLevelServiceDialog.show();
        }
    }
}
