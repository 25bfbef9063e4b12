/*
 * Supplies a fixed two-tab setup: string titles for details and comments, matching fragment
 * instances, and a builder for a tab's view. Index 0 is details and index 1 is comments in both
 * arrays.
 */
package com.sytavel.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.home.fragment.ActivityCommentFragment;
import com.sytavel.home.fragment.ActivityDetailsFragment;

public class ActivityHodTabData {
    public static final int[] mTabTitle = {R.string.details, R.string.comment};

    public static Fragment[] getFragments() {
        // Creates new instances on each call, without arguments, in the same order as mTabTitle.
        Fragment[] fragments = new Fragment[]{
                new ActivityDetailsFragment(),
                new ActivityCommentFragment()
        };
        return fragments;
    }

    public static View getTabView(Context context, int index) {
        // Inflated with no parent, so the caller attaches the returned view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.tab_huodong_details_content, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_content_text);
        tv.setText(context.getString(mTabTitle[index]));
        // getDimension already returns pixels, so the size is set in PX to avoid scaling it twice;
        // an index outside 0–1 throws at mTabTitle[index] above.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px13));
        return v;
    }

}
