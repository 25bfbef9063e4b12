/*
 * Describes the company-side bottom tabs with three parallel arrays, indexed by tab position,
 * holding each tab's normal icon, pressed icon and title. getFragments returns HomeFragment,
 * PeopleRepertoryFragment and MineFragment in that same order, so position n in the arrays and in
 * the fragment array refer to the same tab.
 */
package com.sytavel.humanresources.company;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.humanresources.company.fragment.HomeFragment;
import com.sytavel.humanresources.company.fragment.MineFragment;
import com.sytavel.humanresources.company.fragment.PeopleRepertoryFragment;

public class CompanyBottomData {
    public static final int[] mTabRes = new int[]{R.drawable.hr_home_normal, R.drawable.tab_icon_position_default, R.drawable.hr_mine_normal};
    public static final int[] mTabResPressed = new int[]{R.drawable.hr_home_selected, R.drawable.tab_icon_position_pressed, R.drawable.hr_mine_selected};
    public static final int[] mTabTitle = new int[]{R.string.home_page, R.string.ability_person_repertory, R.string.mine};

    //生成Fragment
    public static Fragment[] getFragments() {
        return new Fragment[]{new HomeFragment(), new PeopleRepertoryFragment(), new MineFragment()};
    }

    //生成每个Tab的View样式
    public static View getTabView(Context context, int position) {
        // position must be 0 to 2 to index the arrays. Only the normal icon is applied here, and
        // the view is inflated without a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView tabImg = (ImageView) view.findViewById(R.id.tab_content_image);
        tabImg.setImageResource(mTabRes[position]);
        TextView tabText = (TextView) view.findViewById(R.id.tab_content_text);
        tabText.setText(context.getString(mTabTitle[position]));
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
        // avoid scaling it twice.
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px11));
        return view;
    }
}
