/*
 * Holds the shared data for a four-tab bottom bar: icon resources for the normal and selected
 * states, title strings, and the four page fragments. getTabView inflates one tab view and fills
 * it from these tables. Entries at the same index belong together across all of them.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sytavel.R;
import com.sytavel.pageservice.crowdsourcing.fragment.DemandHallFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.HomeFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.MineFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.SolverFragment;

public class CrowdsourcingBottomData {

    /**
     * Index i in mTabRes, mTabResPressed and mTabTitle, and position i in getFragments, all
     * describe the same tab; index 0 is the home page.
     */
    public static final int[] mTabRes = new int[]{R.drawable.tab_icon_home_default, R.drawable.tab_icon_hall_default, R.drawable.tab_icon_service_default, R.drawable.tab_icon_my_default};
    public static final int[] mTabResPressed = new int[]{R.drawable.tab_icon_home_selected, R.drawable.tab_icon_hall_selected, R.drawable.tab_icon_service_selected, R.drawable.tab_icon_my_selected};
    public static final int[] mTabTitle = new int[]{R.string.home_page, R.string.demand_hall, R.string.facilitator, R.string.mine};


    /**
     * Each call returns new fragment instances, so a caller that restores fragments must replace
     * these itself.
     */
    public static Fragment[] getFragments() {
        return new Fragment[]{
                new HomeFragment(), new DemandHallFragment(), new SolverFragment(), new MineFragment()
        };
    }

    public static View getTabView(Context context, int index) {
        // No parent is passed, so any layout params declared on the layout's root are dropped; the
        // TabLayout supplies its own.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView tabImageView = (ImageView) view.findViewById(R.id.tab_content_image);
        tabImageView.setImageResource(mTabRes[index]);
        TextView tv = (TextView) view.findViewById(R.id.tab_content_text);
        tv.setText(context.getString(mTabTitle[index]));
        // getDimension already returns pixels, so the size is applied with the pixel unit to avoid
        // scaling it a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px13));
        return view;
    }
}
