/*
 * Shows a menu's second-level service nodes and lets the user open them, or in edit mode mark them
 * as personal services. Binding derives each node's personal flag from the shared id set.
 * showEditMode then picks the add or remove badge and decides whether the row is enabled. A click
 * goes through OnTwoLevelItemClickListener. In edit mode a leaf node is toggled and the change is
 * reported to the edit listener. Otherwise a leaf opens its app URL, and a node with children
 * opens a third-level dialog that shares the same set and listener.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.home.AllService;
import com.sytavel.base.MyViewHolder;
import com.sytavel.home.dialog.ThreeLevelServiceDialog;
import com.sytavel.http.bean.response.FirstNode;
import com.sytavel.http.bean.response.NodeInfo;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.List;
import java.util.Set;

/**
 * 二级菜单
 */
public class SecondNodeAdapter extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * String flags as stored in NodeInfo. isPerService takes NOT_PERSONAL or PERSONAL, and
     * isAddAble takes CAN_ADD or CANNOT_ADD. Both pairs use "0" and "1", so compare each field
     * only against its own pair.
     */
    public static final String NOT_PERSONAL = "0";
    public static final String PERSONAL = "1";
    public static final String CAN_ADD = "1";
    public static final String CANNOT_ADD = "0";

    private Context mContext;
    /**
     * Ids of nodes chosen as personal. It is read on every bind and passed to the third-level
     * dialog. This adapter only reads it, so adding or removing ids is up to whoever handles the
     * edit listener calls.
     */
    private Set<String> mPersonalSet;
    /**
     * Replaced by a new dialog on each click on a node that has children.
     */
    private  ThreeLevelServiceDialog mThreeLevelServiceDialog;

    private boolean mIsEditMode;
    private List<FirstNode.SecondNode> mSecondNodeList;
    private ServiceThreeAdapter.OnItemEditListener mOnItemEditListener;

    /**
     * isEdit is fixed for the adapter's life because no setter exists, so switching modes needs a
     * new adapter.
     */
    public SecondNodeAdapter(Context ctx, Set<String> nodeSet, boolean isEdit, List<FirstNode.SecondNode> list,
                             ServiceThreeAdapter.OnItemEditListener editListener, ServiceThreeAdapter serviceThreeAdapter) {
        this.mContext = ctx;
        this.mPersonalSet = nodeSet;
        this.mIsEditMode = isEdit;
        this.mSecondNodeList = list;
        this.mOnItemEditListener = editListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_service_grid, parent, false);
        return new NormalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.updateViewData(position);
    }

    /**
     * 对item view 中的编辑图标进行适当处理
     *
     * @param twoLevel     二级列表
     * @param itemView     当前view
     * @param ivEditHandle 编辑图标控件
     */
    private void showEditMode(FirstNode.SecondNode twoLevel, View itemView, ImageView ivEditHandle) {
        NodeInfo nodeInfo = twoLevel.getMap();

        if (nodeInfo == null) return;

        if (mIsEditMode) {//编辑模式
            // A node that allows adding shows the badge and stays clickable. The badge picture
            // follows the flag set just before in updateViewData: an id found in mPersonalSet
            // gives PERSONAL and the remove icon.
            if (CAN_ADD.equals(nodeInfo.getIsAddAble())) { //可以增加个人服务项
                ivEditHandle.setVisibility(View.VISIBLE);
                itemView.setEnabled(true);

                if (NOT_PERSONAL.equals(nodeInfo.getIsPerService())) {
                    ivEditHandle.setImageResource(R.drawable.service_classification_icon_add);
                    Log.e("AAAAAA", "showEditMode: NOT_PERSONAL,twoLevel=" + twoLevel.getMap().getServiceName() + "parent=" + twoLevel.getParentId());

                } else if (PERSONAL.equals(nodeInfo.getIsPerService())) {
                    ivEditHandle.setImageResource(R.drawable.service_classification_icon_del);
                    Log.e("AAAABB", "showEditMode: PERSONAL,twoLevel=" + twoLevel.getMap().getServiceName() + "parent=" + twoLevel.getParentId());
                }
            } else {//不允许添加个人服务项，只允许跳到三级页面
                // A node that cannot be added hides the badge and stays enabled only when a click
                // can open a third-level list.
                List<FirstNode.SecondNode.ThirdNode> thirdNodes = twoLevel.getChildren();
                if (thirdNodes == null || thirdNodes.isEmpty()) {//无子项目
                    ivEditHandle.setVisibility(View.GONE);
                    itemView.setEnabled(false);
                } else {//有子项目
                    ivEditHandle.setVisibility(View.GONE);
                    itemView.setEnabled(true);
                }
            }

        } else {//非编辑模式：点击条目直接跳转
            ivEditHandle.setVisibility(View.GONE);
            List<FirstNode.SecondNode.ThirdNode> thirdNodes = twoLevel.getChildren();
            if (thirdNodes != null && !thirdNodes.isEmpty()) {//有子项目
                itemView.setEnabled(true);
            } else {
                // A leaf that allows adding stays enabled in normal mode, so its click reaches
                // dealNormalNode and opens its app URL.
                if (CAN_ADD.equals(nodeInfo.getIsAddAble())) { //三级子项目没有服务项目，且允许进入编辑模式
                    itemView.setEnabled(true);
                } else {//三级子项目没有服务项目，且不允许进入编辑模式
                    itemView.setEnabled(false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mSecondNodeList == null ? 0 : mSecondNodeList.size();
    }

    private class NormalViewHolder extends MyViewHolder {
        private ImageView ivHandle;
        private ImageView ivIcon;
        private TextView tvServiceName;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ivHandle = (ImageView) itemView.findViewById(R.id.iv_handle);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv);
            tvServiceName = (TextView) itemView.findViewById(R.id.tv);
        }

        @Override
        public void updateViewData(int position) {
            // Null entries, and entries without a map, are skipped, leaving the recycled row with
            // whatever it showed before.
            final FirstNode.SecondNode twoLevel = mSecondNodeList.get(position);
            if (twoLevel == null) return;
            NodeInfo nodeInfo = twoLevel.getMap();
            if (nodeInfo == null) return;

            // The flag is rebuilt from the set on every bind, so the set, not the stored flag,
            // decides what is shown. The write also changes the shared list item.
            if (mPersonalSet.contains(twoLevel.getId())) {//判断此icon是否被选中为个人服务项
                nodeInfo.setIsPerService(PERSONAL);
            } else {
                nodeInfo.setIsPerService(NOT_PERSONAL);
            }

            String sn = nodeInfo.getServiceName();
            Log.e("CCC", "updateViewData=" + sn);
            String urlLogo = nodeInfo.getAppLogoUrl();
            tvServiceName.setText(sn);
            ImageUtils.displayImage(urlLogo, ivIcon, ImageUtils.getDefaultServiceItemPic());

            showEditMode(twoLevel, itemView, ivHandle);
            // The listener keeps the position given at this bind, and the click looks up the node
            // at that index in mSecondNodeList.
            itemView.setOnClickListener(new OnTwoLevelItemClickListener(position));
        }
    }

    /**
     * 二级条目点击监听器
     */
    public class OnTwoLevelItemClickListener implements View.OnClickListener {
        /**
         * Row position at bind time. Every helper reads mSecondNodeList at this index.
         */
        private int position;

        public OnTwoLevelItemClickListener(int position) {
            this.position = position;
        }

        /**
         * Clears the flag, schedules a redraw and reports the id. The redraw rebinds from
         * mPersonalSet, so the row shows as removed only if the id has left the set by then.
         */
        private void removePersonalNode(int position) {//解绑
            FirstNode.SecondNode twoLevel = mSecondNodeList.get(position);
            twoLevel.getMap().setIsPerService(NOT_PERSONAL);
            notifyItemChanged(position);

            mOnItemEditListener.onRemoveService(twoLevel.getId());
        }

        /**
         * Mirror of removePersonalNode. It also passes the NodeInfo, so the listener receives the
         * node's data along with its id.
         */
        private void addPersonalNode(FirstNode.SecondNode twoLevel) {//绑定
            NodeInfo nodeInfo = twoLevel.getMap();
            nodeInfo.setIsPerService(PERSONAL);
            notifyItemChanged(position);

            mOnItemEditListener.onAddService(twoLevel.getId(), nodeInfo);
        }

        /**
         * 解绑与绑定
         */
        private void fixNodeInfo(FirstNode.SecondNode twoLevel, NodeInfo nodeInfo) {
            // Decided by the current flag: PERSONAL removes and NOT_PERSONAL adds. Any other value
            // does nothing.
            if (PERSONAL.equals(nodeInfo.getIsPerService())) {//解绑
                removePersonalNode(position);
            } else if (NOT_PERSONAL.equals(nodeInfo.getIsPerService())) {//绑定
                addPersonalNode(twoLevel);
            }
        }

        private void editNode(int position) {
            FirstNode.SecondNode twoLevel = mSecondNodeList.get(position);
            NodeInfo nodeInfo = twoLevel.getMap();
            fixNodeInfo(twoLevel, nodeInfo);
        }

        /**
         * Same leaf test that showEditMode uses: null or empty children means there is no third
         * level.
         */
        private boolean hasNoThreeLevelNode(FirstNode.SecondNode twoLevel) {
            List<FirstNode.SecondNode.ThirdNode> thirdNodeList = twoLevel.getChildren();

            return (thirdNodeList == null || thirdNodeList.isEmpty());
        }

        private void dealNormalNode(int position) {
            final FirstNode.SecondNode twoLevel = mSecondNodeList.get(position);
            final NodeInfo nodeInfo = twoLevel.getMap();
            if (hasNoThreeLevelNode(twoLevel)) { //无三级了
                if (mIsEditMode) {//编辑模式,绑定还是解绑
                    // Edit mode toggles the node without the account check used below.
                    editNode(position);

                } else {//非编辑模式，可以点击直接进入
                    // If the stored account flag equals "0", nodes whose parent id is "2" show the
                    // no-permission toast instead of opening. The comparison uses equals, so the
                    // flag must be stored as a String. For example, flag "0" with parent "2" stops
                    // here, while flag "1" goes on.
                    Object judgeAccountInfo = SPUtils.get("judge_account_info");
                    if ("0".equals(judgeAccountInfo)) {
                        if ("2".equals(twoLevel.getParentId())) {
                            ToastUtils.show(mContext, R.string.no_permission);
                            return;
                        }
                    }
                    AllService allService = new AllService(mContext);
                    // Hands the node's app service URL to AllService to open the next page.
                    allService.toNextPageByAppUrl(nodeInfo.getAppServiceUrl());
                }
            } else {//还有子项
                // The same permission check as above runs before the dialog opens. The first read
                // only feeds the debug log.
                Object object = SPUtils.get("judge_account_info");
                LogUtils.LogD("", "JUDGE_ACCOUNT_INFO = " + object);
                Object judgeAccountInfo = SPUtils.get("judge_account_info");
                if ("0".equals(judgeAccountInfo)) {
                    if ("2".equals(twoLevel.getParentId())) {
                        ToastUtils.show(mContext, R.string.no_permission);
                        return;
                    }
                }
                // The dialog gets the same personal set and edit listener, so third-level edits go
                // to the same callbacks. Its setters run before show so it opens with the right
                // mode and list.
                mThreeLevelServiceDialog = new ThreeLevelServiceDialog(mContext, mPersonalSet, mOnItemEditListener);
                mThreeLevelServiceDialog.setEditMode(mIsEditMode);
                mThreeLevelServiceDialog.setThreeLevelList(twoLevel.getChildren());
                mThreeLevelServiceDialog.setLevelTwoServiceName(nodeInfo.getServiceName());

                mThreeLevelServiceDialog.show();

            }
        }

        @Override
        public void onClick(View v) {
            dealNormalNode(position);
        }

    }
}
