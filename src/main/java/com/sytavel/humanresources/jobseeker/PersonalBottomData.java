/*
 * Holds the data for a four-tab bottom bar. Titles, normal icons and selected icons are kept as
 * parallel arrays indexed by tab position, alongside a factory for the matching fragments.
 * getTabView inflates one tab view from the title and normal icon at a given position, so that
 * position must be between 0 and 3.
 */
package com.sytavel.humanresources.jobseeker;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.humanresources.jobseeker.fragment.CompanyListFragment;
import com.sytavel.humanresources.jobseeker.fragment.HomeFragment;
import com.sytavel.humanresources.jobseeker.fragment.JobsFragment;
import com.sytavel.humanresources.jobseeker.fragment.MineFragment;

public class PersonalBottomData {
    /**
     * 标题
     */
    public final static int[] mTabTitle = {R.string.home_page, R.string.job, R.string.company, R.string.mine};


    /**
     * 金刚区图片
     */
    public final static int[] mTabRes = {R.drawable.hr_home_normal, R.drawable.hr_job_normal, R.drawable.hr_company_normal, R.drawable.hr_mine_normal};
    /**
     * 点击变色后图片
     */
    public final static int[] mTabResPressed = {R.drawable.hr_home_selected, R.drawable.hr_job_selected, R.drawable.hr_company_selected, R.drawable.hr_mine_selected};


    public PersonalBottomData() {
    }

    /**
     * 获取Fragment
     */
    public static Fragment[] getFragments() {
        // Builds a new set of fragments on each call, ordered to match the arrays: home, jobs,
        // company list, mine.
        Fragment fragments[] = {new HomeFragment(), new JobsFragment(), new CompanyListFragment(), new MineFragment()};
        return fragments;
    }


    /**
     * 获取Tab 显示的内容
     *
     * @param context
     * @param position
     * @return
     */
    public static View getTabView(Context context, int position) {
        View tabMenuView;
        tabMenuView = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView ivImgcontent = (ImageView) tabMenuView.findViewById(R.id.tab_content_image);
        // The tab starts with its normal icon, not the selected one.
        ivImgcontent.setImageResource(mTabRes[position]);
        TextView tvTabContent = (TextView) tabMenuView.findViewById(R.id.tab_content_text);
        tvTabContent.setText(context.getString(mTabTitle[position]));
        // The label size is fixed at 10 scaled pixels.
        tvTabContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10.0);
        return tabMenuView;
    }
}
