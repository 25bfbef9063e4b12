/*
 * Supplies the pages and tab views for the publish-management screen. Index 0 is the company page
 * and index 1 the staff page, in both mTabTitle and getFragments.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sytavel.R;
import com.sytavel.pageservice.crowdsourcing.fragment.publish.compy.CompanyPublishMagtFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.publish.staff.StaffPublishMagtFragment;

public class CrowdsPublishPageData {
    public final static int[] mTabTitle = new int[]{R.string.company_publish, R.string.staff_publish};

    public static Fragment[] getFragments() {
        // Builds new fragment instances on every call, so the caller must keep the array it gets
        // back.
        return new Fragment[]{
                new CompanyPublishMagtFragment(), new StaffPublishMagtFragment()
        };
    }

    public static View getTabView(Context context, int position) {
        // Inflated with no parent, so the layout root's layout params are not applied. The title
        // comes from mTabTitle[position] at 14sp.
        View v = LayoutInflater.from(context).inflate(R.layout.tab_crowds_publish_page_card, null);
        TextView tv = v.findViewById(R.id.tab_content_text);
        tv.setText(context.getString(mTabTitle[position]));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return v;
    }
}
