/*
 * Static tab data for the job seeker's bottom navigation. It holds three parallel arrays of normal
 * icons, selected icons and title strings, and a fragment array built in the same order, so index
 * i names the same tab everywhere.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sytavel.R;
import com.sytavel.pageservice.humanresources.jobseeker.fragment.CompanyListFragment;
import com.sytavel.pageservice.humanresources.jobseeker.fragment.HomeFragment;
import com.sytavel.pageservice.humanresources.jobseeker.fragment.JobsFragment;
import com.sytavel.pageservice.humanresources.jobseeker.fragment.MineFragment;

public class PersonalBottomData {
    public final static int[] mTabRes = new int[]{R.drawable.hr_home_normal
            , R.drawable.hr_job_normal, R.drawable.hr_company_normal,
            R.drawable.hr_mine_normal};

    public final static int[] mTabResPressed = new int[]{R.drawable.hr_home_selected
            , R.drawable.hr_job_selected, R.drawable.hr_company_selected,
            R.drawable.hr_mine_selected};

    public final static int[] mTabTitle = new int[]{R.string.home_page
            , R.string.job, R.string.company, R.string.mine};

    /**
     * Returns new fragment instances on each call, in the order home, jobs, companies, mine,
     * matching the array indexes.
     */
    public static Fragment[] getFragments() {
        Fragment[] fragments = new Fragment[4];
        fragments[0] = new HomeFragment();
        fragments[1] = new JobsFragment();
        fragments[2] = new CompanyListFragment();
        fragments[3] = new MineFragment();
        return fragments;
    }

    /**
     * Builds one tab from home_tab_content with the normal icon and the title at index i. The
     * index must be 0 to 3, or the array access throws. The title is set to 10sp.
     */
    public static View getTabView(Context context, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView home_tab_img = (ImageView) view.findViewById(R.id.tab_content_image);
        home_tab_img.setImageResource(mTabRes[i]);
        TextView tv_tab = (TextView) view.findViewById(R.id.tab_content_text);
        tv_tab.setText(context.getString(mTabTitle[i]));
        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        return view;
    }
}
