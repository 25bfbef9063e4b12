/*
 * Shows the third-level services under one second-level service as tiles in a FlowLayout, with the
 * second-level name as the title. The list, the title and the edit flag come from setters and must
 * be set before the dialog is first shown, because onCreate builds the tiles once. Before each
 * tile is drawn, its personal flag is overwritten from the shared id set. In edit mode, addable
 * tiles show a handle, and a click toggles the tile between personal and not personal and reports
 * the change to OnItemEditListener. Outside edit mode, a click opens the service through
 * AllService.
 */
package com.sytavel.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.home.AllService;
import com.sytavel.home.adapter.ServiceThreeAdapter.OnItemEditListener;
import com.sytavel.http.bean.response.FirstNode;
import com.sytavel.http.bean.response.NodeInfo;
import com.sytavel.utils.ImageUtils;
import com.sytavel.view.FlowLayout;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ThreeLevelServiceDialog extends Dialog {
    /**
     * These flags are strings compared with the string fields of NodeInfo. CAN_ADD has the same
     * value as PERSONAL but is tested only against the addable field.
     */
    public static final String NOT_PERSONAL = "0";
    public static final String PERSONAL = "1";
    public static final String CAN_ADD = "1";

    private TextView tvTitle;
    private FlowLayout flService;
    private Context mContext;
    /**
     * Starts out empty, but setThreeLevelList may replace it with null, which initData checks for.
     */
    private List<FirstNode.SecondNode.ThirdNode> threeLevelList = new ArrayList<>();
    private boolean mIsEditMode;
    private Set<String> mPersonalSet;
    private OnItemEditListener mOnItemEditListener;


    public ThreeLevelServiceDialog(Context context, Set<String> set, OnItemEditListener itemEditListener) {
        super(context, R.style.base_dialog);
        mContext = context;
        mPersonalSet = set;
        mOnItemEditListener = itemEditListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 一定要放在最前面不然设置无效
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去除内边框
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // The window spans the full screen width and is only as tall as its content.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_three_level_service);
        // initView must run first, because initData writes into the views it looks up.
        initView();
        initData();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        flService = findViewById(R.id.fl_service);
    }

    private void initData() {
        tvTitle.setText(mServiceName);

        // A null list leaves only the title shown.
        if (threeLevelList == null) {
            return;
        }
        for (FirstNode.SecondNode.ThirdNode thirdNode : threeLevelList) {
            NodeInfo nodeInfo = thirdNode.getMap();
            // Nodes without info get no tile at all.
            if (nodeInfo == null) {
                continue;
            }
            // This must come before showEditMode, which picks the handle icon from the flag set
            // here.
            fixNodeInfo(thirdNode, nodeInfo);
            String serviceName = nodeInfo.getServiceName();
            String leafJson = nodeInfo.getAppLogoUrl();
            // Inflating with a null parent drops the layout attributes of the item's root, so the
            // FlowLayout decides the tile's layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_grid, null);

            ImageView ivHandle = view.findViewById(R.id.iv_handle);
            ImageView ivIcon = view.findViewById(R.id.iv);
            TextView tvTitle = view.findViewById(R.id.tv);
            tvTitle.setText(serviceName);
            ImageUtils.displayImage(leafJson, ivIcon, ImageUtils.getDefaultServiceItemPic());

            showEditMode(nodeInfo, view, ivHandle);

            LogUtils.LogD("initData ", "thirdNode  getServiceName = " + thirdNode.getMap().getServiceName());
            // The listener keeps this tile's handle so that a click can swap its icon in place
            // without rebuilding the tiles.
            view.setOnClickListener(new OnLeafItemClickListener(ivHandle, thirdNode));
            flService.addView(view);
        }
    }

    /**
     * 根据本地保存的个人化服务id同步更新三级服务是否为个人化服务
     *
     * @param thirdNode
     * @param nodeInfo
     */
    private void fixNodeInfo(FirstNode.SecondNode.ThirdNode thirdNode, NodeInfo nodeInfo) {
        // For example, an id found in the set becomes PERSONAL ("1") and any other id becomes
        // NOT_PERSONAL ("0"), whatever value the node arrived with.
        if (mPersonalSet.contains(thirdNode.getId())) {
            nodeInfo.setIsPerService(PERSONAL);
        } else {
            nodeInfo.setIsPerService(NOT_PERSONAL);
        }
    }

    public void setThreeLevelList(List<FirstNode.SecondNode.ThirdNode> list) {
        threeLevelList = list;
    }

    /**
     * One instance per tile, bound to that tile's node and handle.
     */
    private class OnLeafItemClickListener implements View.OnClickListener {
        private FirstNode.SecondNode.ThirdNode threeLevel;
        private ImageView ivHandle;

        public OnLeafItemClickListener(ImageView ivHandle, FirstNode.SecondNode.ThirdNode threeLevel) {
            this.threeLevel = threeLevel;
            this.ivHandle = ivHandle;
        }


        private void removePersonalNode(FirstNode.SecondNode.ThirdNode threeLevel) {
            threeLevel.getMap().setIsPerService(NOT_PERSONAL);
            ivHandle.setImageResource(R.drawable.service_classification_icon_add);
            mOnItemEditListener.onRemoveService(threeLevel.getId());
        }

        private void addPersonalNode(FirstNode.SecondNode.ThirdNode threeLevel) {
            NodeInfo info = threeLevel.getMap();
            info.setIsPerService(PERSONAL);
            ivHandle.setImageResource(R.drawable.service_classification_icon_del);
            mOnItemEditListener.onAddService(threeLevel.getId(),info);
        }

        /**
         * A personal node is removed and a non-personal node is added. Any other flag value does
         * nothing, but after fixNodeInfo the flag is always one of the two.
         */
        private void editNode(FirstNode.SecondNode.ThirdNode threeLevel) {
            NodeInfo nodeInfo = threeLevel.getMap();
            if (isPersonalService(nodeInfo)) {
                removePersonalNode(threeLevel);
            } else if (notPersonalService(nodeInfo)) {
                addPersonalNode(threeLevel);
            }
        }

        private boolean isPersonalService(NodeInfo nodeInfo) {
            return PERSONAL.equals(nodeInfo.getIsPerService());
        }

        private boolean notPersonalService(NodeInfo nodeInfo) {
            return NOT_PERSONAL.equals(nodeInfo.getIsPerService());
        }

        private void dealNormalNode(FirstNode.SecondNode.ThirdNode threeLevel) {
            NodeInfo nodeInfo = threeLevel.getMap();
            // The edit flag is read at click time, while the handle visibility was fixed when the
            // tile was built.
            if (mIsEditMode) {
                editNode(threeLevel);
            } else {
                LogUtils.LogD("dealNormalNode", "getServiceName = " + nodeInfo.getServiceName() + " getAppServiceUrl() = " + nodeInfo.getAppServiceUrl());
                // Outside edit mode a click navigates, passing the node's develop flag and service
                // URL.
                new AllService(mContext).toNextPageByAppUrl(nodeInfo.getIsDevelop(), nodeInfo.getAppServiceUrl());
            }
        }

        @Override
        public void onClick(View view) {
            LogUtils.LogD("onClick", "dialog click ");
            dealNormalNode(threeLevel);
        }
    }

    /**
     * In edit mode, an addable tile shows its handle with an add or a delete icon chosen by its
     * personal flag; a non-addable tile hides the handle and is disabled, so its click listener
     * never fires. Outside edit mode the handle is hidden, and the tile keeps its enabled state,
     * so clicks navigate.
     */
    private void showEditMode(NodeInfo nodeInfo, View convertView, ImageView ivHandle) {
        if (mIsEditMode) {
            if (CAN_ADD.equals(nodeInfo.getIsAddAble())) {
                ivHandle.setVisibility(View.VISIBLE);
                convertView.setEnabled(true);
                if (NOT_PERSONAL.equals(nodeInfo.getIsPerService())) {
                    ivHandle.setImageResource(R.drawable.service_classification_icon_add);
                } else if (PERSONAL.equals(nodeInfo.getIsPerService())) {
                    ivHandle.setImageResource(R.drawable.service_classification_icon_del);
                }
            } else {
                // INVISIBLE rather than GONE keeps the handle's space, so every tile keeps the
                // same layout.
                ivHandle.setVisibility(View.INVISIBLE);
                convertView.setEnabled(false);
            }

        } else {
            ivHandle.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Calling this after the dialog is built does not redraw the handles; it changes only how
     * later clicks are handled.
     */
    public void setEditMode(boolean edit) {
        mIsEditMode = edit;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    private String mServiceName;

    public void setLevelTwoServiceName(String title) {
        mServiceName = title;
    }
}
