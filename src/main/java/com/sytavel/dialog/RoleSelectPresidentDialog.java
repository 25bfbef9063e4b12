/*
 * A bottom sheet for choosing an organization from grouped role data, with a keyword box that
 * filters the organizations by name. infoList holds the full data, and tempInfoList is the list
 * the adapter shows, rebuilt in place on every text change. The current organization is marked
 * only when isSpecial is 0, and it is matched on the department id alone. A tap dismisses the
 * sheet and reports the chosen organization id with role flag 0.
 */
package com.sytavel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sytavel.R;
import com.sytavel.bean.RoleSelectInfo;
import com.sytavel.home.adapter.RoleSelectPresidentRvAdapter;
import com.sytavel.ums.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RoleSelectPresidentDialog extends BottomSheetDialog {

    private Context mContext;
    private RoleSelectPresidentRvAdapter rvAdapter;
    private EditText keyword_et;
    private RecyclerView role_selector_rv;
    private OnChangeListener onChangeListener;
    private List<RoleSelectInfo.RoleData> infoList = new ArrayList<>();
    private List<RoleSelectInfo.RoleData> tempInfoList = new ArrayList<>();
    private RoleSelectInfo roleSelectInfo;
    private String mDeptId;
    /**
     * Only 0 lets initData mark the current organization; any other value leaves everything
     * unselected.
     */
    private int isSpecial = 0;

    public RoleSelectPresidentDialog(Context context, String deptId, int isSpecial, RoleSelectInfo roleSelectInfo, OnChangeListener onChangeListener) {
        super(context, R.style.base_dialog);
        mContext = context;
        mDeptId = deptId;
        this.isSpecial = isSpecial;
        this.onChangeListener = onChangeListener;
        this.roleSelectInfo = roleSelectInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.slide_up);

        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.width = -1;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        dialogWindow.setGravity(Gravity.BOTTOM);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_role_president_select);

        initView();

        initData();
    }

    private void initView() {
        int screenHeight = ScreenUtils.getScreenHeight(mContext);

        LinearLayout list_content_ll = findViewById(R.id.list_content_ll);
        // Same minimum height rule as elsewhere: screen height minus 150dp.
        list_content_ll.setMinimumHeight(screenHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, mContext.getResources().getDisplayMetrics()));

        keyword_et = findViewById(R.id.keyword_et);
        keyword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter holds a reference to tempInfoList, so the list is cleared and
                // refilled rather than replaced.
                tempInfoList.clear();
                String keywords = s.toString();
                if (TextUtils.isEmpty(keywords)) {
                    // An empty keyword restores every group, using the original group objects.
                    tempInfoList.addAll(infoList);
                } else {
                    //关键字查询
                    for (int i = 0; i < infoList.size(); i++) {
                        RoleSelectInfo.RoleData roleData = infoList.get(i);
                        List<RoleSelectInfo.RoleData.OrgData> list = new ArrayList<>();
                        for (int j = 0; j < roleData.getOrgList().size(); j++) {
                            RoleSelectInfo.RoleData.OrgData orgData = roleData.getOrgList().get(j);
                            // contains is a case-sensitive substring test. The keyword "North"
                            // matches "North Office" but not "north office", and a null organ name
                            // would throw here.
                            if (orgData.getOrganName().contains(keywords)) {
                                list.add(orgData);
                            }
                        }

                        // A group with no matching org is left out of the result entirely.
                        if (!list.isEmpty()) {
                            // A new group object is built from the group's name, id and selected
                            // flag, holding only the matching orgs. The orgs inside are the
                            // original objects, so their selection flags carry over.
                            tempInfoList.add(new RoleSelectInfo.RoleData(roleData.getOrganName(), roleData.getOrganId(),
                                    list, roleData.isSelected(), false));
                        }

                    }
                }

                rvAdapter.notifyDataSetChanged();
            }
        });

        role_selector_rv = findViewById(R.id.role_selector_rv);
        //列表不滚动
        role_selector_rv.setHasFixedSize(true);
        role_selector_rv.setNestedScrollingEnabled(false);
        //设置布局管理器
        role_selector_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvAdapter = new RoleSelectPresidentRvAdapter(mContext, tempInfoList,
                new RoleSelectPresidentRvAdapter.OnChildClickListener() {
                    @Override
                    public void onClick(int position, int childPostion) {
                        dismiss();
                        // The position indexes tempInfoList, so it picks the row as shown under
                        // the current filter.
                        RoleSelectInfo.RoleData.OrgData orgData = tempInfoList.get(position).getOrgList().get(childPostion);
                        if (onChangeListener != null) {
                            String deptId = orgData.getOrganId();
                            onChangeListener.onChange(deptId, 0);
                        }
                    }
                });
        role_selector_rv.setAdapter(rvAdapter);

    }


    private void initData() {
        infoList.clear();
        if (roleSelectInfo != null) {
            infoList.addAll(roleSelectInfo.getRoles());

            for (int i = 0; i < infoList.size(); i++) {
                RoleSelectInfo.RoleData roleData = infoList.get(i);
                roleData.setSelected(false);
                // Besides clearing the selection, every group is also set to collapsed.
                roleData.setUnfold(false);
                List<RoleSelectInfo.RoleData.OrgData> roleList = roleData.getOrgList();
                for (int j = 0; j < roleList.size(); j++) {
                    roleList.get(j).setSelected(false);
                }
            }
            for (int i = 0; i < infoList.size(); i++) {
                RoleSelectInfo.RoleData roleData = infoList.get(i);

                List<RoleSelectInfo.RoleData.OrgData> roleList = roleData.getOrgList();
                for (int j = 0; j < roleList.size(); j++) {
                    RoleSelectInfo.RoleData.OrgData orgData = roleList.get(j);

                    // This matches on the department id only, so every org sharing that id is
                    // marked along with its group.
                    if (isSpecial == 0 && !TextUtils.isEmpty(mDeptId) && TextUtils.equals(orgData.getOrganId(), mDeptId)) {
                        roleData.setSelected(true);
                        orgData.setSelected(true);
                    }
                }
            }

        }

        // The adapter starts on the unfiltered data. When roleSelectInfo is null, this leaves the
        // list empty.
        tempInfoList.clear();
        tempInfoList.addAll(infoList);

        rvAdapter.notifyDataSetChanged();

    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }


    public interface OnChangeListener {
        /**
         * This dialog always passes 0 as role.
         */
        void onChange(String deptId, int role);
    }
}
