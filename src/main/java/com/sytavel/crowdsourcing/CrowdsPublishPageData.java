/*
 * Index i of mTabTitle titles the tab for the fragment at index i of getFragments, so both must
 * keep the same order and length.
 */
package com.sytavel.crowdsourcing;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.crowdsourcing.fragment.publish.compy.CompanyPublishMagtFragment;
import com.sytavel.crowdsourcing.fragment.publish.staff.StaffPublishMagtFragment;

/**
 * Tabs and pages of the publish management screen
 *
 */
public class CrowdsPublishPageData {

    public static final int[] mTabTitle = new int[]{R.string.company_publish, R.string.staff_publish,};


    /**
     * Each call returns new fragment instances, so callers keep the array rather than calling this
     * again.
     */
    public static Fragment[] getFragments() {
        return new Fragment[]{
                new CompanyPublishMagtFragment(),
                new StaffPublishMagtFragment(),
        };
    }

    public static View getTabView(Context context, int position) {
        // The view is inflated without a parent, and the caller attaches it as a tab's custom
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_crowds_publish_page_card, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_content_text);
        textView.setText(context.getString(mTabTitle[position]));
        // The code fixes the text size at 14sp, whatever size the layout sets.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

}
