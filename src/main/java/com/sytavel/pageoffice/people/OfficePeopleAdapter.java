/*
 * Renders a mixed list of departments and people into item_office_people rows, choosing the look
 * of each row from isDept. Department rows hide the avatar and show the department name with a
 * staff count in parentheses. Person rows show the user name, a trimmed department path in
 * parentheses and a short text avatar built from the name.
 */
package com.sytavel.pageoffice.people;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.pageoffice.bean.OfficePeopleInfoBean;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class OfficePeopleAdapter extends MyBaseAdapter<OfficePeopleInfoBean> {

    boolean mShowDept = false;

    public OfficePeopleAdapter(Context context, List<OfficePeopleInfoBean> data, boolean showDept) {
        super(context, data, R.layout.item_office_people);
        mShowDept = showDept;
    }

    @Override
    protected void convert(ViewHolder holder, OfficePeopleInfoBean item) {
        // Both branches set the visibility of the avatar and the department text, because a holder
        // may have shown the other kind of item before.
        if (item.isDept()) {
            holder.getView(R.id.iconTv).setVisibility(View.GONE);
            TextView nameTv = (TextView) holder.getView(R.id.nameTv);
            nameTv.setText(item.getDeptName());
            TextView deptTv = (TextView) holder.getView(R.id.deptTv);
            deptTv.setVisibility(View.VISIBLE);
            deptTv.setText("(" + item.getStaffNum() + ")");
        } else {
            holder.getView(R.id.iconTv).setVisibility(View.VISIBLE);
            TextView nameTv = (TextView) holder.getView(R.id.nameTv);
            nameTv.setText(item.getUserName());
            TextView deptTv = (TextView) holder.getView(R.id.deptTv);
            deptTv.setVisibility(View.VISIBLE);

            String full_path = "";

            if (!TextUtils.isEmpty(item.getFullPath())) {
                // Drops one trailing dash, e.g. "Sales-Team-" becomes "Sales-Team". A path that is
                // only "-" is kept, since its length must exceed 1. A null or empty path shows
                // "()".
                if (item.getFullPath().endsWith("-") && item.getFullPath().length() > 1) {
                    full_path = item.getFullPath().substring(0, item.getFullPath().length() - 1);
                } else {
                    full_path = item.getFullPath();
                }

            }

            deptTv.setText("(" + full_path + ")");
            if (TextUtils.isEmpty(item.getUserName())) {
                TextView iconTv = (TextView) holder.getView(R.id.iconTv);
                iconTv.setText("未知");
            } else {
                // Names of one or two characters are shown whole; longer names show their last two
                // characters, e.g. "ABCD" shows "CD". A null or empty name shows the text 未知.
                if (item.getUserName().length() == 1 || item.getUserName().length() == 2) {
                    TextView iconTv = (TextView) holder.getView(R.id.iconTv);
                    iconTv.setText(item.getUserName());
                } else {
                    TextView iconTv = (TextView) holder.getView(R.id.iconTv);
                    iconTv.setText(item.getUserName().substring(item.getUserName().length() - 2));
                }
            }
        }

    }

}
