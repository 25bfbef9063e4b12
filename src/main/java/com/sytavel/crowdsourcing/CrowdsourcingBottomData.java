/*
 * Static data for a four-tab bottom bar: parallel arrays of default icons, selected icons and
 * title strings, all indexed by tab position 0–3, plus a factory for the matching fragments in the
 * same order. getTabView inflates one tab's custom view with its default icon and title. The home
 * activity swaps icons to the pressed set when a tab is selected.
 */
package com.sytavel.crowdsourcing;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.crowdsourcing.fragment.DemandHallFragment;
import com.sytavel.crowdsourcing.fragment.HomeFragment;
import com.sytavel.crowdsourcing.fragment.MineFragment;
import com.sytavel.crowdsourcing.fragment.SolverFragment;

/**
 * 众包 底部tab 数据源 */
public class CrowdsourcingBottomData {
    // 默认图标资源
    public static final int[] mTabRes = new int[]{
            R.drawable.tab_icon_home_default,
            R.drawable.tab_icon_hall_default,
            R.drawable.tab_icon_service_default,
            R.drawable.tab_icon_my_default };
    // 选中图标资源
    public static final int[] mTabResPressed = new int[]{
            R.drawable.tab_icon_home_selected,
            R.drawable.tab_icon_hall_selected,
            R.drawable.tab_icon_service_selected,
            R.drawable.tab_icon_my_selected };
    // 标题资源
    public static final int[] mTabTitle = new int[]{
            R.string.home_page,
            R.string.demand_hall,
            R.string.facilitator,
            R.string.mine};

    /**
     * Returns new instances on every call, so each caller gets its own set, and slot i matches
     * index i of the arrays above.
     */
    public static Fragment[] getFragments(){
        Fragment[] fragments = new Fragment[4];
        fragments[0] = new HomeFragment();
        fragments[1] = new DemandHallFragment();
        fragments[2] = new SolverFragment();
        fragments[3] = new MineFragment();
        return fragments;
    }

    /**
     * index must be 0–3, or the array lookups throw ArrayIndexOutOfBoundsException. The view is
     * inflated with no parent, so the TabLayout gives it layout params when it is attached.
     */
    public static View getTabView(Context context, int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView tabIcon = view.findViewById(R.id.tab_content_image);
        tabIcon.setImageResource(mTabRes[index]);
        TextView tabText = view.findViewById(R.id.tab_content_text);
        tabText.setText(context.getString(mTabTitle[index]));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px13));
        return view;
    }
}
