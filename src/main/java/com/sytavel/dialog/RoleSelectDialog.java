/*
 * A bottom sheet that lists the user's regular roles as groups of organization entries, and a flat
 * list of temporary roles below them. It marks as selected the entry whose organization id and
 * user position id match the current ones. isSpecial decides which list may hold that match: 0
 * means the regular list, 1 means the temporary list. A tap dismisses the sheet and reports the
 * entry's organization id, a role flag (0 for regular, 1 for temporary) and its position id.
 * initView builds both adapters over the field lists, and initData then refills those same lists
 * in place and notifies the adapters, so this order must be kept.
 */
package com.sytavel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sytavel.R;
import com.sytavel.bean.RoleSelectInfo;
import com.sytavel.home.adapter.RoleSelectRvAdapter;
import com.sytavel.home.adapter.RoleTempSelectRvAdapter;
import com.sytavel.ums.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RoleSelectDialog extends BottomSheetDialog {

    private Context mContext;
    private RoleSelectRvAdapter rvAdapter;
    private RecyclerView role_selector_rv;
    private RoleTempSelectRvAdapter rvTempAdapter;
    private TextView temp_role_title_tv;
    private RecyclerView temp_role_selector_rv;
    private OnChangeListener onChangeListener;
    private List<RoleSelectInfo.RoleData> infoList = new ArrayList<>();
    private List<RoleSelectInfo.RoleData.OrgData> infoTempList = new ArrayList<>();
    private RoleSelectInfo roleSelectInfo;
    private String mDeptId;
    private String userPositionId;
    /**
     * Any value other than 0 or 1 leaves every entry unselected.
     */
    private int isSpecial = 0;

    public RoleSelectDialog(Context context, String deptId, int isSpecial, RoleSelectInfo roleSelectInfo, String userPositionId, OnChangeListener onChangeListener) {
        super(context, R.style.base_dialog);
        mContext = context;
        this.onChangeListener = onChangeListener;
        mDeptId = deptId;
        this.isSpecial = isSpecial;
        this.roleSelectInfo = roleSelectInfo;
        this.userPositionId = userPositionId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.slide_up);

        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // -1 is MATCH_PARENT, so the sheet takes the full screen width.
        lp.width = -1;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialogWindow.setGravity(Gravity.BOTTOM);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_role_select);

        initView();

        initData();
    }

    private void initView() {
        int screenHeight = ScreenUtils.getScreenHeight(mContext);

        LinearLayout list_content_ll = findViewById(R.id.list_content_ll);
        // Sets the minimum height to the screen height minus 150dp. For example, a 2000px screen
        // at density 3 gives 2000 - 450 = 1550px.
        list_content_ll.setMinimumHeight(screenHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, mContext.getResources().getDisplayMetrics()));

        role_selector_rv = findViewById(R.id.role_selector_rv);
        //列表不滚动
        role_selector_rv.setHasFixedSize(true);
        role_selector_rv.setNestedScrollingEnabled(false);
        //设置布局管理器
        role_selector_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter keeps a reference to infoList, which is still empty here; initData fills it
        // later.
        rvAdapter = new RoleSelectRvAdapter(mContext, infoList,
                new RoleSelectRvAdapter.OnChildClickListener() {
                    @Override
                    public void onClick(int position, int childPostion) {
                        dismiss();
                        // The position picks the group in infoList and childPostion picks the org
                        // inside that group's list.
                        RoleSelectInfo.RoleData.OrgData orgData = infoList.get(position).getOrgList().get(childPostion);
                        if (onChangeListener != null) {
                            String deptId = orgData.getOrganId();
                            String userPositionId = orgData.getUserPositionId();
                            // Role flag 0 marks a regular role.
                            onChangeListener.onChange(deptId, 0, userPositionId);
                        }
                    }
                });
        role_selector_rv.setAdapter(rvAdapter);

        temp_role_title_tv = findViewById(R.id.temp_role_title_tv);
        temp_role_selector_rv = findViewById(R.id.temp_role_selector_rv);
        //列表不滚动
        temp_role_selector_rv.setHasFixedSize(true);
        temp_role_selector_rv.setNestedScrollingEnabled(false);
        //设置布局管理器
        temp_role_selector_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvTempAdapter = new RoleTempSelectRvAdapter(mContext, infoTempList,
                new RoleTempSelectRvAdapter.OnChildClickListener() {
                    @Override
                    public void onClick(int position) {
                        dismiss();
                        // The temporary list is flat, so a single index is enough.
                        RoleSelectInfo.RoleData.OrgData orgData = infoTempList.get(position);
                        if (onChangeListener != null) {
                            String deptId = orgData.getOrganId();
                            String userPositionId = orgData.getUserPositionId();
                            Log.e("RoleSelectDialog", "deptId: " + deptId);
                            Log.e("RoleSelectDialog", "deptName: " + orgData.getOrganName());
                            Log.e("RoleSelectDialog", "userPositionId: " + userPositionId);
                            // Role flag 1 marks a temporary role.
                            onChangeListener.onChange(deptId, 1, userPositionId);
                        }
                    }
                });
        temp_role_selector_rv.setAdapter(rvTempAdapter);

    }


    private void initData() {
        // Clearing first keeps the lists from doubling up if onCreate runs again.
        infoList.clear();
        infoTempList.clear();
        if (roleSelectInfo != null) {
            // addAll throws on a null list, so getRoles and getTempRoles must return non-null
            // lists.
            infoList.addAll(roleSelectInfo.getRoles());
            infoTempList.addAll(roleSelectInfo.getTempRoles());

            // addAll copies references, so these are the caller's own objects, and flags left over
            // from an earlier dialog on the same data are reset here.
            for (int i = 0; i < infoList.size(); i++) {
                RoleSelectInfo.RoleData roleData = infoList.get(i);
                roleData.setSelected(false);
                List<RoleSelectInfo.RoleData.OrgData> roleList = roleData.getOrgList();
                for (int j = 0; j < roleList.size(); j++) {
                    roleList.get(j).setSelected(false);
                }
            }
            for (int i = 0; i < infoTempList.size(); i++) {
                RoleSelectInfo.RoleData.OrgData roleData = infoTempList.get(i);
                roleData.setSelected(false);
            }

            // Every org that matches gets marked, along with its group. Each org's position id
            // must be non-null, because equals is called on it.
            for (int i = 0; i < infoList.size(); i++) {
                RoleSelectInfo.RoleData roleData = infoList.get(i);

                List<RoleSelectInfo.RoleData.OrgData> roleList = roleData.getOrgList();
                for (int j = 0; j < roleList.size(); j++) {
                    RoleSelectInfo.RoleData.OrgData orgData = roleList.get(j);

                    if (isSpecial == 0 && !TextUtils.isEmpty(mDeptId) && TextUtils.equals(orgData.getOrganId(), mDeptId) &&
                            orgData.getUserPositionId().equals(userPositionId)) {
                        roleData.setSelected(true);
                        orgData.setSelected(true);
                    }
                }
            }

            // Temporary roles have no group, so only the entry itself is marked, and only when
            // isSpecial is 1.
            for (int i = 0; i < infoTempList.size(); i++) {
                RoleSelectInfo.RoleData.OrgData orgData = infoTempList.get(i);

                if (isSpecial == 1 && !TextUtils.isEmpty(mDeptId) && TextUtils.equals(orgData.getOrganId(), mDeptId) &&
                        orgData.getUserPositionId().equals(userPositionId)) {
                    orgData.setSelected(true);
                }
            }

        }

        // The temporary section title is hidden when there are no temporary roles, which is also
        // the case when roleSelectInfo is null.
        temp_role_title_tv.setVisibility(infoTempList.isEmpty() ? View.GONE : View.VISIBLE);

        // Both adapters were created before their lists were filled, so both have to be notified.
        rvAdapter.notifyDataSetChanged();
        rvTempAdapter.notifyDataSetChanged();
        
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }


    public interface OnChangeListener {
        /**
         * role is 0 for an entry from the regular list and 1 for one from the temporary list.
         */
        void onChange(String deptId, int role, String userPositionId);
    }
}
