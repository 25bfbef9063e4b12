/*
 * Holds the per-tab resources of the report screen as parallel arrays indexed by tab position:
 * normal icon, selected icon and title. It creates the three report fragments in that same order
 * and inflates the custom view for one tab.
 */
package com.sytavel.report;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.report.fragment.ElectricityFragment;
import com.sytavel.report.fragment.EnergyFragment;
import com.sytavel.report.fragment.WaterFragment;

public class ReportData {
    public static final int[] mTabRes = new int[]{R.drawable.icon_administrative_bar_one, R.drawable.icon_administrative_bar_two, R.drawable.icon_administrative_bar_three};
    public static final int[] mTabResPressed = new int[]{R.drawable.icon_administrative_bar_one_s, R.drawable.icon_administrative_bar_two_s, R.drawable.icon_administrative_bar_three_s};
    public static final int[] mTabTitle = new int[]{R.string.electricity_data, R.string.water_data, R.string.energy_data};

    /**
     * Each call returns new instances; ReportActivity keeps the array it gets in mFragments.
     */
    public static Fragment[] getFragments(){
        Fragment[] fragments = new Fragment[]{
                new ElectricityFragment(),
                new WaterFragment(),
                new EnergyFragment()
        };
        return fragments;
    }

    /**
     * Starts the tab with its unselected icon. getDimension already returns pixels, so the size is
     * applied in px to avoid scaling it twice. position must be 0 to 2.
     */
    public static View getTabView(Context mContext, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_report_page_card, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_content_image);
        imageView.setImageResource(mTabRes[position]);
        TextView textView = (TextView) view.findViewById(R.id.tab_content_text);
        textView.setText(mContext.getString(mTabTitle[position]));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.px14));
        return view;
    }
}
