/*
 * Describes three bottom tabs with parallel arrays of normal icon, pressed icon and title, and
 * builds the tab fragments and tab views by the same index.
 */
package com.sytavel.pageservice.humanresources.company;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sytavel.R;
import com.sytavel.pageservice.humanresources.company.fragment.HomeFragment;
import com.sytavel.pageservice.humanresources.company.fragment.MineFragment;
import com.sytavel.pageservice.humanresources.company.fragment.PeopleRepertoryFragment;

public class CompanyBottomData {

    /**
     * The three arrays are indexed alike: 0 is home, 1 the people repertory, 2 mine.
     */
    public static final int[] mTabRes = new int[]{R.drawable.hr_home_normal, R.drawable.tab_icon_position_default, R.drawable.hr_mine_normal};
    public static final int[] mTabResPressed = new int[]{R.drawable.hr_home_selected, R.drawable.tab_icon_position_pressed, R.drawable.hr_mine_selected};
    public static final int[] mTabTitle = new int[]{R.string.home_page, R.string.ability_person_repertory, R.string.mine};

    public static Fragment[] getFragments() {
        // Sized by the title count but filled by three fixed assignments, so the arrays and these
        // lines must change together.
        Fragment fragments[] = new Fragment[mTabTitle.length];
        fragments[0] = new HomeFragment();
        fragments[1] = new PeopleRepertoryFragment();
        fragments[2] = new MineFragment();
        return fragments;
    }

    /**
     * index must be 0 to 2, or the array reads throw ArrayIndexOutOfBoundsException.
     */
    public static View getTabView(Context context, int index) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content,
                null);
        ImageView tabImageView = view.findViewById(R.id.tab_content_image);
        // Sets the normal icon only; mTabResPressed is not applied here.
        tabImageView.setImageResource(mTabRes[index]);
        TextView tabTextView = view.findViewById(R.id.tab_content_text);

        tabTextView.setText(context.getString(mTabTitle[index]));
        // The dimension resource is already in pixels, so COMPLEX_UNIT_PX applies it without
        // further scaling.
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.px11));
        return view;
    }
}
