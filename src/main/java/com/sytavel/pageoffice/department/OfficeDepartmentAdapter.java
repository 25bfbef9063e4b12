/*
 * Adapter that binds each OfficeDepartmentBean to an item_office_department row, showing the
 * department name and its staff count in parentheses.
 */
package com.sytavel.pageoffice.department;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class OfficeDepartmentAdapter extends MyBaseAdapter<OfficeDepartmentBean> {

    public OfficeDepartmentAdapter(Context mContext, List<OfficeDepartmentBean> mDatas) {
        super(mContext, mDatas, R.layout.item_office_department);
    }

    @Override
    protected void convert(ViewHolder mHolder, OfficeDepartmentBean item) {

        TextView departmentNameTv = (TextView) mHolder.getView(R.id.departmentNameTv);
        departmentNameTv.setText(item.getDeptName());
        TextView peopleNumTv = (TextView) mHolder.getView(R.id.peopleNumTv);
        // The count is wrapped in parentheses, so a department with 12 staff shows "(12)", and the
        // count view is made visible on every bind.
        peopleNumTv.setText("("+item.getStaffNum()+")");
        peopleNumTv.setVisibility(View.VISIBLE);
    }

}
