/*
 * Shows a full-width dialog of third-level service tiles under a second-level title, and edit mode
 * decides what a tap on a tile does. Outside edit mode a tap opens the service through AllService.
 * In edit mode a tap toggles the service in or out of the personal set, flips its add/delete icon
 * and reports the change to the OnItemEditListener given at construction. Set the list, title and
 * edit mode before first show, because tiles are built only once, from onCreate. During that build
 * each node's personal flag is written from the id set.
 */
package com.sytavel.dialog;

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
import com.sytavel.bean.AllService;
import com.sytavel.http.bean.response.FirstNode;
import com.sytavel.http.bean.response.NodeInfo;
import com.sytavel.pageservice.adapter.ServiceThreeAdapter;
import com.sytavel.view.FlowLayout;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ThreeLevelServiceDialog extends Dialog {

    /**
     * Values stored in a node's isPerService flag: PERSONAL when the node's id is in the personal
     * set, NOT_PERSONAL otherwise.
     */
    public static final String PERSONAL = "1";
    public static final String NOT_PERSONAL = "0";
    /**
     * Value of isAddAble that marks a node as editable in edit mode.
     */
    public static final String CAN_ADD = "1";
    private TextView tvTitle;
    private FlowLayout flService;
    private Context mContext;
    private List<FirstNode.SecondNode.ThirdNode> threeLevelList = new ArrayList<>();
    /**
     * Personal service ids; must be non-null. It is read only while tiles are built and this
     * dialog never updates it; adds and removes go to the listener instead.
     */
    private Set<String> mPersonalSet;
    private ServiceThreeAdapter.OnItemEditListener mOnItemEditListener;
    /**
     * Read when tiles are built, to pick handle visibility, and again on each tap, to choose
     * between toggling and opening.
     */
    private boolean mIsEditMode;
    private String mServiceName;

    public ThreeLevelServiceDialog(Context context, Set<String> personalServiceIdSet, ServiceThreeAdapter.OnItemEditListener addListener) {
        super(context, R.style.base_dialog);
        mContext = context;
        mPersonalSet = personalServiceIdSet;
        mOnItemEditListener = addListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_three_level_service);

        initView();
        initData();
    }

    private void initData() {
        tvTitle.setText(mServiceName);
        if (threeLevelList == null) {
            return;
        }
        for (FirstNode.SecondNode.ThirdNode thirdNode : threeLevelList) {
            NodeInfo thirdNodeInfo = thirdNode.getMap();
            // Nodes without info are skipped entirely, so they get no tile.
            if (thirdNodeInfo == null) {
                continue;
            }
            // Runs before showEditMode, so the icon choice always sees a flag of PERSONAL or
            // NOT_PERSONAL.
            fixNodeInfo(thirdNode, thirdNodeInfo);
            String serviceName = thirdNodeInfo.getServiceName();
            String appServiceUrl = thirdNodeInfo.getAppLogoUrl();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_service_grid, null);

            ImageView ivHandle = (ImageView) view.findViewById(R.id.iv_handle);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.iv);
            TextView tvName = (TextView) view.findViewById(R.id.tv);

            tvName.setText(serviceName);
            ImageUtils.displayImage(appServiceUrl, ivIcon, ImageUtils.getDefaultServiceItemPic());
            showEditMode(thirdNodeInfo, view, ivHandle);

            LogUtils.LogD("initData ", "thirdNode  getServiceName = " + thirdNode.getMap().getServiceName());

            view.setOnClickListener(new OnLeafItemClickListener(ivHandle, thirdNode));

            flService.addView(view);

        }
    }


    /**
     * Overwrites any flag the node already had, so the id set alone decides personal status; for
     * example, an id in the set gives "1".
     */
    private void fixNodeInfo(FirstNode.SecondNode.ThirdNode threeLevel, NodeInfo threeLevelInfo) {

        if (mPersonalSet.contains(threeLevel.getId())) {
            threeLevelInfo.setIsPerService(PERSONAL);
        } else {
            threeLevelInfo.setIsPerService(NOT_PERSONAL);
        }

    }

    private class OnLeafItemClickListener implements View.OnClickListener {

        private ImageView ivHandle;
        private FirstNode.SecondNode.ThirdNode threeLevel;

        public OnLeafItemClickListener(ImageView ivHandle, FirstNode.SecondNode.ThirdNode thirdNode) {
            this.threeLevel = thirdNode;
            this.ivHandle = ivHandle;
        }

        private void removePersonalNode(FirstNode.SecondNode.ThirdNode thirdNode) {
            thirdNode.getMap().setIsPerService(NOT_PERSONAL);
            ivHandle.setImageResource(R.drawable.service_classification_icon_add);
            // The listener must be non-null here; the dialog only reports the id and leaves
            // updating the personal set to the listener.
            mOnItemEditListener.onRemoveService(thirdNode.getId());
        }

        private void addPersonalNode(FirstNode.SecondNode.ThirdNode thirdNode) {
            NodeInfo thirdNodeInfo = thirdNode.getMap();
            thirdNodeInfo.setIsPerService(PERSONAL);
            ivHandle.setImageResource(R.drawable.service_classification_icon_del);
            mOnItemEditListener.onAddService(thirdNode.getId(), thirdNodeInfo);
        }

        /**
         * Toggles on the stored flag: "1" removes and "0" adds. Because fixNodeInfo set one of
         * those two values, each tap flips the state and the next tap reverses it.
         */
        private void editNode(FirstNode.SecondNode.ThirdNode threeLevel) {

            NodeInfo thirdNodeInfo = threeLevel.getMap();
            if (isPersonalService(thirdNodeInfo)) {
                removePersonalNode(threeLevel);

            } else if (notPersonalService(thirdNodeInfo)) {
                addPersonalNode(threeLevel);
            }
        }

        private boolean isPersonalService(NodeInfo thirdNodeInfo) {
            return PERSONAL.equals(thirdNodeInfo.getIsPerService());
        }

        private boolean notPersonalService(NodeInfo thirdNodeInfo) {
            return NOT_PERSONAL.equals(thirdNodeInfo.getIsPerService());
        }


        private void dealNormalNode(FirstNode.SecondNode.ThirdNode threeLevel) {
            NodeInfo serviceInfo = threeLevel.getMap();
            // Checked at tap time, so changing edit mode after the tiles were built changes what a
            // tap does but not the icons.
            if (mIsEditMode) {
                editNode(threeLevel);
            } else {
                LogUtils.LogD("dealNormalNode", "getServiceName = " + serviceInfo.getServiceName() + " getAppServiceUrl() = " + serviceInfo.getAppServiceUrl());
                AllService allService = new AllService(mContext);

                // Uses the overload that also takes the develop flag, placed before the service
                // URL, name and H5 URL.
                allService.toNextPageByAppUrl(serviceInfo.getIsDevelop(),
                        serviceInfo.getAppServiceUrl(),
                        serviceInfo.getServiceName(),
                        serviceInfo.getAppH5Url());
            }
        }

        @Override
        public void onClick(View v) {
            LogUtils.LogD("onClick", "dialog click ");
            dealNormalNode(threeLevel);
        }

    }

    private void showEditMode(NodeInfo thirdNodeInfo, View view, ImageView ivHandle) {

        if (mIsEditMode) {
            // Only addable nodes stay enabled in edit mode; the rest are disabled, so taps on them
            // never reach the listener.
            if (CAN_ADD.equals(thirdNodeInfo.getIsAddAble())) {
                ivHandle.setVisibility(View.VISIBLE);
                view.setEnabled(true);

                // A flag other than "0" or "1" leaves the handle image as inflated.
                if (NOT_PERSONAL.equals(thirdNodeInfo.getIsPerService())) {
                    ivHandle.setImageResource(R.drawable.service_classification_icon_add);
                } else if (PERSONAL.equals(thirdNodeInfo.getIsPerService())) {
                    ivHandle.setImageResource(R.drawable.service_classification_icon_del);
                }
            } else {
                ivHandle.setVisibility(View.INVISIBLE);
                view.setEnabled(false);
            }
        } else {
            // Outside edit mode the handle is INVISIBLE rather than GONE, so it still takes its
            // space; the enabled state is left as inflated.
            ivHandle.setVisibility(View.INVISIBLE);
        }
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);

        flService = findViewById(R.id.fl_service);
    }


    public void setThreeLevelList(List<FirstNode.SecondNode.ThirdNode> threeLevelList) {
        this.threeLevelList = threeLevelList;
    }

    public void setLevelTwoServiceName(String serviceName) {
        mServiceName = serviceName;
    }

    public void setEditMode(boolean editMode) {
        this.mIsEditMode = editMode;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }
}
